/*
 * Runs every module initializer named in ModuleLifecycleReflects.initModuleNames, in array order,
 * in two separate phases: initModuleAhead calls onInitAhead and initModuleAfter calls onInitAfter.
 * Each phase loads each class by name and builds a new instance through its no-argument
 * constructor, so the two phases never share an initializer object.
 */
package com.obmemex.librarybase.config;

import android.app.Application;

import com.obmemex.librarybase.BaseApplication;
import com.obmemex.librarybase.module.IModuleInit;

public class ModuleLifecycleConfig {

    /**
     * The holder class is loaded only on the first getInstance call, so the singleton is created
     * lazily and thread-safely through class initialization.
     */
    private static class SingleHolder {
        private static ModuleLifecycleConfig instance = new ModuleLifecycleConfig();
    }

    public static ModuleLifecycleConfig getInstance() {
        return SingleHolder.instance;
    }

    private ModuleLifecycleConfig() {
    }

    public void initModuleAhead(Application application) {
        for (String moduleName : ModuleLifecycleReflects.initModuleNames) {
            try {
                Class<?> moduleClazz = Class.forName(moduleName);
                IModuleInit iModuleInit = (IModuleInit) moduleClazz.newInstance();
                iModuleInit.onInitAhead(application);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    public void initModuleAfter(BaseApplication application) {
        for (String moduleName : ModuleLifecycleReflects.initModuleNames) {
            try {
                Class<?> moduleClazz = Class.forName(moduleName);
                IModuleInit iModuleInit = (IModuleInit) moduleClazz.newInstance();
                iModuleInit.onInitAfter(application);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
    }
}
