/*
 * Dagger factory whose get() builds a fresh ListRowPresenterSelector on every call, while create()
 * hands out one shared factory instance that the holder class creates lazily on first access.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.selector;

import dagger.internal.Factory;

public final class ListRowPresenterSelector_Factory
		implements Factory<ListRowPresenterSelector> {
	@Override
	public ListRowPresenterSelector get() {
		return newInstance();
	}

	public static ListRowPresenterSelector_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static ListRowPresenterSelector newInstance() {
		return new ListRowPresenterSelector();
	}

	private static final class InstanceHolder {
		static final ListRowPresenterSelector_Factory INSTANCE = new ListRowPresenterSelector_Factory();
	}
}
