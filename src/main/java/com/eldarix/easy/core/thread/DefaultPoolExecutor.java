/*
 * A fixed-size pool of daemon threads named "EasyRouter #n". It is shared through a lazily created
 * single instance, or built anew with a clamped size. Idle threads, core ones included, end after
 * 30 seconds.
 */
package com.eldarix.easy.core.thread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 路由使用的线程池：解析路由表和执行拦截器。
 */
public class DefaultPoolExecutor extends ThreadPoolExecutor {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int MAX_CORE_POOL_SIZE = CPU_COUNT + 1;
    // 空闲线程存活时间（秒）
    private static final long SURPLUS_THREAD_LIFE = 30L;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "EasyRouter #" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    };

    private static volatile DefaultPoolExecutor sInstance;

    private DefaultPoolExecutor(int corePoolSize) {
        // Core and maximum size are equal, so the pool never grows. Once every thread is busy and
        // 64 tasks are waiting, execute throws RejectedExecutionException under the default abort
        // policy.
        super(corePoolSize, corePoolSize, SURPLUS_THREAD_LIFE, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(64), THREAD_FACTORY);
        allowCoreThreadTimeOut(true);
    }

    /**
     * 新建一个线程池，核心线程数不超过 CPU 数 + 1
     */
    public static ThreadPoolExecutor newDefaultPoolExecutor(int corePoolSize) {
        // Clamped to 1..CPU_COUNT+1: with 4 processors, 10 becomes 5 and 0 becomes 1.
        return new DefaultPoolExecutor(Math.max(1, Math.min(corePoolSize, MAX_CORE_POOL_SIZE)));
    }

    /**
     * 共享的线程池（拦截器在这里执行）
     */
    public static DefaultPoolExecutor getInstance() {
        // Double-checked locking; the volatile field makes the fully built pool visible to other
        // threads.
        if (sInstance == null) {
            synchronized (DefaultPoolExecutor.class) {
                if (sInstance == null) {
                    sInstance = new DefaultPoolExecutor(MAX_CORE_POOL_SIZE);
                }
            }
        }
        return sInstance;
    }
}
