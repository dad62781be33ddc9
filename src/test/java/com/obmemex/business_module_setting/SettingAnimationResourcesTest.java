/*
 * Checks that the setting module's animations resolve at the ids of the shipped R, under a plain
 * Application so no app start-up runs.
 */
package com.obmemex.business_module_setting;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pane animations load by the ids of the shipped R (anim sits in type slot 0x01 there). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingAnimationResourcesTest {

    @Test
    public void paneAnimationsLoadByTheirShippedIds() {
        Context context = ApplicationProvider.getApplicationContext();

        // Pins the exact numeric id, so a renumbering of resources fails here before any load is
        // tried.
        assertEquals(2130771988, R.anim.anim_right_in);
        // Loading by that id must yield a translate animation, showing the id reaches the expected
        // animation resource.
        assertEquals(TranslateAnimation.class, AnimationUtils.loadAnimation(context, R.anim.anim_right_in).getClass());
        // The reverse lookups confirm that the id's entry name and resource type match the R field
        // it came from.
        assertEquals("anim_left_out", context.getResources().getResourceEntryName(R.anim.anim_left_out));
        assertEquals("anim", context.getResources().getResourceTypeName(R.anim.anim_left_out));
    }
}
