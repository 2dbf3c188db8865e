/*
 * Supplies the application's dependency graph and fills the application's injected members before
 * any other startup code runs. The component manager builds the singleton component from the
 * supplier below, passing this application in as the context. onCreate injects through that
 * component before calling the platform's onCreate.
 */
package rs.rts;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for RTSApplication: holds the component manager that builds the singleton component
 * with the application context, and injects the application once in onCreate.
 */
public abstract class Hilt_RTSApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards against a second injection if a subclass or caller invokes hiltInternalInject again. It
   * is set before injecting, so a reentrant call also returns early.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerRTSApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RTSApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((RTSApplication_GeneratedInjector) generatedComponent()).injectRTSApplication(UnsafeCasts.<RTSApplication>unsafeCast(this));
    }
  }
}
