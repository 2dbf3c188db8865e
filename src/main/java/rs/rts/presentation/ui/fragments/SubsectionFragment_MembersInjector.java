/*
 * Fills the appNetworkStatus field of a SubsectionFragment. injectMembers fetches a value from the
 * stored provider each time and forwards it to the static injectAppNetworkStatus, which stores it
 * in the fragment.
 */
package rs.rts.presentation.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class SubsectionFragment_MembersInjector implements MembersInjector<SubsectionFragment> {
  private final Provider<AppNetworkStatus> appNetworkStatusProvider;

  public SubsectionFragment_MembersInjector(Provider<AppNetworkStatus> appNetworkStatusProvider) {
    this.appNetworkStatusProvider = appNetworkStatusProvider;
  }

  public static MembersInjector<SubsectionFragment> create(
      Provider<AppNetworkStatus> appNetworkStatusProvider) {
    return new SubsectionFragment_MembersInjector(appNetworkStatusProvider);
  }

  @Override
  public void injectMembers(SubsectionFragment instance) {
    injectAppNetworkStatus(instance, appNetworkStatusProvider.get());
  }

  public static void injectAppNetworkStatus(SubsectionFragment instance,
      AppNetworkStatus appNetworkStatus) {
    // Writes the field with no null check; it must be visible to this package.
    instance.appNetworkStatus = appNetworkStatus;
  }
}
