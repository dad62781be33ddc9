/*
 * Module initializer whose early hook starts MMKV key-value storage and the EasyRouter with the
 * application; the later hook does no work. Both hooks return false.
 */
package com.obmemex.librarybase.module;

import android.app.Application;

import com.obmemex.librarybase.BaseApplication;
import com.tencent.mmkv.MMKV;
import com.eldarix.easy.core.EasyRouter;

public class CommonModuleInit implements IModuleInit {

    @Override
    public boolean onInitAhead(Application application) {
        // 初始化MMKV
        MMKV.initialize(application);

        // 路由
        EasyRouter.init(application);
        return false;
    }

    @Override
    public boolean onInitAfter(BaseApplication application) {
        return false;
    }
}
