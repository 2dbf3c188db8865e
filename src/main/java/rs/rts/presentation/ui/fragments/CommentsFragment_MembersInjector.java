/*
 * Fills the appNetworkStatus field of a CommentsFragment. injectMembers obtains a value from the
 * held provider on every call and hands it to the static injectAppNetworkStatus, which assigns it.
 */
package rs.rts.presentation.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
  private final Provider<AppNetworkStatus> appNetworkStatusProvider;

  public CommentsFragment_MembersInjector(Provider<AppNetworkStatus> appNetworkStatusProvider) {
    this.appNetworkStatusProvider = appNetworkStatusProvider;
  }

  public static MembersInjector<CommentsFragment> create(
      Provider<AppNetworkStatus> appNetworkStatusProvider) {
    return new CommentsFragment_MembersInjector(appNetworkStatusProvider);
  }

  @Override
  public void injectMembers(CommentsFragment instance) {
    injectAppNetworkStatus(instance, appNetworkStatusProvider.get());
  }

  public static void injectAppNetworkStatus(CommentsFragment instance,
      AppNetworkStatus appNetworkStatus) {
    // Assigns without checking for null, so the fragment field must be reachable from this
    // package.
    instance.appNetworkStatus = appNetworkStatus;
  }
}
