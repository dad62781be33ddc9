/*
 * Resolves a path to a page and opens it. init fills static indexes from the generated table
 * classes, mapping group names to group tables and collecting interceptor classes, which are
 * created and initialised once. build turns a path into a Postcard, and Postcard.navigation calls
 * back into navigation. That method fills in the target through prepareCard, which loads a group's
 * routes the first time one of its paths is asked for. It then either opens the page at once or
 * runs the interceptor chain on the shared pool. All state is static, so until init runs every
 * lookup ends in onLost.
 */
package com.eldarix.easy.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.callback.InterceptorCallback;
import com.eldarix.easy.core.callback.NavigationCallback;
import com.eldarix.easy.core.exception.NoRouteFoundException;
import com.eldarix.easy.core.template.IInterceptor;
import com.eldarix.easy.core.template.IInterceptorGroup;
import com.eldarix.easy.core.template.IRouteGroup;
import com.eldarix.easy.core.template.IRouteRoot;
import com.eldarix.easy.core.thread.DefaultPoolExecutor;
import com.eldarix.easy.core.utils.CancelableCountDownLatch;
import com.eldarix.easy.core.utils.ClassUtils;
import com.eldarix.easy.core.utils.UniqueKeyTreeMap;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.BaseDexClassLoader;

/**
 * 路由：按路由地址（"/group/name"）打开页面。
 * init 时从 com.eldarix.easyrouter.routes 包下的路由表（IRouteRoot、IInterceptorGroup）读取分组和拦截器；
 * 分组里的路由（IRouteGroup）在第一次跳转到该分组时才加载。
 */
public class EasyRouter {
    private static final String TAG = "EasyRouter";
    private static final String ROUTE_ROOT_PACKAGE = "com.eldarix.easyrouter.routes";

    /**
     * Created eagerly; the instance holds no fields of its own, and all state lives in the static
     * fields below.
     */
    private static final EasyRouter sInstance = new EasyRouter();
    /**
     * Set by init; it is the Context used when navigation gets null, and the argument given to
     * each interceptor's init.
     */
    private static Application mContext;

    // 分组名 -> 该分组的路由表
    private static final Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    // 已加载的路由：路由地址 -> RouteMeta
    private static final Map<String, RouteMeta> routes = new HashMap<>();
    // 优先级 -> 拦截器（按优先级从小到大执行）
    private static final Map<Integer, Class<? extends IInterceptor>> interceptorsIndex = new UniqueKeyTreeMap<>();
    /**
     * Filled from interceptorsIndex in that map's iteration order; executeInterceptor runs them by
     * index in this same order.
     */
    private static final List<IInterceptor> interceptors = new ArrayList<>();

    private EasyRouter() {
    }

    public static EasyRouter getsInstance() {
        return sInstance;
    }

    /**
     * 读取路由表，再次调用时重新读取
     */
    public static synchronized void init(Application application) {
        // Everything is cleared first, so a second call replaces the tables instead of adding to
        // them.
        mContext = application;
        groupsIndex.clear();
        routes.clear();
        interceptorsIndex.clear();
        interceptors.clear();
        try {
            for (String className : findTableClassNames(application)) {
                // The class is initialised (true) before the type checks; a class that is neither
                // IRouteRoot nor IInterceptorGroup is skipped.
                Class<?> clazz = Class.forName(className, true, EasyRouter.class.getClassLoader());
                if (IRouteRoot.class.isAssignableFrom(clazz)) {
                    ((IRouteRoot) clazz.getConstructor().newInstance()).loadInto(groupsIndex);
                } else if (IInterceptorGroup.class.isAssignableFrom(clazz)) {
                    ((IInterceptorGroup) clazz.getConstructor().newInstance()).loadInto(interceptorsIndex);
                }
            }
            // Runs only after every table has been read, so all interceptor groups have added
            // their entries; each interceptor needs a public no-argument constructor.
            for (Class<? extends IInterceptor> clazz : interceptorsIndex.values()) {
                IInterceptor interceptor = clazz.getConstructor().newInstance();
                interceptor.init(application);
                interceptors.add(interceptor);
            }
        } catch (Exception e) {
            // Any failure stops the scan at that point: what was read so far stays, the rest is
            // not loaded, and init itself does not throw.
            Log.e(TAG, "初始化路由表失败", e);
        }
        Log.i(TAG, "路由分组: " + groupsIndex.keySet() + "，拦截器: " + interceptors.size());
    }

