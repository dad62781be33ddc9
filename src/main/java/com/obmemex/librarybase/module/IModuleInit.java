/*
 * Contract with two init hooks, one given a plain Application, one a BaseApplication.
 */
package com.obmemex.librarybase.module;

import android.app.Application;

import com.obmemex.librarybase.BaseApplication;

public interface IModuleInit {
    boolean onInitAhead(Application application);
    boolean onInitAfter(BaseApplication application);
}
