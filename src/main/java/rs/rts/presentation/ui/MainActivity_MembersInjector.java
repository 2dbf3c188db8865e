/*
 * Fills the appNetworkStatus field of a MainActivity. injectMembers asks the held provider for a
 * value each time it runs and passes it to the static injectAppNetworkStatus, which does the
 * assignment.
 */
package rs.rts.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppNetworkStatus> appNetworkStatusProvider;

  public MainActivity_MembersInjector(Provider<AppNetworkStatus> appNetworkStatusProvider) {
    this.appNetworkStatusProvider = appNetworkStatusProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AppNetworkStatus> appNetworkStatusProvider) {
    return new MainActivity_MembersInjector(appNetworkStatusProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectAppNetworkStatus(instance, appNetworkStatusProvider.get());
  }

  public static void injectAppNetworkStatus(MainActivity instance,
      AppNetworkStatus appNetworkStatus) {
    // Direct field write with no null check, so the field must not be private to MainActivity.
    instance.appNetworkStatus = appNetworkStatus;
  }
}
