/*
 * Gives typed access to the row_bottom_tab_sections layout: a background view, a frame, an image
 * and a title, all under a LinearLayout root. bind performs the lookups in order and throws a
 * NullPointerException naming the first missing id. The container field is the root itself, taken
 * by cast, so it can never be missing, and getRoot and bottomTabSectionContainer return the same
 * object.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.rts.R;

public final class RowBottomTabSectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View bottomTabSectionBackground;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout bottomTabSectionContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatTextView sectionTitle;

  private RowBottomTabSectionsBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomTabSectionBackground,
      @NonNull LinearLayout bottomTabSectionContainer, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatTextView sectionTitle) {
    this.rootView = rootView;
    this.bottomTabSectionBackground = bottomTabSectionBackground;
    this.bottomTabSectionContainer = bottomTabSectionContainer;
    this.frameLayout = frameLayout;
    this.imageView2 = imageView2;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBottomTabSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the new row detached and without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBottomTabSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_bottom_tab_sections, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBottomTabSectionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomTabSectionBackground;
      View bottomTabSectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabSectionBackground == null) {
        break missingId;
      }

      // No id is assigned and no null check is needed because the container is the root itself. If
      // the root is not a LinearLayout, this cast throws a ClassCastException before the remaining
      // lookups run.
      LinearLayout bottomTabSectionContainer = (LinearLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      AppCompatTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new RowBottomTabSectionsBinding((LinearLayout) rootView, bottomTabSectionBackground,
          bottomTabSectionContainer, frameLayout, imageView2, sectionTitle);
    }
    // The root cast never changes id, so this message always names one of the four looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
