/*
 * Inflates or wraps the subsection layout and returns a binding holding its root, a
 * FragmentContainerView. Every inflate call ends in bind, so the null check and cast there apply
 * to all instances.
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
 * Binds R.layout.activity_subsection, whose root is the container its activity adds fragments to.
 */
public final class ActivitySubsectionBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ActivitySubsectionBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root stands alone until the caller places it,
    // for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root; the attach step, if wanted,
    // is done by hand just below.
    View root = inflater.inflate(R.layout.activity_subsection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FragmentContainerView.
    return new ActivitySubsectionBinding((FragmentContainerView) rootView);
  }
}
