/*
 * Holds the fragment_radio_scheme layout's FrameLayout root, its ComposeView and its progress
 * indicator as final typed fields. inflate builds the views and delegates to bind. bind looks up
 * the Compose host and then the indicator, and throws with the resource name of the first absent
 * one.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import rs.rts.R;

public final class FragmentRadioSchemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view-system container for Compose UI; this class only locates it, and the content shown
   * inside is set elsewhere.
   */
  @NonNull
  public final ComposeView composeRadioSchemeView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  private FragmentRadioSchemeBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeRadioSchemeView, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.composeRadioSchemeView = composeRadioSchemeView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but left unattached; when
    // attachToParent is true it is added here, so the returned binding still wraps the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_radio_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioSchemeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Because id is reassigned before each lookup, a break after this line reports
      // composeRadioSchemeView, and one after the next lookup reports progressBar.
      id = R.id.composeRadioSchemeView;
      ComposeView composeRadioSchemeView = ViewBindings.findChildViewById(rootView, id);
      if (composeRadioSchemeView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new FragmentRadioSchemeBinding((FrameLayout) rootView, composeRadioSchemeView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
