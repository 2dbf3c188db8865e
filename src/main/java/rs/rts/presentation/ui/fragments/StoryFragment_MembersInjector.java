/*
 * Fills the appNetworkStatus field of a StoryFragment. injectMembers requests a value from the
 * held provider on every call and passes it to the static injectAppNetworkStatus for assignment.
 */
package rs.rts.presentation.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class StoryFragment_MembersInjector implements MembersInjector<StoryFragment> {
  private final Provider<AppNetworkStatus> appNetworkStatusProvider;

  public StoryFragment_MembersInjector(Provider<AppNetworkStatus> appNetworkStatusProvider) {
    this.appNetworkStatusProvider = appNetworkStatusProvider;
  }

  public static MembersInjector<StoryFragment> create(
      Provider<AppNetworkStatus> appNetworkStatusProvider) {
    return new StoryFragment_MembersInjector(appNetworkStatusProvider);
  }

  @Override
  public void injectMembers(StoryFragment instance) {
    injectAppNetworkStatus(instance, appNetworkStatusProvider.get());
  }

  public static void injectAppNetworkStatus(StoryFragment instance,
      AppNetworkStatus appNetworkStatus) {
    // Direct assignment without a null check, so the field must not be private.
    instance.appNetworkStatus = appNetworkStatus;
  }
}
