/*
 * Implements the rental flow model. Each method builds or fills a request object and calls
 * RentalApis with a URL from ApiUrls and the common user agent. Most methods also stamp the
 * platform from Environment. Every returned Observable passes through a ResponseTransformer. The
 * three injected fields are set only after construction, so no method may run until injection has
 * finished.
 */
package com.obmemex.business_module_rental_flow.model.http;

import com.obmemex.business_module_rental_flow.RentalFlowContract;
import com.obmemex.common.model.domain.AddVodToWatchlistRequest;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.GetU3ItemCaptionRequest;
import com.obmemex.common.model.domain.ProductDetailRequest;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.model.CheckoutMovieRequest;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RentalDataManager implements RentalFlowContract.IModel {

    @Inject
    public RentalDataManager() {

    }

    /**
     * These fields stay null after the empty constructor until Dagger's members injector assigns
     * them.
     */
    @Inject
    ApiUrls myNowApis;
    @Inject
    RentalApis mRentalApis;
    @Inject
    Environment mEnvironment;

    @Override
    public Observable<String> checkoutMovie(CheckoutMovieRequest request) {
        // This changes the caller's request object, so any platform the caller set is overwritten.
        request.setPlatform(mEnvironment.getPlatform());
        // The web TV URL goes in the BaseUrlName header, and obtain() is applied here, whereas
        // getU3ItemCaption uses obtainInIO().
        return mRentalApis.checkoutMovie(myNowApis.getWebTVUrl(), CommonConstant.getUserAgent(), request)
                .compose(ResponseTransformer.obtain());
    }



    @Override
    public Observable<String> getU3ItemCaption(List<GetU3ItemCaptionData> data) {
        GetU3ItemCaptionRequest request = new GetU3ItemCaptionRequest();
        request.setData(data);
        // A String switch needs getLang() to be non-null. Here en becomes en_us and zh becomes
        // zh_tw, while any other code is sent unchanged.
        switch(request.getLang()){
            case "en":
                request.setLang("en_us");
                break;
            case "zh":
                request.setLang("zh_tw");
                break;
        }
        request.setPlatform(mEnvironment.getPlatform());
        // This goes to the catalog URL, which is the same URL that getBaseUrl returns for the
        // watchlist call.
        return mRentalApis.getU3ItemCaption(myNowApis.getCatalogUrl(), CommonConstant.getUserAgent(), request)
                .compose(ResponseTransformer.obtainInIO());
    }

    @Override
    public Observable<String> putVodToWatchList(String productId, String isSeries) {
        AddVodToWatchlistRequest request = new AddVodToWatchlistRequest();
        request.setType(productId);
        request.setId(isSeries);
        request.setPlatform(mEnvironment.getPlatform());
        return mRentalApis.addVodToWatchlist(myNowApis.getBaseUrl(), CommonConstant.getUserAgent(), request)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getVEProductDetail(List<String> productIdLst) {
        ProductDetailRequest request = new ProductDetailRequest();
        request.setProductIdList(productIdLst);
        // No platform is set on product-detail requests, unlike the other three calls.
        return mRentalApis.getProductDetail(myNowApis.getWebTVUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getVEProductDetail(String seriesId, String initialEpisodePid) {
        // This overload looks up a series and its starting episode instead of a list of product
        // IDs; both overloads post to the same endpoint.
        ProductDetailRequest request = new ProductDetailRequest();
        request.setSeriesId(seriesId);
        request.setInitialEpisodePid(initialEpisodePid);
        return mRentalApis.getProductDetail(myNowApis.getWebTVUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }
}
