/*
 * Provides Hilt field injection for TVGuideActionButtonView, a LinearLayout subclass. All four
 * constructors call inject() right after the LinearLayout constructor. inject() takes
 * TVGuideActionButtonView_GeneratedInjector from the component of a lazily built
 * ViewComponentManager without fragment bindings, so dependencies are in place before the subclass
 * constructor body starts.
 */
package com.obmemex.librarywidget.components;

// Hilt base written by hand in place of the one Hilt's code generation would write (the build runs no Hilt processor).
public abstract class Hilt_TVGuideActionButtonView extends android.widget.LinearLayout
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private dagger.hilt.android.internal.managers.ViewComponentManager componentManager;
  private boolean injected;

  Hilt_TVGuideActionButtonView(android.content.Context p0) { super(p0); inject(); }
  Hilt_TVGuideActionButtonView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); inject(); }
  Hilt_TVGuideActionButtonView(android.content.Context p0, android.util.AttributeSet p1, int p2) { super(p0, p1, p2); inject(); }
  Hilt_TVGuideActionButtonView(android.content.Context p0, android.util.AttributeSet p1, int p2, int p3) { super(p0, p1, p2, p3); inject(); }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  @Override public final dagger.hilt.android.internal.managers.ViewComponentManager componentManager() {
    // Built on first use and kept, so each later call returns the same manager and component.
    if (componentManager == null) componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager(this, /* hasFragmentBindings= */ false);
    return componentManager;
  }

  protected void inject() {
    // The injected flag keeps this to one run; the cast holds only for a TVGuideActionButtonView.
    if (!injected) { injected = true; ((TVGuideActionButtonView_GeneratedInjector) generatedComponent()).injectTVGuideActionButtonView(dagger.hilt.internal.UnsafeCasts.<TVGuideActionButtonView>unsafeCast(this)); }
  }
}
