/*
 * Configures the shared PccwLogger in the early hook with fixed settings, and leaves the later
 * hook with no work.
 */
package com.obmemex.librarybase.module;

import android.app.Application;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.BaseApplication;

public class LoggerModuleInit implements IModuleInit{
    @Override
    public boolean onInitAhead(Application application) {
        //初始化LoggerUtil
        boolean keepCount = true;//是否启动循环写入日志
        int keepDays = 3;//启动循环写入的天数
        int type = 0;//日志等级 6 Error 5 Warn 4 Info 3 Debug 2 Verbose 1 Always 0 关闭
        String logName = "nowotttv";//日志名 不设置默认以包名，包名太长，容易定位不到日志
        // Arguments go in initLogger's order: rotation flag, days kept, level, log file name.
        PccwLogger.initLogger(keepCount,keepDays,type,logName);
        return false;
    }

    @Override
    public boolean onInitAfter(BaseApplication application) {
        return false;
    }
}
