/*
 * Connects the fragment to Hilt's fragment component on top of SubscriptionPromptFragment.
 * Attaching wraps the host context once and injects through PandaFragment_GeneratedInjector.
 * getContext and the layout inflater hand out the wrapper, and componentManager lazily creates the
 * one manager that generatedComponent and inject share.
 */
package com.obmemex.nowtv.home.panda;

// Hilt base written by hand in place of the one Hilt's code generation would write (the build runs no Hilt processor).
public abstract class Hilt_PandaFragment extends com.obmemex.nowtv.home.SubscriptionPromptFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private android.content.ContextWrapper componentContext;
  private boolean disableGetContextFix;
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Both onAttach overrides run when the host is an activity, since onAttach(Context) calls
   * onAttach(Activity); this flag makes the second inject do nothing.
   */
  private boolean injected = false;

  /**
   * super.onAttach runs first so that the wrapper is built on a non-null base context.
   */
  @androidx.annotation.CallSuper
  @Override public void onAttach(android.app.Activity activity) { super.onAttach(activity); initializeComponentContext(); inject(); }

  @androidx.annotation.CallSuper
  @Override public void onAttach(android.content.Context context) { super.onAttach(context); initializeComponentContext(); inject(); }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override public android.content.Context getContext() {
    // Returns null before attach, and after detach only while the fix flag is off; with the flag
    // on, it returns the wrapper kept from attach.
    if (super.getContext() == null && !disableGetContextFix) return null;
    initializeComponentContext();
    return componentContext;
  }

  @Override public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone gives views inflated here a context tied to this fragment.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  @Override public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) synchronized (componentManagerLock) {
      if (componentManager == null) componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }
    return componentManager;
  }

  protected void inject() {
    // The cast relies on this object being a PandaFragment.
    if (!injected) { injected = true; ((PandaFragment_GeneratedInjector) generatedComponent()).injectPandaFragment(dagger.hilt.internal.UnsafeCasts.<PandaFragment>unsafeCast(this)); }
  }

  @Override public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models outside Hilt fall back to the default factory passed in.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
