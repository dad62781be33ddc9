/*
 * Declares one method that injects dependencies into a MyApp instance.
 */
package com.obmemex.nowtv;

public interface MyApp_GeneratedInjector {
  void injectMyApp(MyApp myApp);
}
