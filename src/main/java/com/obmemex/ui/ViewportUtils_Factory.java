package com.obmemex.ui;

import dagger.internal.Factory;

/**
 * The type View port utils factory.
 */
public final class ViewportUtils_Factory implements Factory<ViewportUtils> {

    @Override
    public ViewportUtils get() {
        // Each call builds a new ViewportUtils; the factory does not keep it.
        return newInstance();
    }

    /**
     * Create view port utils factory.
     *
     * @return the view port utils factory
     */
    public static ViewportUtils_Factory create() {
        // A single shared factory, created lazily on first use through the holder class.
        return InstanceHolder.INSTANCE;
    }

    /**
     * New instance view port utils.
     *
     * @return the view port utils
     */
    public static ViewportUtils newInstance() {
        return new ViewportUtils();
    }

    private static final class InstanceHolder {
        static final ViewportUtils_Factory INSTANCE = new ViewportUtils_Factory();
    }
}
