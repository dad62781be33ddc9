package com.obmemex.nowtv.nmaf.npx.contentwise;

import android.text.TextUtils;

import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.WebTVAPIOutputModel;
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog;
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog.NPXCatalogCallback;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseChannelEndEventInputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseClickEventInputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuGetLandingInputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuGetLandingOutputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuGetRailInputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuGetRailOutputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuItemModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuRailModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseRentVodEventInputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXGetRatingInputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXGetRatingOutputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXSetRatingInputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXSetRatingOutputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXSportScheduleDetailInputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXSportScheduleDetailOutputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXSportScheduleListInputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXSportScheduleListOutputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXSportsTabListInputModel;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXSportsTabListOutputModel;
import com.obmemex.nowtv.nmaf.npx.mynow.NPXMyNow;
import com.obmemex.nowtv.nmaf.npx.mynow.NPXMyNow.NPXMyNowCallback;

import java.util.List;

/**
 * <p>
 * <b>NPXContentWiseHomeMenu</b> - this class requests landing, rail, sport schedule,
 * sports tab and rating data, and sends ContentWise events.
 * All information retrieved from servers is converted to Java models and 
 * returned in callbacks. 
 * </p>
 * 
 * <br/>
 * <b>Usage Code Snippet</b>
 * <pre>
 *  NPXContentWiseHomeMenu.getSharedInstance().getLanding(new NPXMyNowCallback&lt;NPXContentWiseHomeMenuGetLandingOutputModel&gt;() {
 *      public void onRequestSuccessful(
 *          final NPXContentWiseHomeMenuGetLandingOutputModel outputModel) {
 *      Log.d("onRequestSuccessful",  ": " + outputModel.toString());
 *  }
 *                  
 *  public void onRequestFailed(
 *          final int errorId, final NPXContentWiseHomeMenuGetLandingOutputModel outputModel) {
 *      Log.d("onRequestFailed", ": " + outputModel.toString());
 *      }
 *  });
 * </pre>
 * @see com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuGetLandingOutputModel
 * @see com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuGetRailOutputModel
 * @see com.obmemex.nowtv.nmaf.npx.mynow.NPXMyNow
 */
public class NPXContentWiseHomeMenu extends NMAFBaseModule {

    /**
     * Number of rails.
     */
    protected static final int NUM_OF_RAILS = 5;
    
    /**
     * Get the singleton instance for this module.
     * @return The singleton instance for this module.
     */
    public static NPXContentWiseHomeMenu getSharedInstance() {

        // This throws ClassCastException if the framework returns a module that is not of this
        // class.
        return NMAFFramework
            .getModuleInstance(NPXContentWiseHomeMenu.class);
    }

    /**
     * Copies each rail's session id to the items in its list.
     * @param rails rails whose items get the session id
     */
    private void patchSessionId(NPXContentWiseHomeMenuRailModel[] rails) {
        //patch session id
        if (null != rails) {
            // A null rails array does nothing, and a rail with a null or empty list is skipped. If
            // the same item object sits in two rails, the later rail's session id wins.
            for (NPXContentWiseHomeMenuRailModel rail : rails) {
                if (null != rail.list) {
                    for (NPXContentWiseHomeMenuItemModel item : rail.list) {
                        // This overwrites in place, so an item keeps its rail's id for later
                        // events. For example, a rail with sessionId "s1" and three items leaves
                        // all three items holding "s1".
                        item.setContentWiseSessionId(rail.sessionId);
                    }
                }
            }
        }
    }
//=====================================================================================================================
// APIs
//=====================================================================================================================
    /**
     * <p>
     * <b>getLanding()</b> - requests the landing content. The session id of each
     * returned rail is copied to its items before the callback is called.
     * </p>
     *  
     *  @param anapiCallback Callback
     *  
    */
    public void getLanding(
        final NPXMyNowCallback<NPXContentWiseHomeMenuGetLandingOutputModel> anapiCallback) {
        
        // A null screen sends the landing request without setting a screen, so the input model
        // keeps its default value.
        getSportLanding(null /* tag */, null, anapiCallback);
    }

