/*
 * Defines the request and response models for the recommendation endpoints. Input models carry the
 * query fields, and two of them also return a URL template with a bracketed prefix. Output models
 * hold a data or response object whose arrays list the recommended items. After a response is
 * read, calling patchImageUrl on a data model walks its item array and replaces each image URL
 * with the ContentWise helper's scaled version. patchSessionId copies the response-level session
 * id onto every more-like-this item, so those items hold it alongside their own trackId and id.
 */
package com.obmemex.nowtv.nmaf.npx.recommendationEngine;

import android.text.TextUtils;

import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog;
import com.obmemex.nowtv.nmaf.utilities.NMAFContentWiseTrackIdManager;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;

public class DataModels {

    /**
     * Inherits the item id, computed language, type and adult flag from the more-like-this input,
     * and overrides only the endpoint path, so both requests send identical query fields.
     */
    public static class NPXYouMayAlsoLikeInputModel extends NPXMoreLikeThisInputModel {

        public NPXYouMayAlsoLikeInputModel(String itemId, String itemType, boolean isAdult) {
            super(itemId, itemType, isAdult);
        }

        @Override
        public String getUntranslatedUrl() {
            // The bracketed prefix is returned as part of the string, not as a resolved host.
            return "[NPX_CATENGINE]/RecommendationEngine/youMayAlsoLike";
        }
    }

    public static class NPXYouMayAlsoLikeOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public NPXYouMayAlsoLikeDataModel data;
    }

    public static class NPXYouMayAlsoLikeDataModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        public NPXYouMayAlsoLikeItemModel[] youMayAlsoLike;

        @Override
        public void patchImageUrl() {

            // A missing array is skipped, so a response without recommendations patches nothing;
            // each element must be non-null because it is dereferenced directly.
            if (youMayAlsoLike != null) {
                for (NPXYouMayAlsoLikeItemModel i : youMayAlsoLike) {
                    i.patchImageUrl();
                }
            }
        }
    }

    /**
     * One you-may-also-like entry; unlike the more-like-this item it carries titleComponents and
     * has no ContentWise tracking hooks.
     */
    public static class NPXYouMayAlsoLikeItemModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        public String id;
        public String type;
        public String classification;
        public NPXYouMayAlsoLikeTitleComponent titleComponents;
        public String libId;
        public String title;
        public String withImageTitle;
        public String libraryDisplayName;
        public String image;
        public String classificationImage;
        public String libraryLogo;
        /**
         * Kept as a String, so callers compare text rather than read a boolean.
         */
        public String isSubscribed;
        public String catId;
        public String trackId;
        public String cwProductId;
        public String landscapeImage;
        public String portraitImage;

        @Override
        public void patchImageUrl() {
            // Each field is overwritten with the helper's result, so calling patchImageUrl twice
            // feeds already patched URLs back through the helper.
            landscapeImage = com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(landscapeImage, 244, 368);
            portraitImage = com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(portraitImage, 244, 368);
            image = com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(image, 244, 368);
            // The logo gets 0 for both sizes, the same values the local helper substitutes for
            // _vodlibrary_ URLs.
            libraryLogo = com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(libraryLogo, 0, 0);
        }

    }

    public static class NPXYouMayAlsoLikeTitleComponent {
        public String seasonName;
        public String version;
        public String seasonNum;
        /**
         * duration is a primitive long and repeat a primitive boolean, so when they are not set
         * they read 0 and false rather than null.
         */
        public long duration;
        public String brandName;
        public boolean repeat;
        public String sponsor;
    }


    public static class NPXMoreLikeThisInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        public String itemId;
        /**
         * Computed once per instance at construction: "en" yields "en_hk", and any other language,
         * including null, yields "zh_hk"; changing the language later does not affect an existing
         * model.
         */
        public String lang = "en".equals(NMAFLanguageUtils.getSharedInstance().getLanguage()) ? "en_hk" : "zh_hk";
        public String itemType;
        public boolean isAdult;

        /**
         * Arguments are stored as given; null ids or types are not rejected here.
         */
        public NPXMoreLikeThisInputModel(String itemId, String itemType, boolean isAdult) {
            this.itemId = itemId;
            this.itemType = itemType;
            this.isAdult = isAdult;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/RecommendationEngine/moreLikeThis";
        }
    }

    public static class NPXMoreLikeThisOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public NPXMoreLikeThisDataModel data;
    }

    public static class NPXMoreLikeThisDataModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        public String sessionId;
        public String trackId;
        public NPXMoreLikeThisRecommendationModel[] moreLikeThisRecommendation;
        /**
         * Holds the same item type as moreLikeThisRecommendation, but neither patch method below
         * touches it.
         */
        public NPXMoreLikeThisRecommendationModel[] alsoWatchRecommendation;

        @Override
        public void patchImageUrl() {
            // Only the more-like-this array is rewritten; alsoWatchRecommendation items keep their
            // URLs as received.
            if (moreLikeThisRecommendation != null) {
                for (NPXMoreLikeThisRecommendationModel i : moreLikeThisRecommendation) {
                    i.patchImageUrl();
                }
            }
        }

        /**
         * Copies the single response sessionId onto every more-like-this item through the
         * inherited setter; a null sessionId is passed on unchanged, and a null array is skipped.
         */
        public void patchSessionId() {
            if (moreLikeThisRecommendation != null) {
                for (NPXMoreLikeThisRecommendationModel i : moreLikeThisRecommendation) {
                    i.setContentWiseSessionId(this.sessionId);
                }
            }
        }
    }

    /**
     * Supplies the three protected hooks below to the ContentWise item base class, so tracking is
     * driven by this item's trackId and id.
     */
    public static class NPXMoreLikeThisRecommendationModel extends NMAFContentWiseTrackIdManager.DataModels.NMAFContentWiseItemModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        public String id;
        public String type;
        public String classification;
        public String libId;
        public String title;
        public String withImageTitle;
        public String libraryDisplayName;
        public String image;
        public String classificationImage;
        public String libraryLogo;
        public String isSubscribed;
        public String catId;
        public String trackId;
        public String cwProductId;
        public String landscapeImage;
        public String portraitImage;

        // Horizontal images get width and height swapped; library images are not scaled.
        public static String genericPatchImageUrl(String url, int width, int height) {
            // Null or empty URLs are returned unchanged, so no scaling call is made for them.
            if (TextUtils.isEmpty(url)) {
                return url;
            }

            // The check matches the substring anywhere in the URL, including the query string.
            boolean isLandscape = url.contains("_horizontal");

            if (url.contains("_vodlibrary_")) {
                width = 0;
                height = 0;
            }

            // For a URL containing "_horizontal" called with 244 and 368, getScaledImage receives
            // 368 then 244; without it, 244 then 368; a "_vodlibrary_" URL receives 0 and 0 in
            // either case.
            return NPXCatalog.getScaledImage(url, isLandscape ? height : width, !isLandscape ? height : width);
        }

        @Override
        public void patchImageUrl() {
            landscapeImage = com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(landscapeImage, 244, 368);
            portraitImage = com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(portraitImage, 244, 368);
            image = com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(image, 244, 368);
            libraryLogo = com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(libraryLogo, 0, 0);
        }

        @Override
        protected String getContentWiseType() {
            // Every item of this model reports the same constant type.
            return "generic";
        }

        @Override
        protected String getContentWiseTrackingId() {
            // Returns the per-item trackId, not the response-level trackId on the data model.
            return trackId;
        }

        @Override
        protected String getContentWisePID() {
            // The item id doubles as the ContentWise product id.
            return id;
        }
    }

    public static class NPXTAGetTaVodEpgPreferenceParallelRecommendationInputModel extends WebTVAPIModels.WebTVAPIInputModel {
    }

    public static class NPXTAGetTaVodEpgPreferenceParallelRecommendationOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public NPXTAGetTaVodEpgPreferenceParallelRecommendationDataModel response;
    }

    /**
     * matches is a plain int, so it reads 0 when not set, and it is not derived from the
     * recommendations array length.
     */
    public static class NPXTAGetTaVodEpgPreferenceParallelRecommendationDataModel {
        public int matches;
        public NPXTAGetTaVodEpgPreferenceParallelRecommendationRecommendationsModel[] recommendations;
    }

    /**
     * Each entry mixes channel and program ids with product ids; type tells entries apart, and
     * fields that do not apply can stay null.
     */
    public static class NPXTAGetTaVodEpgPreferenceParallelRecommendationRecommendationsModel {
        public String type;
        public String ch_id;
        public String p_vimProgId;
        public String product_library_id_t;
        public String product_id_t;
        public String product_series_id_t;
    }

    public static class NPXTAGetTaEpgPreferenceRecommendationInputModel extends WebTVAPIModels.WebTVAPIInputModel {
    }

    public static class NPXTAGetTaEpgPreferenceRecommendationOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public NPXTAGetTaEpgPreferenceRecommendationDataModel response;
    }

    public static class NPXTAGetTaEpgPreferenceRecommendationDataModel {
        public NPXTAGetTaEpgPreferenceRecommendationEpgRecommendationModel epg_recommendation;
    }

    /**
     * Nests one level deeper than the parallel variant: response holds epg_recommendation, which
     * holds the array.
     */
    public static class NPXTAGetTaEpgPreferenceRecommendationEpgRecommendationModel {
        public String type;
        public int matches;
        public NPXTAGetTaEpgPreferenceRecommendationRecommendationsModel[] recommendations;
    }

    public static class NPXTAGetTaEpgPreferenceRecommendationRecommendationsModel {
        public String type;
        public String ch_id;
        public String p_vimProgId;
    }

    public static class NPXTAGetTaVodPreferenceTopListBackupRecommendationInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        public String genreId;

        /**
         * The genre id is stored as given, with no check for null or empty.
         */
        public NPXTAGetTaVodPreferenceTopListBackupRecommendationInputModel(String genreId) {
            this.genreId = genreId;
        }
    }

    public static class NPXTAGetTaVodPreferenceTopListBackupRecommendationOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public NPXTAGetTaVodPreferenceTopListBackupRecommendationDataModel response;
    }

    public static class NPXTAGetTaVodPreferenceTopListBackupRecommendationDataModel {
        public NPXTAGetTaVodPreferenceTopListBackupRecommendationVodRecommendationModel vod_recommendation;
    }

    public static class NPXTAGetTaVodPreferenceTopListBackupRecommendationVodRecommendationModel {
        public String type;
        public int matches;
        public NPXTAGetTaVodPreferenceTopListBackupRecommendationRecommendationsModel[] recommendations;
    }

    public static class NPXTAGetTaVodPreferenceTopListBackupRecommendationRecommendationsModel {
        public String type;
        public String product_library_id_t;
        public String product_id_t;
        public String product_series_id_t;
    }

    public static class NPXTATaVodCollaReContentParallelRecommendationByGenreIdInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        public String genreId;
        public String productId;

        public NPXTATaVodCollaReContentParallelRecommendationByGenreIdInputModel(String genreId, String productId) {
            this.genreId = genreId;
            this.productId = productId;
        }
    }

    public static class NPXTATaVodCollaReContentParallelRecommendationByGenreIdOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public NPXTATaVodCollaReContentParallelRecommendationByGenreIdDataModel response;
    }

    public static class NPXTATaVodCollaReContentParallelRecommendationByGenreIdDataModel {
        /**
         * Both lists reuse the top-list backup VOD model, so each has its own type, matches and
         * recommendations array.
         */
        public NPXTAGetTaVodPreferenceTopListBackupRecommendationVodRecommendationModel also_watched;
        public NPXTAGetTaVodPreferenceTopListBackupRecommendationVodRecommendationModel more_like_this;
    }

    public static class NPXTATaVodCollaReContentParallelRecommendationBySubGenreIdInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        public String subGenreId;
        public String productId;

        /**
         * Same shape as the genre-id input, but keyed by subGenreId.
         */
        public NPXTATaVodCollaReContentParallelRecommendationBySubGenreIdInputModel(String subGenreId, String productId) {
            this.subGenreId = subGenreId;
            this.productId = productId;
        }
    }

    /**
     * Carries both a status block and a data block, which are read independently.
     */
    public static class NPXTAPutVodTranxOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public NPXTAPutVodTranxApiStatusModel api_status;
        public NPXTAPutVodTranxDataModel data;
    }

    public static class NPXTAPutVodTranxDataModel {
        public int numFound;
    }

    public static class NPXTAPutVodTranxApiStatusModel {
        public String message;
        /**
         * status_code has no access modifier, so it is package-private, unlike the public fields
         * elsewhere in these models.
         */
        int status_code;
    }

}
