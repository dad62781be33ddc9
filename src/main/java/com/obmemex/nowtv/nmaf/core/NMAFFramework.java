package com.obmemex.nowtv.nmaf.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.obmemex.nowtv.nmaf.utilities.NMAFLogging;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NMAF Framework
 * <p>
 * The NMAF framework has to be initialized once when the main activity is (re)created.
 * It has to be initialized by a call to initializeFramework.
 */

public class NMAFFramework {
    private static final String LOGTAG = "NMAFFramework";

    public enum BuildType {
        Production,
        SIT,
        QA,
        UAT,
        PreProduction
    }

    private static final String X1_REMAP_TO = "15";

    public static final String NMAFInitParam_BuildType = "NMAFInitParam_BuildType";
    public static final String NMAFInitParam_DeviceID = "NMAFInitParam_DeviceID";
    public static final String NMAFInitParam_OfflineMode = "NMAFInitParam_OfflineMode";

    public static final String NMAF_APPID_NPJ = "03";
    public static final String NMAF_APPID_NPX = X1_REMAP_TO;

    private static NMAFFramework sInstance = null;

    protected boolean initialized = false;
    protected boolean initializing = false;
    private boolean offlineMode = false;
    private List<NMAFBaseModule> modules = null;
    private String appId;
    private Executor launchQueue;
    private int currentLaunchIndex;
    private NMAFBaseModule.ResultCallback launchCallback = null;
    private Integer launchError = null;
    private BuildType buildType = BuildType.Production;
    private Map<String,String> parameters;

    private Context baseContext;

