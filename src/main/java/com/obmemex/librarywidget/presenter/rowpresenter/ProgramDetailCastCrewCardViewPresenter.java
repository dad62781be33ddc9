/*
 * Shows a cast or crew member as a card. Binding only hands the item to the card view's updateUi.
 * On select, it logs a selection event and then opens the search page with the person's name as
 * the search text. The screen id in that log comes from setCurrentScreenId and is empty until that
 * method is called.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.text.TextUtils;

import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.view.ProgramDetailCastCrewCardView;
import com.eldarix.easy.core.EasyRouter;

import java.util.HashMap;

public class ProgramDetailCastCrewCardViewPresenter extends AbstractCardPresenter<ProgramDetailCastCrewCardView> {

    /**
     * Sent as the "scr" value of the selection log. It is empty by default.
     */
    private String mCurrentScreenId = "";

    public ProgramDetailCastCrewCardViewPresenter(Context context) {
        super(context);
    }

    @Override
    protected ProgramDetailCastCrewCardView onCreateView() {

        return new ProgramDetailCastCrewCardView(getContext());
    }

    @Override
    public void onBindViewHolder(MovieList.Item item, ProgramDetailCastCrewCardView cardView) {

        cardView.updateUi(item);
    }

    @Override
    public void onRowItemClick(MovieList.Item item, ProgramDetailCastCrewCardView cardView) {

        // Logging is wrapped in a try block, so a failure there is only logged, and the navigation
        // below still happens.
        try {
            HashMap<String, String> pageViewEventMap = new HashMap<>();
            pageViewEventMap.put("scr", mCurrentScreenId);
            pageViewEventMap.put("rcu", "KEY_SELECT");
            pageViewEventMap.put("lang", CommonConstant.isZhLang() ? "zh" : "en");
            DataLogging.INSTANCE.logSelection(pageViewEventMap);
        }catch (Exception e){
            PccwLogger.e("ProgramDetailCastCrewCardViewPresenter",e.getMessage(), e);
        }

        // A null or empty name is sent as an empty string, so the search page always receives the
        // key_search_text extra.
        EasyRouter.getsInstance().build("/module_search_app/SearchPageApp").withString("key_search_text", TextUtils.isEmpty(item.getName()) ? "" : item.getName()).navigation();
    }
    public void setCurrentScreenId(String mCurrentScreenId) {
        this.mCurrentScreenId = mCurrentScreenId;
    }
}
