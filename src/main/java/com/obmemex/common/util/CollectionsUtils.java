/*
 * Null-safe emptiness checks for lists, plus a stateful filter that drops stream elements with
 * repeated keys.
 */
package com.obmemex.common.util;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

public class CollectionsUtils {

    public static Boolean isEmptyList(List<?> args) {
        return args == null || args.size() == 0;
    }

    public static boolean isNotEmptyList(List<?> args) {
        return args != null && args.size() > 0;
    }

    public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        Map<Object, Boolean> seen = new ConcurrentHashMap<>();
        // Each returned predicate owns its own seen map. It passes only the first element per key
        // and keeps remembering keys if it is reused. A null key throws NullPointerException from
        // ConcurrentHashMap.
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

}
