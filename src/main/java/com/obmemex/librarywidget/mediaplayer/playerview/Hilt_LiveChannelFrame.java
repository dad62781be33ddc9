package com.obmemex.librarywidget.mediaplayer.playerview;

// Hilt base written by hand in place of the one Hilt's code generation would write (the build runs no Hilt processor).
public abstract class Hilt_LiveChannelFrame extends android.widget.FrameLayout
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private dagger.hilt.android.internal.managers.ViewComponentManager componentManager;
  private boolean injected;

  Hilt_LiveChannelFrame(android.content.Context p0, android.util.AttributeSet p1, int p2, int p3) { super(p0, p1, p2, p3); inject(); }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  @Override public final dagger.hilt.android.internal.managers.ViewComponentManager componentManager() {
    if (componentManager == null) componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager(this, /* hasFragmentBindings= */ false);
    return componentManager;
  }

  protected void inject() {
    if (!injected) { injected = true; ((LiveChannelFrame_GeneratedInjector) generatedComponent()).injectLiveChannelFrame(dagger.hilt.internal.UnsafeCasts.<LiveChannelFrame>unsafeCast(this)); }
  }
}
