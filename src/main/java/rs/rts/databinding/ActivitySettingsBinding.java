/*
 * Gives typed access to the settings screen's root, its only bound view. inflate creates the tree
 * from the layout and hands it to bind, which wraps the root and looks up no children.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import rs.rts.R;

/**
 * Binds R.layout.activity_settings, whose root is the container its activity adds fragments to.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ActivitySettingsBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only supplies layout parameters while inflating. The view is added to it
   * afterwards when attachToParent is true, which throws if the parent is null.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The cast below throws ClassCastException for any root other than a FragmentContainerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySettingsBinding((FragmentContainerView) rootView);
  }
}
