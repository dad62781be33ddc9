/*
 * Holds the request and response models for home-menu landing and rail fetches, sport schedules
 * and tabs, ratings and tracking events. Each request model names its endpoint through
 * getUntranslatedUrl with the [NPX_CATENGINE] token. Request models fill language, mode, screen,
 * platform, ottOnly and device from shared singletons at construction, so they capture the state
 * at that moment. Patchable replies form a chain: an output model patches each rail, each rail
 * patches its images and then each item, and each item patches its caption, all through
 * genericPatchImageUrl. The three event models and NPXSetRatingInputModel call allocateTracker
 * with "generic" and their content id in their constructors.
 */
package com.obmemex.nowtv.nmaf.npx.contentwise;

import android.text.TextUtils;

import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppVersionDataUtils;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog;
import com.obmemex.nowtv.nmaf.utilities.NMAFContentWiseTrackIdManager;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import java.util.ArrayList;

public class DataModels
{
    /**
     * Highlighter settings for a rail, kept as raw strings from the reply.
     */
    public static class CWHighlighters
    {
        public String RailTemplate;
        public String UseCase;
        public String Ranked;
        public String RankStyle;   
    }
    /**
     * Caption details attached to a home-menu item; patching changes only portraitImage, and every
     * other field stays as received.
     */
    public static class NPXContentWiseHomeMenuItemCaptionModel implements WebTVAPIModels.NPXPatchImageUrlInterface
    {
        public String comingSoonScheduleStartEndDate;
        public String firstScheduleStartEndDate;
        public String portraitImage;
        public String id;
        public String episodeNum;
        public int channelId;
        public String type;
        public String itemType;
        public String posterTag;
        public String isComingSoon;
        public String subscribed;
        public String rented;
        public String channelSubscribed;
        public String haveFreeSVODEpisode;
        public Long time;
        public String episodeTitle;
        public String inWatchlist;
        public Long startTime;
        public Long duration;
        public String firstProductTvAssetStatus;

        public String repeat;
        public Long timeDiff;
        public String recorded;
        public Long dateDiff;
        public Long onAirTime;
        public Long onAirDateDiff;
        public String eventDate;
        public long scheduleStartTime;
        public String recStartDate; 
        public String recEndDate; 
        public String isInMoovCat;

        public int totalEpisodeNum;
        public String ori_sid;
        public String ori_cid;
        public String firstProductHLSOnAir;
        public String firstProductMBTSOnAir;
        public String played;
        public long bookmarkTime;
        public Long onAirTimeDiff;
        public Long endTimeDiff;
        public Long endTime;
        public Long npvrEndTime;
        
        /**
         * Scales portraitImage with width 244 and height 368; genericPatchImageUrl swaps the two
         * when the URL marks a horizontal image.
         */
        public void patchImageUrl()
        {
            portraitImage = NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(portraitImage, 244, 368);
        }
    }
    
    /**
     * One entry of a rail; through the three overrides below it supplies the type "generic", its
     * id and its trackId to the tracked-item base class.
     */
    public static class NPXContentWiseHomeMenuItemModel extends NMAFContentWiseTrackIdManager.DataModels.NMAFContentWiseItemModel implements WebTVAPIModels.NPXPatchImageUrlInterface
    {
        /**
         * Returned by getContentWiseTrackingId.
         */
        public String trackId; 
        public String image;
        public String title;
        public String id;
        public String brandName;
        public int channelId;
        public String type;
        public String synposis;
        public String subscribed;
        public String availableSTB;
        public String backgroundImage;
        public String qrcode;
        public String priceCP;
        public String priceCash;
        public String vodProductId;
        public String productType;
        public long actualStartTime;

        public String seasonName;
        public String versionName;
        public String isFavoriteChannel;
        public boolean curated;
        public String bannerLabel;
        public String isInSportCat;
        public long endTime;
        public String tabletImage;
        public String eventDate;
        public String sponsorName;

        public String libraryLogo;
        public String libraryId;
        public String libraryDisplayName;
        /**
         * Patched along with the item's own images, but only when present.
         */
        public NPXContentWiseHomeMenuItemCaptionModel itemCaption;
        public com.obmemex.nowtv.nmaf.npx.mynow.DataModels.NPXMyNowGetU3WatchlistOtherInfoModel otherInfo;