    private Runnable launchModuleRunnable = new Runnable() {
        @Override
        public void run() {
            NMAFBaseModule module = modules.get(currentLaunchIndex);
            Log.i(LOGTAG, "Launching " + module.getClass().getSimpleName());
            module._frameworkLaunch(launchModuleResultCallback);
        }
    };
    private NMAFBaseModule.ResultCallback launchModuleResultCallback = new NMAFBaseModule.ResultCallback() {
        @Override
        public void operationComplete(final int error) {
            if (error == 0)
                launchModules();
            else {
                Log.e(LOGTAG, modules.get(currentLaunchIndex).getClass().getName() + " module launch error, launch chain terminated");
                // The chain stops at the failing module. currentLaunchIndex keeps that module's
                // index rather than -1, and launchError keeps its error.
                launchError = error;
                launchQueue = null;
                initializing = false;
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        launchCallback.operationComplete(error);
                        launchCallback = null;
                    }
                });
            }
        }
    };

    /**
     * The main interface to NMAF framework!
     * <p>
     * Initialize the NMAF framework. As long as this is not complete, all modules
     * are unusable.
     * <p>
     * Various NMAF modules will become active when this method is called. However
     * they may not be fully operational yet once this method returns.
     * <p>
     * Call to this method should be enclosed in a try clause that will catch any
     * Exception thrown during initializeFramework().
     *
     * @param baseContext   context (usually the Main Activity object)
     * @param parameters    initialization parameters
     * @param moduleClasses additional module classes to load
     * @param callback      result callback, called when all modules have been launched
     */

    public boolean initializeFramework(Context baseContext, Map<String,String> parameters, Class[] moduleClasses, NMAFBaseModule.ResultCallback callback) {
        // A second call while a launch is running only swaps the callback and returns true; its
        // parameters and module classes are ignored.
        if (initializing) {
            launchCallback = callback;
            return true;
        }
        initializing = true;

        // NMAFLogging always heads the load list, ahead of caller-supplied modules.
        ArrayList<Class> loadList = new ArrayList<Class>(Arrays.asList(getLoadModulesList()));

        Log.i(LOGTAG, "NMAF for NPX Build 20260107-NTV24-5224(9)");
        Log.i(LOGTAG, "Resolving module dependencies");

        for (Class moduleClass : moduleClasses) {
            if (NMAFBaseModule.BootstrapperInterface.class.isAssignableFrom(moduleClass)) {
                try {
                    // Static hook called with a null receiver. Its defaults only fill keys the
                    // caller left out, so caller values win. Modules without the hook are skipped
                    // silently.
                    Method getDefaultParameters = moduleClass.getDeclaredMethod("getDefaultParameters", new Class[]{Map.class});
                    Log.i(LOGTAG, "Using default parameters from " + moduleClass.getSimpleName());
                    Map<String,String> defaultParameters = (Map<String,String>) getDefaultParameters.invoke(null, parameters);
                    Map<String,String> newParameters = new HashMap<>(parameters);
                    for (Map.Entry<String,String> param : defaultParameters.entrySet()) {
                        if (newParameters.containsKey(param.getKey()))
                            continue;
                        newParameters.put(param.getKey(), param.getValue());
                    }
                    parameters = newParameters;
                }
                catch (NoSuchMethodException e) {
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs after the defaults, so in OTT mode the app id "16" and the disabled exception
        // handler override both caller values and defaults.
        for (Class moduleClass : moduleClasses) {
            if (moduleClass.getSimpleName().equals("NMAFOTT")) {
                Log.i(LOGTAG, "NMAF: OTT mode");
                Map<String,String> newParameters = new HashMap<>(parameters);
                newParameters.put("NMAFAVDUInitParam_AppId", "16");
                newParameters.put("NMAFLGInitParam_DisableUncaughtExceptionHandler", "Y");
                parameters = newParameters;
                break;
            }
        }

        loadList.addAll(Arrays.asList(moduleClasses));
        if (resolveDependencies(loadList) == false) {
            Log.e(LOGTAG, "NMAF: Failed to resolve dependencies!");
            initializing = false;
            return false;
        }

        appId = parameters.get("NMAFAVDUInitParam_AppId");
        // "X1" is mapped to the same id as NMAF_APPID_NPX.
        if ("X1".equals(appId))
            appId = X1_REMAP_TO;

        String sBuildType = parameters.get(NMAFInitParam_BuildType);
        if (sBuildType != null && sBuildType.length() > 0) {
            // valueOf is case-sensitive and throws IllegalArgumentException on a name that is not
            // a BuildType.
            try {
                buildType = BuildType.valueOf(sBuildType);
            } catch (IllegalArgumentException e) {
                initializing = false;
                throw e;
            }
        }

        String sOfflineMode = parameters.get(NMAFInitParam_OfflineMode);
        // Only "Y" or "1" turn offline mode on; any other value, or none, leaves it off.
        offlineMode = sOfflineMode != null && (sOfflineMode.equals("Y") || sOfflineMode.equals("1"));

        this.parameters = parameters;
        this.baseContext = baseContext;
        // A module that fails to create or initialize surfaces as a RuntimeException thrown to the
        // caller.
        if (initializeModules(loadList, parameters) == false) {
            initializing = false;
            return false;
        }

        // Set before the asynchronous launch starts, so initialized does not mean every module has
        // launched.
        initialized = true;
        launchCallback = callback;
        launchModules();
        return true;
    }

    /**
     * Created lazily on the first call.
     */
    public static NMAFFramework getSharedInstance() {
        if (sInstance == null) {
            sInstance = new NMAFFramework();
        }
        return sInstance;
    }

    /**
     * Resolve an NMAFBaseModule object by class.
     *
     * This searches through all modules that may be subclasses of the given class,
     * and returns the first one that matches.
     *
     * @param moduleClass module class to resolve, subclass will also be accepted
     * @return matching module object, or null if there isn't one
     */

    public static <T extends NMAFBaseModule> T getModuleInstance(Class<T> moduleClass) {
        if (sInstance != null && sInstance.modules != null) {
            // Returns the first match in load order, so dependencies are found before the modules
            // that use them.
            for (NMAFBaseModule baseModule : sInstance.modules) {
                if (moduleClass.isAssignableFrom(baseModule.getClass())) {
                    return moduleClass.cast(baseModule);
                }
            }
        }
        return null;
    }

    /**
     * Resolve an NMAFBaseModule object by fully-qualified class name
     *
     * This searches through all modules that may be subclasses of the given class,
     * and returns the first one that matches.
     *
     * @param moduleClassName module class name
     * @return matching module object, or null if there isn't one
     */

    public static NMAFBaseModule getModuleInstance(String moduleClassName) {
        try {
            Class moduleClass = Class.forName(moduleClassName);
            return getModuleInstance(moduleClass);
        }
        catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Resolve an NMAFBaseModule object by capabilities
     *
     * This searches through all modules for the one that matches all the supplied
     * capabilities.
     *
     * @param capabilities module capabilities
     * @return matching module object, or null if there isn't one
     */

    public static NMAFBaseModule getModuleInstance(int capabilities) {
        if (sInstance != null && sInstance.modules != null) {
            for (NMAFBaseModule baseModule : sInstance.modules) {
                // All requested bits must be set. Example: asking for 0b101 matches a module with
                // 0b111. Asking for 0 matches the first module.
                if ((baseModule.getCapabilities() & capabilities) == capabilities) {
                    return baseModule;
                }
            }
        }
        return null;
    }

    private boolean initializeModules(List<Class> loadModules, Map<String,String> initParameters) {
        ArrayList<NMAFBaseModule> l = new ArrayList<>();
        // Assigned before the loop, so module lookups made during a module's _frameworkInitialize
        // already see the modules initialized before it.
        modules = l;

        for (Class moduleClass : loadModules) {
            try {
                // Needs a public no-argument constructor. Modules are created in load order, so
                // dependencies are initialized before the modules that need them.
                NMAFBaseModule baseModule = (NMAFBaseModule) moduleClass.newInstance();
                boolean ok = baseModule._frameworkInitialize(initParameters);
                if (ok == false)
                    throw new Exception("_frameworkInitialize() returned false");
                l.add(baseModule);
            }
            catch (Exception e) {
                Log.e(LOGTAG, "Failed to initialize " + moduleClass.getName(), e);
                initializing = false;
                throw new RuntimeException(e);
            }
        }

        modules = l;
        return true;
    }

    private Class[] getLoadModulesList() {
        return new Class[] {
            NMAFLogging.class,
        };
    }

    private boolean resolveOneDependency(Class moduleClass, ArrayList<Class> loadList) {
        try {
            // getMethod finds only public methods, inherited ones included. It is called
            // statically with a null receiver, and any exception, a missing method included, fails
            // the whole resolution.
            Method dm = moduleClass.getMethod("_frameworkGetDependencies");
            dm.setAccessible(true);
            Class[] deps = (Class[]) dm.invoke(null);

            if (deps != null && deps.length > 0) {
                StringBuilder str = new StringBuilder(moduleClass.getSimpleName());
                str.append(":");
                for (Class depClass : deps) {
                    str.append(" ");
                    str.append(depClass.getSimpleName());
                }
                Log.i(LOGTAG, str.toString());

                for (Class depClass : deps) {
                    int depIndex = loadList.indexOf(depClass);
                    if (depIndex >= 0 && depIndex < loadList.indexOf(moduleClass))
                        continue;
                    if (depIndex >= 0)
                        loadList.remove(depIndex);
                    Log.i(LOGTAG, "+ " + depClass.getSimpleName());
                    // dependencies are loaded before the module that needs them
                       loadList.add(loadList.indexOf(moduleClass), depClass);
                    if (resolveOneDependency(depClass, loadList) == false)
                        return false;
                }
            }
            else {
                Log.i(LOGTAG, moduleClass.getSimpleName() + ": <No dependencies>");
            }
            return true;

        } catch (Exception e) {
            Log.e(LOGTAG, "checkDependencies failed on " + moduleClass.getName(), e);
        }
        return false;
    }

    private boolean resolveDependencies(ArrayList<Class> loadList) {
        // Iterates over a copy because resolveOneDependency inserts into loadList while this loop
        // runs. Inserted classes are resolved by the recursion, not by this loop.
        ArrayList<Class> work = (ArrayList<Class>) loadList.clone();
        for (Class moduleClass : work) {
            if (resolveOneDependency(moduleClass, loadList) == false)
                return false;
        }

        StringBuffer dbgStr = new StringBuffer("Final load list: {\n");
        for (Class c : loadList) {
            dbgStr.append(c.getName());

            try {
                // The version is optional and only appears in the log.
                Method mvm = c.getMethod("_frameworkGetVersion");
                mvm.setAccessible(true);
                String version = (String) mvm.invoke(null);
                dbgStr.append(" ").append(version);
            } catch (Exception e) {
                // inconsequential, proceed
            }
            dbgStr.append(", \n");
        }
        dbgStr.append("}");

        Log.i(LOGTAG, dbgStr.toString());

        return true;
    }

    private void launchModules() {
        if (launchQueue == null) {
            launchQueue = new Executor() {
                @Override
                public void execute(Runnable command) {
                    // Every module launch gets a new thread, but launches stay sequential. The
                    // next one starts only from the result callback of the previous one.
                    new Thread(command, command.toString()).start();
                }
            };
            currentLaunchIndex = -1;
        }

        // currentLaunchIndex starts at -1, so the first call launches index 0. With 3 modules,
        // indices 0, 1 and 2 launch in turn, and the fourth call reaches 3 and finishes.
        if (++currentLaunchIndex >= modules.size()) {
            launchQueue = null;
            currentLaunchIndex = -1;
            initializing = false;
            Log.i(LOGTAG, "All modules launched");
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main looper and reads launchCallback when it runs, so a
                    // callback replaced during the launch is the one called.
                    launchCallback.operationComplete(0);
                    launchCallback = null;
                }
            });
        }
        else
            launchQueue.execute(launchModuleRunnable);
    }

    public String getAppId() {
        return appId;
    }

    public BuildType getBuildType() {
        return buildType;
    }

    public Context getBaseContext() {
        return baseContext;
    }

    public static boolean isProductionBuild() {
        // Creates the shared instance if needed; before initialization buildType is Production.
        return getSharedInstance().buildType == BuildType.Production;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public void saveSnapshots() {
        if (!initialized)
            throw new RuntimeException(new IllegalStateException("saveSnapshots() must be called after initialization completed"));
        try {
            JSONObject j = new JSONObject();
            Gson gson = new Gson();

            for (NMAFBaseModule module : modules) {
                JSONObject mj = new JSONObject();
                module._saveSnapshot(gson, mj);
                // Each module's state is keyed by its class name, which loadSnapshots uses to
                // recreate it.
                j.put(module.getClass().getName(), mj);
            }

            JSONObject mj = new JSONObject();
            mj.put("initialized", initialized);
            mj.put("offlineMode", offlineMode);
            mj.put("currentLaunchIndex", currentLaunchIndex);
            mj.put("appId", appId);
            mj.put("buildType", buildType.toString());
            j.put(getClass().getName(), mj);

            // Written to a private file named after this class and replaced on each save.
            // Parameters and the launch callback are not saved.
            FileOutputStream fo = baseContext.openFileOutput(getClass().getName(), 0);
            try {
                String json = j.toString();
                fo.write(json.getBytes("UTF-8"));
            } finally {
                fo.close();
            }
        } catch (JSONException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean loadSnapshots(Context baseContext) {
        if (initialized)
            throw new RuntimeException(new IllegalStateException("saveSnapshots() must be called before initialization"));
        try {
            FileInputStream fi = baseContext.openFileInput(getClass().getName());
            // Reads the whole file in one go, sized by available(). A missing file ends up in the
            // IOException branch and returns false.
            byte[] json;
            try {
                json = new byte[fi.available()];
                fi.read(json);
            } finally {
                fi.close();
            }
            JSONObject j = new JSONObject(new String(json, "UTF-8"));
            Iterator<String> keys = j.keys();
            Gson gson = new Gson();

            ArrayList<NMAFBaseModule> ml = new ArrayList<>();
            // Assigned before loading, so a failed load leaves only the modules restored so far.
            modules = ml;
            this.baseContext = baseContext;

            while (keys.hasNext()) {
                String key = keys.next();
                if (key.equals(getClass().getName())) {
                    continue;
                }
                // Modules are recreated through their no-argument constructor, in the order the
                // JSONObject returns its keys.
                NMAFBaseModule module = (NMAFBaseModule) Class.forName(key).newInstance();
                if (!module._loadSnapshot(gson, j.getJSONObject(key)))
                    return false;
                ml.add(module);
            }

            JSONObject mj = j.getJSONObject(getClass().getName());
            initialized = mj.getBoolean("initialized");
            offlineMode = mj.getBoolean("offlineMode");
            currentLaunchIndex = mj.getInt("currentLaunchIndex");
            appId = mj.getString("appId");
            buildType = BuildType.valueOf(mj.getString("buildType"));

            // The snapshot is deleted only after a fully successful load.
            baseContext.getFileStreamPath(getClass().getName()).delete();
            return true;
        } catch (IllegalAccessException | InstantiationException | ClassNotFoundException | JSONException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Replace the launch callback. If no launch is in progress, the new callback
     * is called immediately with the last launch's result; before any launch there
     * is no result, and it is only stored.
     * @param callback new callback for the launch operation
     */

    public void replaceLaunchCallback(NMAFBaseModule.ResultCallback callback) {
        launchCallback = callback;
        // Called synchronously on the caller's thread. The index is -1 only after a launch has
        // finished, and stays at the failing module after a launch that failed; before the first
        // launch it is 0 with no launchError.
        if (!initializing && (currentLaunchIndex == -1 || launchError != null))
            callback.operationComplete(currentLaunchIndex == -1 ? 0 : launchError);
    }

    /**
     * Get a parameter from the initialization parameters
     *
     * @param key    parameter name
     * @param defval default value to return if parameter is not defined
     * @return parameter value, or default if parameter not defined
     */

    public String getParameter(String key, String defval) {
        // A key present with a null value returns null, not defval.
        if (parameters != null && parameters.containsKey(key))
            return parameters.get(key);
        else
            return defval;
    }

    /**
     * Publish an event to all loaded modules
     *
     * @param type Event type
     * @param param Event parameters
     */

    public void publishEvent(String type, HashMap<String,Object> param) {
        // Requires modules to be set by initializeFramework or loadSnapshots.
        for (NMAFBaseModule module : modules) {
            module.handleEvent(type, param);
        }
    }

}
