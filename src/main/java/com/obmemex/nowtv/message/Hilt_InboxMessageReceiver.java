package com.obmemex.nowtv.message;

// Hilt base written by hand in place of the one Hilt's code generation would write (the build runs no Hilt processor).
public abstract class Hilt_InboxMessageReceiver extends android.content.BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  /** Subclasses must call super.onReceive(context, intent) first. */
  @androidx.annotation.CallSuper
  @Override public void onReceive(android.content.Context context, android.content.Intent intent) { inject(context); }

  protected void inject(android.content.Context context) {
    if (!injected) synchronized (injectedLock) {
      if (!injected) { ((InboxMessageReceiver_GeneratedInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).injectInboxMessageReceiver(dagger.hilt.internal.UnsafeCasts.<InboxMessageReceiver>unsafeCast(this)); injected = true; }
    }
  }
}