    /**
     * Overloaded method of getLanding().
     * 
     * @param tag
     *            to identify the request object.
     * @param anapiCallback
     *            Callback
     */
    public void getLanding(final Object tag,
        final NPXMyNowCallback<NPXContentWiseHomeMenuGetLandingOutputModel> anapiCallback) {

        getSportLanding(tag, null, anapiCallback);
    }

    /**
     * <p>
     * <b>getSportLanding()</b> - requests the landing content for the given screen.
     * The session id of each returned rail is copied to its items before the callback is called.
     * </p>
     * 
     * @param screen
     *            param string for screen id; ignored if empty
     * @param anapiCallback
     *            Callback
     */
    public void getSportLanding(
            final String screen,
            final NPXMyNowCallback<NPXContentWiseHomeMenuGetLandingOutputModel> anapiCallback) {

            getSportLanding(null /* tag */, screen, anapiCallback);
        }
    
    /**
     * Overloaded method of getSportLanding().
     * 
     * @param tag
     *            to identify the request object.
     * @param screen
     *            param string for screen id; ignored if empty
     * @param anapiCallback
     *            Callback
     */
    public void getSportLanding(
        final Object tag,
        final String screen,
        final NPXMyNowCallback<NPXContentWiseHomeMenuGetLandingOutputModel> anapiCallback) {

        final NPXContentWiseHomeMenuGetLandingInputModel model =
            new NPXContentWiseHomeMenuGetLandingInputModel();

        // TextUtils.isEmpty covers both null and "", so neither value overwrites the model's
        // default screen.
        if (!TextUtils.isEmpty(screen)) {
            model.screen = screen;
        }

        NPXMyNow
            .getSharedInstance()
            .commonApiFlow(
                tag,
                model,
                NPXContentWiseHomeMenuGetLandingOutputModel.class,
                new NPXMyNowCallback<NPXContentWiseHomeMenuGetLandingOutputModel>() {
                @Override
                public void onRequestSuccessful(
                    final NPXContentWiseHomeMenuGetLandingOutputModel anapiOutputModel) {
                    // A null output skips patching, but the caller is still called back with that
                    // null.
                    if (null != anapiOutputModel) {
                        // Patching runs before the caller's callback, so the caller only ever sees
                        // items that already carry their rail's session id.
                        patchSessionId(anapiOutputModel.data);
                    }
                    // The same output object is handed on, and it has been mutated by the patch
                    // above.
                    anapiCallback
                        .onRequestSuccessful(anapiOutputModel);
                }

                @Override
                public void onRequestFailed(
                    final int errorId,
                    final NPXContentWiseHomeMenuGetLandingOutputModel anapiOutputModel) {
                    
                    // On failure the output is passed through without patching, even if it holds
                    // rail data.
                    anapiCallback.onRequestFailed(
                        errorId, anapiOutputModel);
                }   
            });
    }
    
    //================================================================================================================
    // SPORT schedule
    //================================================================================================================

    /**
     * Requests the sport schedule list.
     * 
     * @param cb
     *            callback
     */
    public void getSportScheduleList(
            final NPXMyNowCallback<NPXSportScheduleListOutputModel> cb) {
        // The tag is null here, so the callback cannot tell this request apart by tag.
        getSportScheduleList(null /* tag */, cb);
    }

