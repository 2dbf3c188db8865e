/*
 * Gives typed access to the row_home_content_fragment layout: a RecyclerView, a title container, a
 * text view, a plain view and an included colors bar, all under a LinearLayout root. bind looks up
 * each required child in order, wraps the colors bar in ViewColorsBarBinding and reuses the root
 * as sectionLayoutContainer. The first missing id aborts bind with a NullPointerException. The
 * inflate overloads only create the tree and then defer to bind.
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

public final class RowHomeContentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a view. The bar's own children are reached through it.
   */
  @NonNull
  public final ViewColorsBarBinding epColorsLayoutRoot;

  @NonNull
  public final RecyclerView homeContentSectionStoryRecyclerView;

  @NonNull
  public final ConstraintLayout homeSectionTitleContainer;

  /**
   * Is the root LinearLayout itself, so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout sectionLayoutContainer;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view;

  private RowHomeContentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewColorsBarBinding epColorsLayoutRoot,
      @NonNull RecyclerView homeContentSectionStoryRecyclerView,
      @NonNull ConstraintLayout homeSectionTitleContainer,
      @NonNull LinearLayout sectionLayoutContainer, @NonNull TextView textView2,
      @NonNull View view) {
    this.rootView = rootView;
    this.epColorsLayoutRoot = epColorsLayoutRoot;
    this.homeContentSectionStoryRecyclerView = homeContentSectionStoryRecyclerView;
    this.homeSectionTitleContainer = homeSectionTitleContainer;
    this.sectionLayoutContainer = sectionLayoutContainer;
    this.textView2 = textView2;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHomeContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the layout parameters, because attachToRoot is always false.
    View root = inflater.inflate(R.layout.row_home_content_fragment, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent, otherwise addView is called on null and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHomeContentFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.epColorsLayoutRoot;
      View epColorsLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (epColorsLayoutRoot == null) {
        break missingId;
      }
      // The found view is wrapped right away, so the constructor receives a ViewColorsBarBinding
      // in place of the raw view.
      ViewColorsBarBinding binding_epColorsLayoutRoot = ViewColorsBarBinding.bind(epColorsLayoutRoot);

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

      // Taken by cast instead of lookup, so it sets no id and cannot trigger the missing-view
      // branch.
      LinearLayout sectionLayoutContainer = (LinearLayout) rootView;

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

      // The root is cast again here. Both this cast and the one for sectionLayoutContainer require
      // a LinearLayout root.
      return new RowHomeContentFragmentBinding((LinearLayout) rootView, binding_epColorsLayoutRoot,
          homeContentSectionStoryRecyclerView, homeSectionTitleContainer, sectionLayoutContainer,
          textView2, view);
    }
    // Reports only the first missing id. For example, if both textView2 and view are absent, the
    // message names textView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
