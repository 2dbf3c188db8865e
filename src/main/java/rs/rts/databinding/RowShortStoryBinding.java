/*
 * Binds the row_short_story layout, whose LinearLayout root also serves as the item container and
 * holds a time text and a title text. bind takes the root itself as shortStoryItemContainer, so
 * only the two text views are looked up by ID and only they can be reported missing. Both inflate
 * overloads pass the freshly inflated root to bind.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.rts.R;

public final class RowShortStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns; it comes from the passed view and is not found by ID.
   */
  @NonNull
  public final LinearLayout shortStoryItemContainer;

  @NonNull
  public final AppCompatTextView shortStoryTime;

  @NonNull
  public final AppCompatTextView shortStoryTitle;

  private RowShortStoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shortStoryItemContainer, @NonNull AppCompatTextView shortStoryTime,
      @NonNull AppCompatTextView shortStoryTitle) {
    this.rootView = rootView;
    this.shortStoryItemContainer = shortStoryItemContainer;
    this.shortStoryTime = shortStoryTime;
    this.shortStoryTitle = shortStoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShortStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShortStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_short_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShortStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than through the missing-ID path.
      LinearLayout shortStoryItemContainer = (LinearLayout) rootView;

      // The time view is checked before the title, so if both are missing the message names
      // short_story_time.
      id = R.id.short_story_time;
      AppCompatTextView shortStoryTime = ViewBindings.findChildViewById(rootView, id);
      if (shortStoryTime == null) {
        break missingId;
      }

      id = R.id.short_story_title;
      AppCompatTextView shortStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortStoryTitle == null) {
        break missingId;
      }

      return new RowShortStoryBinding((LinearLayout) rootView, shortStoryItemContainer,
          shortStoryTime, shortStoryTitle);
    }
    // Only the two text view IDs can reach this line, and the message carries the resource name of
    // the first one that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
