/*
 * Runs AminoPresenter's series request against a data manager that answers with fixed series and
 * product JSON, and reads back the episode list the presenter hands to its view. A dynamic-proxy
 * view records each list, and nextSeason returns the first one recorded.
 */
package com.obmemex.business_module_video_player.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * VOD player, next season of a pay-per-view series: the episode list carries the rental price only when the first
 * episode's product is paid (then marked paid, the series' own subscription kept), and the HD flag only while the
 * next season's offer runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AminoPresenterRentalTest {

    /**
     * nextSeason removes element 0 straight after the request, so it needs the view to have been
     * called by then; an empty list makes remove throw IndexOutOfBoundsException.
     */
    private final List<List<PlayerEpisodeInfo>> shown = new ArrayList<>();

    @Before
    public void setUp() {
        // MMKV has to be initialized with a context before anything opens it, so this runs before
        // each test.
        MMKV.initialize(ApplicationProvider.getApplicationContext());
    }

    /** Asks for series S9's episode list, the data layer answering with the given episode offer and product. */
    private List<PlayerEpisodeInfo> nextSeason(long offerStart, String paid) {
        // offerStart goes into the episode's startTime, next to a dayCount of 2. For example, now
        // - 60_000 starts the offer a minute ago, and now + 86_400_000 starts it a day later.
        String series = "{\"seriesDetailList\":[{\"seriesId\":\"S9\",\"seasonNum\":\"2\",\"isSubscribed\":false,\"episode\":[{\"episodeId\":\"E91\","
                + "\"brandName\":\"Harbour\",\"episodeNum\":\"1\",\"paymentType\":\"PPV\",\"hasChapter\":\"N\","
                + "\"startTime\":\"" + offerStart + "\",\"dayCount\":2}]}]}";
        // paid is inserted unquoted, so isPaidHD arrives as a JSON boolean rather than a string.
        String product = "{\"responseCode\":\"SUCCESS\",\"ProductDetail\":[{\"productId\":\"E91\",\"seriesId\":\"S9\","
                + "\"priceHD\":\"25\",\"cashPointPriceHD\":\"30\",\"priceSD\":\"15\",\"isPaidHD\":" + paid + ",\"isPlayableHD\":true}]}";
        AminoPresenter p = new AminoPresenter();
        p.commonModuleDataManager = new CommonModuleDataManager() {
            @Override
            public Observable<String> getVodSeriesDetail(List<String> ids) {
                return Observable.just(series);
            }

            @Override
            public Observable<String> getProductDetail(String id, String seriesId) {
                return Observable.just(product);
            }
        };
        // Only showNextSeasonEpisodeList is recorded; every other view call is answered with null.
        AminoContract.AminoVodViewContract.IView view = (AminoContract.AminoVodViewContract.IView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AminoContract.AminoVodViewContract.IView.class}, (proxy, m, args) -> {
                    if (m.getName().equals("showNextSeasonEpisodeList")) shown.add((List<PlayerEpisodeInfo>) args[0]);
                    return null;
                });
        p.attachView((Context) ApplicationProvider.getApplicationContext(), view);
        p.getVodSeriesDetail("S9");
        return shown.remove(0);
    }

    @Test
    public void paidNextSeasonCarriesItsRentalPrice() {
        long now = System.currentTimeMillis();
        // The offer is running and the product is paid, so the test expects price 25 from priceHD,
        // the HD format, and isPaid true while isSubscribed stays false.
        PlayerEpisodeInfo running = nextSeason(now - 60_000, "true").get(0);
        assertEquals("25", running.getPresentedPrice());
        assertEquals(true, running.getPlayOnly());
        assertEquals("HD", running.getFormat());
        assertEquals(true, running.isPaid());
        assertEquals(false, running.isSubscribed());

        // The same paid product with an offer starting tomorrow is expected to fall back to SD.
        assertEquals("SD", nextSeason(now + 86_400_000L, "true").get(0).getFormat());

        // An unpaid product is expected to carry no presented price at all.
        PlayerEpisodeInfo unpaid = nextSeason(now - 60_000, "false").get(0);
        assertEquals(null, unpaid.getPresentedPrice());
        assertEquals(false, unpaid.isPaid());
    }
}
