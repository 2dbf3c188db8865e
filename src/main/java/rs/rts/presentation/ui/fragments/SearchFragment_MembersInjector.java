/*
 * Fills the appNetworkStatus field of a SearchFragment. injectMembers gets a value from the stored
 * provider on every call and passes it to the static injectAppNetworkStatus, which assigns it.
 */
package rs.rts.presentation.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<AppNetworkStatus> appNetworkStatusProvider;

  public SearchFragment_MembersInjector(Provider<AppNetworkStatus> appNetworkStatusProvider) {
    this.appNetworkStatusProvider = appNetworkStatusProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<AppNetworkStatus> appNetworkStatusProvider) {
    return new SearchFragment_MembersInjector(appNetworkStatusProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectAppNetworkStatus(instance, appNetworkStatusProvider.get());
  }

  public static void injectAppNetworkStatus(SearchFragment instance,
      AppNetworkStatus appNetworkStatus) {
    // Writes the field with no null check; it must be visible to this package.
    instance.appNetworkStatus = appNetworkStatus;
  }
}