    /**
     * Requests the sport schedule list.
     * 
     * @param tag
     *            User defined tag. Callbacks from this method will preserve the tag argument.
     * @param cb
     *            callback
     */
    public void getSportScheduleList(
            final Object tag,
            final NPXMyNowCallback<NPXSportScheduleListOutputModel> cb) {

        // The list request has no parameters; every call sends the same input.
        final NPXSportScheduleListInputModel model =
            new NPXSportScheduleListInputModel();
        NPXMyNow.getSharedInstance().commonApiFlow(tag, model, NPXSportScheduleListOutputModel.class,
            new NPXMyNowCallback<NPXSportScheduleListOutputModel>() {

                @Override
                public void onRequestSuccessful(final NPXSportScheduleListOutputModel anapiOutputModel) {
                    // The schedule list is passed through unchanged, with no image or session
                    // patching.
                    cb.onRequestSuccessful(anapiOutputModel);
                }

                @Override
                public void onRequestFailed(final int errorId,
                        final NPXSportScheduleListOutputModel anapiOutputModel) {

                    cb.onRequestFailed(errorId, anapiOutputModel);
                }
            });
    }
    
    /**
     * Requests the sport schedule detail. The image URLs of the returned data are patched
     * before the callback is called.
     * 
     * @param scheduleId
     *              request param for schedule detail
     * @param channelId
     *              request param for channel detail
     * @param cb
     *            callback
     */
    public void getSportScheduleDetail(final String scheduleId, final int channelId,
            final NPXMyNowCallback<NPXSportScheduleDetailOutputModel> cb) {
        // The tag is null here; scheduleId and channelId are passed on unchanged.
        getSportScheduleDetail(null /* tag */, scheduleId, channelId, cb);
    }
    
    /**
     * Requests the sport schedule detail. The image URLs of the returned data are patched
     * before the callback is called.
     * 
     * @param tag
     *            User defined tag. Callbacks from this method will preserve the tag argument.
     * @param scheduleId
     *              request param for schedule detail
     * @param channelId
     *              request param for channel detail
     * @param cb
     *            callback
     */
    public void getSportScheduleDetail(final Object tag, final String scheduleId, final int channelId,
            final NPXMyNowCallback<NPXSportScheduleDetailOutputModel> cb) {

        // Both ids go into the request as given, and channelId is not range-checked here.
        final NPXSportScheduleDetailInputModel model =
            new NPXSportScheduleDetailInputModel(scheduleId, channelId);
        NPXMyNow.getSharedInstance().commonApiFlow(tag, model, NPXSportScheduleDetailOutputModel.class,
            new NPXMyNowCallback<NPXSportScheduleDetailOutputModel>() {

                @Override
                public void onRequestSuccessful(final NPXSportScheduleDetailOutputModel anapiOutputModel) {
                    // This reads anapiOutputModel.data directly, so it relies on a non-null output
                    // on success. Only a null data field is guarded.
                    if (anapiOutputModel.data != null) {
                        // The image URLs are patched before the callback, so the caller receives
                        // the patched data.
                        anapiOutputModel.data.patchImageUrl();
                    }
                    cb.onRequestSuccessful(anapiOutputModel);
                }

                @Override
                public void onRequestFailed(final int errorId,
                        final NPXSportScheduleDetailOutputModel anapiOutputModel) {

                    cb.onRequestFailed(errorId, anapiOutputModel);
                }
            });
    }
    
    
    /**
     * <p>
     * <b>getRailWithStrings()</b> - requests the rails with the given ids. The session id of
     * each returned rail is copied to its items before the callback is called.
     * </p>
     *  @param searchRailIds ids of the rails to request
     *  @param anapiCallback Callback
     */
    public void getRailWithStrings(
        final List<String> searchRailIds, 
        final NPXMyNowCallback<NPXContentWiseHomeMenuGetRailOutputModel> anapiCallback) {
        
        // The tag is null here; the list is passed through as given.
        getRailWithStrings(null /* tag */, searchRailIds, anapiCallback);
    }
    
