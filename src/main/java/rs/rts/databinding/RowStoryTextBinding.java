/*
 * Binds row_story_text, a ConstraintLayout row holding a separator view and a title text. The root
 * is exposed twice, through getRoot and as rowContainer. bind looks up only the separator and the
 * title, and throws with the ID's resource name if either one is absent.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.rts.R;

public final class RowStoryTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rowContainer;

  @NonNull
  public final View storySeparator;

  @NonNull
  public final AppCompatTextView storyTitle;

  private RowStoryTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rowContainer, @NonNull View storySeparator,
      @NonNull AppCompatTextView storyTitle) {
    this.rootView = rootView;
    this.rowContainer = rowContainer;
    this.storySeparator = storySeparator;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStoryTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only when asked; attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_story_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStoryTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rowContainer is the root itself, so the root must be a ConstraintLayout. Any other root
      // type fails here with ClassCastException before either lookup runs.
      ConstraintLayout rowContainer = (ConstraintLayout) rootView;

      // The separator is checked first, so if both views are missing the exception names
      // storySeparator and the title is never looked up.
      id = R.id.storySeparator;
      View storySeparator = ViewBindings.findChildViewById(rootView, id);
      if (storySeparator == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      AppCompatTextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      return new RowStoryTextBinding((ConstraintLayout) rootView, rowContainer, storySeparator,
          storyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
