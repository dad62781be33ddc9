/*
 * Replaces the vertical scrollbar thumb drawable of a NestedScrollView. It uses the public setter
 * from API 29 (Q) and reflection into View's scroll cache below that.
 */
package com.obmemex.business_module_setting.uitls;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScrollBarUtil {
    public static void setVerticalScrollbarThumbDrawable(NestedScrollView nestedScrollView, Drawable mScreenHeightDrawable) {
        try {
            // Below Q there is no public setter, so the drawable is written into the scrollbar's
            // private mVerticalThumb field.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                //一般通过反射获取scrollbar的drawable
                Method m = View.class.getDeclaredMethod("getScrollCache");

                m.setAccessible(true);

                Object sc = m.invoke(nestedScrollView);
                Field usc = sc.getClass().getField("scrollBar");

                Object scrollBarDrawable = usc.get(sc);
                Field vth = scrollBarDrawable.getClass().getDeclaredField("mVerticalThumb");
                vth.setAccessible(true);

                vth.set(scrollBarDrawable, mScreenHeightDrawable);

            }else {

                nestedScrollView.setVerticalScrollbarThumbDrawable(mScreenHeightDrawable);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
