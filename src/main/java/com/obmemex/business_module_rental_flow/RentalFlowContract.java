/*
 * Declares the rental flow's three roles as nested interfaces: a presenter the view drives, a view
 * the presenter reports back to with results, dialogs and loading state, and a model whose calls
 * each return an RxJava Observable of String. The presenter gets its view through attachView and
 * hands out a LifecycleObserver for the host to register, so it can follow the host's lifecycle.
 */
package com.obmemex.business_module_rental_flow;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_rental_flow.view.RentalFragment;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.librarywidget.components.dialog.listener.OnDialogButtonClickListener;
import com.obmemex.librarywidget.model.CheckoutMovieRequest;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface RentalFlowContract {

    interface IPresenter {

        /**
         * Overload for a list of play identifiers plus a resolution value; the model offers a
         * matching list-based getVEProductDetail.
         */
        void getProductDetail(List<String> vecPlay, String resolutionAdapter);

        /**
         * Overload for a single program with a bank code and PIN; the model-side counterpart takes
         * only the id and bank code.
         */
        void getProductDetail(String programId, String bankCode, String pin);

        void checkoutMovie(ProgramDetail data, MovieList.WatchBtnEntity wb, double price_usd, String pin);

        void attachView(Context context, IView iaView);

        LifecycleObserver getLifecycleObserver();

        void getMyPlayExpireDate(ProgramDetail data, String expireDate);

        void putVodToWatchList(String productId, String productCode);
    }

    interface IView {

        void showErrorText();

        void showDeviceControlDialog(OnDialogButtonClickListener dialogButtonClickListener);

        void navigateToLoginPage();

        void checkoutMovieSuccess(GetVodURlResponse.ResultDTO data, String filmCaption);

        /**
         * The listener type is nested in RentalFragment, so implementations of this contract
         * depend on that fragment class.
         */
        void showChannelNotPlayableDialog(boolean replay_pop_up, RentalFragment.OnChannelNotPlayableClickListener onChannelNotPlayable);

        void showError();

        void setConcurrentLimit(boolean canPlay);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void displayConfirmRentalView();

        void showPaySuccessDialog(String price, String expireDate);

        void showErrorWithRegisterOther(String value);

        void setRegisteredExceeded(boolean canPlay);
    }

    interface IModel {
        /**
         * Responses are typed as plain String, so any typed data is built by whoever subscribes.
         */
        Observable<String> getVEProductDetail(List<String> vecPlay);

        Observable<String> checkoutMovie(CheckoutMovieRequest request);

        Observable<String> getVEProductDetail(String id, String bankCode);

        Observable<String> putVodToWatchList(String filmId, String movieType);

        Observable<String> getU3ItemCaption(List<GetU3ItemCaptionData> list);
    }
}
