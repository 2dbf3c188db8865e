/*
 * Gives typed access to the views of the fragment_subsection layout, whose root is a LinearLayout.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each required
 * child by id in a fixed order and wraps the two included live rows in their own binding types. It
 * builds the holder only after every lookup succeeds, so no instance is ever left partly filled. A
 * missing child stops bind with a NullPointerException that names the first absent id.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import rs.rts.R;

/**
 * Instances come only from bind, through the private constructor. Every field is set once there
 * and is non-null because bind checks each view before construction.
 */
public final class FragmentSubsectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeToolbarView;

  /**
   * Holds the binding of the included row, not the row's root view. That row's children are
   * reached through this binding.
   */
  @NonNull
  public final RowLiveEpBinding liveViewEp;

  @NonNull
  public final LinearLayout liveViewEpParentLayout;

  /**
   * Like liveViewEp, this holds a RowLiveOiBinding produced by bind rather than a raw View.
   */
  @NonNull
  public final RowLiveOiBinding liveViewOi;

  @NonNull
  public final LinearLayout liveViewOiParentLayout;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView subsectionRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentSubsectionBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeToolbarView, @NonNull RowLiveEpBinding liveViewEp,
      @NonNull LinearLayout liveViewEpParentLayout, @NonNull RowLiveOiBinding liveViewOi,
      @NonNull LinearLayout liveViewOiParentLayout,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull RecyclerView subsectionRecyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.composeToolbarView = composeToolbarView;
    this.liveViewEp = liveViewEp;
    this.liveViewEpParentLayout = liveViewEpParentLayout;
    this.liveViewOi = liveViewOi;
    this.liveViewOiParentLayout = liveViewOiParentLayout;
    this.progressBar = progressBar;
    this.subsectionRecyclerView = subsectionRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container. Use the
    // three-argument overload when the host ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters that suit
    // parent, while the attachment itself is left to the check below.
    View root = inflater.inflate(R.layout.fragment_subsection, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubsectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.composeToolbarView;
      ComposeView composeToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (composeToolbarView == null) {
        break missingId;
      }

      id = R.id.live_view_ep;
      View liveViewEp = ViewBindings.findChildViewById(rootView, id);
      if (liveViewEp == null) {
        break missingId;
      }
      // The found view is handed straight to RowLiveEpBinding.bind, so the constructor receives
      // that binding in place of the view.
      RowLiveEpBinding binding_liveViewEp = RowLiveEpBinding.bind(liveViewEp);

      id = R.id.live_view_ep_parent_layout;
      LinearLayout liveViewEpParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveViewEpParentLayout == null) {
        break missingId;
      }

      id = R.id.live_view_oi;
      View liveViewOi = ViewBindings.findChildViewById(rootView, id);
      if (liveViewOi == null) {
        break missingId;
      }
      RowLiveOiBinding binding_liveViewOi = RowLiveOiBinding.bind(liveViewOi);

      id = R.id.live_view_oi_parent_layout;
      LinearLayout liveViewOiParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveViewOiParentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subsectionRecyclerView;
      RecyclerView subsectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subsectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the inflated root to be a
      // LinearLayout; otherwise it throws a ClassCastException instead of the missing-view error.
      return new FragmentSubsectionBinding((LinearLayout) rootView, composeToolbarView,
          binding_liveViewEp, liveViewEpParentLayout, binding_liveViewOi, liveViewOiParentLayout,
          progressBar, subsectionRecyclerView, swipeRefresh);
    }
    // id still holds the value of the lookup that failed. For example, if only the progress bar is
    // absent, the message ends with the resource name of R.id.progressBar in
    // package:id/progressBar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
