/*
 * Injectable class whose single method returns a fixed string.
 */
package com.obmemex.business_module_tvguide

import javax.inject.Inject

class TestModule @Inject constructor(){

    fun provieTestPPP(): String {
        return  "成功"
    }
}
