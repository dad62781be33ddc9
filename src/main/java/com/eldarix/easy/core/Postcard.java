/*
 * A Postcard is a RouteMeta that starts with only a path and a group; prepareCard adds the
 * destination and type at navigation time. The with methods write into one Bundle and return this,
 * so calls can chain. The navigation overloads fill in defaults, and all of them end in
 * EasyRouter.navigation.
 */
package com.eldarix.easy.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.callback.NavigationCallback;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一次跳转的明信片：路由地址、分组、要带给目标页面的参数和 Intent flags。
 * 目标类与类型在跳转时由路由表补全。
 */
public class Postcard extends RouteMeta {

    /**
     * Final and never null. A Bundle given to the constructor is kept as that same object, so
     * later with calls also change the caller's Bundle.
     */
    private final Bundle mBundle;
    // Intent flags；withFlags 多次调用时叠加
    private int flags = 0;
    // 拦截器执行的超时时间（秒）
    private int timeout = 300;

    public Postcard(String path, String group) {
        this(path, group, null);
    }

    public Postcard(String path, String group, Bundle bundle) {
        setPath(path);
        setGroup(group);
        this.mBundle = (null == bundle ? new Bundle() : bundle);
    }

    public Bundle getExtras() {
        return mBundle;
    }

    public int getFlags() {
        return flags;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * 加入 Intent flags（与之前加入的叠加）
     */
    public Postcard withFlags(int flag) {
        // Flags are ORed, never replaced: withFlags(0x10) and then withFlags(0x20) leaves 0x30.
        // EasyRouter adds FLAG_ACTIVITY_NEW_TASK on top of these when the Context is not an
        // Activity.
        this.flags |= flag;
        return this;
    }

    public Postcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public Postcard withStringArrayList(String key, ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * 跳转（使用 Application 的 Context）
     */
    public Object navigation() {
        // A null context makes EasyRouter use the Application from init.
        return navigation(null);
    }

    public Object navigation(Context context) {
        // -1 asks for no result, so startActivity is used.
        return navigation(context, -1);
    }

    /**
     * requestCode >= 0 且 context 为 Activity 时以 startActivityForResult 打开
     */
    public Object navigation(Context context, int requestCode) {
        return navigation(context, requestCode, null);
    }

    public Object navigation(Context context, int requestCode, NavigationCallback callback) {
        // Returns what EasyRouter.navigation returns, which is null on each of its paths.
        return EasyRouter.getsInstance().navigation(context, this, requestCode, callback);
    }

    @Override
    public String toString() {
        return "Postcard{path='" + getPath() + "', group='" + getGroup() + "', flags=" + flags
                + ", extras=" + mBundle + "}";
    }
}
