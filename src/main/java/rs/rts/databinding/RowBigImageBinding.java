/*
 * Gives typed access to the nine child views of the row_big_image layout under its LinearLayout
 * root. Either inflate overload creates the tree and passes it to bind, which looks up each id in
 * field order. If an id is missing, bind stops at the first one with a NullPointerException naming
 * it. Otherwise it builds the holder in one constructor call, so no field is left unset. The
 * holder keeps only references into the inflated hierarchy and holds no other state.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Created only through bind. Because the fields are final and set once, binding a different row
 * view needs a new bind call rather than reusing this object.
 */
public final class RowBigImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bigImageCardContainer;

  @NonNull
  public final ConstraintLayout bigImageContainer;

  @NonNull
  public final LinearLayout containerForShortStories;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final CardView sectionTextContainer;

  @NonNull
  public final AppCompatImageView storyImage;

  @NonNull
  public final TextView storyTime;

  @NonNull
  public final AppCompatTextView storyTitle;

  @NonNull
  public final TextView topText;

  private RowBigImageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bigImageCardContainer, @NonNull ConstraintLayout bigImageContainer,
      @NonNull LinearLayout containerForShortStories, @NonNull TextView sectionText,
      @NonNull CardView sectionTextContainer, @NonNull AppCompatImageView storyImage,
      @NonNull TextView storyTime, @NonNull AppCompatTextView storyTitle,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.bigImageCardContainer = bigImageCardContainer;
    this.bigImageContainer = bigImageContainer;
    this.containerForShortStories = containerForShortStories;
    this.sectionText = sectionText;
    this.sectionTextContainer = sectionTextContainer;
    this.storyImage = storyImage;
    this.storyTime = storyTime;
    this.storyTitle = storyTitle;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it carries no parent-specific layout parameters
    // until something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view. This overload adds the view itself, and only
    // when asked to.
    View root = inflater.inflate(R.layout.row_big_image, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBigImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bigImageCardContainer;
      // findChildViewById returns a type inferred from the assignment. If the layout gives this id
      // to a view that is not a CardView, the line throws a ClassCastException rather than
      // breaking out.
      CardView bigImageCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigImageCardContainer == null) {
        break missingId;
      }

      id = R.id.bigImageContainer;
      ConstraintLayout bigImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigImageContainer == null) {
        break missingId;
      }

      id = R.id.containerForShortStories;
      LinearLayout containerForShortStories = ViewBindings.findChildViewById(rootView, id);
      if (containerForShortStories == null) {
        break missingId;
      }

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

      id = R.id.storyTitle;
      AppCompatTextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The root is cast to LinearLayout, which
      // must match the layout's root element.
      return new RowBigImageBinding((LinearLayout) rootView, bigImageCardContainer,
          bigImageContainer, containerForShortStories, sectionText, sectionTextContainer,
          storyImage, storyTime, storyTitle, topText);
    }
    // Only the first missing id is reported. If storyTime and storyTitle are both absent,
    // storyTime is checked first, so only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
