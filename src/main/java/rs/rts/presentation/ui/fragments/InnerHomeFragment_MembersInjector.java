/*
 * Fills the appNetworkStatus field of an InnerHomeFragment. injectMembers asks the stored provider
 * for a value on each call and passes it to the static injectAppNetworkStatus for assignment.
 */
package rs.rts.presentation.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class InnerHomeFragment_MembersInjector implements MembersInjector<InnerHomeFragment> {
  private final Provider<AppNetworkStatus> appNetworkStatusProvider;

  public InnerHomeFragment_MembersInjector(Provider<AppNetworkStatus> appNetworkStatusProvider) {
    this.appNetworkStatusProvider = appNetworkStatusProvider;
  }

  public static MembersInjector<InnerHomeFragment> create(
      Provider<AppNetworkStatus> appNetworkStatusProvider) {
    return new InnerHomeFragment_MembersInjector(appNetworkStatusProvider);
  }

  @Override
  public void injectMembers(InnerHomeFragment instance) {
    injectAppNetworkStatus(instance, appNetworkStatusProvider.get());
  }

  public static void injectAppNetworkStatus(InnerHomeFragment instance,
      AppNetworkStatus appNetworkStatus) {
    // Writes the field directly with no null check, so it cannot be private.
    instance.appNetworkStatus = appNetworkStatus;
  }
}
