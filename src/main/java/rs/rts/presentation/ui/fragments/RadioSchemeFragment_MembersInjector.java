/*
 * Fills the appNetworkStatus field of a RadioSchemeFragment. injectMembers requests a value from
 * the held provider each time it runs and hands it to the static injectAppNetworkStatus, which
 * stores it in the fragment.
 */
package rs.rts.presentation.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class RadioSchemeFragment_MembersInjector implements MembersInjector<RadioSchemeFragment> {
  private final Provider<AppNetworkStatus> appNetworkStatusProvider;

  public RadioSchemeFragment_MembersInjector(Provider<AppNetworkStatus> appNetworkStatusProvider) {
    this.appNetworkStatusProvider = appNetworkStatusProvider;
  }

  public static MembersInjector<RadioSchemeFragment> create(
      Provider<AppNetworkStatus> appNetworkStatusProvider) {
    return new RadioSchemeFragment_MembersInjector(appNetworkStatusProvider);
  }

  @Override
  public void injectMembers(RadioSchemeFragment instance) {
    injectAppNetworkStatus(instance, appNetworkStatusProvider.get());
  }

  public static void injectAppNetworkStatus(RadioSchemeFragment instance,
      AppNetworkStatus appNetworkStatus) {
    // Direct assignment with no null check, which requires a field that is not private.
    instance.appNetworkStatus = appNetworkStatus;
  }
}
