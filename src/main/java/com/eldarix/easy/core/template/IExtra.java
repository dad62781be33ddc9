/*
 * Single-method contract: loadExtra takes any object as its target.
 */
package com.eldarix.easy.core.template;

/**
 * 映射extra文件对外提供的方法
 */
public interface IExtra {
    void loadExtra(Object object);
}
