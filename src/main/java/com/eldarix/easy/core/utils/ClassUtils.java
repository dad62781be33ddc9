/*
 * Collects the names of classes under a package prefix from the app's installed dex code. The
 * public path gets the base and split APK paths from PackageManager, scans each one on its own
 * pool thread with DexFile, and blocks until every scan has finished before returning a
 * synchronized set. A second, private path reaches the same names by reflecting into the class
 * loader's internal dex list. That reflective path reads the static class loader field, which the
 * public method fills from the Application when it is null.
 */
package com.eldarix.easy.core.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.eldarix.easy.core.thread.DefaultPoolExecutor;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

public class ClassUtils {

    /**
     * Taken from the calling thread's context loader at class init; if that is null,
     * getFileNameByPackageName later replaces it with the Application's loader.
     */
    private static BaseDexClassLoader mClassLoader = (BaseDexClassLoader) Thread.currentThread().getContextClassLoader();


    /**
     * 获取app路径信息
     */
    private static List<String> getSourcePaths(Context app) throws PackageManager.NameNotFoundException {
        // Looks up this app's own package with flags 0; the result supplies the base APK path and
        // any split APK paths.
        ApplicationInfo applicationInfo = app.getPackageManager().getApplicationInfo(
                app.getPackageName(), 0);

        List<String> sourcePaths = new ArrayList<>();
        sourcePaths.add(applicationInfo.sourceDir);
        // 加入分包的路径
        if (null != applicationInfo.splitSourceDirs) sourcePaths.addAll(Arrays.asList(applicationInfo.splitSourceDirs));
        // For example, a base APK with two splits yields three paths, and the caller then runs
        // three scans.
        return sourcePaths;
    }

    /**
     * Returns every dex class name starting with packageName across all APK paths, and may throw
     * InterruptedException while it blocks for the scans. A path that fails to open is logged and
     * adds nothing, so the result can be partial or empty instead of an error.
     */
    public static Set<String> getFileNameByPackageName(
            Application app,final String packageName) throws PackageManager.NameNotFoundException, InterruptedException {
        if (mClassLoader == null){
            mClassLoader = (BaseDexClassLoader) app.getClassLoader();
        }
        // 多个线程同时写入，需要同步
        final Set<String> classNames = Collections.synchronizedSet(new HashSet<String>());

        List<String> paths = getSourcePaths(app);
        // 解析包路径，按包名筛选类名
        final CountDownLatch parserCtl = new CountDownLatch(paths.size());
        // 每个路径一个线程并行解析
        ThreadPoolExecutor threadPoolExecutor = DefaultPoolExecutor.newDefaultPoolExecutor(paths.size());
        for (final String path : paths) {
            // One task per path; the latch count equals the path count, so await returns only
            // after every task has ended.
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    DexFile dexFile = null;
                    try {
                        // Opening a file that is not a valid dex container throws; the catch below
                        // logs it, and the finally still counts down.
                        dexFile = new DexFile(path);
                        Enumeration<String> dexEntries = dexFile.entries();
                        // 遍历所有的类名，筛选出以指定包名开头的类名
                        while (dexEntries.hasMoreElements()) {
                            String className = dexEntries.nextElement();
                            // Prefix match: with packageName com.eldarix.easyrouter.routes,
                            // com.eldarix.easyrouter.routes.EaseRouter_Group_login is kept and
                            // com.eldarix.easy.core.utils.ClassUtils is dropped.
                            if (!TextUtils.isEmpty(className) && className.startsWith(packageName)){
                                classNames.add(className);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (null != dexFile) {
                            try {
                                dexFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Counting down in finally releases await even when a path throws; without
                        // it, one bad path would block the caller forever.
                        parserCtl.countDown();
                    }
                }
            });
        }
        parserCtl.await();
        // The set is synchronized because several pool threads add to it at once; code that
        // iterates it should hold the set's lock.
        return classNames;
    }

    /**
     * 反射得到路由文件名
     */
    private static List<String> getAllClassName(String packageName) {
        // Any exception during the reflective walk is logged and ends the scan. The method then
        // returns the names gathered up to that point.
        List<String> classNames = new ArrayList<>();
        try {
            // 1. 通过BaseDexClassLoader对象，通过反射找到pathList对象，在通过pathList找到dexElements数组，在通过dexFile找到mCookie
            // 2. 通过dexFile找到getClassNameList方法，参数为mCookie
            // 3. 执行getClassNameList方法，返回string数组
            Field pathListField = getField("pathList", BaseDexClassLoader.class);
            Field dexElementsField = getField("dexElements", getClass("dalvik.system.DexPathList"));
            Field dexFileField = getField("dexFile", getClass("dalvik.system.DexPathList$Element"));
            // BaseDexClassLoader.pathList
            Object dexPathList = getObjectFromField(pathListField, mClassLoader);
            // DexPathList.dexElements
            Object[] dexElements = (Object[]) getObjectFromField(dexElementsField, dexPathList);
            // null，表示文件未解析到
            if (null == dexElements) return classNames;
            Class<?> classDexFile = getClass("dalvik.system.DexFile");
            if (classDexFile == null) return classNames;
            Field mCookie = getField("mCookie", classDexFile);
            if (mCookie == null) return classNames;
            // dexFile.getClassNameList(dexFile.mCookie);
            Method getClassNameList = getMethod("getClassNameList", classDexFile, Object.class);
            if (getClassNameList == null) return classNames;
            // An element without a dex file gives null here, the cookie lookup then also returns
            // null, and the continue skips it.
            for (Object element : dexElements) {
                Object dexFile = getObjectFromField(dexFileField, element);
                Object cookie = getObjectFromField(mCookie, dexFile);
                if (cookie == null) continue;
                // Called on the element's own DexFile instance, with its cookie as the single
                // Object argument matching the signature looked up above.
                String[] mClassNames = (String[]) getClassNameList.invoke(dexFile, cookie);
                if (mClassNames == null)continue;
                for (String className : mClassNames) {
                    // 只保留以指定包名开头的类名
                    if (!TextUtils.isEmpty(className) && className.startsWith(packageName)){
                        classNames.add(className);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return classNames;
    }


    /**
     * Returns null for a null name or class; otherwise looks only at fields declared on clazz
     * itself, not inherited ones, and throws NoSuchFieldException if the field is absent.
     */
    private static Field getField(String name, Class<?> clazz) throws NoSuchFieldException {
        if (name == null || clazz == null) return null;
        return clazz.getDeclaredField(name);
    }

    /**
     * Returns null only when clazz or the parameter array is null; makes the declared method
     * accessible so a private one can be invoked.
     */
    private static Method getMethod(String name, Class<?> clazz, Class<?>... parames) throws NoSuchMethodException {
        if (clazz == null || parames == null) return null;
        Method method = clazz.getDeclaredMethod(name, parames);
        method.setAccessible(true);
        return method;
    }

    /**
     * Resolves the name through the shared class loader field, so that field must be non-null
     * before the reflective scan runs.
     */
    private static Class<?> getClass(String name) throws ClassNotFoundException {
        return mClassLoader.loadClass(name);
    }

    /**
     * A null field or target yields null instead of throwing, so callers can chain lookups and
     * test once; the field is made accessible on each call.
     */
    private static Object getObjectFromField(Field field, Object object) throws IllegalAccessException {
        if (field == null || object == null) return null;
        field.setAccessible(true);
        return field.get(object);
    }

}
