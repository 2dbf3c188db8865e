/*
 * Binds the fragment_separate_inner layout, a LinearLayout root, into typed final fields. The
 * fields are a Compose toolbar host, a progress indicator, a RecyclerView with its
 * SwipeRefreshLayout, two nested row bindings, their LinearLayout holders and a no-connection
 * message. inflate creates the views and hands the root to bind. bind resolves every id in a fixed
 * order, wraps the live_view_ep and live_view_oi rows in their own binding classes, and throws on
 * the first id it cannot find.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import rs.rts.R;

public final class FragmentSeparateInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Hosts Compose content within this view layout; it is only located here, and whatever it shows
   * is set by callers.
   */
  @NonNull
  public final ComposeView composeToolbarView;

  @NonNull
  public final CircularProgressIndicator innerHomeProgressBar;

  @NonNull
  public final RecyclerView innerHomeRecyclerView;

  @NonNull
  public final SwipeRefreshLayout innerHomeSwipeRefresh;

  /**
   * Holds the binding produced by RowLiveEpBinding.bind from the live_view_ep child rather than
   * the view itself; that row's views are reached through it.
   */
  @NonNull
  public final RowLiveEpBinding liveViewEp;

  @NonNull
  public final LinearLayout liveViewEpParentLayout;

  /**
   * Also a nested binding, built by RowLiveOiBinding.bind from the live_view_oi child.
   */
  @NonNull
  public final RowLiveOiBinding liveViewOi;

  @NonNull
  public final LinearLayout liveViewOiParentLayout;

  @NonNull
  public final LinearLayout noInternetConnectionLayout;

  @NonNull
  public final TextView noInternetConnectionText;

  private FragmentSeparateInnerBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeToolbarView,
      @NonNull CircularProgressIndicator innerHomeProgressBar,
      @NonNull RecyclerView innerHomeRecyclerView,
      @NonNull SwipeRefreshLayout innerHomeSwipeRefresh, @NonNull RowLiveEpBinding liveViewEp,
      @NonNull LinearLayout liveViewEpParentLayout, @NonNull RowLiveOiBinding liveViewOi,
      @NonNull LinearLayout liveViewOiParentLayout,
      @NonNull LinearLayout noInternetConnectionLayout,
      @NonNull TextView noInternetConnectionText) {
    this.rootView = rootView;
    this.composeToolbarView = composeToolbarView;
    this.innerHomeProgressBar = innerHomeProgressBar;
    this.innerHomeRecyclerView = innerHomeRecyclerView;
    this.innerHomeSwipeRefresh = innerHomeSwipeRefresh;
    this.liveViewEp = liveViewEp;
    this.liveViewEpParentLayout = liveViewEpParentLayout;
    this.liveViewOi = liveViewOi;
    this.liveViewOiParentLayout = liveViewOiParentLayout;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.noInternetConnectionText = noInternetConnectionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeparateInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeparateInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root; attaching is done here only
    // when attachToParent is true, after layout params come from parent.
    View root = inflater.inflate(R.layout.fragment_separate_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeparateInnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // composeToolbarView is resolved first, then the same ids in the same order as the inner-home
    // layout. The first absent one ends the block, and later ids go unchecked.
    missingId: {
      id = R.id.composeToolbarView;
      ComposeView composeToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (composeToolbarView == null) {
        break missingId;
      }

      id = R.id.innerHomeProgressBar;
      CircularProgressIndicator innerHomeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (innerHomeProgressBar == null) {
        break missingId;
      }

      id = R.id.innerHomeRecyclerView;
      RecyclerView innerHomeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (innerHomeRecyclerView == null) {
        break missingId;
      }

      id = R.id.innerHomeSwipeRefresh;
      SwipeRefreshLayout innerHomeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (innerHomeSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.live_view_ep;
      // Looked up as a plain View and then wrapped immediately. RowLiveEpBinding.bind runs before
      // the remaining ids are checked, so any exception it throws comes before theirs.
      View liveViewEp = ViewBindings.findChildViewById(rootView, id);
      if (liveViewEp == null) {
        break missingId;
      }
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
      // Same wrapping as the ep row, so the field keeps the row binding and the raw View is not
      // stored.
      RowLiveOiBinding binding_liveViewOi = RowLiveOiBinding.bind(liveViewOi);

      id = R.id.live_view_oi_parent_layout;
      LinearLayout liveViewOiParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveViewOiParentLayout == null) {
        break missingId;
      }

      id = R.id.no_internet_connection_layout;
      LinearLayout noInternetConnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionLayout == null) {
        break missingId;
      }

      id = R.id.no_internet_connection_text;
      TextView noInternetConnectionText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when the root has another type, even
      // after all eleven lookups succeed.
      return new FragmentSeparateInnerBinding((LinearLayout) rootView, composeToolbarView,
          innerHomeProgressBar, innerHomeRecyclerView, innerHomeSwipeRefresh, binding_liveViewEp,
          liveViewEpParentLayout, binding_liveViewOi, liveViewOiParentLayout,
          noInternetConnectionLayout, noInternetConnectionText);
    }
    // Example: if every view through live_view_oi resolves but live_view_oi_parent_layout does
    // not, id holds that value at the break, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
