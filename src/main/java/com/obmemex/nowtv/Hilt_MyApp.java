/*
 * Builds the application's singleton Dagger component on demand and injects the MyApp subclass
 * with it once, at the start of onCreate.
 */
package com.obmemex.nowtv;

// Hilt base written by hand in place of the one Hilt's code generation would write (the build runs no Hilt processor).
public abstract class Hilt_MyApp extends com.obmemex.librarybase.BaseApplication
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private boolean injected = false;
  /**
   * The lambda builds the component around an ApplicationContextModule wrapping this application;
   * the manager runs it when the component is first asked for.
   */
  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
      new dagger.hilt.android.internal.managers.ApplicationComponentManager(
          () -> DaggerMyApp_HiltComponents_SingletonC.builder()
              .applicationContextModule(
                  new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_MyApp.this))
              .build());

  @Override public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() { return componentManager; }
  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  /**
   * Injection runs before super.onCreate, so BaseApplication's onCreate already sees injected
   * fields.
   */
  @androidx.annotation.CallSuper
  @Override public void onCreate() { hiltInternalInject(); super.onCreate(); }

  protected void hiltInternalInject() {
    // The flag turns repeat calls into no-ops; the cast needs the component to implement
    // MyApp_GeneratedInjector and this object to be a MyApp.
    if (!injected) { injected = true; ((MyApp_GeneratedInjector) generatedComponent()).injectMyApp(dagger.hilt.internal.UnsafeCasts.<MyApp>unsafeCast(this)); }
  }
}
