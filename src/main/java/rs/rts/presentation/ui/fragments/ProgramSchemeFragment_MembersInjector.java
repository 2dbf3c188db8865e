/*
 * Fills the appNetworkStatus field of a ProgramSchemeFragment. injectMembers obtains a value from
 * the held provider on each call and passes it to the static injectAppNetworkStatus, which writes
 * it into the fragment.
 */
package rs.rts.presentation.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class ProgramSchemeFragment_MembersInjector implements MembersInjector<ProgramSchemeFragment> {
  private final Provider<AppNetworkStatus> appNetworkStatusProvider;

  public ProgramSchemeFragment_MembersInjector(Provider<AppNetworkStatus> appNetworkStatusProvider) {
    this.appNetworkStatusProvider = appNetworkStatusProvider;
  }

  public static MembersInjector<ProgramSchemeFragment> create(
      Provider<AppNetworkStatus> appNetworkStatusProvider) {
    return new ProgramSchemeFragment_MembersInjector(appNetworkStatusProvider);
  }

  @Override
  public void injectMembers(ProgramSchemeFragment instance) {
    injectAppNetworkStatus(instance, appNetworkStatusProvider.get());
  }

  public static void injectAppNetworkStatus(ProgramSchemeFragment instance,
      AppNetworkStatus appNetworkStatus) {
    // No null check is made here, and the field must be accessible from this package.
    instance.appNetworkStatus = appNetworkStatus;
  }
}
