/*
 * Requests the npvr series list for one series id through the injected model and subscribes to the
 * reply. Success only writes the JSON to the debug log under TAG. On failure, code 1002 opens a
 * back-to-home dialog; otherwise a message dialog appears when the message is non-empty, and a
 * toast follows in every error case. The model field stays null until
 * NpvrActivityPresenter_MembersInjector fills it after construction.
 */
package com.obmemex.nowtv.business_module_program_detail.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.nowtv.business_module_program_detail.NpvrContract;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NpvrActivityPresenter extends BasePresenter<NpvrContract.NpvrActivityContract.IView> implements NpvrContract.NpvrActivityContract.IPresenter {
    private static final String TAG = "NpvrPresenter";
    /**
     * Package-private so that injectModel in the injector, which sits in the same package, can
     * assign it directly.
     */
    @Inject
    NpvrContract.IModel model;
    @Inject
    public NpvrActivityPresenter() {
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }

    @Override
    public void getNpvrSeriesListList(String seriesId) {
        // The model call takes a list, so the single id goes in as a one-element list.
        List<String> npvrListRequestList=new ArrayList<>();
        npvrListRequestList.add(seriesId);
        addDisposable(model.getNpvrSeriesListList(npvrListRequestList)
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String json) throws Throwable {
                                Log.d(TAG, "json="+json);

                            }
                        },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                // 1002: session no longer valid, send the user back to home
                                if(e.getCode().equals(String.valueOf(1002))){
                                    DialogUtils.showBack2HomeDialog(mContext);
                                }else  if(!TextUtils.isEmpty(e.getMessage())){
                                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                                }

                                // Runs for every error after any dialog, and shows getErrorMsg
                                // rather than getMessage.
                                mView.showToastMessage(e.getErrorMsg());
                            }

                        }
                ));
    }
}
