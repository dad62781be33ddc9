/*
 * Injects NotificationService through a lazily created service component. onCreate injects before
 * calling super.onCreate, so the repository field is set before the listener service starts and
 * can connect. A flag keeps injection to a single call per instance.
 */
package com.obmemex.nowtv.library_notification;

// Hilt base written by hand in place of the one Hilt's code generation would write (the build runs no Hilt processor).
public abstract class Hilt_NotificationService extends android.service.notification.NotificationListenerService
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Injection comes first so that the injected fields exist before any work the base onCreate
   * starts.
   */
  @androidx.annotation.CallSuper
  @Override public void onCreate() { inject(); super.onCreate(); }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  @Override public final dagger.hilt.android.internal.managers.ServiceComponentManager componentManager() {
    // Double-checked locking on the volatile field, so only one ServiceComponentManager is created
    // even under concurrent calls.
    if (componentManager == null) synchronized (componentManagerLock) {
      if (componentManager == null) componentManager = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes repeated calls no-ops, so each instance is injected once.
    if (!injected) { injected = true; ((NotificationService_GeneratedInjector) generatedComponent()).injectNotificationService(dagger.hilt.internal.UnsafeCasts.<NotificationService>unsafeCast(this)); }
  }
}