    /**
     * Overloaded method of getRailWithStrings().
     * 
     * @param tag to identify
     * @param searchRailIds ids of the rails to request
     * @param anapiCallback Callback
     * 
     */
    public void getRailWithStrings(
        final Object tag,
        final List<String> searchRailIds, 
        final NPXMyNowCallback<NPXContentWiseHomeMenuGetRailOutputModel> anapiCallback) {
        
        NPXMyNow.getSharedInstance().commonApiFlow(
            tag,
            new NPXContentWiseHomeMenuGetRailInputModel(searchRailIds.toArray(new String[searchRailIds.size()])),
            NPXContentWiseHomeMenuGetRailOutputModel.class,
            new NPXMyNowCallback<NPXContentWiseHomeMenuGetRailOutputModel>() {
                @Override
                public void onRequestSuccessful(final NPXContentWiseHomeMenuGetRailOutputModel anapiOutputModel) {
                    // This gets the same session-id patching as the landing request, so rail items
                    // from both paths are consistent.
                    if (null != anapiOutputModel) {
                        patchSessionId(anapiOutputModel.data);
                    }
                    anapiCallback.onRequestSuccessful(anapiOutputModel);
                }

                @Override
                public void onRequestFailed(final int errorId,
                        final NPXContentWiseHomeMenuGetRailOutputModel anapiOutputModel) {
                    anapiCallback.onRequestFailed(errorId, anapiOutputModel);
                }
            });
    }
    
    /**
     * <p>
     * <b>getRailWithRails()</b> - requests the given rails. The session id of
     * each returned rail is copied to its items before the callback is called.
     * </p>
     *  @param searchRails rails to request
     *  @param anapiCallback Callback
     */
    public void getRailWithRails(
        final List<NPXContentWiseHomeMenuRailModel> searchRails, 
        final NPXMyNowCallback<NPXContentWiseHomeMenuGetRailOutputModel> anapiCallback) {
        
        // The tag is null here; the list of rails is passed through as given.
        getRailWithRails(null /* tag */, searchRails, anapiCallback);
    }
    
    /**
     * Overloaded method of getRailWithRails().
     * 
     * @param tag to identify
     * @param searchRails rails to request
     * @param anapiCallback Callback
     * 
     */
    public void getRailWithRails(
        final Object tag,
        final List<NPXContentWiseHomeMenuRailModel> searchRails, 
        final NPXMyNowCallback<NPXContentWiseHomeMenuGetRailOutputModel> anapiCallback) {
        
        NPXMyNow.getSharedInstance().commonApiFlow(
            tag,
            new NPXContentWiseHomeMenuGetRailInputModel(searchRails.toArray(new NPXContentWiseHomeMenuRailModel[searchRails.size()])),
            NPXContentWiseHomeMenuGetRailOutputModel.class,
            new NPXMyNowCallback<NPXContentWiseHomeMenuGetRailOutputModel>() {
                @Override
                public void onRequestSuccessful(final NPXContentWiseHomeMenuGetRailOutputModel anapiOutputModel) {
                    // The returned rails are patched, not the rails the caller sent in the
                    // request.
                    if (null != anapiOutputModel) {
                        patchSessionId(anapiOutputModel.data);
                    }
                    anapiCallback.onRequestSuccessful(anapiOutputModel);
                }

                @Override
                public void onRequestFailed(final int errorId,
                        final NPXContentWiseHomeMenuGetRailOutputModel anapiOutputModel) {
                    anapiCallback.onRequestFailed(errorId, anapiOutputModel);
                }
            });
    }
    
    public void getSportsTabList(final NPXMyNowCallback<NPXSportsTabListOutputModel> cb) {
        // The tag is null here.
        getSportsTabList(null /* tag */, cb);
    }
   
    public void getSportsTabList(final Object tag, final NPXMyNowCallback<NPXSportsTabListOutputModel> cb) {
        // The caller's callback goes straight to commonApiFlow with no post-processing, unlike the
        // landing and rail requests.
        NPXMyNow.getSharedInstance().commonApiFlow(tag, new NPXSportsTabListInputModel(),
                NPXSportsTabListOutputModel.class, cb);
    }

