/*
 * Checks that MupSelectColorPresenter paints its colour cell from a colour string. The presenter
 * builds a view holder, binds "#FF0000", and the cell's GradientDrawable background must be red.
 * It then binds an unparsable string and checks that the cell keeps red instead of failing or
 * being cleared.
 */
package com.obmemex.librarywidget.presenter;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import androidx.leanback.widget.Presenter;
import androidx.test.core.app.ApplicationProvider;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.BorderImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MupSelectColorPresenterTest {

    @Test
    public void bindPaintsTheColourCellAndKeepsItOnABadColour() {
        MupSelectColorPresenter presenter = new MupSelectColorPresenter();
        // A FrameLayout is passed as the parent, so the layout is inflated with real layout
        // params.
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(ApplicationProvider.getApplicationContext()));
        BorderImageView cell = holder.view.findViewById(R.id.n_item_color_content);

        // "#FF0000" parses to Color.RED.
        presenter.onBindViewHolder(holder, "#FF0000");
        assertEquals(Color.RED, ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor());

        // An unparsable colour is logged and the cell keeps the colour it had.
        presenter.onBindViewHolder(holder, "not-a-colour");
        assertEquals(Color.RED, ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor());
    }
}
