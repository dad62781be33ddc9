/*
 * Declares an empty final class with no fields or methods.
 */
package com.obmemex.nowtv;

public final class MyApp_ComponentTreeDeps {
}
