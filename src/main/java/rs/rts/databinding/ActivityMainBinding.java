/*
 * Gives typed access to every view the main screen's code touches. inflate builds the tree and
 * passes it to bind, which finds each view by id and fails on the first one absent. Only then does
 * bind build the binding, so a returned binding never holds a null view.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import rs.rts.R;

/**
 * Holds the top bar, pager, bottom tabs, menu overlay and fake splash of R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * rootView and mainActivityRootLayout are the same object, the root FrameLayout cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appBarContainer;

  @NonNull
  public final RecyclerView bottomTabLayoutRecycler;

  @NonNull
  public final ComposeView composeMenuView;

  @NonNull
  public final FrameLayout composeMenuViewContainer;

  @NonNull
  public final FrameLayout fakeSplash;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final AppCompatImageView rtsLogo;

  @NonNull
  public final AppCompatImageView topAppBarMenu;

  @NonNull
  public final AppCompatImageView topAppBarRadio;

  @NonNull
  public final AppCompatImageView topAppBarSearch;

  @NonNull
  public final AppCompatImageView topAppBarSettings;

  @NonNull
  public final AppCompatImageView topAppBarTv;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout mainActivityRootLayout;

  /**
   * Parameters follow a different order from the field declarations, with mainActivityRootLayout
   * right after progressBar. Callers must keep this order, since many parameters share a type and
   * a swap would still compile.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appBarContainer,
      @NonNull RecyclerView bottomTabLayoutRecycler,
      @NonNull ComposeView composeMenuView,
      @NonNull FrameLayout composeMenuViewContainer,
      @NonNull FrameLayout fakeSplash,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull FrameLayout mainActivityRootLayout,
      @NonNull AppCompatImageView rtsLogo,
      @NonNull AppCompatImageView topAppBarMenu,
      @NonNull AppCompatImageView topAppBarRadio,
      @NonNull AppCompatImageView topAppBarSearch,
      @NonNull AppCompatImageView topAppBarSettings,
      @NonNull AppCompatImageView topAppBarTv,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarContainer = appBarContainer;
    this.bottomTabLayoutRecycler = bottomTabLayoutRecycler;
    this.composeMenuView = composeMenuView;
    this.composeMenuViewContainer = composeMenuViewContainer;
    this.fakeSplash = fakeSplash;
    this.progressBar = progressBar;
    this.mainActivityRootLayout = mainActivityRootLayout;
    this.rtsLogo = rtsLogo;
    this.topAppBarMenu = topAppBarMenu;
    this.topAppBarRadio = topAppBarRadio;
    this.topAppBarSearch = topAppBarSearch;
    this.topAppBarSettings = topAppBarSettings;
    this.topAppBarTv = topAppBarTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached, so the parent only lends layout parameters, and is added
   * afterwards if asked. A true attachToParent with a null parent throws.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view, so only that one is named
      // in the error, even when several are missing.
      id = R.id.appBarContainer;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing has the id. That is why the root is taken by cast further down.
      LinearLayout appBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.bottomTabLayoutRecycler;
      RecyclerView bottomTabLayoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabLayoutRecycler == null) {
        break missingId;
      }

      id = R.id.composeMenuView;
      ComposeView composeMenuView = ViewBindings.findChildViewById(rootView, id);
      if (composeMenuView == null) {
        break missingId;
      }

      id = R.id.composeMenuViewContainer;
      FrameLayout composeMenuViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeMenuViewContainer == null) {
        break missingId;
      }

      id = R.id.fake_splash;
      FrameLayout fakeSplash = ViewBindings.findChildViewById(rootView, id);
      if (fakeSplash == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself is taken without a lookup. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout, and the constructor call repeats the same cast.
      FrameLayout mainActivityRootLayout = (FrameLayout) rootView;

      id = R.id.rtsLogo;
      AppCompatImageView rtsLogo = ViewBindings.findChildViewById(rootView, id);
      if (rtsLogo == null) {
        break missingId;
      }

      id = R.id.topAppBarMenu;
      AppCompatImageView topAppBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarMenu == null) {
        break missingId;
      }

      id = R.id.topAppBarRadio;
      AppCompatImageView topAppBarRadio = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarRadio == null) {
        break missingId;
      }

      id = R.id.topAppBarSearch;
      AppCompatImageView topAppBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarSearch == null) {
        break missingId;
      }

      id = R.id.topAppBarSettings;
      AppCompatImageView topAppBarSettings = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarSettings == null) {
        break missingId;
      }

      id = R.id.topAppBarTv;
      AppCompatImageView topAppBarTv = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The labeled block is left either by this return
      // or by a break on the first null.
      return new ActivityMainBinding((FrameLayout) rootView, appBarContainer, bottomTabLayoutRecycler, composeMenuView, composeMenuViewContainer, fakeSplash, progressBar, mainActivityRootLayout, rtsLogo, topAppBarMenu, topAppBarRadio, topAppBarSearch, topAppBarSettings, topAppBarTv, viewPager);
    }
    // getResourceName gives the full name, for example rs.rts:id/viewPager when the pager is
    // absent. It throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