        public String seriesId;
        public int seasonNum;
        public int episodeNum;
        public int displayOrder;
        public String isAndroidApp;
        public String progName;
        public String episodeName;

        public String promoMessage;
        public Long position;
        public String url;
        
        /**
         * Null or empty URLs are returned unchanged. A URL containing _vodlibrary_ is always
         * requested at 0 by 0, and a URL containing _horizontal has width and height swapped
         * before getScaledImage. Example: a horizontal URL with 244 and 368 calls
         * getScaledImage(url, 368, 244), while a URL carrying both markers passes 0 and 0.
         */
        public static String genericPatchImageUrl(String url, int width, int height)
        {
            if (TextUtils.isEmpty(url))
                return url;
            
            boolean isHorizontal = url.contains("_horizontal");
            boolean isVodLibrary = url.contains("_vodlibrary_");
            if(isVodLibrary){
                width =0;
                height =0;
            }
            return NPXCatalog.getScaledImage(url, isHorizontal ? height : width, isHorizontal ? width : height);
        }
        
        /**
         * Same type string that the event models pass to allocateTracker.
         */
        protected String getContentWiseType()
        {
            return "generic";
        }
        
        protected String getContentWisePID()
        {
            return id;
        }

        protected String getContentWiseTrackingId(){
            return trackId;
        }
        /**
         * backgroundImage and image are scaled at 244 by 368, libraryLogo and tabletImage at 0 by
         * 0, and the caption is patched only when it is non-null.
         */
        public void patchImageUrl()
        {
            backgroundImage = genericPatchImageUrl(backgroundImage, 244, 368);
            image =  genericPatchImageUrl(image, 244, 368);
            libraryLogo =  genericPatchImageUrl(libraryLogo, 0, 0);
            tabletImage =  genericPatchImageUrl(tabletImage, 0, 0);
            if(itemCaption!=null){
                itemCaption.patchImageUrl();
            }
        }
    }
    
    /**
     * Request for the landing rails; every field is computed once in the constructor.
     */
    public static class NPXContentWiseHomeMenuGetLandingInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface
    {
        public String lang;
        public String mode;
        public int numOfRails;
        public String screen;
        public String ottOnly;
        public String device;
    
        public NPXContentWiseHomeMenuGetLandingInputModel()
        {
            NMAFLanguageUtils csInstance = NMAFLanguageUtils.getSharedInstance();
    
            // Any language other than "en" maps to "zh_hk". With no language utilities instance,
            // lang is "en_hk", mode is "prod" and screen is "normal", and no other module is
            // queried for them.
            lang = (csInstance == null || "en".equals(csInstance.getLanguage())) ? "en_hk" : "zh_hk";
            mode = (csInstance == null)?"prod":NMAFAppVersionDataUtils.getSharedInstance().getAppInfo().mode;
            // Always asks for 5 rails.
            numOfRails = 5;
            screen = (csInstance == null)?"normal":NMAFnowID.getSharedInstance().getProfileScreen();
            // platform, a field of the base input model, is chosen by comparing the bootstrapper
            // module's fully qualified class name; that one class always sends SmartTV with
            // ottOnly Y.
            NMAFBaseModule base = NMAFFramework.getModuleInstance(NMAFBaseModule.CapabilityBootstrapper);
            if (base != null && base.getClass().getName().equals("com.obmemex.nowtv.nmaf.npx.NOWOTT"))
            {
                platform = "SmartTV";
                ottOnly = "Y";
            }
            else
            {
                platform = "NPX";
                // Otherwise ottOnly follows the nowID OTT-only flag, and it is N when the language
                // utilities instance is missing.
                ottOnly = (csInstance == null || !NMAFnowID.getSharedInstance().isOttContentsOnly())?"N":"Y";
            }
            // The device type is read only when the framework and its base context both exist;
            // otherwise device falls back to android.
            if (NMAFFramework.getSharedInstance() != null && NMAFFramework.getSharedInstance().getBaseContext() != null)
                device = "tv".equals(NMAFUUID.getDeviceType(NMAFFramework.getSharedInstance().getBaseContext()))?"android_tv":"android";
            else
                device = "android";
            
        }
        
        public String getUntranslatedUrl()
        {
            return "[NPX_CATENGINE]/CatalogEngine/getHomeMenuLanding";
        }
    }
    
