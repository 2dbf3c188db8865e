/*
 * Wraps the fragment_program_scheme layout, a FrameLayout holding a ComposeView and a progress
 * indicator, in a holder with typed final fields. inflate creates the hierarchy and passes its
 * root to bind. bind resolves the two ids in order and throws, naming the first one it cannot
 * find.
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

public final class FragmentProgramSchemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Hosts Compose content inside this view-based layout; nothing here sets that content, so
   * callers must supply it.
   */
  @NonNull
  public final ComposeView composeProgramSchemeView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  private FragmentProgramSchemeBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeProgramSchemeView,
      @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.composeProgramSchemeView = composeProgramSchemeView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means bind always gets the inflated root,
    // while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_program_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramSchemeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // If composeProgramSchemeView is absent, progressBar is never looked up, and the message
      // names composeProgramSchemeView alone.
      id = R.id.composeProgramSchemeView;
      ComposeView composeProgramSchemeView = ViewBindings.findChildViewById(rootView, id);
      if (composeProgramSchemeView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentProgramSchemeBinding((FrameLayout) rootView, composeProgramSchemeView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
