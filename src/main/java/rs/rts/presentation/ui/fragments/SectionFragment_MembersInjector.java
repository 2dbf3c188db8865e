/*
 * Fills the appNetworkStatus field of a SectionFragment. injectMembers asks the held provider for
 * a value each time and forwards it to the static injectAppNetworkStatus for the assignment.
 */
package rs.rts.presentation.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class SectionFragment_MembersInjector implements MembersInjector<SectionFragment> {
  private final Provider<AppNetworkStatus> appNetworkStatusProvider;

  public SectionFragment_MembersInjector(Provider<AppNetworkStatus> appNetworkStatusProvider) {
    this.appNetworkStatusProvider = appNetworkStatusProvider;
  }

  public static MembersInjector<SectionFragment> create(
      Provider<AppNetworkStatus> appNetworkStatusProvider) {
    return new SectionFragment_MembersInjector(appNetworkStatusProvider);
  }

  @Override
  public void injectMembers(SectionFragment instance) {
    injectAppNetworkStatus(instance, appNetworkStatusProvider.get());
  }

  public static void injectAppNetworkStatus(SectionFragment instance,
      AppNetworkStatus appNetworkStatus) {
    // Assigns directly without a null check, so the field cannot be private.
    instance.appNetworkStatus = appNetworkStatus;
  }
}
