/*
 * Wraps the view_colors_bar layout, whose LinearLayout root is the only view exposed, both through
 * getRoot and as epColorsLayout. bind does no child lookups, so it has no missing-ID path; it only
 * rejects null and casts.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.rts.R;

public final class ViewColorsBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout epColorsLayout;

  private ViewColorsBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout epColorsLayout) {
    this.rootView = rootView;
    this.epColorsLayout = epColorsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColorsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters during inflation. The view is attached afterwards
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_colors_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorsBarBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null view would pass the cast and be
    // stored in both fields. Here it fails at once, with a message that is just the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // epColorsLayout and the root are the same object, so the root must be a LinearLayout or this
    // cast throws ClassCastException.
    LinearLayout epColorsLayout = (LinearLayout) rootView;

    return new ViewColorsBarBinding((LinearLayout) rootView, epColorsLayout);
  }
}
