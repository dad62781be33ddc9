package com.eldarix.easy.core.template;

/**
 * 映射service文件对外提供的方法
 */
public interface IService {
}
