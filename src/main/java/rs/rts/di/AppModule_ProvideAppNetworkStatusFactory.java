/*
 * Supplies AppNetworkStatus objects on request. get() pulls a Context from the held provider and
 * passes it to the static provideAppNetworkStatus, which delegates to the AppModule singleton.
 */
package rs.rts.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rs.rts.util.api.AppNetworkStatus;

public final class AppModule_ProvideAppNetworkStatusFactory implements Factory<AppNetworkStatus> {
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideAppNetworkStatusFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppNetworkStatus get() {
    return provideAppNetworkStatus(appContextProvider.get());
  }

  public static AppModule_ProvideAppNetworkStatusFactory create(
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideAppNetworkStatusFactory(appContextProvider);
  }

  public static AppNetworkStatus provideAppNetworkStatus(Context appContext) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get() never
    // receive a null status.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppNetworkStatus(appContext));
  }
}
