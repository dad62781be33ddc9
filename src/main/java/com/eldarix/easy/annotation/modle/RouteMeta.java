/*
 * Holds one route-table entry: page type, target class, path and group. EasyRouter stores these in
 * its routes map and copies destination and type from them into a Postcard, which extends this
 * class. Setters return this so calls can chain, and nothing here checks for null.
 */
package com.eldarix.easy.annotation.modle;

/**
 * 路由表中的一条记录：页面类型、目标类、路由地址和分组。
 */
public class RouteMeta {

    /**
     * ACTIVITY is the only value, and it is the only type EasyRouter opens.
     */
    public enum Type {
        ACTIVITY
    }

    private Type type;
    private Class<?> destination;
    private String path;
    private String group;

    public RouteMeta() {
    }

    public RouteMeta(Type type, Class<?> destination, String path, String group) {
        this.type = type;
        this.destination = destination;
        this.path = path;
        this.group = group;
    }

    /**
     * Does the same as the four-argument constructor; any argument may be null.
     */
    public static RouteMeta build(Type type, Class<?> destination, String path, String group) {
        return new RouteMeta(type, destination, path, group);
    }

    public Type getType() {
        return type;
    }

    /**
     * Each setter returns this, so a RouteMeta can be filled in one chained expression.
     */
    public RouteMeta setType(Type type) {
        this.type = type;
        return this;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public RouteMeta setDestination(Class<?> destination) {
        this.destination = destination;
        return this;
    }

    public String getPath() {
        return path;
    }

    public RouteMeta setPath(String path) {
        this.path = path;
        return this;
    }

    public String getGroup() {
        return group;
    }

    public RouteMeta setGroup(String group) {
        this.group = group;
        return this;
    }
}