    /**
     * Landing reply; patching walks each rail in data and does nothing when data is null.
     */
    public static class NPXContentWiseHomeMenuGetLandingOutputModel extends WebTVAPIModels.WebTVAPIOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface
    {
        public DataModels.NPXContentWiseHomeMenuRailModel[] data;
        
        public void patchImageUrl()
        {
            if (data != null)
                for(DataModels.NPXContentWiseHomeMenuRailModel model:data)
                    model.patchImageUrl();
        }
    }
    
    /**
     * Request for specific rails by id; lang and screen are field initializers, so they run before
     * the constructor body.
     */
    public static class NPXContentWiseHomeMenuGetRailInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface
    {
        public String lang = "en".equals(NMAFLanguageUtils.getSharedInstance().getLanguage()) ? "en_hk" : "zh_hk";
        /**
         * These initializers and the private constructor call the shared instances directly, so
         * those modules must already be available.
         */
        public String screen = NMAFnowID.getSharedInstance().getProfileScreen();
        public String ottOnly;
        public String device;
        
        /**
         * Base constructor run first by both public constructors; it sets platform, ottOnly and
         * device with the same rules as the landing model.
         */
        private NPXContentWiseHomeMenuGetRailInputModel()
        {
            NMAFBaseModule base = NMAFFramework.getModuleInstance(NMAFBaseModule.CapabilityBootstrapper);
            if (base != null && base.getClass().getName().equals("com.obmemex.nowtv.nmaf.npx.NOWOTT"))
            {
                platform = "SmartTV";
                ottOnly = "Y";
            }
            else
            {
                platform = "NPX";
                ottOnly = NMAFnowID.getSharedInstance().isOttContentsOnly() ? "Y" : "N";
            }
            if ("tv".equals(NMAFUUID.getDeviceType(NMAFFramework.getSharedInstance().getBaseContext())))
                device = "android_tv";
            else
                device = "android";
        }
        
        public NPXContentWiseHomeMenuGetRailInputModel(String[] railIds)
        {
            this();
            this.railIds = railIds;
        }
    
        /**
         * models must be non-null. railIds takes each rail's dataId in array order, so an empty
         * array gives an empty railIds and a null dataId stays as a null entry.
         */
        public NPXContentWiseHomeMenuGetRailInputModel(final NPXContentWiseHomeMenuRailModel[] models)
        {
            this();
            ArrayList<String> tmpRailIds = new ArrayList<String>(models.length);
            for (NPXContentWiseHomeMenuRailModel model: models)
                tmpRailIds.add(model.dataId);
            railIds = tmpRailIds.toArray(new String[tmpRailIds.size()]);
        }
    
        /**
         * Has no initializer, so the private constructor leaves it null until a public constructor
         * assigns it.
         */
        public String[] railIds;
        public String getUntranslatedUrl()
        {
            return "[NPX_CATENGINE]/CatalogEngine/getHomeMenuRail";
        }
    }
    
    /**
     * Rail reply; it uses the same patch walk as the landing reply, skipping when data is null.
     */
    public static class NPXContentWiseHomeMenuGetRailOutputModel extends WebTVAPIModels.WebTVAPIOutputModel implements WebTVAPIModels.NPXPatchImageUrlInterface
    {
        public DataModels.NPXContentWiseHomeMenuRailModel[] data;
        
        public void patchImageUrl()
        {
            if (data != null)
                for (DataModels.NPXContentWiseHomeMenuRailModel model : data)
        
                    model.patchImageUrl();
        }
    }
    
    /**
     * One rail with its items; rank and highlighter data pass through untouched by patching.
     */
    @SuppressWarnings("unused")
    public static class NPXContentWiseHomeMenuRailModel implements WebTVAPIModels.NPXPatchImageUrlInterface
    {
        public String titleArtImage;
        public String backgroundImage;
        public String backgroundColor;
        public String dataId;
        public String description;
        public Integer rankStyle;
        public boolean curated;
        public String libraryLogo;
        public String libraryName;
        public String libraryId;
        public String template;
        public String type;
        public String title;
        public String titleEn;
        public String buttonType;
        public String isFreeRail;
        public String backgroundMobileImage;
        public String backgroundTabletImage;
        public String subscribed;
        public String isAutoGen;
        public String isRanked;
        public String autoGenType;
        public String isLandscapeBackground;
        public NPXContentWiseHomeMenuItemModel[] list;
        public CWHighlighters cwHighlighters;
        public String trackId;
        public String sessionId;
        public String iptvUrl;
        public String nonIptvUrl;
        public String appPackageName;
        public String appIcon;
        public String seeAllDestination;
        
