/*
 * Fills the appNetworkStatus field of a SeparateInnerFragment. injectMembers draws a value from
 * the held provider on each call and passes it to the static injectAppNetworkStatus, which writes
 * it into the fragment.
 */
package rs.rts.presentation.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class SeparateInnerFragment_MembersInjector implements MembersInjector<SeparateInnerFragment> {
  private final Provider<AppNetworkStatus> appNetworkStatusProvider;

  public SeparateInnerFragment_MembersInjector(Provider<AppNetworkStatus> appNetworkStatusProvider) {
    this.appNetworkStatusProvider = appNetworkStatusProvider;
  }

  public static MembersInjector<SeparateInnerFragment> create(
      Provider<AppNetworkStatus> appNetworkStatusProvider) {
    return new SeparateInnerFragment_MembersInjector(appNetworkStatusProvider);
  }

  @Override
  public void injectMembers(SeparateInnerFragment instance) {
    injectAppNetworkStatus(instance, appNetworkStatusProvider.get());
  }

  public static void injectAppNetworkStatus(SeparateInnerFragment instance,
      AppNetworkStatus appNetworkStatus) {
    // Plain field write with no null check; the field must be reachable from this package.
    instance.appNetworkStatus = appNetworkStatus;
  }
}