    /**
     * 找出路由表类名：设备上扫描 dex，JVM（如 Robolectric）上扫描 class path
     */
    private static Set<String> findTableClassNames(Application app) throws Exception {
        // Uses the thread's context loader first and falls back to the app's loader when the
        // thread has none.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = app.getClassLoader();
        Set<String> names = new HashSet<>();
        // On a dex loader the package is read from the app's dex files; if that finds nothing, or
        // the loader is not a dex loader, the class path is scanned instead.
        if (loader instanceof BaseDexClassLoader) {
            names.addAll(ClassUtils.getFileNameByPackageName(app, ROUTE_ROOT_PACKAGE + "."));
        }
        if (names.isEmpty()) {
            names.addAll(scanClassPath(ROUTE_ROOT_PACKAGE));
        }
        Set<String> tables = new HashSet<>();
        for (String name : names) {
            // 内部类不是路由表
            if (name.indexOf('$') < 0) tables.add(name);
        }
        return tables;
    }

    /**
     * Lists the classes directly inside packageName under each class-path root, whether it is a
     * directory or a jar; subpackages are not entered.
     */
    private static Set<String> scanClassPath(String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        String dir = packageName.replace('.', '/');
        Enumeration<URL> urls = EasyRouter.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // listFiles returns null when the URL is not a readable directory, and that root
                // is then skipped.
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) continue;
                for (File file : files) {
                    String fileName = file.getName();
                    if (fileName.endsWith(".class")) {
                        // Drops the 6-character ".class" suffix, so A.class becomes
                        // com.eldarix.easyrouter.routes.A.
                        names.add(packageName + "." + fileName.substring(0, fileName.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jarFile = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jarFile.entries();
                while (entries.hasMoreElements()) {
                    String entry = entries.nextElement().getName();
                    // Keeps only entries directly under the package:
                    // com/eldarix/easyrouter/routes/A.class passes, while .../routes/sub/B.class
                    // fails because another '/' follows the package directory.
                    if (entry.startsWith(dir + "/") && entry.endsWith(".class")
                            && entry.indexOf('/', dir.length() + 1) < 0) {
                        names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }

    /**
     * 按路由地址生成明信片，分组为地址的第一段
     */
    public Postcard build(String path) {
        // Null and empty paths are rejected here, before any Postcard exists.
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("路由地址无效!");
        }
        String group = null;
        // The group is the text between the leading '/' and the next '/': "/main/home" gives end 5
        // and group "main". "/home" (end -1), "//home" (end 1) and "main/home" (no leading '/')
        // all leave group null, and navigation then reports the route as lost.
        int end = path.indexOf('/', 1);
        if (path.startsWith("/") && end > 1) {
            group = path.substring(1, end);
        }
        return new Postcard(path, group);
    }

    /**
     * 补全目标类和类型；该分组第一次被用到时加载它的路由表
     */
    private static synchronized void prepareCard(Postcard card) {
        // Static and synchronized, so concurrent navigations load a group at most once and always
        // see a consistent routes map.
        RouteMeta routeMeta = routes.get(card.getPath());
        if (routeMeta == null) {
            Class<? extends IRouteGroup> groupMeta = card.getGroup() == null ? null : groupsIndex.get(card.getGroup());
            if (groupMeta == null) {
                throw new NoRouteFoundException("没找到对应路由: 分组=" + card.getGroup() + " 路径=" + card.getPath());
            }
            try {
                // The group table writes all of its routes into routes, not only the one asked
                // for.
                groupMeta.getConstructor().newInstance().loadInto(routes);
            } catch (Exception e) {
                // This is a plain RuntimeException, which navigation does not catch, so it reaches
                // the caller of navigation.
                throw new RuntimeException("路由分组加载失败: " + card.getGroup(), e);
            }
            // Removing the group marks it as loaded: a later path in this group that its table did
            // not register is reported lost instead of loading the table again.
            groupsIndex.remove(card.getGroup());
            routeMeta = routes.get(card.getPath());
            if (routeMeta == null) {
                throw new NoRouteFoundException("没找到对应路由: 分组=" + card.getGroup() + " 路径=" + card.getPath());
            }
        }
        // Only the target class and type are copied; the postcard keeps its own path, group and
        // extras.
        card.setDestination(routeMeta.getDestination());
        card.setType(routeMeta.getType());
    }

    /**
     * context 为空时使用 Application；经过拦截器后在主线程打开页面
     */
    Object navigation(final Context context, final Postcard postcard, final int requestCode,
                      final NavigationCallback callback) {
        // The lookup runs on the calling thread, so a missing route reaches onLost before any
        // thread switch.
        try {
            prepareCard(postcard);
        } catch (NoRouteFoundException e) {
            Log.w(TAG, e.getMessage());
            if (callback != null) callback.onLost(postcard);
            return null;
        }
        // onFound fires before the interceptors run, so it does not mean the page will open.
        if (callback != null) callback.onFound(postcard);

        // With no interceptors the pool is not used; on the main thread the activity is started
        // before navigation returns.
        if (interceptors.isEmpty()) {
            return _navigation(context, postcard, requestCode, callback);
        }
        DefaultPoolExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The count equals the number of interceptors, and each onNext counts down once,
                // so it reaches zero only after the last interceptor passes.
                CancelableCountDownLatch latch = new CancelableCountDownLatch(interceptors.size());
                executeInterceptor(0, latch, postcard);
                try {
                    // The pool thread waits here for up to the postcard's timeout, 300 seconds by
                    // default; an interceptor that calls neither onNext nor onInterrupt ends in
                    // the timeout message.
                    boolean finished = latch.await(postcard.getTimeout(), TimeUnit.SECONDS);
                    if (!finished) {
                        onInterrupt(callback, "拦截器处理超时");
                    } else if (!TextUtils.isEmpty(latch.getMsg())) {
                        onInterrupt(callback, latch.getMsg());
                    } else {
                        _navigation(context, postcard, requestCode, callback);
                    }
                } catch (InterruptedException e) {
                    onInterrupt(callback, "拦截器处理被中断");
                }
            }
        });
        // The page is opened later from the pool, so the caller gets null here.
        return null;
    }

    private static void onInterrupt(NavigationCallback callback, String msg) {
        Log.w(TAG, "跳转被拦截: " + msg);
        if (callback != null) callback.onInterrupt(new RuntimeException(msg));
    }

    /**
     * 依次执行拦截器，每个拦截器 onNext 后才执行下一个；onInterrupt 结束整条链
     */
    private static void executeInterceptor(final int index, final CancelableCountDownLatch latch, Postcard postcard) {
        // Once past the last interceptor there is nothing left to run.
        if (index >= interceptors.size()) return;
        interceptors.get(index).process(postcard, new InterceptorCallback() {
            @Override
            public void onNext(Postcard postcard) {
                latch.countDown();
                // The next interceptor starts on whichever thread called onNext, and it gets the
                // postcard passed to onNext, which may be a different object.
                executeInterceptor(index + 1, latch, postcard);
            }

            @Override
            public void onInterrupt(String msg) {
                // An empty message is replaced by a default one, so the non-empty check after the
                // wait still sees the interruption.
                latch.cancel(TextUtils.isEmpty(msg) ? "拦截器中断了跳转" : msg);
            }
        });
    }

    private Object _navigation(Context context, final Postcard postcard, final int requestCode,
                               final NavigationCallback callback) {
        // A null context falls back to the Application given to init.
        final Context currentContext = null == context ? mContext : context;
        // Only ACTIVITY routes are opened; for any other type, or a null one, nothing starts and
        // onArrival is not called.
        if (postcard.getType() == RouteMeta.Type.ACTIVITY) {
            final Intent intent = new Intent(currentContext, postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            int flags = postcard.getFlags();
            // 非 Activity 的 Context 必须在新任务中打开页面
            if (!(currentContext instanceof Activity)) {
                flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
            }
            intent.setFlags(flags);
            runInMainThread(new Runnable() {
                @Override
                public void run() {
                    // requestCode counts only from an Activity; from any other Context it is
                    // ignored and startActivity is used.
                    if (requestCode >= 0 && currentContext instanceof Activity) {
                        ((Activity) currentContext).startActivityForResult(intent, requestCode);
                    } else {
                        currentContext.startActivity(intent);
                    }
                    // onArrival runs on the main thread, right after the start request.
                    if (callback != null) callback.onArrival(postcard);
                }
            });
        }
        return null;
    }

    private static void runInMainThread(Runnable runnable) {
        // Runs at once when already on the main thread; otherwise the runnable is queued on the
        // main looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