        /**
         * All rail-level images are passed 0 by 0, so the horizontal swap changes nothing for
         * them; each item in list is then patched with its own sizes.
         */
        public void patchImageUrl()
        {
            titleArtImage = NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(titleArtImage, 0, 0);
            backgroundImage = NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(backgroundImage, 0, 0);
            backgroundMobileImage = NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(backgroundMobileImage, 0, 0);
            backgroundTabletImage = NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(backgroundTabletImage, 0, 0);
            libraryLogo = NPXContentWiseHomeMenuItemModel.genericPatchImageUrl(libraryLogo, 0, 0);
            if (null != list)
                for(NPXContentWiseHomeMenuItemModel model:list)
                    model.patchImageUrl();
        }
        /**
         * Returns titleEn when the current language is exactly "en" and title otherwise; either
         * can be null if the reply omitted it.
         */
        public String getTitle()
        {
            return ("en".equals(NMAFLanguageUtils.getSharedInstance().getLanguage()))? titleEn:title;
        }
        
        
    }

    /**
     * Schedule list request. lang follows the en_hk/zh_hk rule and is en_hk when the language
     * utilities instance is missing; version is always "2".
     */
    public static class NPXSportScheduleListInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface
    {
        public String lang;
        public String version;

        public NPXSportScheduleListInputModel()
        {
            NMAFLanguageUtils csInstance = NMAFLanguageUtils.getSharedInstance();

            lang = (csInstance == null || "en".equals(csInstance.getLanguage())) ? "en_hk" : "zh_hk";
            version = "2";
        }

        public String getUntranslatedUrl()
        {
            return "[NPX_CATENGINE]/Contentwise/getSportScheduleList";
        }
    }

    public static class NPXSportScheduleListModel
    {
        public String dataId;
        public String title;
        public String titleEn;

        /**
         * Same rule as the rail title: titleEn only for "en", title for any other language.
         */
        public String getTitle()
        {
            return ("en".equals(NMAFLanguageUtils.getSharedInstance().getLanguage()))? titleEn:title;
        }
    }

    public static class NPXSportScheduleListOutputModel extends WebTVAPIModels.WebTVAPIOutputModel
    {
        public NPXSportScheduleListModel[] data;
    }

    /**
     * Detail request for one schedule rail; the no-argument constructor leaves railId and days
     * null.
     */
    public static class NPXSportScheduleDetailInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface
    {
        public String lang;
        public String version;
        public String railId;
        public String days;

        public NPXSportScheduleDetailInputModel ()
        {
            NMAFLanguageUtils csInstance = NMAFLanguageUtils.getSharedInstance();

            lang = (csInstance == null || "en".equals(csInstance.getLanguage())) ? "en_hk" : "zh_hk";
            version = "2";
        }

        public NPXSportScheduleDetailInputModel(String railId, int days)
        {
            this();
            this.railId = railId;
            // days is sent as a decimal string, so 7 becomes "7" and -1 becomes "-1".
            this.days = "" + days;
        }

        public String getUntranslatedUrl()
        {
            return "[NPX_CATENGINE]/Contentwise/getSportScheduleDetail";
        }
    }

    /**
     * data is a single rail model; this output model does not implement the patch interface, so
     * commonApiFlow's instanceof check leaves its images as received.
     */
    public static class NPXSportScheduleDetailOutputModel extends WebTVAPIModels.WebTVAPIOutputModel
    {
        public NPXContentWiseHomeMenuRailModel data;
    }

    public static class NPXSportsTabListInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface
    {
        /**
         * Computed when the model is created, with no null check on the language utilities.
         */
        public String lang = "en".equals(NMAFLanguageUtils.getSharedInstance().getLanguage()) ? "en_hk" : "zh_hk";
        public String getUntranslatedUrl()
        {
            return "[NPX_CATENGINE]/Contentwise/getSportsTabList";
        }
    }

