/*
 * Binds the views of the fragment_inner_home layout, whose root is a LinearLayout, into typed
 * final fields. Two of these fields are nested bindings, built from the rows found under
 * live_view_ep and live_view_oi. inflate builds the layout and passes its root to bind. bind
 * resolves each id in a fixed order, wraps the two row views in their own binding classes and
 * throws on the first id that resolves to nothing.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import rs.rts.R;

public final class FragmentInnerHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator innerHomeProgressBar;

  @NonNull
  public final RecyclerView innerHomeRecyclerView;

  @NonNull
  public final SwipeRefreshLayout innerHomeSwipeRefresh;

  /**
   * Unlike the view fields, this holds the binding returned by RowLiveEpBinding.bind for the
   * live_view_ep child; that row's own views are reached through it.
   */
  @NonNull
  public final RowLiveEpBinding liveViewEp;

  @NonNull
  public final LinearLayout liveViewEpParentLayout;

  /**
   * Likewise a nested binding, built by RowLiveOiBinding.bind from the live_view_oi child rather
   * than a view itself.
   */
  @NonNull
  public final RowLiveOiBinding liveViewOi;

  @NonNull
  public final LinearLayout liveViewOiParentLayout;

  @NonNull
  public final LinearLayout noInternetConnectionLayout;

  @NonNull
  public final TextView noInternetConnectionText;

  private FragmentInnerHomeBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator innerHomeProgressBar,
      @NonNull RecyclerView innerHomeRecyclerView,
      @NonNull SwipeRefreshLayout innerHomeSwipeRefresh, @NonNull RowLiveEpBinding liveViewEp,
      @NonNull LinearLayout liveViewEpParentLayout, @NonNull RowLiveOiBinding liveViewOi,
      @NonNull LinearLayout liveViewOiParentLayout,
      @NonNull LinearLayout noInternetConnectionLayout,
      @NonNull TextView noInternetConnectionText) {
    this.rootView = rootView;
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
  public static FragmentInnerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so that bind is handed
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_inner_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run top to bottom and stop at the first absent id. Later ids are not checked, so a
    // layout with several absent views reports only the earliest one in this order.
    missingId: {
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
      // Fetched as a plain View because only the nested binding is kept. RowLiveEpBinding.bind
      // then runs before any later id here is looked up, so any exception it throws surfaces
      // first.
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
      // Same pattern as the ep row: the view is wrapped at once, so the stored field is the row
      // binding and not the View.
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

      // The cast to LinearLayout throws ClassCastException when bind is given a root of another
      // type, even after every lookup has passed.
      return new FragmentInnerHomeBinding((LinearLayout) rootView, innerHomeProgressBar,
          innerHomeRecyclerView, innerHomeSwipeRefresh, binding_liveViewEp, liveViewEpParentLayout,
          binding_liveViewOi, liveViewOiParentLayout, noInternetConnectionLayout,
          noInternetConnectionText);
    }
    // Example: if live_view_oi_parent_layout is absent but all earlier ids resolve, id still holds
    // that value at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
