/*
 * Adds Hilt field injection to InboxMessageView on top of BadgeIconButton. Both constructors take
 * attributes, and both call inject() after the BadgeIconButton constructor. inject() gets
 * InboxMessageView_GeneratedInjector from the component that a lazily built ViewComponentManager
 * without fragment bindings returns.
 */
package com.obmemex.librarywidget.components;

// Hilt base written by hand in place of the one Hilt's code generation would write (the build runs no Hilt processor).
public abstract class Hilt_InboxMessageView extends com.obmemex.librarywidget.components.BadgeIconButton
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private dagger.hilt.android.internal.managers.ViewComponentManager componentManager;
  private boolean injected;

  Hilt_InboxMessageView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); inject(); }
  Hilt_InboxMessageView(android.content.Context p0, android.util.AttributeSet p1, int p2) { super(p0, p1, p2); inject(); }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  @Override public final dagger.hilt.android.internal.managers.ViewComponentManager componentManager() {
    // Made once, on the first component request during construction.
    if (componentManager == null) componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager(this, /* hasFragmentBindings= */ false);
    return componentManager;
  }

  protected void inject() {
    // The flag stops any repeat injection; the cast holds only for an InboxMessageView.
    if (!injected) { injected = true; ((InboxMessageView_GeneratedInjector) generatedComponent()).injectInboxMessageView(dagger.hilt.internal.UnsafeCasts.<InboxMessageView>unsafeCast(this)); }
  }
}
