/*
 * Base class for DttChannelTuningActivity that connects it to a Hilt activity component. The
 * constructor queues injection for when the context is available, and inject() then casts the
 * component to DttChannelTuningActivity_GeneratedInjector to fill mTuner and mDtt. onCreate
 * prepares the saved-state holder and onDestroy clears it.
 */
package com.obmemex.business_module_setting.view;

// Hilt base written by hand in place of the one Hilt's code generation would write (the build runs no Hilt processor).
public abstract class Hilt_DttChannelTuningActivity extends com.obmemex.librarybase.BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Because the listener runs when the context becomes available, mTuner is set before the
   * subclass's onCreate calls setOnScanProgressListener and connect.
   */
  Hilt_DttChannelTuningActivity() { super(); addOnContextAvailableListener(context -> inject()); }

  @androidx.annotation.CallSuper
  @Override protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Skipped when the application holds no Hilt component, which leaves the holder null for
    // onDestroy.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @androidx.annotation.CallSuper
  @Override protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) savedStateHandleHolder.clear();
  }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  @Override public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked creation: the lock is taken only while the manager is still null, and the
    // check inside it stops a second manager from being built.
    if (componentManager == null) synchronized (componentManagerLock) {
      if (componentManager == null) componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes any later call a no-op, even if the first injection threw.
    if (!injected) { injected = true; ((DttChannelTuningActivity_GeneratedInjector) generatedComponent()).injectDttChannelTuningActivity(dagger.hilt.internal.UnsafeCasts.<DttChannelTuningActivity>unsafeCast(this)); }
  }

  @Override public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
