/*
 * Groups the request and response models for the catalog, EPG, search, favourite-channel and
 * bookmark calls as static nested classes with public fields, which Gson fills from JSON by field
 * name unless @SerializedName says otherwise. Most input models extend WebTVAPIInputModel and
 * return an endpoint path from getUntranslatedUrl; they read language, fsa, app id or device type
 * from shared singletons when they are constructed, not when they are sent. Many output models
 * implement patchImageUrl, which walks nested arrays and replaces image strings in place with the
 * result of NPXCatalog.getScaledImage. Because of this, patchImageUrl can only run after the
 * response object has been populated. isTrue and AssetBaseModel turn string flags into booleans.
 */
package com.obmemex.nowtv.nmaf.npx.catalog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.utilities.NMAFContentWiseTrackIdManager;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own. Every nested class is static, so each can be built or deserialized
 * without a DataModels instance. isTrue is the one shared helper, and AssetBaseModel.hasAppAsset
 * is its only caller.
 */
public class DataModels {

    // MARK - Shared
    static private boolean isTrue(String input) {
        // Only the single letter Y, in either case, counts as true. Null, empty, "N" and "Yes" all
        // give false: the literal is the receiver, and equalsIgnoreCase returns false for a null
        // argument instead of throwing.
        return "Y".equalsIgnoreCase(input);
    }

    // MARK: - Data Model - NPXGetLiveProgramsOutputModel
    public static class  NPXGetLiveProgramsOutputModel {
        /**
         * Root of the live-programs response: one entry per channel, each holding its own program
         * array. This field and the nested arrays stay null when the JSON lacks the key, because
         * Gson leaves absent fields at their defaults.
         */
        public NPXGetLiveProgramsLiveDetailModel[] liveDetail;
    }

    /**
     * Programs for one channel. channelNo and nodeId are kept as the strings received, with no
     * numeric parsing.
     */
    public static class  NPXGetLiveProgramsLiveDetailModel {
        @Nullable public String channelNo;
        @Nullable public String nodeId;
        @Nullable public NPXGetLiveProgramsProgramModel[] programs;
    }

    /**
     * Timing arrives in two forms, numeric start, end and duration and the text startTime, endTime
     * and date, and nothing here converts between them. isMultiAngle is a raw string while
     * npvrProg, restartTv and recordable are booleans that default to false when absent. The same
     * type is reused for the programs of NPXGetEpgDetailsDetailModel.
     */
    public static class NPXGetLiveProgramsProgramModel {
        @Nullable public String cc;
        @Nullable public String cid;
        @Nullable public String sid;
        @Nullable public String key;
        @Nullable public String vimProgramId;
        public long duration;
        public long start;
        @Nullable public String startTime;
        public long end;
        @Nullable public String endTime;
        @Nullable public String date;
        @Nullable public String name;
        @Nullable public String isMultiAngle;
        public boolean npvrProg;
        public boolean restartTv;
        public long npvrStartTime;
        public long npvrEndTime;
        public boolean recordable;
    }

    // MARK: - Data Model - NPXGetVodProgramsOutputModel
    public static class  NPXGetVodProgramsOutputModel {
        /**
         * Root of the VOD-programs response, shaped like the live one: entries per node, each with
         * a product array.
         */
        public NPXGetVodProgramsVodDetailModel[] vodDetail;
    }

    public static class NPXGetVodProgramsVodDetailModel {
        @Nullable public String nodeId;
        @Nullable public NPXGetVodProgramsProductModel[] products;
    }

    /**
     * Numeric fields (episodeNo, viewingPeriod, duration, onAirDate, offAirDate,
     * sameLevelDisplayOrder) default to 0 when absent. Flag-like values such as isRestrictedToApp,
     * displayWhenAssetReady and hasChapter are kept as strings, not booleans.
     */
    public static class NPXGetVodProgramsProductModel {
        @Nullable public String episodeId;
        @Nullable public String episodeName;
        @Nullable public String episodeTitle;
        public int episodeNo;
        @Nullable public String webSynopsis;
        @Nullable public String subtitle;
        @Nullable public String classification;
        public int viewingPeriod;
        @Nullable public String webActors;
        @Nullable public String webDirectors;
        public double duration;
        @Nullable public String webAssetStatus;
        @Nullable public String hlsAssetStatus;
        public int sameLevelDisplayOrder;
        @Nullable public String displayWhenAssetReady;
        @Nullable public String cpId;
        @Nullable public String webImg1Path;
        /**
         * The four image width and height fields have package-private access, unlike the public
         * fields around them, so only code in this package can read them directly. Gson fills them
         * all the same.
         */
        double webImg1PathHeight;
        double webImg1PathWidth;
        @Nullable public String webImg2Path;
        double webImg2PathHeight;
        double webImg2PathWidth;
        public long onAirDate;
        public long offAirDate;
        @Nullable public String genre;
        @Nullable public String subGenre;
        @Nullable public String paymentType;
        @Nullable public String libId;
        @Nullable public String isRestrictedToApp;
        @Nullable public String languages;
        @Nullable public String hasChapter;
    }

    // MARK: - Data Model - NPXGetVodSubGenreNodeOutputModel

    public static class NPXGetVodSubGenreNodeOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * A flat product list for a node. This class has no patchImageUrl, so its product images
         * stay exactly as received.
         */
        @Nullable public NPXGetVodLandingListProductModel[] productList;
    }

    // MARK: - Data Model - NPXGetVodFeaturedLibraryNodeOutputModel

    public static class NPXGetVodFeaturedLibraryNodeOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * A category list only. Like the sub-genre output, it does not rewrite any image strings.
         */
        @Nullable public NPXGetVodLandingListCategoryModel[] categoryList;
    }

    // MARK: - Data Model - NPXGetVodCategoryNodeOutputModel

    public static class NPXGetVodCategoryNodeOutputModel extends WebTVAPIModels.WebTVAPIOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * nodeInfo describes the requested node itself, while productList and categoryList hold
         * its children. patchImageUrl below visits only the two arrays, so images in nodeInfo stay
         * as received.
         */
        @Nullable
        public NPXGetVodCategoryNodeInfoModel nodeInfo;
        @Nullable
        public NPXGetVodLandingListProductModel[] productList;
        @Nullable
        public NPXGetVodLandingListListModel[] categoryList;

        /**
         * Delegates to each child. Products rewrite portraitImage, and each listed row recurses
         * into its own products and categories. A null array is skipped, so a node with no
         * children is left unchanged.
         */
        @Override public void patchImageUrl() {
            if (productList != null) {
                for (NPXGetVodLandingListProductModel product : productList) {
                    product.patchImageUrl();
                }
            }
            if (categoryList != null) {
                for (NPXGetVodLandingListListModel category : categoryList) {
                    category.patchImageUrl();
                }
            }
        }
    }

    /**
     * Metadata for the requested node. displayOrder and totalNumberOfProducts are ints that
     * default to 0 when absent. categoryTemplateConfig is carried as a raw string and is not
     * parsed here.
     */
    public static class NPXGetVodCategoryNodeInfoModel {
        @Nullable
        public String nodeId;

        @Nullable
        public String subId;

        @Nullable
        public String roleId;

        @Nullable
        public String nodeType;

        @Nullable
        public String displayName;

        public int displayOrder;

        @Nullable
        public String isAdult;

        @Nullable
        public String catLibraryLogo;

        @Nullable
        public String libraryId;

        @Nullable
        public String bannerImage;

        @Nullable
        public String iconImage;

        @Nullable
        public String portraitImage;

        @Nullable
        public String nodeTemplate;

        @Nullable
        public String nextTemplate;

        @Nullable
        public String categoryTemplateId;

        @Nullable
        public String categoryTemplateConfig;

        public int totalNumberOfProducts;
    }

    /**
     * Request for one VOD category node. The endpoint depends on isCurated, and the filter fields
     * are plain values that only the longer constructor sets.
     */
    public static class NPXGetVodCategoryNodeInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        /**
         * Field initializers run before either constructor body. lang therefore captures the
         * language NMAFLanguageUtils reports at construction time, not at send time.
         */
        public String lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        public String nodeId;
        public boolean isCurated;

        public boolean filterDownloadable;
        public boolean filterAppPlayable;
        public boolean filterIsSubscribed;
        public String filterExcludePid;

        /**
         * Leaves isCurated and every filter flag false and filterExcludePid null, which selects
         * the non-curated endpoint.
         */
        public NPXGetVodCategoryNodeInputModel(String nodeId) {
            this.nodeId = nodeId;
        }

        public NPXGetVodCategoryNodeInputModel(String nodeId,
                                               boolean isCurated,
                                               boolean filterDownloadable,
                                               boolean filterAppPlayable,
                                               boolean filterIsSubscribed,
                                               List<String> filterExcludePid) {
            // Chains to the one-argument constructor first, so lang and nodeId are set before the
            // flags are copied.
            this(nodeId);
            this.isCurated = isCurated;
            this.filterDownloadable = filterDownloadable;
            this.filterAppPlayable = filterAppPlayable;
            this.filterIsSubscribed = filterIsSubscribed;
            // A null list becomes the empty string; otherwise the entries are comma-joined in list
            // order. For example, ["p1","p2"] gives "p1,p2", and an empty list also gives "".
            this.filterExcludePid = null == filterExcludePid ? "" :
                    TextUtils.join(",", filterExcludePid.toArray(new String[filterExcludePid.size()]));
        }

        @Override
        public String getUntranslatedUrl() {
            // isCurated true returns the getCuratedVodCategoryNode path and false returns
            // getVodCategoryNode. The bracketed prefix is returned as written, unresolved.
            return isCurated ?
                    "[NPX_CATENGINE]/CatalogEngine/getCuratedVodCategoryNode" :
                    "[NPX_CATENGINE]/CatalogEngine/getVodCategoryNode";
        }
    }

    // MARK: - Data Model - NPXGetVodLandingPageOutputModel

    public static class NPXGetVodLandingPageOutputModel extends WebTVAPIModels.WebTVAPIOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * The top-level rows of the landing page. Each row model patches its own nested products
         * and categories.
         */
        @Nullable
        public NPXGetVodLandingListListModel[] vodLandingList;

        /**
         * A null list is skipped. Each row handles its own nesting, so this method goes only one
         * level deep.
         */
        @Override public void patchImageUrl() {
            if (vodLandingList != null) {
                for (NPXGetVodLandingListListModel vodLanding : vodLandingList) {
                    vodLanding.patchImageUrl();
                }
            }
        }
    }

    /**
     * One landing row. It can carry a product list, a category list and featured windows together.
     * numberOfIds and displayOrder default to 0, and featuredInfo is never touched by
     * patchImageUrl.
     */
    public static class NPXGetVodLandingListListModel {
        @Nullable
        public String nodeId;

        @Nullable
        public String displayName;

        @Nullable
        public String nodeType;

        public int displayOrder;

        @Nullable
        public String isAdult;

        @Nullable
        public String libraryId;

        @Nullable
        public String libraryLogo;

        @Nullable
        public String bannerImage;

        @Nullable
        public String iconImage;

        @Nullable
        public String portraitImage;

        @Nullable
        public String nodeTemplate;

        @Nullable
        public NPXGetVodLandingListFeatureInfoModel featuredInfo;

        @Nullable
        public NPXGetVodLandingListProductModel[] productList;

        @Nullable
        public NPXGetVodLandingListCategoryModel[] categoryList;

        public int numberOfIds;

        /**
         * Products have their portraitImage rewritten. Categories are then visited, but their
         * patchImageUrl has an empty body, so that second loop changes nothing for now.
         */
        public void patchImageUrl() {
            if (productList != null) {
                for (NPXGetVodLandingListProductModel product : productList) {
                    product.patchImageUrl();
                }
            }
            if (categoryList != null) {
                for (NPXGetVodLandingListCategoryModel category : categoryList) {
                    category.patchImageUrl();
                }
            }
        }
    }

    /**
     * A category that can nest further categories through its own categoryList, so a tree of any
     * depth deserializes into this one type. isSubscribed is a boolean, while isAdult is kept as a
     * string.
     */
    public static class NPXGetVodLandingListCategoryModel {
        @Nullable public String nodeId;
        @Nullable public String subId;
        @Nullable public String displayName;
        public int totalNumberOfProducts;
        public int displayOrder;
        @Nullable public String nodeType;
        @Nullable public String bannerImage;
        @Nullable public String iconImage;
        @Nullable public String portraitImage;
        @Nullable public String nodeTemplate;
        @Nullable public String roleId;
        @Nullable public String isAdult;
        public boolean isSubscribed;
        @Nullable public String categoryTemplateId;
        @Nullable public String categoryTemplateConfig;

        @Nullable
        public String rolloverMessage;

        @Nullable
        public String image;

        @Nullable
        public NPXGetVodLandingListCategoryModel[] categoryList;

        @Nullable
        public String libraryId;

        @Nullable
        public String libraryLogo;

        /**
         * Empty body. bannerImage, iconImage, portraitImage, image and libraryLogo all stay as
         * received, and nested categoryList entries are not visited.
         */
        public void patchImageUrl() {
        }
    }

    /**
     * Three fixed featured slots, each a single nullable window object. Compare
     * NPXGetVodLandingPageFeaturedInfoModel further down, whose windows are arrays.
     */
    public static class NPXGetVodLandingListFeatureInfoModel {
        @Nullable
        public NPXGetVodLandingListWindowModel window1;

        @Nullable
        public NPXGetVodLandingListWindowModel window2;

        @Nullable
        public NPXGetVodLandingListWindowModel window3;
    }

    /**
     * All four fields are optional strings. Nothing in this model interprets type or id; they are
     * passed through as received.
     */
    public static class NPXGetVodLandingListWindowModel {
        @Nullable
        public String type;

        @Nullable
        public String id;

        @Nullable
        public String image;

        @Nullable
        public String whiteText;
    }

    /**
     * Extending AssetBaseModel adds the on-air flag strings and hasAppAsset. Sort data comes in
     * pairs: numeric sortOnlyPopularity, sortPopularity and sortDisplayOrder with their string
     * ids, plus sortOnAir as a long. isSubscribed is the only boolean among the flags.
     */
    public static class NPXGetVodLandingListProductModel extends AssetBaseModel {
        @Nullable public String id;
        @Nullable public String genreId;
        @Nullable public String catId;
        @Nullable public String type;
        @Nullable public String libId;
        public int sortOnlyPopularity;
        @Nullable public String sortOnlyPopularityId;
        public long sortOnAir;
        public int sortPopularity;
        @Nullable public String sortId;
        @Nullable public String sortDisplayOrderId;
        public int sortDisplayOrder;
        @Nullable public String webClassification;
        @Nullable public String webClassificationImage;
        @Nullable public String webClassificationIsRestricted;
        @Nullable public String libraryName;
        @Nullable public String libraryDisplayName;
        @Nullable public String title;
        /**
         * The title split into separate parts. sortTitleComponents uses the same type for the sort
         * title, so the two can differ.
         */
        @Nullable public NPXGetVodLandingListTitleComponentsModel titleComponents;
        @Nullable public String sortTitle;
        @Nullable public NPXGetVodLandingListTitleComponentsModel sortTitleComponents;
        @Nullable public String withImageTitle;
        @Nullable public String classification;
        @Nullable public String classificationImage;
        @Nullable public String isIncludeAdultCategory;
        @Nullable public String isTvPlatform;
        @Nullable public String isWebPlatform;
        @Nullable public String libraryLogo;
        @Nullable public String logo;
        @Nullable public String image;
        @Nullable public String description;
        /**
         * Kept as a plain string array. No length or date format is enforced here.
         */
        @Nullable public String[] scheduleStartEndDate;
        @Nullable public String displayWhenAssetReady;
        @Nullable public String isApp;
        @Nullable public String productWEBOnAirPlayReady;
        @Nullable public String productType;
        @Nullable public String landscapeImage;
        @Nullable public String portraitImage;
        public int displayOrder;
        @Nullable public String downloadable;
        public boolean isSubscribed;

        public void patchImageUrl() {
            // Only portraitImage is rewritten, using the 244 and 368 pair shared by the other list
            // and search thumbnails in this file. landscapeImage, image, logo and libraryLogo stay
            // as received.
            portraitImage = NPXCatalog.getScaledImage(portraitImage, 244, 368);
        }
    }

    /**
     * Each part is independent and may be null on its own. For example, a movie can have brandName
     * set while seasonName and episodeName are absent.
     */
    public static class NPXGetVodLandingListTitleComponentsModel {
        @Nullable public String brandName;
        @Nullable public String seasonName;
        @Nullable public String episodeName;
        @Nullable public String sponsor;
        @Nullable public String version;
    }

    // MARK: - Data Model - NPXGetVodCategoryOutputModel

    public static class  NPXGetVodCategoryOutputModel {
        /**
         * Each entry carries a type string plus separate category, series and programs
         * sub-objects. None of these is image-patched.
         */
        public NPXGetVodLandingPageCategoryModel[] categoryList;
    }

    // MARK: - Data Model - NPXGetVodProgramListOutputModel

    public static class  NPXGetVodProgramListOutputModel {
        /**
         * Uses the same entry type as the category output, read from the programList key instead.
         */
        public NPXGetVodLandingPageCategoryModel[] programList;
    }

    // MARK: - Data Model - NPXEpgProgramSearchOutputModel

    public static class  NPXEpgProgramSearchOutputModel {
        /**
         * The search response is split into api_status and data. The status type
         * NPXEpgChannelSearchApiStatusModel is shared by each EPG search output here, including
         * the VOD ones and NowTVApiOutputModel.
         */
        public NPXEpgChannelSearchApiStatusModel api_status;
        public NPXEpgProgramSearchDataModel data;
    }

    public static class NPXEpgProgramSearchDataModel {
        /**
         * The grouped block holds one named grouping and nothing else.
         */
        public NPXEpgProgramSearchGroupedModel grouped;
    }

    public static class NPXEpgProgramSearchGroupedModel {
        public NPXEpgProgramSearchGroupedUnknownModel p_name_en_us_s;
    }

    public static class NPXEpgProgramSearchGroupedUnknownModel {
        /**
         * matches sits beside the groups array. Each group has its own doclist with numFound and
         * start.
         */
        public int matches;
        public NPXEpgProgramSearchGroupsModel[] groups;
    }

    public static class NPXEpgProgramSearchGroupsModel {
        /**
         * groupValue is the value this group shares. It is nullable, so a group may come without
         * it.
         */
        @Nullable public String groupValue;
        public NPXEpgProgramSearchDocListModel doclist;
    }

    /**
     * numFound and start are ints that default to 0, and docs holds the group's documents.
     */
    public static class NPXEpgProgramSearchDocListModel {
        public int numFound;
        public int start;
        public NPXEpgProgramSearchDocsModel[] docs;
    }

    /**
     * Names come in two language variants with a channel id and start. p_start is an int here,
     * while NPXEpgGenreSearchDocsModel holds p_start as a long.
     */
    public static class NPXEpgProgramSearchDocsModel {
        @Nullable public String p_name_en_us;
        @Nullable public String p_name_zh_tw;
        public int p_channelId;
        public int p_start;
        @Nullable public String p_key;
    }

    // MARK: - Data Model - NPXEpgGenreSearch

    public static class  NPXEpgGenreSearchOutputModel {
        /**
         * Same outer shape as the program search: a shared status block plus a data wrapper.
         */
        public NPXEpgChannelSearchApiStatusModel api_status;
        public NPXEpgGenreSearchDataModel data;
    }

    public static class NPXEpgGenreSearchDataModel {
        /**
         * The genre search returns an ungrouped response block, unlike the grouped program search.
         */
        public NPXEpgGenreSearchResponseModel response;
    }

    public static class NPXEpgGenreSearchResponseModel {
        /**
         * numFound, start and docs follow the same layout as the other ungrouped search responses.
         */
        public int numFound;
        public int start;
        public NPXEpgGenreSearchDocsModel[] docs;
    }

    /**
     * p_date, p_channelId, p_duration and p_recommended are ints and p_start and p_end are longs;
     * the times are also given as the p_startTime and p_endTime strings. Names and synopses come
     * in en_us, en_hk and zh_tw variants, and p_genreKey is a string array.
     */
    public static class NPXEpgGenreSearchDocsModel {
        public int p_date;
        public int p_channelId;
        public long p_end;
        public int p_duration;
        public int p_recommended;
        public long p_start;
        @Nullable public String[] p_genreKey;
        @Nullable public String p_synopsis_en_us;
        @Nullable public String p_channelKey;
        @Nullable public String p_synopsis_en_hk;
        @Nullable public String p_synopsis_zh_tw;
        @Nullable public String p_genreId;
        @Nullable public String p_subGenreId;
        @Nullable public String p_name_zh_tw;
        @Nullable public String p_name_en_hk;
        @Nullable public String p_name_en_us;
        @Nullable public String p_key;
        @Nullable public String p_endTime;
        @Nullable public String p_cc;
        @Nullable public String p_startTime;
        @Nullable public String p_vimProgId;
    }

    // MARK: - Data Model - NPXEpgChannelSearchOutputModel

    public static class  NPXEpgChannelSearchOutputModel {
        /**
         * The channel search uses the same status and data-with-response layout as the genre
         * search.
         */
        public NPXEpgChannelSearchApiStatusModel api_status;
        public NPXEpgChannelSearchDataModel data;
    }

    public static class NPXEpgChannelSearchDataModel {
        public NPXEpgChannelSearchResponseModel response;
    }

    /**
     * status_code defaults to 0 when absent and message may be null. Every EPG search output here
     * reuses this type for api_status.
     */
    public static class NPXEpgChannelSearchApiStatusModel {
        public int status_code;
        @Nullable public String message;
    }

    public static class NPXEpgChannelSearchResponseModel {
        /**
         * Same paging fields as the other ungrouped responses; docs lists the matching channels.
         */
        public int numFound;
        public int start;
        public NPXEpgChannelSearchDocsModel[] docs;
    }

    /**
     * ch_id is a string here, whereas NPXEpgAutocompleteSearchChannelModel holds ch_id as an int.
     */
    public static class NPXEpgChannelSearchDocsModel {
        @Nullable public String ch_name_long_en_us;
        @Nullable public String ch_name_long_zh_tw;
        @Nullable public String ch_id;
    }

    // MARK: - Data Model - NPXEpgVodGenreSearchOutputModel

    public static class NPXEpgVodGenreSearchOutputModel {
        /**
         * A grouped VOD search: the status block plus a grouped data block, like the program
         * search.
         */
        public NPXEpgChannelSearchApiStatusModel api_status;
        public NPXEpgVodGenreSearchDataModel data;
    }

    public static class NPXEpgVodGenreSearchDataModel {
        public NPXEpgVodGenreSearchGroupedModel grouped;
    }

    public static class NPXEpgVodGenreSearchGroupedModel {
        public NPXEpgVodGenreSearchGroupedUnknownModel product_series_group_t;
    }

    public static class NPXEpgVodGenreSearchGroupedUnknownModel {
        /**
         * Group count plus the groups themselves, as in the program search.
         */
        public int matches;
        public NPXEpgVodGenreSearchGroupsModel[] groups;
    }

    public static class NPXEpgVodGenreSearchGroupsModel {
        /**
         * Each group's doclist reuses NPXEpgVodSearchDocsModel, so grouped and ungrouped VOD
         * results share one document type.
         */
        @Nullable public String groupValue;
        public NPXEpgVodGenreSearchDocListModel doclist;
    }

    public static class NPXEpgVodGenreSearchDocListModel {
        public int numFound;
        public int start;
        public NPXEpgVodSearchDocsModel[] docs;
    }

    // MARK: - Data Model - NPXEpgVodSearchOutputModel

    public static class NPXEpgVodSearchOutputModel {
        /**
         * Ungrouped VOD search. api_status uses the channel status type, not
         * NPXEpgVodSearchApiStatusModel.
         */
        public NPXEpgChannelSearchApiStatusModel api_status;
        public NPXEpgVodSearchDataModel data;
    }

    public static class NPXEpgVodSearchDataModel {
        /**
         * Wraps the ungrouped response, as the channel and genre searches do.
         */
        public NPXEpgVodSearchResponseModel response;
    }

    /**
     * Same fields as NPXEpgChannelSearchApiStatusModel: an int status_code and a nullable message.
     */
    public static class NPXEpgVodSearchApiStatusModel {
        public int status_code;
        @Nullable public String message;
    }

    /**
     * Paging counts plus the VOD documents.
     */
    public static class NPXEpgVodSearchResponseModel {
        public int numFound;
        public int start;
        public NPXEpgVodSearchDocsModel[] docs;
    }

    public static class NPXEpgVodSearchDocsModel {
        @Nullable public String p_key;
        public float score;
        @Nullable public String schedule_id_t;
        public long schedule_end_tl;
        @Nullable public String product_id_t;
        @Nullable public String product_library_id_t;
        @Nullable public String library_en_us_library_img1_t;
        @Nullable public String library_zh_tw_library_img1_t;
        @Nullable public String library_en_us_library_display_name_t;
        @Nullable public String library_zh_tw_library_display_name_t;
        @Nullable public String product_type_t;
        @Nullable public String category_id_t;
        @Nullable public String product_en_us_name_t;
        @Nullable public String product_en_us_episode_name_t;
        @Nullable public String product_zh_tw_name_t;
        @Nullable public String product_zh_tw_episode_name_t;
        @Nullable public String product_en_us_synopsis_t;
        @Nullable public String product_zh_tw_synopsis_t;
        @Nullable public String series_en_us_name_t;
        @Nullable public String series_zh_tw_name_t;
        public int product_duration_td;
        @Nullable public String meta_CLASS_type_id_t;
        @Nullable public String meta_SECCLASS_type_id_t;
        @Nullable public String meta_CLASS_adult_content_t;
        @Nullable public String product_cp_type_t;
        @Nullable public String product_payment_type_t;
        @Nullable public String product_en_us_actor_t;
        @Nullable public String product_en_us_director_t;
        @Nullable public String product_zh_tw_actor_t;
        @Nullable public String product_zh_tw_director_t;
        @Nullable public String product_display_on_onair_t;
        @Nullable public String product_is_encoding_type_hd_t;
        @Nullable public String product_is_encoding_type_sd_t;
        @Nullable public String product_is_encoding_type_super_hd_t;
        @Nullable public String product_encoding_type_t;
        @Nullable public String product_is_adult_t;
        @Nullable public String product_is_3d_content_t;
        @Nullable public String product_cp_id_t;
        @Nullable public String category_en_us_name_t;
        @Nullable public String category_id_path_t;
        @Nullable public String category_zh_tw_name_t;
        @Nullable public String product_en_us_language_t;
        @Nullable public String product_zh_tw_language_t;
        @Nullable public String product_en_us_hd_image_file1_t;
        @Nullable public String product_zh_tw_hd_image_file1_t;
        @Nullable public String product_en_us_hd_image_file2_t;
        @Nullable public String product_zh_tw_hd_image_file2_t;
        @Nullable public String product_en_us_image_file1_t;
        @Nullable public String product_zh_tw_image_file1_t;
        @Nullable public String product_en_us_image_file2_t;
        @Nullable public String product_zh_tw_image_file2_t;
        @Nullable public String series_en_us_description_t;
        @Nullable public String series_zh_tw_description_t;
        @Nullable public String series_en_us_actor_t;
        @Nullable public String series_zh_tw_actor_t;
        public int series_num_of_episode_td;
        @Nullable public String series_series_id_t;
        @Nullable public String series_is_lock_t;
        @Nullable public String series_status_t;
        @Nullable public String series_is_adult_t;
        @Nullable public String series_sub_chk_t;
        @Nullable public String series_cp_id_t;
        @Nullable public String series_encoding_t;
        @Nullable public String series_en_us_image_1_t;
        @Nullable public String series_en_us_image_2_t;
        @Nullable public String series_en_us_image_3_t;
        @Nullable public String series_en_us_image_4_t;
        @Nullable public String series_zh_tw_image_1_t;
        @Nullable public String series_zh_tw_image_2_t;
        @Nullable public String series_zh_tw_image_3_t;
        @Nullable public String series_zh_tw_image_4_t;
        @Nullable public String series_en_us_hd_image_1_t;
        @Nullable public String series_zh_tw_hd_image_1_t;
        @Nullable public String series_en_us_hd_image_2_t;
        @Nullable public String series_zh_tw_hd_image_2_t;
        @Nullable public String series_en_us_synopsis_t;
        @Nullable public String series_zh_tw_synopsis_t;
        @Nullable public String series_enable_next_episode_t;
        @Nullable public String series_library_id_t;
        @Nullable public String series_remarks_t;
        @Nullable public String category_en_us_hd_image_1_t;
        @Nullable public String category_en_us_hd_image_2_t;
        @Nullable public String category_en_us_hd_image_3_t;
        @Nullable public String category_zh_tw_hd_image_1_t;
        @Nullable public String category_zh_tw_hd_image_2_t;
        @Nullable public String category_zh_tw_hd_image_3_t;
        @Nullable public String category_en_us_disclaimer_t;
        @Nullable public String category_zh_tw_disclaimer_t;
        @Nullable public String category_check_sub_t;
        @Nullable public String category_template_STARGAZER_config_t;
        @Nullable public String category_template_STARGAZER_id_t;
        public boolean category_include_adult_category_b;
        public boolean asset_tv_ready_b;
        public boolean asset_hls_ready_b;
        public boolean asset_web_ready_b;
        @Nullable public String[] extra_platform;
    }

    // MARK: - Data Model - NPXEpgAutocompleteSearchOutputModel

    public static class NPXEpgAutocompleteSearchOutputModel extends NowTVApiOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * Extending NowTVApiOutputModel supplies api_status. data holds the suggestions grouped by
         * kind.
         */
        public NPXEpgAutocompleteSearchDataModel data;

        @Override public void patchImageUrl() {
            // Requires data to be non-null. The null checks for each array happen one level down
            // in the data model.
            data.patchImageUrl();
        }
    }

    public static class NPXEpgAutocompleteSearchDataModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        @Nullable public NPXEpgAutocompleteSearchProgramModel[] program;
        @Nullable public NPXEpgAutocompleteSearchMoviesModel[] movies;
        @Nullable public NPXEpgAutocompleteSearchOndemandModel[] ondemand;
        @Nullable public NPXEpgAutocompleteSearchChannelModel[] channel;

        /**
         * Patches the program, movies and ondemand arrays, skipping any that are null. Channel
         * entries are not visited, as their model has no image fields.
         */
        @Override public void patchImageUrl() {
            if (program != null) {
                for (NPXEpgAutocompleteSearchProgramModel p : program) {
                    p.patchImageUrl();
                }
            }
            if (movies != null) {
                for (NPXEpgAutocompleteSearchMoviesModel m : movies) {
                    m.patchImageUrl();
                }
            }
            if (ondemand != null) {
                for (NPXEpgAutocompleteSearchOndemandModel o : ondemand) {
                    o.patchImageUrl();
                }
            }
        }
    }

    /**
     * Mixes live-program p_* fields with product and series fields. The two portrait paths are
     * private, so callers read them through the getters below, which apply the language fallback.
     */
    public static class NPXEpgAutocompleteSearchProgramModel {
        @Nullable public String p_key;
        public boolean p_episodic;
        @Nullable public String p_name_zh_tw;
        @Nullable public String p_name_en_us;
        @Nullable public String p_series_name_en_us;
        @Nullable public String p_series_name_zh_tw;
        public int p_channelId;
        public boolean p_npvrProg;
        @Nullable public String p_vimProgId;
        @Nullable public String product_series_id_t;
        @Nullable public String product_id_t;
        @Nullable public String type;
        @Nullable public String library_en_us_library_name_t;
        @Nullable public String library_en_us_library_display_name_t;

        @Nullable public String library_zh_tw_library_name_t;
        @Nullable public String library_zh_tw_library_display_name_t;
        @Nullable public String product_en_us_name_t;
        @Nullable public String product_zh_tw_name_t;
        @Nullable public String series_en_us_name_t;
        @Nullable public String series_zh_tw_name_t;
        /**
         * Private, so the only ways in are JSON parsing, patchImageUrl and the getters.
         */
        @Nullable private String product_en_us_portrait_image_file_path_t;
        @Nullable private String product_zh_tw_portrait_image_file_path_t;
        @Nullable public String common_brand_name;

        @Nullable public String getProduct_en_us_portrait_image_file_path_t() {
            // Returns the English path as stored, which is the rewritten value once patchImageUrl
            // has run.
            return product_en_us_portrait_image_file_path_t;
        }

        @Nullable public String getProduct_zh_tw_portrait_image_file_path_t() {
            // Falls back to the English path when the Chinese one is null or empty, since
            // TextUtils.isEmpty treats both alike. For example, zh "" with en "a.jpg" gives
            // "a.jpg".
            return TextUtils.isEmpty(product_zh_tw_portrait_image_file_path_t) ?
                    product_en_us_portrait_image_file_path_t : product_zh_tw_portrait_image_file_path_t;
        }

        public void patchImageUrl() {
            // Both language paths are rewritten with the same 244 and 368 arguments. The fallback
            // getter then chooses between the rewritten values.
            product_en_us_portrait_image_file_path_t = NPXCatalog.getScaledImage(product_en_us_portrait_image_file_path_t, 244, 368);
            product_zh_tw_portrait_image_file_path_t = NPXCatalog.getScaledImage(product_zh_tw_portrait_image_file_path_t, 244, 368);
        }
    }

    /**
     * Only the two category_*_hd_image_1_t fields are images. patchImageUrl rewrites both.
     */
    public static class NPXEpgAutocompleteSearchMoviesModel {
        @Nullable public String product_id_t;
        @Nullable public String product_en_us_name_t;
        @Nullable public String product_zh_tw_name_t;
        @Nullable public String category_en_us_hd_image_1_t;
        @Nullable public String category_zh_tw_hd_image_1_t;

        /**
         * The English and Chinese images are rewritten independently; this class has no fallback
         * getter.
         */
        public void patchImageUrl() {
            category_en_us_hd_image_1_t = NPXCatalog.getScaledImage(category_en_us_hd_image_1_t, 244, 368);
            category_zh_tw_hd_image_1_t = NPXCatalog.getScaledImage(category_zh_tw_hd_image_1_t, 244, 368);
        }
    }

    /**
     * Same fields and same patching as the movies model. The separate type only lets the ondemand
     * array be declared as its own kind.
     */
    public static class NPXEpgAutocompleteSearchOndemandModel extends NPXEpgAutocompleteSearchMoviesModel {
    }

    /**
     * ch_id is an int here. The model has no image fields, which is why autocomplete patching
     * skips the channel array.
     */
    public static class NPXEpgAutocompleteSearchChannelModel {
        public int ch_id;
        @Nullable public String ch_name_short_zh_tw;
        @Nullable public String ch_name_long_en_us;
        @Nullable public String ch_name_short_en_us;
        @Nullable public String ch_name_long_zh_tw;
    }

    // MARK: - Data Model - NPXEpgTopSearchOutputModel

    public static class NPXEpgTopSearchOutputModel extends NowTVApiOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * Top-search response. data wraps a response that holds both programs and channels.
         */
        public NPXEpgTopSearchDataModel data;

        @Override public void patchImageUrl() {
            // Checks both data and data.response before delegating. A response missing either is
            // left unchanged, including its numFound.
            if (data != null && data.response != null) {
                data.response.patchImageUrl();
            }
        }
    }

    /**
     * Base for outputs that expose only api_status. The autocomplete and top-search outputs extend
     * it.
     */
    public static class NowTVApiOutputModel {
        @Nullable public NPXEpgChannelSearchApiStatusModel api_status;
    }

    public static class NPXEpgTopSearchDataModel {
        /**
         * Nullable, which is why the top-search patch checks it before use.
         */
        @Nullable public NPXEpgTopSearchResponseModel response;
    }

    public static class NPXEpgTopSearchResponseModel {
        /**
         * numFound is overwritten by patchImageUrl, so after patching it no longer holds the
         * server's value.
         */
        public int numFound;
        @Nullable public String id;
        public int start;
        @Nullable @SerializedName("result") public NPXEpgTopSearchProgramModel[] docs;
        /**
         * Channel hits reuse the autocomplete channel model.
         */
        @Nullable public NPXEpgAutocompleteSearchChannelModel[] channel;

        /**
         * Each doc first has its image paths rewritten and then its title copied into the brand
         * fields. numFound is then set to the array length, so 7 docs give 7, and a missing docs
         * array gives 0.
         */
        public void patchImageUrl() {
            if (docs != null) {
                for (NPXEpgTopSearchProgramModel p : docs) {
                    p.patchImageUrl();
                    p.patchPopularSearchBrandName();
                }
                numFound = docs.length;
            } else {
                numFound = 0;
            }
        }
    }

    /**
     * Follows the same private-path and fallback-getter pattern as the autocomplete program model,
     * with series portrait paths added. Its private fields are declared after the getters, which
     * does not affect how Gson fills them.
     */
    public static class NPXEpgTopSearchProgramModel {
        @Nullable public String p_key;
        @Nullable public String p_vimProgId;
        @Nullable public String library_en_us_library_display_name_t;
        @Nullable public String series_en_us_name_t;
        @Nullable public String series_en_us_brand_name_t;
        @Nullable public String series_zh_tw_name_t;
        @Nullable public String series_zh_tw_brand_name_t;
        @Nullable public String product_series_id_t;
        @Nullable public String product_en_us_name_1;
        @Nullable public String product_en_us_brand_name_t;
        @Nullable public String library_zh_tw_library_display_name_t;
        @Nullable public String product_id_t;
        @Nullable public String brandName;
        @Nullable public String product_zh_tw_name_1;
        @Nullable public String product_zh_tw_brand_name_t;
        @Nullable public String title;
        @Nullable public String type;
        public int p_channelId;
        @Nullable public String common_cId_sId_group;
        @Nullable public String common_brand_name;
        @Nullable public String p_en_us_brand_name_t;
        @Nullable public String p_zh_tw_brand_name_t;
        @Nullable public String p_name_en_us;
        @Nullable public String p_name_zh_tw;
        @Nullable public String p_series_name_en_us;
        @Nullable public String p_series_name_zh_tw;
        @Nullable public String p_portrait_image;
        public boolean p_episodic;
        public boolean p_npvrProg;
        public long p_start;

        /**
         * Returns the stored English product path, unchanged apart from patching.
         */
        @Nullable
        public String getProduct_en_us_portrait_image_file_path_t() {
            return product_en_us_portrait_image_file_path_t;
        }

        /**
         * If the Chinese product path is null or empty, the English one is returned instead.
         */
        @Nullable
        public String getProduct_zh_tw_portrait_image_file_path_t() {
            return TextUtils.isEmpty(product_zh_tw_portrait_image_file_path_t) ? product_en_us_portrait_image_file_path_t : product_zh_tw_portrait_image_file_path_t;
        }

        /**
         * Returns the stored English series path.
         */
        @Nullable
        public String getSeries_en_us_portrait_image_file_path_t() {
            return series_en_us_portrait_image_file_path_t;
        }

        /**
         * Same fallback as the product getter: an empty or null Chinese series path yields the
         * English series path.
         */
        @Nullable
        public String getSeries_zh_tw_portrait_image_file_path_t() {
            return TextUtils.isEmpty(series_zh_tw_portrait_image_file_path_t) ? series_en_us_portrait_image_file_path_t : series_zh_tw_portrait_image_file_path_t;
        }

        /**
         * The two file_name fields have no getter and are not patched; only the path fields are
         * read through getters.
         */
        @Nullable private String product_en_us_portrait_image_file_name_t;
        @Nullable private String product_en_us_portrait_image_file_path_t;
        @Nullable private String product_zh_tw_portrait_image_file_name_t;
        @Nullable private String product_zh_tw_portrait_image_file_path_t;
        @Nullable private String series_en_us_portrait_image_file_path_t;
        @Nullable private String series_zh_tw_portrait_image_file_path_t;

        /**
         * All four portrait paths use 244 and 368. The getters above read these rewritten values,
         * so they return patched paths once this has run.
         */
        public void patchImageUrl() {
            product_en_us_portrait_image_file_path_t = NPXCatalog.getScaledImage(product_en_us_portrait_image_file_path_t, 244, 368);
            product_zh_tw_portrait_image_file_path_t = NPXCatalog.getScaledImage(product_zh_tw_portrait_image_file_path_t, 244, 368);
            series_en_us_portrait_image_file_path_t = NPXCatalog.getScaledImage(series_en_us_portrait_image_file_path_t, 244, 368);
            series_zh_tw_portrait_image_file_path_t = NPXCatalog.getScaledImage(series_zh_tw_portrait_image_file_path_t, 244, 368);
        }

        // Popular search results only carry a title, so every brand name field is filled from it
        public void patchPopularSearchBrandName() {
            // This chained assignment sets common_brand_name to title first and then
            // series_zh_tw_brand_name_t to the same value. A null title clears every brand field.
            series_zh_tw_brand_name_t = common_brand_name = title;
            series_en_us_brand_name_t = title;
            product_zh_tw_brand_name_t = title;
            product_en_us_brand_name_t = title;
            p_zh_tw_brand_name_t = title;
            p_en_us_brand_name_t = title;
        }
    }

    // MARK: - Data Model - NPXEpgChannelListOutputModel

    public static class NPXEpgChannelListOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * Channel list response. Its entries are not image-patched, so their logo and poster links
         * stay as received.
         */
        public NPXEpgChannelListChannelModel[] channelList;
    }

    /**
     * Channel data is kept as an untyped map, holding whatever Gson produced for each value.
     */
    public static class NPXEpgChannelListDataModel {
        @Nullable
        public Map<String, Object> channel;
    }

    public static class NPXEpgChannelListChannelModel {
        @Nullable @SerializedName("channelId") public String id;
        @Nullable public String name;
        @Nullable public String channelLogoLink;
        @Nullable public String tabletPromoPosterLink;
        @Nullable public String phonePromoPosterLink;
        /**
         * The capability flags are booleans and default to false when absent.
         */
        public boolean isRecordable;
        public boolean isSubscribed;
        public boolean isFree;
        public boolean is4K;
        public boolean isApp;
        @Nullable public String appTickerTemplateName;
        /**
         * Ticker templates for the app. appTickerTemplateName is kept separately as a plain
         * string.
         */
        @Nullable public NPXEpgChannelListTickerTemplateModel[] appTickerTemplate;
    }

    public static class NPXEpgChannelListTickerTemplateModel {
        @Nullable public String mouseOffIconImageLink;
        @Nullable public String iconName_zh;
        @Nullable public String mouseOnIconImageLink;
        @Nullable public String appEmbedMouseOffIconImageLink;
        @Nullable public String appEmbedMouseOnIconImageLink;
        @Nullable public String endTime;
        @Nullable public String startTime;
        @Nullable public String iconName_en;
        /**
         * Private, and read only through getUrl, which adds the scheme and the query values.
         */
        @Nullable private String url;
        @Nullable public String logId;

        public String getUrl(String channelId) {
            String currentLocale = NMAFLanguageUtils.getSharedInstance().getLanguage();
            // The code is "1" only when the current language is exactly "zh"; any other value
            // gives "0".
            String lang = currentLocale.equals("zh") ? "1" : "0";
            return "https://" + url + "&device=NOWPLAYER&deviceid=" + NMAFUUID.getDeviceUUID() + "&channelid=" + channelId + "&custid=" + NMAFnowID.getSharedInstance().getNowId() + "&lang=" + lang;
        }
    }

    /**
     * Used as the type block of both genre outputs. It holds only the lang and serv strings.
     */
    public static class NPXEpgChannelListTypeModel {
        @Nullable public String lang;
        @Nullable public String serv;
    }

    /**
     * The status block of both genre outputs. errorCode defaults to 0 when absent.
     */
    public static class NPXEpgChannelListStatusModel {
        public int errorCode;
        @Nullable public String errorMsg;
    }

    // NPX EpgGenreListOutputModel

    public static class NPXEpgGenreListOutputModel {
        /**
         * Unlike the WebTV outputs, this has its own type, status and data blocks and no shared
         * base class.
         */
        @Nullable public NPXEpgChannelListTypeModel type;
        @Nullable public NPXEpgChannelListStatusModel status;
        @Nullable public NPXEpgGenreListDataModel data;
    }

    public static class NPXEpgGenreListDataModel {
        /**
         * Genres arrive as a JSON object keyed by string rather than as an array, so they are read
         * into a map.
         */
        @Nullable public Map<String, NPXEpgGenreListGenreModel> genre;

    }

    /**
     * genreIdx is an int that defaults to 0. name, id and genreKey are nullable strings.
     */
    public static class NPXEpgGenreListGenreModel {
        @Nullable public String name;
        @Nullable public String id;
        @Nullable public String genreKey;
        public int genreIdx;
    }

    /**
     * Same outer layout as the genre list output, with a different data block.
     */
    public static class NPXEpgGenreToChannelListOutputModel {
        @Nullable public NPXEpgChannelListTypeModel type;
        @Nullable public NPXEpgChannelListStatusModel status;
        @Nullable public NPXEpgGenreToChannelListDataModel data;
    }

    public static class NPXEpgGenreToChannelListDataModel {
        /**
         * Each genre key maps to a list of channel ids, kept as strings.
         */
        @Nullable public Map<String, List<String>> genreToCh;
    }

    // MARK- Data Model - NPXEpgChannelListInputModel

    public static class NPXEpgChannelListInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        /**
         * lang is captured when the object is constructed, from the shared language instance.
         */
        @Nullable public String lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        /**
         * The app id comes from the framework singleton, also at construction time.
         */
        @Nullable public String appId = NMAFFramework.getSharedInstance().getAppId();

        /**
         * Fixed endpoint, with the bracketed prefix left in place.
         */
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getLiveChannelList";
        }
    }

    // MARK: - Data Model - NPXGetPageDetailInputModel

    public static class NPXGetPageDetailInputModel extends com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuGetRailInputModel {
        /**
         * Set only by the constructor.
         */
        public boolean seeAll;

        /**
         * Runs the superclass constructor with ids first, then sets seeAll.
         */
        public NPXGetPageDetailInputModel(String[] ids, boolean seeAll) {
            super(ids);
            this.seeAll = seeAll;
            // Clearing screen after super(ids) has run overrides whatever that constructor
            // assigned, so this request carries a null screen.
            screen = null;
        }

        @Override
        public String getUntranslatedUrl() {
            // Replaces the inherited endpoint with getPageDetail.
            return "[NPX_CATENGINE]/CatalogEngine/getPageDetail";
        }
    }

    // MARK: - Data Model - NPXGetPageInputModel

    public static class NPXGetPageInputModel extends com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuGetLandingInputModel {
        public String pageId;

        /**
         * Sets only pageId. Everything else comes from the superclass's no-argument constructor.
         */
        public NPXGetPageInputModel(String pageId) {
            this.pageId = pageId;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getPage";
        }
    }

    // MARK: - Data Model - NPXSearchInputModel

    public static class NPXSearchInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        /**
         * Shared base for the search requests. Subclasses choose rows and the endpoint, and some
         * add a channel list.
         */
        @Nullable public String itemKey;
        /**
         * screen and lang are protected, so subclasses can read and change them. lang is captured
         * by its initializer at construction.
         */
        @Nullable protected String screen;
        @Nullable protected String lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        /**
         * Defaults to 0 in the base class; each subclass constructor below sets its own value.
         */
        public int rows;
        /**
         * Holds JSON text, not a list; see the constructor.
         */
        @Nullable public String channelList;

        /**
         * Fills screen from the current profile. When channelList is given, it is serialized into
         * a JSON string.
         */
        public NPXSearchInputModel(String itemKey, List<String> channelList) {
            this.itemKey = itemKey;
            this.screen = NMAFnowID.getSharedInstance().getProfileScreen();
            // A null list skips the block and leaves channelList null.
            if (null != channelList) {
                try {
                    JSONArray js = new JSONArray();
                    for (String channel : channelList) {
                        // Integer.parseInt converts each id, so the entries must be decimal
                        // integers. For example, "101" becomes {"id":101}.
                        js.put(new JSONObject().put("id", Integer.parseInt(channel)));
                    }
                    // The array is wrapped under a data key and stored as text. ["101","102"]
                    // becomes {"data":[{"id":101},{"id":102}]}. If a put throws JSONException,
                    // channelList stays null.
                    this.channelList = new JSONObject().put("data", js).toString();
                } catch (JSONException je) {
                }
            }
        }

        public NPXSearchInputModel(String itemKey) {
            // Delegates with a null list, so channelList stays null for the single-argument
            // searches.
            this(itemKey, null);
        }

        public String getUntranslatedUrl() {
            // The base class returns null. Each search subclass below overrides this with its own
            // endpoint and sets rows in its constructor.
            return null;
        }
    }

    public static class NPXGetAutoSearchInputModel extends NPXSearchInputModel {
        public NPXGetAutoSearchInputModel(String itemKey, List<String> channelList) {
            super(itemKey, channelList);
            // Autocomplete asks for 15 rows. The VOD, EPG, category and channel searches each set
            // 200.
            this.rows = 15;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/Search/getAutoSearch";
        }
    }

    public static class NPXGetVODSearchInputModel extends NPXSearchInputModel {
        public NPXGetVODSearchInputModel(String itemKey) {
            super(itemKey);
            // The VOD search takes no channel list, so channelList stays null.
            this.rows = 200;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/Search/getVODSearch";
        }
    }

    public static class NPXGetEPGSearchInputModel extends NPXSearchInputModel {
        public NPXGetEPGSearchInputModel(String itemKey, List<String> channelList) {
            super(itemKey, channelList);
            // The EPG search forwards its channel list, which is serialized to JSON text by the
            // base constructor.
            this.rows = 200;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/Search/getEPGSearch";
        }
    }

    public static class NPXGetCategorySearchInputModel extends NPXSearchInputModel {
        public NPXGetCategorySearchInputModel(String itemKey) {
            super(itemKey);
            // The category search, like the VOD search, has no channel list.
            this.rows = 200;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/Search/getCategorySearch";
        }
    }

    public static class NPXGetChannelSearchInputModel extends NPXSearchInputModel {
        public NPXGetChannelSearchInputModel(String itemKey, List<String> channelList) {
            super(itemKey, channelList);
            // The channel search also forwards its channel list through the base constructor.
            this.rows = 200;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/Search/getChannelSearch";
        }
    }

    // MARK: - Data Model - NPXGetLandingDataOutputModel

    public static class NPXGetLandingDataOutputModel extends WebTVAPIModels.WebTVAPIOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * The landing categories. Each one holds its own data array.
         */
        public NPXGetLandingDataCat[] cat;

        @Override
        public void patchImageUrl() {
            // Requires cat to be non-null, and each category in turn requires a non-null data
            // array.
            for (NPXGetLandingDataCat c : cat) {
                c.patchImageUrl();
            }
        }
    }

    public static class NPXGetPopularSearchInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        public int start;
        public int rows;
        /**
         * sub_cust_cat, lang and fsa are all set by the constructor below.
         */
        public String sub_cust_cat;
        public String lang;
        public String fsa;

        public NPXGetPopularSearchInputModel() {
            NMAFLanguageUtils languageUtils = NMAFLanguageUtils.getSharedInstance();
            this.sub_cust_cat = "RES";
            // The fixed defaults are start 0 and rows 10, with sub_cust_cat "RES".
            this.start = 0;
            this.rows = 10;
            // fsa falls back to "0" when the nowID singleton is null or its fsa is null.
            // getSharedInstance is called up to three times along the way.
            this.fsa = (null == NMAFnowID.getSharedInstance()) ? "0" : (null == NMAFnowID.getSharedInstance().getFsa()) ? "0" : NMAFnowID.getSharedInstance().getFsa();
            // Maps the language to a locale-style code. A missing NMAFLanguageUtils or the
            // language "en" gives "en_hk"; any other value, null included, gives "zh_hk".
            this.lang = (null == languageUtils || "en".equals(languageUtils.getLanguage())) ? "en_hk" : "zh_hk";
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/Search/getPopularSearch";
        }
    }

    public static class NPXGetPandaLiveChannelOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * Panda rows. They are not image-patched.
         */
        public NPXGetPandaLiveChannelDataModel[] data;
    }

    public static class NPXGetPandaLiveChannelDataModel {
        /**
         * Flag-like fields such as isAutoGen, isPreview, subscribed and isLandscapeBackground are
         * plain strings, and no isTrue conversion is applied to them here.
         */
        public NPXGetPandaLiveChannelItemModel[] list;

        public String isAutoGen;
        public String title;
        public String titleEn;
        public String isPreview;
        public String subscribed;
        public String isLandscapeBackground;
        public String type;
        public String template;
        public String dataId;
    }

    public static class NPXGetPandaLiveChannelItemModel {
        public String id;

        public String libraryId;
        public String libraryDisplayName;
        public String libraryLogo;

        public String title;
        public String type;
        /**
         * position is an int that defaults to 0. The other item fields are strings, flags
         * included.
         */
        public int position;

        public String synopsis;
        public String image;
        public String subscribed;
        public String availableSTB;
        public String backgroundImage;

        public String isAndroidApp;
        public String isFavoriteChannel;
    }

    public static class NPXGetPandaLiveChannelInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        @Nullable public String lang;

        public NPXGetPandaLiveChannelInputModel() {
            NMAFLanguageUtils languageUtils = NMAFLanguageUtils.getSharedInstance();

            // Same mapping as the popular search: "en" or no shared instance gives "en_hk",
            // anything else gives "zh_hk".
            this.lang = (null == languageUtils || "en".equals(languageUtils.getLanguage())) ? "en_hk" : "zh_hk";
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getPandaLiveChannel";
        }
    }

    public static class NPXGetPandaChannelStatusOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * One status item per channel.
         */
        public NPXGetPandaChannelStatusItemModel[] status;
    }

    public static class NPXGetPandaChannelStatusItemModel {
        @Nullable public String channelId;
        @Nullable public String openingTime;
        @Nullable public String closingTime;
        public boolean isLive;
        /**
         * The capital E matches the JSON key, because Gson binds by field name.
         */
        public boolean Exclusive;
    }

    public static class NPXGetPandaChannelStatusInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        @Nullable public String lang;

        public NPXGetPandaChannelStatusInputModel() {
            NMAFLanguageUtils languageUtils = NMAFLanguageUtils.getSharedInstance();

            // Same en_hk and zh_hk mapping as the other Panda request.
            this.lang = (null == languageUtils || "en".equals(languageUtils.getLanguage())) ? "en_hk" : "zh_hk";
        }

        @Override
        public String getUntranslatedUrl() {
            // This endpoint uses the [prefix_webtvapi] prefix instead of [NPX_CATENGINE].
            return "[prefix_webtvapi]/getPandaChannelStatus";
        }
    }

    public static class NPXGetCurrentEpgProgramsOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * A string-keyed map, as in the JSON object. Its values reuse the contentwise caption
         * model.
         */
        @Nullable public Map<String, com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuItemCaptionModel> epgProgramList;
    }

    public static class NPXGetCurrentEpgProgramsInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        @Nullable public String channelIds;
        @Nullable public String lang;

        public NPXGetCurrentEpgProgramsInputModel(String[] ids) {
            NMAFLanguageUtils languageUtils = NMAFLanguageUtils.getSharedInstance();

            // Same en_hk and zh_hk mapping as the Panda requests.
            this.lang = (null == languageUtils || "en".equals(languageUtils.getLanguage())) ? "en_hk" : "zh_hk";
            // String.join turns {"101","102"} into "101,102", and an empty array gives "".
            this.channelIds = String.join(",", ids);
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getCurrentEpgPrograms";
        }
    }

    public static class NPXGetBrandIdSeriesOutputModel extends WebTVAPIModels.WebTVAPIOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * The series data with the brand's items.
         */
        public NPXGetBrandIdSeriesDataModel data;

        @Override public void patchImageUrl() {
            // Requires data to be non-null. The items array is checked one level down.
            data.patchImageUrl();
        }
    }

    public static class NPXGetBrandIdSeriesDataModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * Brand-level fields such as portraitCover and landscapeSnapshot sit beside items, and
         * only items are patched.
         */
        public NPXGetBrandIdSeriesItemModel[] items;

        public String libraryId;
        public String name;
        public String version;
        public String fullname;
        public String brandId;
        public String imdbUid;
        public String sponsor;
        public String imageWithTitle;
        public String portraitCover;
        public String landscapeSnapshot;

        @Override public void patchImageUrl() {
            if (items != null) {
                for (NPXGetBrandIdSeriesItemModel item : items) {
                    item.patchImageUrl();
                }
            }
        }
    }

    /**
     * Implements the patch interface directly rather than through a parent model.
     */
    public static class NPXGetBrandIdSeriesItemModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        public int seasonNum;
        public String classification;
        public String logo;
        public String image;
        public String seriesId;
        public String brandName;
        public String version;
        public String sponsor;
        public String landscapeImage;
        public String portraitImage;

        public String seasonName;
        public String classificationImage;
        public String title;
        public String lastEpisodeId;
        public String libraryDisplayName;

        /**
         * Rewrites five image fields with the same 244 and 368 arguments, landscapeImage included.
         */
        @Override public void patchImageUrl() {
            image = NPXCatalog.getScaledImage(image, 244, 368);
            logo = NPXCatalog.getScaledImage(logo, 244, 368);
            classificationImage = NPXCatalog.getScaledImage(classificationImage, 244, 368);
            landscapeImage = NPXCatalog.getScaledImage(landscapeImage, 244, 368);
            portraitImage = NPXCatalog.getScaledImage(portraitImage, 244, 368);
        }
    }

    public static class NPXGetBrandIdSeriesInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        @Nullable public String brandId;
        @Nullable public String lang;

        public NPXGetBrandIdSeriesInputModel(String brandId) {
            this.brandId = brandId;
            // lang is taken as the raw language, not the en_hk and zh_hk form used by the Panda
            // requests.
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getBrandIdSeries";
        }
    }

    /**
     * Builds on the checkout live-URL input, adding epgProgId.
     */
    public static class NPXGetMultiviewLiveUrlInputModel extends BasicCheckoutModels.GetLiveURLInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        public String epgProgId;

        public NPXGetMultiviewLiveUrlInputModel(String sid, String epgProgId) {
            // Passes sid through and null for the superclass constructor's other two arguments.
            super(sid, null, null);
            this.epgProgId = epgProgId;
        }

        @Override
        public String getUntranslatedUrl() {
            // Unlike the other inputs, this one resolves its pattern itself through
            // NMAFNetworking.translatePattern, with "6" as the second argument, and returns that
            // result.
            return NMAFNetworking.getSharedInstance().translatePattern("[prefix_webtvapi_checkout]/getMultiviewLiveURL", "6");
        }
    }

    public static class NPXGetLandingDataCat {
        @Nullable public String type;
        /**
         * limit is an int that defaults to 0. seeAllNodeId and seeAllNodeIdType are kept beside
         * amsNodeId.
         */
        public int limit;
        @Nullable public String amsNodeId;
        @Nullable public String name;
        public NPXGetLandingDataData[] data;
        @Nullable public String seeAllNodeId;
        @Nullable public String seeAllNodeIdType;

        public void patchImageUrl() {
            // Requires data to be non-null. Each entry rewrites only its image.
            for (NPXGetLandingDataData d : data) {
                d.patchImageUrl();
            }
        }
    }

    public static class NPXGetLandingDataData {
        /**
         * bookmark is a long and seasonNum and episodeNum are ints; each defaults to 0.
         */
        public long bookmark;
        public boolean isSubscribed;
        @Nullable public String seriesId;
        @Nullable public String desc;
        @Nullable public String catId;
        @Nullable public String link;
        @Nullable public String image;
        @Nullable public String library;
        @Nullable public String title;
        public int seasonNum;
        @Nullable public String channel;
        @Nullable public String slotId;
        @Nullable public String brandName;
        @Nullable public String time;
        @Nullable public String paymentType;
        public boolean isFavorite;
        @Nullable public String type;
        @Nullable public String u3NodeId;
        @Nullable public String subtitle;
        @Nullable public String platform;
        @Nullable public String productId;
        public int episodeNum;
        public boolean isFree;
        /**
         * Reuses the watchlist model from the mynow package.
         */
        @Nullable public com.obmemex.nowtv.nmaf.npx.mynow.DataModels.NPXMyNowGetU3WatchlistOtherInfoModel otherInfo;

        public void patchImageUrl() {
            // Only image is rewritten, with the 244 and 368 pair.
            image = NPXCatalog.getScaledImage(image, 244, 368);
        }
    }

    // MARK: - Data Model - NPXGetDisneyProductDetailOutputModel

    public static class NPXGetDisneyProductDetailOutputModel extends WebTVAPIModels.WebTVAPIOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * Product and series detail for Disney share NPXGetDisneyDetailModel.
         */
        @Nullable public NPXGetDisneyDetailModel[] productDetailList;

        /**
         * A null list is skipped. Each entry runs the inherited VOD patch, trailers and episodes
         * included.
         */
        @Override public void patchImageUrl() {
            if (productDetailList != null) {
                for (NPXGetDisneyDetailModel product : productDetailList) {
                    product.patchImageUrl();
                }
            }
        }
    }

    public static class NPXGetDisneySeriesDetailOutputModel extends WebTVAPIModels.WebTVAPIOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * Same element type as the product output, read from seriesDetailList.
         */
        @Nullable public NPXGetDisneyDetailModel[] seriesDetailList;

        @Override public void patchImageUrl() {
            if (seriesDetailList != null) {
                for (NPXGetDisneyDetailModel series : seriesDetailList) {
                    series.patchImageUrl();
                }
            }
        }
    }

    /**
     * Inherits every field and patchImageUrl from the VOD more-option model and adds the app
     * launch fields.
     */
    public static class NPXGetDisneyDetailModel extends DataModels.NPXGetVodMoreOptionVodModel {
        @Nullable public String appIcon;

        @Nullable public String deeplink;

        @Nullable public String appPackageName;
    }

    // MARK: - Data Model - NPXGetDisneyProductDetailInputModel

    public static class NPXGetDisneySeriesDetailInputModel extends NPXGetVodSeriesDetailInputModel {
        /**
         * Set in the constructor from the device type.
         */
        @Nullable public String device;

        /**
         * The parent sets seriesIdList and lang. device is then taken from NMAFUUID.getDeviceType
         * on the framework's base context.
         */
        public NPXGetDisneySeriesDetailInputModel(List<String> seriesIdList) {
            super(seriesIdList);
            Context c = NMAFFramework.getSharedInstance().getBaseContext();
            // Gives "android_tv" only for exactly "tv"; any other value, null included, gives
            // "android".
            if ("tv".equals(NMAFUUID.getDeviceType(c))) this.device = "android_tv";
            else this.device = "android";
        }

        @Override public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getDisneySeriesDetail";
        }
    }

    public static class NPXGetDisneyProductDetailInputModel extends NPXGetVodProductDetailU3InputModel {
        /**
         * Chosen the same way as in the series request.
         */
        @Nullable public String device;

        /**
         * The parent sets productIdList and lang, and device follows the same "tv" check as the
         * series request.
         */
        public NPXGetDisneyProductDetailInputModel(List<String> productIdList) {
            super(productIdList);
            Context c = NMAFFramework.getSharedInstance().getBaseContext();
            if ("tv".equals(NMAFUUID.getDeviceType(c))) this.device = "android_tv";
            else this.device = "android";
        }

        @Override public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getDisneyProductDetail";
        }
    }

    // MARK: - Data Model - NPXGetVodSeriesDetailOutputModel

    public static class NPXGetVodSeriesDetailOutputModel extends WebTVAPIModels.WebTVAPIOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * Each entry patches itself through the inherited VOD model.
         */
        @Nullable public NPXGetVodSeriesDetailDataModel[] seriesDetailList;

        @Override public void patchImageUrl() {
            if (seriesDetailList != null) {
                for (NPXGetVodSeriesDetailDataModel seriesDetail : seriesDetailList) {
                    seriesDetail.patchImageUrl();
                }
            }
        }
    }

    /**
     * Empty subclass; the separate type only names the series detail entries.
     */
    public static class NPXGetVodSeriesDetailDataModel extends NPXGetVodMoreOptionVodModel {
    }

    // MARK: - Data Model - NPXGetVodSeriesDetailInputModel

    public static class NPXGetVodSeriesDetailInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        /**
         * An array built from the constructor's list.
         */
        public String[] seriesIdList;
        @Nullable public String lang;

        public NPXGetVodSeriesDetailInputModel(List<String> seriesIdList) {
            // toArray copies the list, so later changes to the caller's list do not reach this
            // request.
            this.seriesIdList = seriesIdList.toArray(new String[seriesIdList.size()]);
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getVodSeriesDetail";
        }
    }

    // MARK: - Data Model - NPXGetVodProductDetailU3OutputModel

    public static class NPXGetVodProductDetailU3OutputModel extends WebTVAPIModels.WebTVAPIOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * Each entry runs the VOD more-option patch.
         */
        public NPXGetVodProductDetailU3DataModel[] productDetailList;

        @Override public void patchImageUrl() {
            if (productDetailList != null) {
                for (NPXGetVodProductDetailU3DataModel productDetail : productDetailList) {
                    productDetail.patchImageUrl();
                }
            }
        }
    }

    /**
     * Empty subclass of the more-option model. The episode array of that same model uses it, which
     * is how episodes get patched recursively.
     */
    public static class NPXGetVodProductDetailU3DataModel extends NPXGetVodMoreOptionVodModel
    {
    }

    // MARK: - Data Model - NPXGetVodProductDetailU3InputModel

    public static class NPXGetVodProductDetailU3InputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        /**
         * Copied from the list at construction.
         */
        public String[] productIdList;
        @Nullable public String lang;

        public NPXGetVodProductDetailU3InputModel(List<String> productIdList) {
            // Copies the list into a new array; lang is captured at the same time.
            this.productIdList = productIdList.toArray(new String[productIdList.size()]);
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getVodProductDetail";
        }
    }

    // MARK: - Data Model - NPXGetVodLandingListInputModel

    public static class NPXGetVodLandingListInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        /**
         * The language, a version and an app id are set by the default constructor.
         */
        @Nullable public String lang;
        public String version;
        public String appId;
        public boolean filterDownloadable;
        public boolean filterAppPlayable;
        public boolean filterIsSubscribed;
        @Nullable public String filterExcludePid;

        /**
         * The default request has version "1" and the current app id. The filters stay false and
         * filterExcludePid null.
         */
        public NPXGetVodLandingListInputModel() {
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
            this.version = "1";
            this.appId = NMAFFramework.getSharedInstance().getAppId();
        }

        public NPXGetVodLandingListInputModel(boolean filterDownloadable,
                                              boolean filterAppPlayable,
                                              boolean filterIsSubscribed,
                                              List<String> filterExcludePid) {
            // this() runs first, so lang, version and appId are set before the filters.
            this();
            this.filterDownloadable = filterDownloadable;
            this.filterAppPlayable = filterAppPlayable;
            this.filterIsSubscribed = filterIsSubscribed;
            // Same joining as the category-node request: null gives "", and ["a","b"] gives "a,b".
            this.filterExcludePid = null == filterExcludePid ? "" :
                    TextUtils.join(",", filterExcludePid.toArray(new String[filterExcludePid.size()]));
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getVodLandingList";
        }
    }

    // MARK: - Data Model - NPXEpgProgramDetailOutputModel

    public static class NPXEpgProgramDetailOutputModel extends WebTVAPIModels.WebTVAPIOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * Program detail list, patched entry by entry.
         */
        public NPXEpgProgramDetailDataModel[] epgProgramList;

        @Override public void patchImageUrl() {
            // Requires epgProgramList to be non-null. Each entry rewrites only its portraitImage.
            for (NPXEpgProgramDetailDataModel epgProgram : epgProgramList) {
                epgProgram.patchImageUrl();
            }
        }
    }

    /**
     * Numeric times (endTime, actualStartTime and the npvr times, all longs) sit beside string
     * flags such as isLive, isNpvrProg, recordable and episodic. programId is a string here, while
     * NPXGetVodMoreOptionEpgModel holds it as a long.
     */
    public static class NPXEpgProgramDetailDataModel {
        @Nullable public String programId;
        @Nullable public String cid;
        @Nullable public String sid;
        @Nullable public String episodeName;
        @Nullable public String chiProgName;
        @Nullable public String createdBy;
        public long npvrEndTime;
        @Nullable public String channelKey;
        public long endTime;
        @Nullable public String engProgName;
        public int seasonNum;
        @Nullable public String isLive;
        @Nullable public String chiSeriesName;
        public int firstReleaseYear;
        @Nullable public String chiSponsorName;
        public int expirationDay;
        @Nullable public String synopsis;
        @Nullable public String catId;
        @Nullable public String portraitImage;
        public int effectiveDay;
        @Nullable public String recordable;
        @Nullable public String actor;
        public long actualStartTime;
        @Nullable public String channelChiName;
        @Nullable public String channelEngName;
        public int channelId;
        @Nullable public String chiSynopsis;
        @Nullable public String createdDate;
        public int duration;
        @Nullable public String engSeriesName;
        @Nullable public String engSponsorName;
        public int episodeNum;
        @Nullable public String episodic;
        @Nullable public String genre;
        public boolean hasOtherNonAdult;
        public boolean hasOtherTime;
        @Nullable public String isDeleted;
        @Nullable public String isKolWatchParty;
        @Nullable public String isMultiAngle;
        @Nullable public String isNpvrOnair;
        @Nullable public String isNpvrProg;
        @Nullable public String isRestartOtt;
        @Nullable public String isRestartTv;
        public long npvrStartTime;
        @Nullable public String originalLanguage;
        public int premier;
        @Nullable public String progName;
        @Nullable public String seriesName;
        @Nullable public String sponsor;
        @Nullable public String subGenre;
        @Nullable public String version;
        @Nullable public String vodNodeId;
        @Nullable public String vodProductId;
        @Nullable public String[] watchPartyPlatform;
        @Nullable public String withImageTitle;

        public void patchImageUrl() {
            // Uses 256 and 386, the pair used by the detail models, not the 244 and 368 list pair.
            portraitImage = NPXCatalog.getScaledImage(portraitImage, 256, 386);
        }
    }

    // MARK: - Data Model - NPXEpgProgramDetailInputModel

    public static class NPXEpgProgramDetailInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        /**
         * Copied from the caller's list.
         */
        public String[] programIdList;
        @Nullable public String lang;

        public NPXEpgProgramDetailInputModel(List<String> programIdList) {
            // lang is captured here, after the ids are copied.
            this.programIdList = programIdList.toArray(new String[programIdList.size()]);
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getEPGProgramDetailList";
        }
    }

    // MARK: - Data Model - NPXGetVodProductDetailInputModel

    public static class NPXGetVodProductDetailInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        /**
         * Does not implement InputModelWithUrlInterface, so it supplies no endpoint path of its
         * own.
         */
        @Nullable public String lang;
        @Nullable public String productId;

        public NPXGetVodProductDetailInputModel(String productId) {
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
            this.productId = productId;
        }
    }

    // MARK: - Data Model - NPXGetVodProductDetailOutputModel

    public static class NPXGetVodProductDetailOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * Reuses the VOD search document as the product detail.
         */
        @Nullable public NPXEpgVodSearchDocsModel productDetail;
    }

    // MARK: - Data Model - NPXGetRecommendationOutputModel

    public static class NPXGetRecommendationOutputModel extends NPXAddFavoriteChannelOutputModel {
        /**
         * Extending NPXAddFavoriteChannelOutputModel means it also carries the ContentQPA string.
         */
        @Nullable public NPXGetRecommendationResultModel[] result;
    }

    public static class NPXGetRecommendationResultModel {
        public int channelId;
        @Nullable public String id;
        @Nullable public String portraitImage;
        @Nullable public String title;
        @Nullable public String type;
    }

    // MARK: - Data Model - NPXGetEpgProgramOtherTimeOutputModel

    public static class NPXGetEpgProgramOtherTimeOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * Reuses the EPG more-option model. This output does not patch images.
         */
        @Nullable public NPXGetVodMoreOptionEpgModel[] epgProgram;
    }

    // MARK: - Data Model - NPXGetEpgProgramOtherTimeInputModel

    public static class NPXGetEpgProgramOtherTimeInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        /**
         * fsa is read once by the field initializer, when the object is constructed.
         */
        @Nullable public String fsa = NMAFnowID.getSharedInstance().getFsa();
        @Nullable public String pid;
        @Nullable public String lang;

        public NPXGetEpgProgramOtherTimeInputModel(String pid) {
            this.pid = pid;
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        }

        @Override
        public String getUntranslatedUrl() {
            return ("[NPX_CATENGINE]/CatalogEngine/getEPGProgramOtherTimes");
        }
    }

    // MARK: - Data Model - NPXGetVodMoreOptionOutputModel

    public static class NPXGetVodMoreOptionOutputModel extends NPXAddFavoriteChannelOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface {
        /**
         * A single result holding EPG and VOD arrays.
         */
        @Nullable public NPXGetVodMoreOptionResultModel result;

        @Override public void patchImageUrl() {
            // A null result leaves the output unchanged.
            if (result != null) {
                result.patchImageUrl();
            }
        }
    }

    public static class NPXGetVodMoreOptionResultModel {
        @Nullable public NPXGetVodMoreOptionEpgModel[] epg;
        @Nullable public NPXGetVodMoreOptionVodModel[] vod;

        /**
         * Each array is checked for null on its own. EPG entries rewrite portraitImage, and VOD
         * entries run their fuller patch.
         */
        public void patchImageUrl() {
            if (epg != null) {
                for (NPXGetVodMoreOptionEpgModel program : epg) {
                    program.patchImageUrl();
                }
            }
            if (vod != null) {
                for (NPXGetVodMoreOptionVodModel product : vod) {
                    product.patchImageUrl();
                }
            }
        }
    }

    /**
     * Extending AssetBaseModel adds the on-air flags and hasAppAsset. The same type is used for
     * trailers and relatedProduct, and its subclass is used for episode arrays.
     */
    public static class NPXGetVodMoreOptionVodModel extends AssetBaseModel {
        @Nullable public String id;
        @Nullable public String sid;
        @Nullable public String cid;
        @Nullable public String logoImg1Path;
        public boolean isSubscribed;
        @Nullable public String isIncludeAdultCategory;
        @Nullable public String withImageTitle;
        public int numOfEpisode;
        public int seasonNum;
        @Nullable public String[] watchPartyPlatform;

        @Nullable public String[] scheduleStartEndDate;
        @Nullable public String[] audioLanguageShort;
        @Nullable public String[] subtitleLanguageShort;
        @Nullable public String libId;
        @Nullable public String languages;
        @Nullable public String libraryName;
        /**
         * Same type as the parent, so one level of related product can be nested.
         */
        @Nullable public NPXGetVodMoreOptionVodModel relatedProduct;
        @Nullable public String portraitImage;
        @Nullable public String brandName;
        @Nullable public String brandId;
        @Nullable public String seriesTitle;
        @Nullable public String tvAssetStatus;
        @Nullable public String libraryDisplayName;
        @Nullable public String comingSoonScheduleStartEndDate;
        @Nullable public String isComingSoon;
        /**
         * The skip markers are boxed Longs, so a value missing from the JSON stays null instead of
         * 0 and callers can tell absent from zero.
         */
        public Long skipIntroStartTime;
        public Long skipIntroEndTime;
        public Long skipCreditStartTime;
        public Long skipCreditEndTime;

        @Nullable public String classification;

        @Nullable public String classificationImage;
        public int duration;

        @Nullable public String hasMoreOptions;
        @Nullable public String hasMoreNonAdult;

        @Nullable public String hdImg1Path;
        @Nullable public String hdImg2Path;
        @Nullable public String img1Path;
        @Nullable public String img2Path;
        @Nullable public String sdImg1Path;
        @Nullable public String sdImg2Path;
        @Nullable public String shortSynopsis;
        @Nullable public String posterTag;
        @Nullable public String episodeTitle;
        @Nullable public String freeToWatch;

        /**
         * Trailers are full models of the same type and are patched recursively.
         */
        @Nullable public NPXGetVodMoreOptionVodModel[] trailers;
        @Nullable public String encoding;

        @Nullable public String subscriptionCheck;
        @Nullable public String enableNextEpisode;
        @Nullable public String onAirDate;
        @Nullable public String offAirDate;

        @Nullable public String hasChapter;
        @Nullable public String type;
        @Nullable public String parentSeriesId;
        @Nullable public String synopsis;
        @Nullable public String episodeName;
        @Nullable public String episodeId;
        @Nullable public String scheduleId;
        @Nullable public String actors;
        @Nullable public String categoryIdPath;
        @Nullable public String cpId;
        @Nullable public String director;
        @Nullable public String disclaimer;
        public int displayOrder;
        @Nullable public String displayWhenAssetReady;
        @Nullable public String downloadable;
        /**
         * Episodes use the U3 subclass, which inherits this patch.
         */
        @Nullable public NPXGetVodProductDetailU3DataModel[] episode;
        public int episodeNum;
        @Nullable public String eventDate;
        @Nullable public String firstScheduleStartEndDate;
        @Nullable public String hdcp2_2;
        @Nullable public String is3dContent;
        @Nullable public String isAdultContent;
        @Nullable public String isApp;
        @Nullable public String isInKidsGenre;
        @Nullable public String isInMoovCat;
        @Nullable public String isInNewsLibrary;
        @Nullable public String isInSportsCat;
        @Nullable public String isInSportsGenre;
        @Nullable public String isLastEpisode;
        @Nullable public String isLock;
        @Nullable public String isNPVR;
        @Nullable public String isPayPerView;
        @Nullable public String isRestricted;
        @Nullable public String isTv;
        @Nullable public String isTvPlatform;
        @Nullable public String isWeb;
        @Nullable public String isWebPlatform;
        @Nullable public String landscapeImage;
        @Nullable public String landscapeImage2;
        @Nullable public String language;
        @Nullable public String logoImg2Path;
        @Nullable public String noAppCheckout;
        @Nullable public String paymentType;
        @Nullable public String productEncodingHD;
        @Nullable public String productEncodingSD;
        @Nullable public String productEncodingSuperHD;
        @Nullable public String productEncodingUHD;
        @Nullable public String productOnAirMPEG4HD;
        @Nullable public String productOnAirMPEG4HD18;
        @Nullable public String productOnAirMPEG4SD;
        @Nullable public String productOnAirUHD;
        @Nullable public String productSubtitle;
        @Nullable public String productType;
        @Nullable public String productWEBOnAirPlayReady;
        @Nullable public String sdImg3Path;
        @Nullable public String sdImg4Path;
        @Nullable public String seasonName;
        @Nullable public String seriesId;
        @Nullable public String sponsor;
        @Nullable public String support_5_1_audio;
        @Nullable public String version;
        public int viewingPeriod;
        public int vodJumpStart;
        @Nullable public String webCheckout;
        @Nullable public String webClassification;
        @Nullable public String webClassificationImage;
        @Nullable public String webClassificationIsRestricted;

        /**
         * Rewrites the main image paths in place, then recurses into trailers and episodes.
         */
        public void patchImageUrl() {

            // The hd and plain image paths use 256 and 386.
            hdImg1Path = NPXCatalog.getScaledImage(hdImg1Path, 256, 386);

            hdImg2Path = NPXCatalog.getScaledImage(hdImg2Path, 256, 386);

            img1Path = NPXCatalog.getScaledImage(img1Path, 256, 386);

            img2Path = NPXCatalog.getScaledImage(img2Path, 256, 386);

            // The logos use 0 and 0 as arguments, unlike the 256 and 386 pair for the other
            // images.
            logoImg1Path = NPXCatalog.getScaledImage(logoImg1Path, 0, 0);

            logoImg2Path = NPXCatalog.getScaledImage(logoImg2Path, 0, 0);

            // Portrait uses the same 256 and 386 pair as the detail model.
            portraitImage = NPXCatalog.getScaledImage(portraitImage, 256, 386);

            // Trailers are this same type and episodes are a subclass, so each nested item runs
            // this method too. The sd image paths and the landscape images are not rewritten.
            if (trailers != null) {
                for (NPXGetVodMoreOptionVodModel trailer : trailers) {
                    trailer.patchImageUrl();
                }
            }
            if (episode != null) {
                for (NPXGetVodProductDetailU3DataModel episodeItem : episode) {
                    episodeItem.patchImageUrl();
                }
            }
        }
    }

    /**
     * The EPG entry for more-option results.
     */
    public static class NPXGetVodMoreOptionEpgModel {
        public long npvrEndTime;
        public boolean hasOtherTime;
        public long actualStartTime;
        @Nullable public String channelKey;
        public long endTime;
        @Nullable public String genre;
        @Nullable public String chiSeriesName;
        public int firstReleaseYear;
        @Nullable public String chiSponsorName;
        public int expirationDay;
        public String portraitImage;
        public int effectiveDay;
        @Nullable public String isRestartTv;

        @Nullable public String engSponsorName;
        public int premier;
        /**
         * programId is a long here but a string in NPXEpgProgramDetailDataModel.
         */
        public long programId;
        @Nullable public String originalLanguage;
        public int channelId;
        public boolean hasOtherNonAdult;
        public long npvrStartTime;
        @Nullable public String sid;
        @Nullable public String cid;
        @Nullable public String engProgName;
        public int episodeNum;
        @Nullable public String isLive;
        public int seasonNum;
        @Nullable public String isNpvrOnair;
        @Nullable public String isNpvrProg;
        @Nullable public String channelChiName;
        @Nullable public String episodeName;
        @Nullable public String progName;
        @Nullable public String createdBy;
        @Nullable public String synopsis;
        @Nullable public String recordable;
        @Nullable public String chiSynopsis;
        @Nullable public String channelEngName;
        @Nullable public String id;
        @Nullable public String episodic;
        @Nullable public String engSeriesName;
        @Nullable public String createdDate;
        @Nullable public String type;
        @Nullable public String withImageTiele;
        @Nullable public String seasonName;
        @Nullable public String chiProgName;
        @Nullable public String subGenre;
        @Nullable public String seriesName;
        @Nullable public String isDeleted;
        public int duration;

        public void patchImageUrl() {
            // Same 256 and 386 pair as the program detail model.
            portraitImage = NPXCatalog.getScaledImage(portraitImage, 256, 386);
        }
    }

    public static class NPXGetVodMoreOptionInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        public String id;
        public String type;
        @Nullable public String lang;
        @Nullable public String fsa;

        /**
         * id and type are stored as given.
         */
        public NPXGetVodMoreOptionInputModel(String id, String type) {
            this.id = id;
            this.type = type;
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
            // lang and fsa are read from their singletons at construction.
            this.fsa = NMAFnowID.getSharedInstance().getFsa();
        }

        @Override
        public String getUntranslatedUrl() {
            return ("[NPX_CATENGINE]/CatalogEngine/getVodMoreOptions");
        }
    }

    // MARK: - Data Model - NPXRemoveFavoriteChannelInputModel

    public static class NPXRemoveFavoriteChannelInputModel extends NMAFContentWiseTrackIdManager.DataModels.NMAFContentWiseInputModel {
        /**
         * fsa and id are set by field initializers before the constructor body runs.
         */
        @Nullable public String fsa = NMAFnowID.getSharedInstance().getFsa();
        /**
         * Fixed to "default", the same value the get request sends in its single data entry.
         */
        @Nullable public String id = "default";
        public NPXRemoveFavoriteChannelDataModel[] data;

        public NPXRemoveFavoriteChannelInputModel(List<NPXRemoveFavoriteChannelDataModel> data) {
            // Copies the list into an array.
            this.data = data.toArray(new NPXRemoveFavoriteChannelDataModel[data.size()]);
            // The tracker takes the first entry's channelId, so the list must hold at least one
            // entry. The call comes after data is stored because it reads this.data[0].
            this.allocateTracker("generic", this.data[0].channelId);
        }

        @Override
        public String getUntranslatedUrl() {
            return ("[NPX_CATENGINE]/ContentQPA/removeFavoriteChannel");
        }
    }

    public static class NPXRemoveFavoriteChannelDataModel {
        /**
         * Set once by the constructor.
         */
        public String channelId;

        public NPXRemoveFavoriteChannelDataModel(String channelId) {
            this.channelId = channelId;
        }
    }

    // MARK: - Data Model - NPXGetFavoriteChannelOutputModel

    public static class NPXGetFavoriteChannelOutputModel extends NPXAddFavoriteChannelOutputModel {
        /**
         * The current favourite entries, each with its modified time and enabled flag.
         */
        @Nullable public NPXGetFavoriteChannelResponseModel[] response;
    }

    public static class NPXAddFavoriteChannelOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * The field name matches the JSON key, including its capitals.
         */
        @Nullable public String ContentQPA;
    }

    public static class NPXGetFavoriteChannelResponseModel {
        /**
         * channelIdModifiedTime is a long and enabled defaults to false.
         */
        public long channelIdModifiedTime;
        public String channelId;
        public boolean enabled;
    }

    // MARK: - Data Model - NPXGetFavoriteChannelInputModel

    public static class NPXGetFavoriteChannelInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        /**
         * Read from nowID at construction.
         */
        @Nullable public String fsa;
        public NPXGetFavoriteChannelDataModel[] data;

        public NPXGetFavoriteChannelInputModel() {
            this.fsa = NMAFnowID.getSharedInstance().getFsa();
            // The data array always holds exactly one entry, with id "default".
            data = new NPXGetFavoriteChannelDataModel[1];
            data[0] = new NPXGetFavoriteChannelDataModel("default");
        }

        @Override
        public String getUntranslatedUrl() {
            return ("[NPX_CATENGINE]/ContentQPA/getFavoriteChannel");
        }
    }

    public static class NPXGetFavoriteChannelDataModel {
        @Nullable public String id;

        public NPXGetFavoriteChannelDataModel(String id) {
            this.id = id;
        }
    }

    // MARK: - Data Model - NPXSetFavoriteChannelInputModel

    public static class NPXSetFavoriteChannelInputModel extends NMAFContentWiseTrackIdManager.DataModels.NMAFContentWiseInputModel {
        /**
         * Field initializers set fsa and the fixed "default" id, as in the remove request.
         */
        @Nullable public String fsa = NMAFnowID.getSharedInstance().getFsa();
        @Nullable public String id = "default";
        public NPXSetFavoriteChannelDataModel[] data;

        public NPXSetFavoriteChannelInputModel(List<NPXSetFavoriteChannelDataModel> data) {
            this.data = data.toArray(new NPXSetFavoriteChannelDataModel[data.size()]);
            // As in the remove request, the tracker uses the first entry's channelId, so an empty
            // list cannot be passed.
            this.allocateTracker("generic", this.data[0].channelId);
        }

        @Override
        public String getUntranslatedUrl() {
            return ("[NPX_CATENGINE]/ContentQPA/setFavoriteChannel");
        }
    }

    public static class NPXSetFavoriteChannelDataModel {
        /**
         * Sent along with the enabled state for each channel.
         */
        public long channelIdModifiedTime;
        public String channelId;
        public boolean enabled;

        public NPXSetFavoriteChannelDataModel(String channelId, boolean enabled) {
            this.channelId = channelId;
            // An epoch-millisecond timestamp taken at construction, so it marks when the change
            // was built, not when it was sent.
            this.channelIdModifiedTime = System.currentTimeMillis();
            this.enabled = enabled;
        }
    }

    // MARK: - Data Model - NPXGetEpgDetailsOutputModel

    public static class NPXGetEpgDetailsOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * One detail entry per channel.
         */
        @Nullable
        public NPXGetEpgDetailsDetailModel[] epgDetail;
    }

    public static class NPXGetEpgDetailsDetailModel {
        @Nullable
        public String channelId;

        /**
         * Reuses the live program model, so both timing forms are available.
         */
        @Nullable
        public NPXGetLiveProgramsProgramModel[] programs;
    }

    // MARK: - Data Model - NPXGetEpgDetailsInputModel

    public static class NPXGetEpgDetailsInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        /**
         * Copied from the list. startDay and endDay are stored as given, with no range check.
         */
        public String[] channelIdList;
        public int startDay;
        public int endDay;
        @Nullable
        public String lang;

        public NPXGetEpgDetailsInputModel(List<String> channelIdList, int startDay, int endDay) {
            // toArray copies the list's current contents.
            this.channelIdList = channelIdList.toArray(new String[channelIdList.size()]);
            this.startDay = startDay;
            this.endDay = endDay;
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getEPGDetail";
        }
    }

    // MARK: - Data Model - NPXGetVodCategoryInputModel

    public static class NPXGetVodCategoryInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        /**
         * No endpoint method. This class extends only WebTVAPIInputModel.
         */
        @Nullable
        public String categoryId;
        @Nullable public String lang;

        public NPXGetVodCategoryInputModel(String categoryId) {
            this.categoryId = categoryId;
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        }
    }

    // MARK: - Data Model - NPXGetVodProgramListInputModel

    public static class NPXGetVodProgramListInputModel extends NPXGetVodCategoryInputModel {
        /**
         * Same fields as the category request; only the type differs.
         */
        public NPXGetVodProgramListInputModel(String categoryId) {
            super(categoryId);
        }
    }

    // MARK: - Data Model - NPXGetVodProgramListByGenreOutputModel

    public static class NPXGetVodProgramListByGenreOutputModel {
        /**
         * Reuses the VOD search document for each program.
         */
        public NPXEpgVodSearchDocsModel[] programs;
    }

    // MARK: - Data Model - NPXGetVodProgramListByGenreInputModel

    public static class NPXGetVodProgramListByGenreInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        /**
         * genreId plus a comma-joined sub-genre list.
         */
        @Nullable
        public String genreId;
        @Nullable
        public String lang;
        @Nullable
        public String subGenreIdList;

        public NPXGetVodProgramListByGenreInputModel(String genreId, List<String> subGenreList) {
            this.genreId = genreId;
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
            // TextUtils.join comma-joins the sub-genre ids: ["a","b"] gives "a,b", and an empty
            // list gives "".
            this.subGenreIdList = TextUtils.join(",", subGenreList);
        }
    }

    // MARK: - Data Model - NPXGetVodLandingPageInputModel

    public static class NPXGetVodLandingPageInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        /**
         * Only the language, captured at construction.
         */
        @Nullable public String lang;

        public NPXGetVodLandingPageInputModel() {
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        }
    }

    /**
     * Each entry has a type string and three optional sub-objects.
     */
    public static class NPXGetVodLandingPageCategoryModel {
        @Nullable public String type;
        @Nullable public NPXGetVodLandingPageCategoryCategoryModel category;
        @Nullable public NPXGetVodCategorySeriesModel series;
        @Nullable public NPXGetVodCategoryProgramsModel programs;
    }

    /**
     * Extends the base model with product fields. episodeNum and vodJumpStart are strings here,
     * whereas the more-option model holds them as ints.
     */
    public static class NPXGetVodCategoryProgramsModel extends NPXGetVodCategoryBaseModel {
        @Nullable public String directors;
        @Nullable public String categoryIdPath;
        @Nullable public String sid;
        @Nullable public String cid;
        @Nullable public String relatedProductId;
        @Nullable public String episodeId;
        @Nullable public String episodeName;
        @Nullable public String episodeTitle;
        @Nullable public String brandName;
        @Nullable public String paymentType;
        public int viewingPeriod;
        @Nullable public String webImg1Path;
        @Nullable public String img2Path;
        @Nullable public String isRestricted;
        @Nullable public String genre;
        @Nullable public String onAirStartDate;
        @Nullable public String vodJumpStart;
        @Nullable public String subGenre;
        public int duration;
        @Nullable public String productEncodingHD;
        @Nullable public String parentSeriesId;
        @Nullable public String is3dContent;
        @Nullable public String displayWhenAssetReady;
        @Nullable public String classification;
        @Nullable public String eventDate;
        @Nullable public String webClassification;
        @Nullable public String webClassificationImage;
        @Nullable public String productEncodingSD;
        @Nullable public String img1Path;
        @Nullable public String cpId;
        @Nullable public String offAirDate;
        @Nullable public String noAppCheckout;
        @Nullable public String productSubtitle;
        @Nullable public String productSubGenre;
        @Nullable public String tvAssetStatus;
        public int displayOrder;
        @Nullable public String episodeNameU3;
        @Nullable public String productType;
        @Nullable public String productMediaId;
        @Nullable public String onAirDate;
        @Nullable public String support_5_1_audio;
        @Nullable public String webCheckout;
        @Nullable public String productMediaFile;
        /**
         * A string here, so a numeric comparison needs parsing first.
         */
        @Nullable public String episodeNum;
        @Nullable public String webClassificationIsRestricted;
        @Nullable public String productEncodingUHD;
        @Nullable public String isIncludeAdultCategory;
        @Nullable public String productEncodingSuperHD;
        @Nullable public String isNPVR;
        @Nullable public String hasChapter;
        @Nullable public String isPayPerView;
        @Nullable public String posterTag;
    }

    /**
     * Series fields on top of the base model. numOfEpisode is a string here, and the episodes use
     * the programs model.
     */
    public static class NPXGetVodCategorySeriesModel extends NPXGetVodCategoryBaseModel {
        @Nullable public String seriesBrandName;
        @Nullable public String sponsor;
        @Nullable public String sdImg4Path;
        @Nullable public String seriesId;
        @Nullable public String seriesEncodingHD;
        @Nullable public String seriesSubtitle;
        @Nullable public String sdImg3Path;
        @Nullable public String seriesTitle;
        @Nullable public String seriesPaymentType;
        @Nullable public String sdImg2Path;
        @Nullable public String seriesEncodingUHD;
        @Nullable public String sdImg1Path;
        @Nullable public String webDirectors;
        @Nullable public String numOfEpisode;
        @Nullable public String enableNextEpisode;
        @Nullable public String seriesEncodingSD;
        @Nullable public String seriesEncodingSuperHD;
        /**
         * Nested episodes reuse the programs model.
         */
        @Nullable public NPXGetVodCategoryProgramsModel[] episode;
    }

    /**
     * Fields shared by series and programs. seasonNo is a string and logoImg1Path through
     * logoImg3Path are kept as received.
     */
    public static class NPXGetVodCategoryBaseModel {
        @Nullable public String disclaimer;
        @Nullable public String languages;
        @Nullable public String synopsis;
        @Nullable public String audioLanguage;
        @Nullable public String actors;
        @Nullable public String libId;
        @Nullable public String logoImg1Path;
        @Nullable public String isLock;
        @Nullable public String scheduleId;
        @Nullable public String remarks;
        @Nullable public String isAdultContent;
        @Nullable public String seasonNo;
        @Nullable public String tag;
        @Nullable public String logoImg2Path;
        @Nullable public String seasonName;
        @Nullable public String portraitImage;
        @Nullable public String landscapeImage;
        @Nullable public String subscriptionCheck;
        @Nullable public String logoImg3Path;
        @Nullable public String originalLanguage;
        @Nullable public String hdImg1Path;
        @Nullable public String hdImg2Path;
    }

    /**
     * A category entry whose images and flags are all strings, with no patching.
     */
    public static class NPXGetVodLandingPageCategoryCategoryModel {
        @Nullable public String categoryIdPath;
        @Nullable public String isLock;
        @Nullable public String hdImg3Path;
        @Nullable public String disclaimer;
        @Nullable public String isAdultContent;
        @Nullable public String hdImg2Path;
        @Nullable public String sdImg4Path;
        @Nullable public String rolloverMessage;
        @Nullable public String libId;
        @Nullable public String sdImg3Path;
        @Nullable public String subscriptionCheck;
        @Nullable public String catId;
        @Nullable public String sdImg2Path;
        @Nullable public String sdImg1Path;
        @Nullable public String catTitle;
        @Nullable public String hdImg1Path;
    }

    /**
     * Each slot is an array of windows, unlike the single objects in
     * NPXGetVodLandingListFeatureInfoModel.
     */
    public static class NPXGetVodLandingPageFeaturedInfoModel {
        @Nullable public NPXGetVodLandingPageWindowModel[] window1;
        @Nullable public NPXGetVodLandingPageWindowModel[] window2;
        @Nullable public NPXGetVodLandingPageWindowModel[] window3;
    }

    /**
     * The snake_case names mirror the JSON keys, and the display name comes as separate en and zh
     * strings.
     */
    public static class NPXGetVodLandingPageNodeInfoModel {
        @Nullable public String cat_id;
        @Nullable public String genre_id;
        @Nullable public String template;
        @Nullable public String is_all_cat;
        @Nullable public String en_display_name;
        @Nullable public String is_auto_gen;
        @Nullable public String nextTemplate;
        @Nullable public String is_premium_cat;
        @Nullable public String zh_display_name;
    }

    /**
     * The uppercase names match the JSON keys. Image sizes are strings, while START_TIME and
     * END_TIME are longs that default to 0.
     */
    public static class NPXGetVodLandingPageWindowModel {
        @Nullable public String EN_IMAGE;
        public long START_TIME;
        @Nullable public String DATA_ID;
        @Nullable public String ZH_IMAGE_HEIGHT;
        @Nullable public String ZH_IMAGE;
        @Nullable public String EN_IMAGE_WIDTH;
        @Nullable public String EN_IMAGE_HEIGHT;
        @Nullable public String LINKAGE;
        @Nullable public String ZH_IMAGE_SIZE;
        @Nullable public String LINKAGE_TYPE;
        @Nullable public String EN_IMAGE_SIZE;
        public long END_TIME;
        @Nullable public String EN_URL;
        @Nullable public String ZH_URL;
        @Nullable public String STATUS;
        @Nullable public String ZH_IMAGE_WIDTH;
    }

    /**
     * Adds three reference fields on top of the window fields.
     */
    public static class NPXGetVodLandingPagePromotionInfoModel extends NPXGetVodLandingPageWindowModel {
        @Nullable public String REF_ID;
        @Nullable public String IMAGE_ORIENTATION;
        @Nullable public String TARGETED_MENU;
    }

    // MARK: - Data Model - NPXEpgGetChannelGenreOutputModel

    public static class NPXEpgGetChannelGenreOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * Genres, each with its own channels.
         */
        @Nullable
        public NPXEpgGetChannelGenreGenresModel[] genres;
    }

    /**
     * isAdult is a boolean here, unlike the string isAdult elsewhere in this file.
     */
    public static class NPXEpgGetChannelGenreGenresModel {
        @Nullable
        public String genreId;

        @Nullable
        public String genreName;

        public boolean isAdult;

        @Nullable
        public NPXEpgGetChannelGenreChannelsModel[] channels;
    }

    public static class NPXEpgGetChannelGenreChannelsModel {
        /**
         * channelId is an int in this model.
         */
        public int channelId;

        @Nullable
        public String name;
    }

    // MARK: - Data Model - NPXEpgGetChannelGenreInputModel

    public static class NPXEpgGetChannelGenreInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        /**
         * Set in the constructor.
         */
        @Nullable
        public String lang;

        public NPXEpgGetChannelGenreInputModel() {
            NMAFLanguageUtils languageUtils = NMAFLanguageUtils.getSharedInstance();
            // Falls back to "en" only when NMAFLanguageUtils has no shared instance. Otherwise it
            // passes the language through unchanged, unlike the en_hk and zh_hk mapping used by
            // the Panda and popular-search requests.
            this.lang = languageUtils == null ? "en" : languageUtils.getLanguage();
        }

        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getChannelGenre";
        }
    }

    // MARK: - Data Model - NPXGetAutoSearchOutputModel

    public static class NPXGetAutoSearchOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * The grouped auto-search result.
         */
        @Nullable
        public NPXGetAutoSearchResultModel result;
    }

    /**
     * Each group reuses the result type of the matching single search output: EPG, category, VOD
     * and channel.
     */
    public static class NPXGetAutoSearchResultModel {
        @Nullable
        public NPXGetEPGSearchResultModel[] epg;

        @Nullable
        public NPXGetCategorySearchResultModel[] category;

        @Nullable
        public NPXGetVODSearchResultModel[] vod;

        @Nullable
        public NPXGetChannelSearchResultModel[] channel;
    }

    // MARK: - Data Model - NPXGetChannelSearchOutputModel

    public static class NPXGetChannelSearchOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * Results of the channel search.
         */
        @Nullable
        public NPXGetChannelSearchResultModel[] result;
    }

    /**
     * Only isSubscribed, type and channelId are kept for each channel hit.
     */
    public static class NPXGetChannelSearchResultModel {
        public boolean isSubscribed;

        @Nullable
        public String type;

        @Nullable
        public String channelId;
    }

    // MARK: - Data Model - NPXGetCategorySearchOutputModel

    public static class NPXGetCategorySearchOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * Results of the category search.
         */
        @Nullable
        public NPXGetCategorySearchResultModel[] result;
    }

    /**
     * One category hit with its node id, display name and image.
     */
    public static class NPXGetCategorySearchResultModel {
        public boolean isSubscribed;

        @Nullable
        public String nodeId;

        @Nullable
        public String displayName;

        @Nullable
        public String image;

        @Nullable
        public String type;
    }

    // MARK: - Data Model - NPXGetEPGSearchOutputModel

    public static class NPXGetEPGSearchOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * Results of the EPG search.
         */
        @Nullable
        public NPXGetEPGSearchResultModel[] result;
    }

    /**
     * Times are kept as the startTime and endTime strings, and flag-like fields such as episodic
     * and isNpvrProg are strings too.
     */
    public static class NPXGetEPGSearchResultModel {
        public boolean isSubscribed;

        @Nullable
        public String id;

        @Nullable
        public String title;

        @Nullable
        public String brandName;

        @Nullable
        public String episodic;

        @Nullable
        public String type;

        @Nullable
        public String startTime;

        @Nullable
        public String endTime;

        @Nullable
        public String isNpvrProg;

        @Nullable
        public String portraitImage;

        @Nullable
        public String classification;

        @Nullable
        public String channelId;

        @Nullable
        public String withImageTitle;

        @Nullable
        public String hasMoreOptions;

        @Nullable
        public String hasMoreNonAdult;

        @Nullable
        public String cid;
    }

    // MARK: - Data Model - NPXGetVODSearchOutputModel

    public static class NPXGetVODSearchOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * Results of the VOD search.
         */
        @Nullable
        public NPXGetVODSearchResultModel[] result;
    }

    /**
     * One VOD hit. isSubscribed is its only boolean, and the image fields are not patched.
     */
    public static class NPXGetVODSearchResultModel {
        public boolean isSubscribed;

        @Nullable
        public String id;

        @Nullable
        public String title;

        @Nullable
        public String brandName;

        @Nullable
        public String type;

        @Nullable
        public String logo;

        @Nullable
        public String classification;

        @Nullable
        public String classificationImage;

        @Nullable
        public String startTime;

        @Nullable
        public String endTime;

        @Nullable
        public String portraitImage;

        @Nullable
        public String landscapeImage;

        @Nullable
        public String withImageTitle;

        @Nullable
        public String hasMoreOptions;

        @Nullable
        public String hasMoreNonAdult;

        @Nullable
        public String libraryDisplayName;
    }

    // MARK: - Data Model - NPXGetVrLiveAvailableInputModel

    public static class NPXGetVrLiveAvailableInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        /**
         * The only field sent for this check.
         */
        @Nullable
        public String streamId;

        public NPXGetVrLiveAvailableInputModel(String streamId) {
            this.streamId = streamId;
        }

        @Override
        public String getUntranslatedUrl() {
            // Uses the ClearVR path under the [NPX_CATENGINE] prefix.
            return "[NPX_CATENGINE]/ClearVR/getAvailability";
        }
    }

    // MARK: - Data Model - NPXGetVrLiveAvailableOutputModel

    public static class NPXGetVrLiveAvailableOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        /**
         * enable defaults to false when absent from the JSON.
         */
        public boolean enable;
    }

    // MARK: - Data Model - NPXSetBookmarkInputModel

    public static class NPXSetBookmarkInputModel extends NMAFContentWiseTrackIdManager.DataModels.NMAFContentWiseInputModel {
        /**
         * Set to "npvr" or "product" in the constructor.
         */
        @Nullable
        public String type;

        /**
         * Objects.requireNonNull throws NullPointerException at construction if the nowID
         * singleton is missing, instead of storing a null fsa.
         */
        @Nullable
        public String fsa = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getFsa();

        @Nullable
        public BasicCheckoutModels.NMAFSetBookmarkDataModel[] data;

        /**
         * type is "npvr" when isNpvr is true and "product" otherwise. data is copied into an
         * array.
         */
        public NPXSetBookmarkInputModel(String trackId, List<BasicCheckoutModels.NMAFSetBookmarkDataModel> data, boolean isNpvr) {
            this.data = data.toArray(new BasicCheckoutModels.NMAFSetBookmarkDataModel[data.size()]);
            this.type = isNpvr ? "npvr" : "product";
            // A given trackId is used as is. When trackId is null the tracker uses the first
            // entry's pid, so the list must then be non-empty.
            this.allocateTracker("generic", trackId == null ? data.get(0).pid : trackId);
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/setBookmark";
        }
    }

    // MARK: - Data Model - NPXRemoveBookmarkInputModel

    public static class NPXRemoveBookmarkInputModel extends NMAFContentWiseTrackIdManager.DataModels.NMAFContentWiseInputModel {
        /**
         * Filled by the constructor from isNpvr.
         */
        @Nullable
        public String type;

        /**
         * Same requireNonNull rule as the set request: a missing nowID singleton throws here.
         */
        @Nullable
        public String fsa = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getFsa();

        @Nullable
        public BasicCheckoutModels.NMAFRemoveBookmarkDataModel[] data;

        /**
         * Same type and tracker rules as setBookmark, here applied to NMAFRemoveBookmarkDataModel
         * entries.
         */
        public NPXRemoveBookmarkInputModel(String trackId, List<BasicCheckoutModels.NMAFRemoveBookmarkDataModel> data, boolean isNpvr) {
            this.type = isNpvr ? "npvr" : "product";
            this.data = data.toArray(new BasicCheckoutModels.NMAFRemoveBookmarkDataModel[data.size()]);
            // Falls back to the first entry's pid when no trackId is given.
            this.allocateTracker("generic", trackId == null ? data.get(0).pid : trackId);
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/removeBookmark";
        }
    }

    // MARK- Other data model

    public static class AssetBaseModel {
        /**
         * Flag strings shared by the landing product and more-option VOD models. Only the HLS and
         * MBTS on-air pair feeds hasAppAsset.
         */
        @Nullable public String productMBTSOnAirMBTS;
        @Nullable public String productHLSOnAirHLS;
        @Nullable public String productMBTSOnAirOTTUHD;
        @Nullable public String productEncodingOTTUHD;
        @Nullable public String productMBTSOnAirHD;
        @Nullable public String isIIS;
        @Nullable public String isVOS;
        public boolean hasAppAsset() {
            // True when either the HLS or the MBTS on-air flag is "Y" in either case. HLS "N" with
            // MBTS "y" gives true, and both null gives false. isIIS, isVOS and the OTT and HD
            // flags do not count.
            return isTrue(productHLSOnAirHLS) || isTrue(productMBTSOnAirMBTS);
        }

    }

}
