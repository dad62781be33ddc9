/*
 * Classifies rails for layout decisions: whether a rail uses the 70 offset (checked by RailType or
 * by its row presenter's class name), whether it uses the 20 offset, and whether its type shows a
 * see-all button. All methods are static and keep no per-call state.
 */
package com.obmemex.librarywidget.constant;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.ListRowPresenterSelector;
import com.obmemex.librarywidget.presenter.listrowpresenter.VideoChannelListRowPresenter;

import java.util.ArrayList;
import java.util.List;

public class WidgetUtils {
    /**
     * Rail types that show a "see all" button.
     */
    private static List<RailType> seeAllButtonList;
    static {
        // Filled once when the class loads; isSeeAllButton does a linear contains over these six
        // entries.
        seeAllButtonList = new ArrayList<>();
        seeAllButtonList.add(RailType.seeall_poster_gridview_up8);
        seeAllButtonList.add(RailType.seeall_up4);
        seeAllButtonList.add(RailType.seeall_up5);
        seeAllButtonList.add(RailType.seeall_up6);
        seeAllButtonList.add(RailType.seeall_up8);
        seeAllButtonList.add(RailType.seeall_soccer_ontv);
    }
    public static boolean isRail2Offset70(RailType railType) {
        // Calling equals on the constants means a null railType yields false instead of throwing.
        if (RailType.poster_gridview.equals(railType)
                || RailType.poster_gridview_top20.equals(railType)
                || RailType.seeall_poster_gridview_up8.equals(railType)
                || RailType.poster_4up_gridview.equals(railType)
                || RailType.pack_subscription.equals(railType)) {
            return true;
        }
        return false;
    }

    public static boolean isRail2Offset70(Presenter rowPresenter){
        List<String> posterRailList = ListRowPresenterSelector.getPosterRailList();
        // Matches by simple class name, so a presenter subclass with a different simple name is
        // not counted; rowPresenter must be non-null because getClass is called on it.
        if(posterRailList.contains(rowPresenter.getClass().getSimpleName())){
            return true;
        }
        return false;
    }

    public static boolean isRail2Offset20(Presenter rowPresenter){
        // instanceof also accepts subclasses and gives false for null.
        if(rowPresenter instanceof VideoChannelListRowPresenter){
            return true;
        }
        return false;
    }

    public static boolean isSeeAllButton(RailType railType){
        return seeAllButtonList.contains(railType);
    }
}
