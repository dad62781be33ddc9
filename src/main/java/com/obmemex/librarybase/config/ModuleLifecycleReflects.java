/*
 * Lists the fully qualified initializer class names that ModuleLifecycleConfig loads reflectively;
 * their array order sets the order in which both phases run them.
 */
package com.obmemex.librarybase.config;

public class ModuleLifecycleReflects {


    private static final String BaseInit = "com.obmemex.librarybase.module.CommonModuleInit";

    private static final String LoggerInit = "com.obmemex.librarybase.module.LoggerModuleInit";


    public static String[] initModuleNames = {BaseInit, LoggerInit};

}
