/*
 * TreeMap that refuses duplicate keys: put throws instead of replacing an existing entry's value.
 */
package com.eldarix.easy.core.utils;

import java.util.TreeMap;

public class UniqueKeyTreeMap<K, V> extends TreeMap<K, V> {

    /**
     * 防止重复添加
     */
    @Override
    public V put(K key, V value) {
        if (containsKey(key)) {
            throw new RuntimeException("优先级为" + key + "的拦截器已经存在，不允许再次添加同级别的拦截器！");
        }
        return super.put(key, value);
    }
}
