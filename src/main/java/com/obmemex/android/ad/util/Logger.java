/*
 * Static wrappers around android.util.Log. Each one forwards its message only when
 * GlobalInfo.PRINTDEBUG is true, so every log line in the ad code can be switched off from one
 * flag.
 */
package com.obmemex.android.ad.util;

import android.util.Log;

import com.obmemex.android.ad.common.GlobalInfo;

public class Logger {

    public static void i(String tag,String msg){
        if (GlobalInfo.PRINTDEBUG){
            Log.i(tag, msg);
        }
    }

    public static void d(String tag,String msg) {
        if(GlobalInfo.PRINTDEBUG){
            Log.d(tag, msg);
        }
    }
    public static void w(String tag,String msg){
        if(GlobalInfo.PRINTDEBUG){
            Log.w(tag, msg);
        }
    }

    public static void e(String tag,String msg){
        if(GlobalInfo.PRINTDEBUG){
            Log.e(tag,msg);
        }
    }

    /**
     * This overload also passes the exception, so Log prints its stack trace with the message.
     */
    public static void e(String tag,String msg,Exception e){
        if(GlobalInfo.PRINTDEBUG){
            Log.e(tag,msg,e);
        }
    }
}