    /**
     * Sends a ContentWise channel end event.
     * 
     * @param channelOid channelOid
     * @param cb callback
     */
    public void contentWiseChannelEndEvent(final String channelOid,
            final NPXMyNowCallback<WebTVAPIOutputModel> cb) {
        // The tag is null here.
        contentWiseChannelEndEvent(null /* tag */, channelOid, cb);
    }
    
    /**
     * Overloaded method of contentWiseChannelEndEvent().
     * 
     * @param tag user defined tag
     * @param channelOid channelOid
     * @param cb callback
     */
    public void contentWiseChannelEndEvent(final Object tag, final String channelOid,
            final NPXMyNowCallback<WebTVAPIOutputModel> cb) {
        // The event result is typed as the base WebTVAPIOutputModel, so the caller gets no
        // event-specific fields.
        NPXMyNow.getSharedInstance().commonApiFlow(tag,
                new NPXContentWiseChannelEndEventInputModel(channelOid),
                WebTVAPIOutputModel.class, cb);
    }

    /**
     * Sends a ContentWise rent VOD event.
     * 
     * @param trackingId trackingId
     * @param cb callback
     */
    public void contentWiseRentVodEvent(final String trackingId,
            final NPXMyNowCallback<WebTVAPIOutputModel> cb) {
        // The tag is null here.
        contentWiseRentVodEvent(null /* tag */, trackingId, cb);
    }
    
    /**
     * Overloaded method of contentWiseRentVodEvent().
     * 
     * @param tag to identify the request object.
     * @param trackingId trackingId
     * @param cb callback
     */
    public void contentWiseRentVodEvent(final Object tag, final String trackingId,
            final NPXMyNowCallback<WebTVAPIOutputModel> cb) {
        // The tracking id is sent as given; this class does not check it against any tracked
        // items.
        NPXMyNow.getSharedInstance().commonApiFlow(tag,
                new NPXContentWiseRentVodEventInputModel(trackingId),
                WebTVAPIOutputModel.class, cb);
    }

    /**
     * Sends a ContentWise click event.
     * 
     * @param nowtvId nowtvId
     * @param target target
     * @param cb callback
     */
    public void contentWiseClickEvent(final String nowtvId, final String target,
            final NPXMyNowCallback<WebTVAPIOutputModel> cb) {
        // The tag is null here.
        contentWiseClickEvent(null /* tag */, nowtvId, target, cb);
    }
    
    /**
     * Overloaded method of contentWiseClickEvent().
     * 
     * @param tag to identify the request object.
     * @param nowtvId nowtvId
     * @param target target
     * @param cb callback
     */
    public void contentWiseClickEvent(final Object tag, final String nowtvId, final String target,
            final NPXMyNowCallback<WebTVAPIOutputModel> cb) {
        // nowtvId and target are sent as given, in that order, through the same flow as the other
        // events.
        NPXMyNow.getSharedInstance().commonApiFlow(tag,
                new NPXContentWiseClickEventInputModel(nowtvId, target),
                WebTVAPIOutputModel.class, cb);
    }
    
    /**
     * Rating calls go through NPXCatalog instead of NPXMyNow, which is why the callback type is
     * NPXCatalogCallback.
     */
    public void getRating(final Object tag, final String osd_channel_id, final NPXCatalogCallback<NPXGetRatingOutputModel> cb) {
        NPXCatalog.getSharedInstance().commonApiFlow(tag, new NPXGetRatingInputModel(osd_channel_id),
                NPXGetRatingOutputModel.class, cb);
    }
    
    /**
     * The rating value is passed to the input model as given, and this method applies no range
     * check.
     */
    public void setRating(final Object tag, final String osd_channel_id, final int rating, final NPXCatalogCallback<NPXSetRatingOutputModel> cb) {
        NPXCatalog.getSharedInstance().commonApiFlow(tag, new NPXSetRatingInputModel(osd_channel_id, rating),
                NPXSetRatingOutputModel.class, cb);
    }

    
}
