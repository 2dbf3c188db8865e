/*
 * Gives typed access to the row_inner_story_text layout, whose ConstraintLayout root holds a
 * separator view and a title text. bind reuses the root as rowContainer and then looks up the two
 * children. It throws a NullPointerException naming the first one that is missing. Both inflate
 * overloads build the tree and pass it to bind.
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

/**
 * Only bind creates instances. rootView and rowContainer always refer to the same
 * ConstraintLayout.
 */
public final class RowInnerStoryTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rowContainer;

  /**
   * Declared as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View storySeparator;

  @NonNull
  public final AppCompatTextView storyTitle;

  private RowInnerStoryTextBinding(@NonNull ConstraintLayout rootView,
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
  public static RowInnerStoryTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInnerStoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_inner_story_text, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInnerStoryTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast comes before any id is assigned. It never breaks out of the block, so id is
      // always set by one of the lookups below before the throw reads it. A break placed ahead of
      // the first assignment would not compile.
      ConstraintLayout rowContainer = (ConstraintLayout) rootView;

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

      // The same root object fills both the rootView and rowContainer parameters.
      return new RowInnerStoryTextBinding((ConstraintLayout) rootView, rowContainer, storySeparator,
          storyTitle);
    }
    // Only two ids can appear here, and storySeparator wins when both are absent because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
