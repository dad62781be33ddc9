/*
 * Inflates the feature module's generated view bindings against the application context; each
 * inflate throws if its layout lacks a view id it binds. Two bindings also get identity checks
 * against lookups by id from the root, which ties their included view_left layouts to the ids the
 * screens search for. The other four only have to inflate to a non-null root.
 */
package com.obmemex.nowtv.feature.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.nowtv.feature.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeatureLayoutsBindingTest {

    /** Each binding throws "Missing required view" when its layout lacks a view it binds. */
    @Test
    public void theFeatureScreensLayoutsHoldEveryViewTheirBindingsBind() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());

        FragmentTimeLineBinding timeLine = FragmentTimeLineBinding.inflate(inflater);
        // findViewById returns the first match in the tree, so this also fails if some earlier
        // view in the layout reuses the vgv id.
        assertSame(timeLine.viewLeft.vgv, timeLine.getRoot().findViewById(R.id.vgv));

        FragmentComingUpGuideBinding comingUp = FragmentComingUpGuideBinding.inflate(inflater);
        // Searching inside view_left means that a tv_title elsewhere in the layout cannot satisfy
        // the check.
        assertSame(comingUp.viewLeft.tvTitle, comingUp.getRoot().findViewById(R.id.view_left).findViewById(R.id.tv_title));

        View[] roots = {
                FragmentEpgLinearProgramDetailBinding.inflate(inflater).getRoot(),
                NRowItemActionButtonCustomizeTimeLineViewBinding.inflate(inflater).getRoot(),
                ViewCameraMapListBinding.inflate(inflater).getRoot(),
                ViewPandaCamsMapBinding.inflate(inflater).getRoot(),
        };
        // Inflating is the real check here; the non-null roots only confirm that each call
        // returned.
        for (View root : roots) assertNotNull(root);
    }
}
