/*
 * Gives typed access to the row_image_with_text layout, whose root is a ConstraintLayout holding a
 * card, an image, a title, section text with its card, and a time text inside a FrameLayout. Both
 * inflate overloads create the tree and hand it to bind. bind looks up each required child in
 * order and reuses the root as rowContainer. It builds the holder only when every view is present,
 * and otherwise throws a NullPointerException naming the first absent id.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.rts.R;

/**
 * Unlike most of its siblings, this binding's root, and the type getRoot returns, is a
 * ConstraintLayout.
 */
public final class RowImageWithTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Points to the root ConstraintLayout itself rather than to a child.
   */
  @NonNull
  public final ConstraintLayout rowContainer;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final CardView sectionTextContainer;

  @NonNull
  public final AppCompatImageView storyImage;

  @NonNull
  public final TextView storyTime;

  /**
   * Kept separately from storyTime, so code can act on the frame that wraps the time text as a
   * unit.
   */
  @NonNull
  public final FrameLayout storyTimeContainer;

  @NonNull
  public final AppCompatTextView storyTitle;

  private RowImageWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout rowContainer,
      @NonNull TextView sectionText, @NonNull CardView sectionTextContainer,
      @NonNull AppCompatImageView storyImage, @NonNull TextView storyTime,
      @NonNull FrameLayout storyTimeContainer, @NonNull AppCompatTextView storyTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rowContainer = rowContainer;
    this.sectionText = sectionText;
    this.sectionTextContainer = sectionTextContainer;
    this.storyImage = storyImage;
    this.storyTime = storyTime;
    this.storyTimeContainer = storyTimeContainer;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImageWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImageWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters, but the inflater never attaches the view
    // itself.
    View root = inflater.inflate(R.layout.row_image_with_text, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImageWithTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      // The cast to CardView is implicit in the assignment. A view of a different class with this
      // id throws a ClassCastException here instead of being reported as missing.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, so it never sets id. If the root is not a
      // ConstraintLayout, this throws a ClassCastException before sectionText is checked.
      ConstraintLayout rowContainer = (ConstraintLayout) rootView;

      id = R.id.sectionText;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.sectionTextContainer;
      CardView sectionTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionTextContainer == null) {
        break missingId;
      }

      id = R.id.storyImage;
      AppCompatImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.storyTime;
      TextView storyTime = ViewBindings.findChildViewById(rootView, id);
      if (storyTime == null) {
        break missingId;
      }

      id = R.id.storyTimeContainer;
      FrameLayout storyTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyTimeContainer == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      AppCompatTextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The same root object is passed twice, as
      // rootView and as rowContainer.
      return new RowImageWithTextBinding((ConstraintLayout) rootView, cardView, rowContainer,
          sectionText, sectionTextContainer, storyImage, storyTime, storyTimeContainer, storyTitle
          );
    }
    // id holds the last id assigned before the break. For example, if storyTimeContainer is
    // missing, the message names it even though storyTime was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
