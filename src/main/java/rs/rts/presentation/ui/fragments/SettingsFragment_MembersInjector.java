/*
 * Fills the appNetworkStatus field of a SettingsFragment. injectMembers obtains a value from the
 * stored provider each time it runs and hands it to the static injectAppNetworkStatus, which
 * assigns it.
 */
package rs.rts.presentation.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<AppNetworkStatus> appNetworkStatusProvider;

  public SettingsFragment_MembersInjector(Provider<AppNetworkStatus> appNetworkStatusProvider) {
    this.appNetworkStatusProvider = appNetworkStatusProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<AppNetworkStatus> appNetworkStatusProvider) {
    return new SettingsFragment_MembersInjector(appNetworkStatusProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectAppNetworkStatus(instance, appNetworkStatusProvider.get());
  }

  public static void injectAppNetworkStatus(SettingsFragment instance,
      AppNetworkStatus appNetworkStatus) {
    // No null check is made, and the field must be accessible from this package.
    instance.appNetworkStatus = appNetworkStatus;
  }
}
