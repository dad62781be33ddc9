/*
 * Holds the metadata of the item about to play and packs it into an NMAFMPAPlayerItem with six
 * custom-data slots for the player's analytics. One of the setNextPlayItem overloads (or
 * setImmediatePlayItem) fills the shared data_* fields from a catalog model or from raw ids, and
 * getPlayItem later reads some of those fields back, together with user-profile and device
 * details. _frameworkInitialize reads the module parameters once, and handleEvent maps
 * player-controller session events onto the session methods. The fields are plain and
 * unsynchronized, so setting an item and reading it are expected to happen in sequence.
 */
package com.obmemex.nowtv.nmaf.mediaplayer.analytics;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bitmovin.analytics.api.CustomData;
import com.npaw.youbora.lib6.adapter.AdAdapter;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerControllerBaseClass;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;
import com.obmemex.nowtv.nmaf.utilities.NMAFLogging;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class NMAFMediaPlayerAnalytics extends NMAFBaseModule
{
    private static final String LOGTAG = NMAFMediaPlayerAnalytics.class.getSimpleName();
    private static final boolean HAS_YOUBORA = false;
    private static final boolean HAS_COMSCORE = true;


    //////////////////////////
    // Class Methods (shared)
    //////////////////////////

    public static NMAFMediaPlayerAnalytics getSharedInstance()
    {
        // Resolves the instance through NMAFFramework, keyed by this class, instead of holding its
        // own singleton.
        return NMAFFramework.getModuleInstance(NMAFMediaPlayerAnalytics.class);
    }

    public static Class[] _frameworkGetDependencies()
    {
        // Declares that this module depends on NMAFLogging.
        return new Class[] {NMAFLogging.class};
    }

    public static String _frameworkGetVersion()
    {
        return "20250305-Bitmovin";
        
    }

    public static final String NMAFMPAInitParam_Youbora_AccountCode = "NMAFMPAInitParam_Youbora_AccountCode";
    public static final String NMAFMPAInitParam_Youbora_AppID = "NMAFMPAInitParam_Youbora_AppID";
    public static final String NMAFMPAInitParam_Youbora_Enable_Infinity = "NMAFMPAInitParam_Youbora_Enable_Infinity";
    public static final String NMAFMPAInitParam_ComScore_ClientID = "NMAFMPAInitParam_ComScore_ClientID";

	/**
	 * Set only from the init parameters in _frameworkInitialize; false until then.
	 */
	private boolean enableYoubora;
	private boolean enableComScore;

	private String comScore_clientId;

    /**
     * Set from outside through setActivity; nothing else in this class assigns it.
     */
    private Activity mActivity = null;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

	// Video Metadata
	private String data_content_type;
	/**
	 * The data_* fields are written by the setNextPlayItem overloads, and each branch assigns
	 * every one of them so no value is left over from the previous item. getPlayItem reads only
	 * data_channel_id, data_episode_id and data_program_name.
	 */
	private String data_live_broadcast;
	private String data_clip_length;
	private String data_initial_broadcast_time;
	private String data_tv_air_date;
	private String data_episode_id;
	private String data_episode_title;
	private String data_program_id;
	private String data_program_name;
	private String data_channel_id;

	@Override
	protected boolean _frameworkInitialize(Map<String, String> params)
	{
		// A null map skips all configuration but still reports success. A non-empty Youbora
		// account code only logs a warning and enables nothing, while a non-empty comScore client
		// ID is stored and turns enableComScore on.
		if (params != null)
		{
			String youbora_accountCode_temp = params.get(NMAFMPAInitParam_Youbora_AccountCode);
			if (youbora_accountCode_temp != null && youbora_accountCode_temp.length() > 0)
			{
				Log.w(LOGTAG, "Youbora not suppored");
			}

			if (HAS_COMSCORE)
			{
				String comScore_clientId_temp = params.get(NMAFMPAInitParam_ComScore_ClientID);
				if (comScore_clientId_temp != null && comScore_clientId_temp.length() > 0)
				{
					comScore_clientId = comScore_clientId_temp;
					enableComScore = true;
					Log.i(LOGTAG, "Enabled comScore with client ID: " + comScore_clientId);
				}
			}

		}

		// success
		return true;
	}

    /**********************
     * Internal Members
     *********************/

    private Options youbora_options;
    private PlayerAdapter youbora_adapter;
    private AdAdapter youbora_ad_adapter;
    private Plugin youbora_plugin;
    @SuppressWarnings("FieldCanBeLocal")
    private WeakReference<Object> youbora_player;
    private String youbora_appId;
    private String youbora_accountCode;

    public void setNextPlayItem(Object mediaInfo)
    {
        // A null item clears every metadata field. The live-programs model and any unlisted type
        // throw IllegalArgumentException, and in that case the fields keep their earlier values.
        if (mediaInfo == null)
        {
            data_content_type = null;
            data_live_broadcast = null;
            data_clip_length = null;
            data_initial_broadcast_time = null;
            data_tv_air_date = null;
            data_episode_id = null;
            data_episode_title = null;
            data_program_id = null;
            data_program_name = null;
			data_channel_id = null;
        }
		else if (mediaInfo instanceof DataModels.NPXGetLiveProgramsProgramModel)
		{
			// Not enough information to fill all details
			throw new IllegalArgumentException(mediaInfo.getClass().getSimpleName() + " has not enough information to fill details");
		}
        else if (mediaInfo instanceof DataModels.NPXEpgProgramDetailDataModel)
        {
            DataModels.NPXEpgProgramDetailDataModel data = (DataModels.NPXEpgProgramDetailDataModel)mediaInfo;
            // Picks Chinese names when the language string contains "zh" (for example "zh-HK") and
            // English names otherwise. When the series name is null, the program name is used as a
            // fallback.
            boolean zhLang = NMAFLanguageUtils.getSharedInstance().getLanguage().contains("zh");
			data_channel_id = Integer.toString(data.channelId);
            data_program_name = zhLang ? data.chiSeriesName : data.engSeriesName;
			if (data_program_name == null)
			{
				// fallback
				data_program_name = zhLang ? data.chiProgName : data.engProgName;
			}
            data_program_id = null;
            data_episode_title = zhLang ? data.chiProgName : data.engProgName;
            // For EPG programs the episode id reuses the channel id. As a result, getPlayItem
            // yields the channel id as the content ID whichever field it picks.
            data_episode_id = data_channel_id;
            // actualStartTime is read as epoch milliseconds and formatted in the device's default
            // time zone. Locale.US keeps the digits ASCII.
            data_tv_air_date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(data.actualStartTime));
            data_initial_broadcast_time = new SimpleDateFormat("HHmm", Locale.US).format(new Date(data.actualStartTime));
            // Treats duration as minutes and converts it to milliseconds, so 45 becomes "2700000".
            data_clip_length = Long.toString(data.duration * 60 * 1000);
            data_live_broadcast = "1";
            data_content_type = "0006";
        }
        else if (mediaInfo instanceof DataModels.NPXGetVodMoreOptionVodModel)
        {
            DataModels.NPXGetVodMoreOptionVodModel data = (DataModels.NPXGetVodMoreOptionVodModel)mediaInfo;
			data_channel_id = null;
            data_program_name = data.brandName;
            // Falls back to the episode id when the item has no series id.
            data_program_id = (data.seriesId != null) ? data.seriesId : data.episodeId;
            data_episode_title = data.episodeTitle;
            data_episode_id = data.episodeId;
            data_tv_air_date = null;
            data_initial_broadcast_time = null;
            data_clip_length = Long.toString(data.duration * 60 * 1000);
            data_live_broadcast = null;
            data_content_type = "0005";
        }
        else if (mediaInfo instanceof DataModels.NPXEpgChannelListChannelModel)
        {
            DataModels.NPXEpgChannelListChannelModel data = (DataModels.NPXEpgChannelListChannelModel)mediaInfo;
			data_channel_id = data.id;
            data_program_name = null;
            data_program_id = data.id;
            data_episode_title = null;
            data_episode_id = data.id;
            data_clip_length = null;
            data_initial_broadcast_time = null;
            data_tv_air_date = null;
            data_live_broadcast = "1";
            data_content_type = "9999";
        }
        else
        {
			throw new IllegalArgumentException("Unsupported class passed to setNextPlayItem: " + mediaInfo.getClass().getSimpleName());
        }
    }

	/**
	 * Chooses the metadata shape from the two optional arguments. An empty channel gives the
	 * "0005" form, a channel with a name gives "0006", and a channel without a name gives "9999".
	 */
	public void setNextPlayItem(String program_id, String episode_id, String channel_id_or_null, String program_name_or_null)
	{
		// Either one can be null

		if (episode_id == null)
		{
			// A null episode id is stored as an empty string, so data_episode_id is never null
			// after this overload runs.
			episode_id = "";
		}

		if (TextUtils.isEmpty(channel_id_or_null))
		{
			data_channel_id = null;
			data_program_name = program_name_or_null;
			data_program_id = program_id;
			data_episode_title = program_name_or_null;
			data_episode_id = episode_id;
			data_live_broadcast = null;
			data_clip_length = null;
			data_initial_broadcast_time = null;
			data_tv_air_date = null;
			data_content_type = "0005";
		}
		else if (!TextUtils.isEmpty(program_name_or_null)) // just in case
		{
			data_channel_id = channel_id_or_null;
			data_program_name = program_name_or_null;
			data_program_id = program_id;
			data_episode_title = program_name_or_null;
			data_episode_id = episode_id;
			data_clip_length = null;
			data_initial_broadcast_time = null;
			data_tv_air_date = null;
			data_live_broadcast = "1";
			data_content_type = "0006";
		}
		else
		{
			// data_program_name == null
			data_channel_id = channel_id_or_null;
			data_program_name = null;
			data_program_id = program_id;
			data_episode_title = null;
			data_episode_id = episode_id;
			data_clip_length = null;
			data_initial_broadcast_time = null;
			data_tv_air_date = null;
			data_live_broadcast = "1";
			data_content_type = "9999";
		}
	}

	public void setImmediatePlayItem(Object mediaInfo)
    {
        // Takes the same path as setNextPlayItem, including its exceptions.
        setNextPlayItem(mediaInfo);
    }

    public void newSession(@SuppressWarnings("UnusedParameters") NMAFMediaPlayerControllerBaseClass mediaPlayerController)
    {
        Log.i(LOGTAG, "newSession");
    }

    public Plugin getYoubora_plugin_v6() {
        return youbora_plugin;
    }

	public void cleanupSession()
	{

	}

	public void pauseSession()
	{

	}

	public void resumeSession()
	{

	}

	public void reportError(NMAFBaseModule.NMAFException e)
	{

	}

	/*****************
	 * Event handler
	 *****************/

	@Override
	public void handleEvent(String eventName, HashMap<String, Object> extraInfo)
	{
		// Event names are compared ignoring case. The start and error events act only when
		// extraInfo holds a non-null value under their key ("playerController" or
		// "NMAF_Exception"). The end, pause and resume events call their session methods with no
		// payload.
		super.handleEvent(eventName, extraInfo);

		if ("NMAFMPC_EVENT_START_SESSION".equalsIgnoreCase(eventName))
		{
			if (extraInfo != null)
			{
				NMAFMediaPlayerControllerBaseClass controller = (NMAFMediaPlayerControllerBaseClass)extraInfo.get("playerController");
				if (controller != null)
				{
					newSession(controller);
				}
			}
		}
		else if ("NMAFMPC_EVENT_END_SESSION".equalsIgnoreCase(eventName))
		{
			cleanupSession();
		}
		else if ("NMAFMPC_EVENT_PAUSE_SESSION".equalsIgnoreCase(eventName))
		{
			pauseSession();
		}
		else if ("NMAFMPC_EVENT_RESUME_SESSION".equalsIgnoreCase(eventName))
		{
			resumeSession();
		}
		else if ("NMAFMPC_EVENT_REPORT_ERROR".equalsIgnoreCase(eventName))
		{
			if (extraInfo != null)
			{
				NMAFException e = (NMAFException)extraInfo.get("NMAF_Exception");
				if (e != null)
				{
					reportError(e);
				}
			}
		}
	}

    /**
     * Builds the analytics item, using the channel id as the content ID when one is set and the
     * episode id otherwise. For example, channel "101" with episode "E5" gives "101", while an
     * empty channel with episode "E5" gives "E5".
     */
    public NMAFMPAPlayerItem getPlayItem() {
        String contentID = "";
        if (TextUtils.isEmpty(data_channel_id)){
            contentID = data_episode_id;
        }else{
            contentID = data_channel_id;
        }
        UserIdentityInterface userIdentity = (UserIdentityInterface) NMAFFramework.getModuleInstance(NMAFBaseModule.CapabilityUserIdentity);
        String profileID = "";
        String profileType = "";
        // With no user-identity module, profileID stays "". profileType becomes "Guest" only for
        // an NMAFnowID whose session model has an empty fsaType, and it stays "" for other
        // identity modules.
        if(userIdentity != null){
            profileID = userIdentity.getProfileIdForAnalytics();
        }
        if(userIdentity instanceof NMAFnowID && ((NMAFnowID)userIdentity).getUpdateSessionOutputModel() != null){
            NMAFnowID nowID = ((NMAFnowID)userIdentity);
            profileType  = nowID.getUpdateSessionOutputModel().fsaType;
            if(TextUtils.isEmpty(profileType) ){
                profileType = "Guest";
            }
        }

        // The app ID comes from the framework parameter and defaults to the framework app ID. The
        // chained assignment also stores it in youbora_appId.
        String appId = youbora_appId = NMAFFramework.getSharedInstance().getParameter("NMAFMPAInitParam_Youbora_AppID", NMAFFramework.getSharedInstance().getAppId());
        String appVer = "";
        try {
            // A missing package leaves appVer as "".
            appVer = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getPackageManager().getPackageInfo(Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        String boxUUID = "NowE_unknown";

        // Only devices whose Build.BRAND equals "Now_E" run getprop for ro.boot.mac. Other brands
        // send "" in slot 3, and "NowE_unknown" remains only when the read fails or returns
        // nothing.
        if("Now_E".equals(Build.BRAND)){
            Process reboot = null;
            try {
                reboot = Runtime.getRuntime().exec("getprop ro.boot.mac");
                byte[] buff = new byte[256];
                // A single read of up to 256 bytes. The output is trimmed and its colons removed,
                // so "12:34:56\n" becomes "123456".
                int len = reboot.getInputStream().read(buff);
                if(len > 0){
                    boxUUID = new String(buff,0,len).trim().replace(":","");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reboot != null) {
                    // Destroys the getprop process whether the read succeeded or threw.
                    reboot.destroy();
                }
            }
        }else{
            boxUUID = "";
        }
        // Slot order is what readers of the analytics data rely on: 1 app ID, 2 app version, 3 box
        // id, 4 profile ID, 5 always empty, 6 profile type.
        CustomData customData = new CustomData.Builder()
                .setCustomData1(appId)
                .setCustomData2(appVer)
                .setCustomData3(boxUUID)
                .setCustomData4(profileID)
                .setCustomData5("")
                .setCustomData6(profileType)
                .build();

        return new NMAFMPAPlayerItem(contentID,data_program_name, customData);
    }

    private boolean isYouboraPlayerValid()
    {
        return false;
    }
}
