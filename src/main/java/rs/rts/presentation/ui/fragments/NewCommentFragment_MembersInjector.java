/*
 * Fills the appNetworkStatus field of a NewCommentFragment. injectMembers fetches a value from the
 * stored provider each time and forwards it to the static injectAppNetworkStatus, which performs
 * the assignment.
 */
package rs.rts.presentation.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class NewCommentFragment_MembersInjector implements MembersInjector<NewCommentFragment> {
  private final Provider<AppNetworkStatus> appNetworkStatusProvider;

  public NewCommentFragment_MembersInjector(Provider<AppNetworkStatus> appNetworkStatusProvider) {
    this.appNetworkStatusProvider = appNetworkStatusProvider;
  }

  public static MembersInjector<NewCommentFragment> create(
      Provider<AppNetworkStatus> appNetworkStatusProvider) {
    return new NewCommentFragment_MembersInjector(appNetworkStatusProvider);
  }

  @Override
  public void injectMembers(NewCommentFragment instance) {
    injectAppNetworkStatus(instance, appNetworkStatusProvider.get());
  }

  public static void injectAppNetworkStatus(NewCommentFragment instance,
      AppNetworkStatus appNetworkStatus) {
    // Plain field assignment with no null check; the field must be visible to this package.
    instance.appNetworkStatus = appNetworkStatus;
  }
}
