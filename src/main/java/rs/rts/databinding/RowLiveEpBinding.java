/*
 * Wraps the views of the row_live_ep layout: a LinearLayout root holding one image and four match
 * rows. Rows one to three each have a layout, a separator, a label text and a result text, and row
 * four has no separator. Both inflate overloads end in bind, and bind can also be called directly
 * on a view that already exists. bind resolves all sixteen child views by ID before the private
 * constructor stores them in final fields, so a binding keeps the same views for its whole life
 * and a new root needs a new binding.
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

public final class RowLiveEpBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout only after every child has
   * been found, so a root of another type still fails, but with ClassCastException and only once
   * all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView liveInnerCircleImage;

  @NonNull
  public final LinearLayout match1Layout;

  @NonNull
  public final View match1Separator;

  @NonNull
  public final TextView match1Text;

  @NonNull
  public final TextView match1TextResult;

  @NonNull
  public final LinearLayout match2Layout;

  @NonNull
  public final View match2Separator;

  @NonNull
  public final TextView match2Text;

  @NonNull
  public final TextView match2TextResult;

  @NonNull
  public final LinearLayout match3Layout;

  @NonNull
  public final View match3Separator;

  @NonNull
  public final TextView match3Text;

  @NonNull
  public final TextView match3TextResult;

  /**
   * Unlike rows one to three, the fourth match row has no separator, so bind neither looks up nor
   * stores a match4Separator.
   */
  @NonNull
  public final LinearLayout match4Layout;

  @NonNull
  public final TextView match4Text;

  @NonNull
  public final TextView match4TextResult;

  private RowLiveEpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView liveInnerCircleImage, @NonNull LinearLayout match1Layout,
      @NonNull View match1Separator, @NonNull TextView match1Text,
      @NonNull TextView match1TextResult, @NonNull LinearLayout match2Layout,
      @NonNull View match2Separator, @NonNull TextView match2Text,
      @NonNull TextView match2TextResult, @NonNull LinearLayout match3Layout,
      @NonNull View match3Separator, @NonNull TextView match3Text,
      @NonNull TextView match3TextResult, @NonNull LinearLayout match4Layout,
      @NonNull TextView match4Text, @NonNull TextView match4TextResult) {
    this.rootView = rootView;
    this.liveInnerCircleImage = liveInnerCircleImage;
    this.match1Layout = match1Layout;
    this.match1Separator = match1Separator;
    this.match1Text = match1Text;
    this.match1TextResult = match1TextResult;
    this.match2Layout = match2Layout;
    this.match2Separator = match2Separator;
    this.match2Text = match2Text;
    this.match2TextResult = match2TextResult;
    this.match3Layout = match3Layout;
    this.match3Separator = match3Separator;
    this.match3Text = match3Text;
    this.match3TextResult = match3TextResult;
    this.match4Layout = match4Layout;
    this.match4Text = match4Text;
    this.match4TextResult = match4TextResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached to nothing.
   */
  @NonNull
  public static RowLiveEpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLiveEpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout parameters.
    // Attachment is done by hand below, which keeps bind receiving the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.row_live_ep, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes this call throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiveEpBinding bind(@NonNull View rootView) {
    // Holds the ID tried most recently, so after a break it names the view that was not found.
    int id;
    // Lookups run in a fixed order that follows the alphabetical order of the IDs, and the first
    // null leaves the labeled block. For example, if match_2_text is absent, the block is left
    // with id = R.id.match_2_text, match_2_text_result and the later IDs are never checked, and
    // only that first missing view is reported.
    missingId: {
      id = R.id.live_inner_circle_image;
      AppCompatImageView liveInnerCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (liveInnerCircleImage == null) {
        break missingId;
      }

      id = R.id.match_1_layout;
      LinearLayout match1Layout = ViewBindings.findChildViewById(rootView, id);
      if (match1Layout == null) {
        break missingId;
      }

      id = R.id.match_1_separator;
      View match1Separator = ViewBindings.findChildViewById(rootView, id);
      if (match1Separator == null) {
        break missingId;
      }

      id = R.id.match_1_text;
      TextView match1Text = ViewBindings.findChildViewById(rootView, id);
      if (match1Text == null) {
        break missingId;
      }

      id = R.id.match_1_text_result;
      TextView match1TextResult = ViewBindings.findChildViewById(rootView, id);
      if (match1TextResult == null) {
        break missingId;
      }

      id = R.id.match_2_layout;
      LinearLayout match2Layout = ViewBindings.findChildViewById(rootView, id);
      if (match2Layout == null) {
        break missingId;
      }

      id = R.id.match_2_separator;
      View match2Separator = ViewBindings.findChildViewById(rootView, id);
      if (match2Separator == null) {
        break missingId;
      }

      id = R.id.match_2_text;
      TextView match2Text = ViewBindings.findChildViewById(rootView, id);
      if (match2Text == null) {
        break missingId;
      }

      id = R.id.match_2_text_result;
      TextView match2TextResult = ViewBindings.findChildViewById(rootView, id);
      if (match2TextResult == null) {
        break missingId;
      }

      id = R.id.match_3_layout;
      LinearLayout match3Layout = ViewBindings.findChildViewById(rootView, id);
      if (match3Layout == null) {
        break missingId;
      }

      id = R.id.match_3_separator;
      View match3Separator = ViewBindings.findChildViewById(rootView, id);
      if (match3Separator == null) {
        break missingId;
      }

      id = R.id.match_3_text;
      TextView match3Text = ViewBindings.findChildViewById(rootView, id);
      if (match3Text == null) {
        break missingId;
      }

      id = R.id.match_3_text_result;
      TextView match3TextResult = ViewBindings.findChildViewById(rootView, id);
      if (match3TextResult == null) {
        break missingId;
      }

      id = R.id.match_4_layout;
      LinearLayout match4Layout = ViewBindings.findChildViewById(rootView, id);
      if (match4Layout == null) {
        break missingId;
      }

      id = R.id.match_4_text;
      TextView match4Text = ViewBindings.findChildViewById(rootView, id);
      if (match4Text == null) {
        break missingId;
      }

      id = R.id.match_4_text_result;
      TextView match4TextResult = ViewBindings.findChildViewById(rootView, id);
      if (match4TextResult == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what allows every constructor
      // parameter to be @NonNull. The cast here requires the root to be a LinearLayout.
      return new RowLiveEpBinding((LinearLayout) rootView, liveInnerCircleImage, match1Layout,
          match1Separator, match1Text, match1TextResult, match2Layout, match2Separator, match2Text,
          match2TextResult, match3Layout, match3Separator, match3Text, match3TextResult, match4Layout,
          match4Text, match4TextResult);
    }
    // Converts the numeric ID that failed into its resource name, so the exception message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
