/*
 * Fetches and submits a VOD rating through the data manager and parses each JSON string reply with
 * fastjson, then publishes the result through LiveData. Both calls share one CompositeDisposable
 * and lazily created LiveData objects, so repeated calls return the same LiveData and each call
 * adds another subscription. In guest mode both calls return an empty LiveData and send no
 * request. mEnvironment is set after construction, so neither public method may run before
 * injection completes. Clearing the view model disposes every pending subscription.
 */
package com.obmemex.common.mvvm.viewmodels;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.domain.GetRatingResponse;
import com.obmemex.common.model.domain.SetRatingData;
import com.obmemex.common.model.domain.SetRatingResponse;
import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class RatingViewModel extends ViewModel {
    private static final String TAG = "RatingViewModel";
    private final CommonModuleDataManager mDataManager;
    private CompositeDisposable mDisposable;
    private MutableLiveData<GetRatingResponse.DataDTO> mGetRating;
    private MutableLiveData<SetRatingResponse.DataDTO> mSetRating;
    /**
     * Injected as a field after the constructor runs; both public methods dereference it first, so
     * calling them before injection throws a NullPointerException.
     */
    @Inject
    SmartTVEnvironment mEnvironment;

    @Inject
    public RatingViewModel(CommonModuleDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // mDisposable is created only by getRating or setRating, so it is still null if neither
        // ran.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Starts a new fetch and returns the shared rating LiveData at once; its value arrives later.
     * It is set only when the reply code is SUCCESS and the data list has at least one entry. Only
     * the first entry is published, so a list of three ratings yields data.get(0).
     */
    public LiveData<GetRatingResponse.DataDTO> getRating(String contentId) {
        if (mEnvironment.isGuestMode()) {
            // This fresh LiveData is not stored, and this class never sets it, so guest-mode
            // observers receive no value.
            return new MutableLiveData<>();
        }
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        if (mGetRating == null) {
            mGetRating = new MutableLiveData<>();
        }
        mDisposable.add(mDataManager.getRatingInVod(contentId)
                .subscribe(s -> {
                    GetRatingResponse response =
                            JSON.parseObject(s, GetRatingResponse.class);
                    if (null != response && "SUCCESS".equals(response.getResponseCode())) {
                        List<GetRatingResponse.DataDTO> data = response.getData();
                        if (null != data && data.size() > 0) {
                            // setValue must run on the main thread, so the subscription must
                            // deliver its result there.
                            mGetRating.setValue(data.get(0));
                        } else {
                            // An empty or null list only logs a warning and keeps whatever value
                            // was published before.
                            Log.w(TAG, "Rating data is empty");
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        String errorMsg = e.getErrorMsg();
                        // Falls back to the exception's own message when the API error message is
                        // null or empty.
                        PccwLogger.e(TAG, TextUtils.isEmpty(errorMsg) ? e.getMessage() : errorMsg, e);
                    }
                }));
        return mGetRating;
    }

    /**
     * Submits the rating and returns the shared set-rating LiveData. It receives the reply's data
     * only when the code is SUCCESS and data is non-null. Errors are logged and publish nothing.
     */
    public LiveData<SetRatingResponse.DataDTO> setRating(SetRatingData data) {
        if (mEnvironment.isGuestMode()) {
            return new MutableLiveData<>();
        }
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        if (mSetRating == null) {
            mSetRating = new MutableLiveData<>();
        }
        mDisposable.add(mDataManager.setRatingInVod(data)
                .subscribe(s -> {
                    SetRatingResponse response =
                            JSON.parseObject(s, SetRatingResponse.class);
                    if (null != response && "SUCCESS".equals(response.getResponseCode()) &&
                        response.getData() != null) {
                        mSetRating.setValue(response.getData());
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(TAG, e.getMessage(), e);
                    }
                }));
        return mSetRating;
    }
}
