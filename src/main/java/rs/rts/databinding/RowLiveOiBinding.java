/*
 * Binds the row_live_oi layout: a LinearLayout root with a badge icon plus an icon and a text view
 * for each of gold, silver and bronze. inflate creates the view tree and passes its root to bind,
 * and bind can also wrap a view that was inflated elsewhere. bind finds the seven children by ID
 * and stops at the first missing one. It then gives them to the private constructor, which stores
 * them in final public fields that callers fill with content.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.rts.R;

public final class RowLiveOiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bronzeMedalsIcon;

  @NonNull
  public final TextView bronzeMedalsText;

  @NonNull
  public final AppCompatImageView goldMedalsIcon;

  @NonNull
  public final TextView goldMedalsText;

  @NonNull
  public final AppCompatImageView oiBadgeIcon;

  @NonNull
  public final AppCompatImageView silverMedalsIcon;

  @NonNull
  public final TextView silverMedalsText;

  private RowLiveOiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bronzeMedalsIcon, @NonNull TextView bronzeMedalsText,
      @NonNull AppCompatImageView goldMedalsIcon, @NonNull TextView goldMedalsText,
      @NonNull AppCompatImageView oiBadgeIcon, @NonNull AppCompatImageView silverMedalsIcon,
      @NonNull TextView silverMedalsText) {
    this.rootView = rootView;
    this.bronzeMedalsIcon = bronzeMedalsIcon;
    this.bronzeMedalsText = bronzeMedalsText;
    this.goldMedalsIcon = goldMedalsIcon;
    this.goldMedalsText = goldMedalsText;
    this.oiBadgeIcon = oiBadgeIcon;
    this.silverMedalsIcon = silverMedalsIcon;
    this.silverMedalsText = silverMedalsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLiveOiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation. Attachment happens afterwards
   * through addView, and it needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static RowLiveOiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_live_oi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiveOiBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the ID that was
    // not found.
    int id;
    // IDs are checked in alphabetical order: bronze icon, bronze text, gold icon, gold text, oi
    // badge, silver icon, silver text. If both gold_medals_text and silver_medals_icon are
    // missing, only gold_medals_text is reported, because the block is left at that lookup.
    missingId: {
      id = R.id.bronze_medals_icon;
      AppCompatImageView bronzeMedalsIcon = ViewBindings.findChildViewById(rootView, id);
      if (bronzeMedalsIcon == null) {
        break missingId;
      }

      id = R.id.bronze_medals_text;
      TextView bronzeMedalsText = ViewBindings.findChildViewById(rootView, id);
      if (bronzeMedalsText == null) {
        break missingId;
      }

      id = R.id.gold_medals_icon;
      AppCompatImageView goldMedalsIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldMedalsIcon == null) {
        break missingId;
      }

      id = R.id.gold_medals_text;
      TextView goldMedalsText = ViewBindings.findChildViewById(rootView, id);
      if (goldMedalsText == null) {
        break missingId;
      }

      id = R.id.oi_badge_icon;
      AppCompatImageView oiBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (oiBadgeIcon == null) {
        break missingId;
      }

      id = R.id.silver_medals_icon;
      AppCompatImageView silverMedalsIcon = ViewBindings.findChildViewById(rootView, id);
      if (silverMedalsIcon == null) {
        break missingId;
      }

      id = R.id.silver_medals_text;
      TextView silverMedalsText = ViewBindings.findChildViewById(rootView, id);
      if (silverMedalsText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must also be a LinearLayout for the
      // cast to pass.
      return new RowLiveOiBinding((LinearLayout) rootView, bronzeMedalsIcon, bronzeMedalsText,
          goldMedalsIcon, goldMedalsText, oiBadgeIcon, silverMedalsIcon, silverMedalsText);
    }
    // The numeric ID is turned into its resource name so the NullPointerException message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
