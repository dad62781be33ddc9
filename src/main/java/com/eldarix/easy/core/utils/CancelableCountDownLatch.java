package com.eldarix.easy.core.utils;

import java.util.concurrent.CountDownLatch;

/**
 * A latch that can be released at once and keeps the reason for the release.
 */
public class CancelableCountDownLatch extends CountDownLatch {

    private String msg = "";
    /**
     * Constructs a {@code CountDownLatch} initialized with the given count.
     *
     * @param count the number of times {@link #countDown} must be invoked
     *              before threads can pass through {@link #await}
     * @throws IllegalArgumentException if {@code count} is negative
     */
    public CancelableCountDownLatch(int count) {
        super(count);
    }

    /**
     * 无论任务执行到哪里都无条件的结束
     */
    public void cancel(String msg) {
        this.msg = msg;
        // Counting down to zero lets every waiting await return. Calls after zero change nothing.
        while (getCount() > 0 ) {
            countDown();
        }
    }

    public String getMsg() {
        return msg;
    }
}
