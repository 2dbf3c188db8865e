/*
 * Gives typed access to the row_inner_home_content_fragment layout: a RecyclerView, a title
 * container, a text view and a plain view under a LinearLayout root. Both inflate overloads create
 * the tree and defer to bind. bind checks the four ids in field order and constructs the holder
 * only if all are found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.rts.R;

/**
 * Has no separate container field; the root is reached only through getRoot.
 */
public final class RowInnerHomeContentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeContentSectionStoryRecyclerView;

  @NonNull
  public final ConstraintLayout homeSectionTitleContainer;

  @NonNull
  public final TextView textView2;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View view;

  private RowInnerHomeContentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeContentSectionStoryRecyclerView,
      @NonNull ConstraintLayout homeSectionTitleContainer, @NonNull TextView textView2,
      @NonNull View view) {
    this.rootView = rootView;
    this.homeContentSectionStoryRecyclerView = homeContentSectionStoryRecyclerView;
    this.homeSectionTitleContainer = homeSectionTitleContainer;
    this.textView2 = textView2;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInnerHomeContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached, so it has no parent layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInnerHomeContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.row_inner_home_content_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInnerHomeContentFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.homeContentSectionStoryRecyclerView;
      RecyclerView homeContentSectionStoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeContentSectionStoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.homeSectionTitleContainer;
      ConstraintLayout homeSectionTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeSectionTitleContainer == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all four views are found. The cast requires the layout's root element
      // to be a LinearLayout.
      return new RowInnerHomeContentFragmentBinding((LinearLayout) rootView,
          homeContentSectionStoryRecyclerView, homeSectionTitleContainer, textView2, view);
    }
    // For example, if both homeSectionTitleContainer and textView2 are absent, only
    // homeSectionTitleContainer is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