    /**
     * One sports tab; both name fields and displayOrder are kept as received, and nothing in this
     * class sorts or chooses between them.
     */
    public static class NPXSportsTabListModel
    {
        public String screenName;
        public String name;
        public String nameEn;
        public int displayOrder;
    }

    public static class NPXSportsTabListOutputModel extends WebTVAPIModels.WebTVAPIOutputModel
    {
        public NPXSportsTabListModel[] data;
    }

    /**
     * Event sent when a channel ends; mode is read from app info by its initializer, and the
     * constructor calls allocateTracker with "generic" and the channel id.
     */
    public static class NPXContentWiseChannelEndEventInputModel extends NMAFContentWiseTrackIdManager.DataModels.NMAFContentWiseInputModel
    {
        public String channelId;
        public String mode = NMAFAppVersionDataUtils.getSharedInstance().getAppInfo().mode;
        public NPXContentWiseChannelEndEventInputModel(String channelId)
        {
            this.channelId = channelId;
            allocateTracker("generic", channelId);
        }
        
        public String getUntranslatedUrl()
        {
            return "[NPX_CATENGINE]/CatalogEngine/cwChannelEndEvent";
        }
    }

    /**
     * Rental event; mode is read from app info in the constructor, and allocateTracker receives
     * "generic" and the product id.
     */
    public static class NPXContentWiseRentVodEventInputModel extends NMAFContentWiseTrackIdManager.DataModels.NMAFContentWiseInputModel
    {
        public String pid;
        public String mode;
        public NPXContentWiseRentVodEventInputModel(String pid)
        {
            mode = NMAFAppVersionDataUtils.getSharedInstance().getAppInfo().mode;
            this.pid = pid;
            allocateTracker("generic", pid);
        }

        public String getUntranslatedUrl()
        {
            return "[NPX_CATENGINE]/CatalogEngine/cwRentVodEvent";
        }

    }
    
    /**
     * Rating write; allocateTracker receives the rated id, and the reply's data.status carries the
     * outcome.
     */
    public static class NPXSetRatingInputModel extends NMAFContentWiseTrackIdManager.DataModels.NMAFContentWiseInputModel
    {
        public String id;
        public int rating;
        
        public NPXSetRatingInputModel(String id, int rating)
        {
            this.id = id;
            this.rating = rating;
            
            allocateTracker("generic", id);
        }
        
        public String getUntranslatedUrl()
        {
            return "[NPX_CATENGINE]/U3Stargazer/setRating";
        }
    }
    
    public static class NPXSetRatingOutputDataModel
    {
        public boolean status;
    }
    
    public static class NPXSetRatingOutputModel extends WebTVAPIModels.WebTVAPIOutputModel
    {
        public NPXSetRatingOutputDataModel data;
    }
    
    /**
     * ids travels as one string, and any joining of several ids is done by the caller.
     */
    public static class NPXGetRatingInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface
    {
        public String ids;
        
        public NPXGetRatingInputModel(String ids)
        {
            this.ids = ids;
        }
        
        public String getUntranslatedUrl()
        {
            return "[NPX_CATENGINE]/U3Stargazer/getRating";
        }
    }
    
    public static class NPXGetRatingOutputItemModel
    {
        public String id;
        public int rating;
        public long updateDate;
    }
    
    /**
     * One entry per rated id, each carrying its rating and updateDate as received.
     */
    public static class NPXGetRatingOutputDataModel
    {
        public NPXGetRatingOutputItemModel[] ratingList;
    }
    
    public static class NPXGetRatingOutputModel extends WebTVAPIModels.WebTVAPIOutputModel
    {
        public NPXGetRatingOutputDataModel data;
    }

    /**
     * Click event; allocateTracker receives the content id, while the content type is only sent as
     * a field.
     */
    public static class NPXContentWiseClickEventInputModel extends NMAFContentWiseTrackIdManager.DataModels.NMAFContentWiseInputModel
    {

        public String contentId;
        public String contentType;

        public NPXContentWiseClickEventInputModel(String contentId, String contentType)
        {
            this.contentId = contentId;
            this.contentType = contentType;
            allocateTracker("generic", contentId);
        }

        public String getUntranslatedUrl()
        {
            return "[NPX_CATENGINE]/Contentwise/clickEvent";
        }
    }
}
