/*
 * Reads and writes the current viewing profile. The profile is kept in MMKV under
 * "key_mup_profile_info", its id and type are also stored under separate keys, and several fields
 * are mirrored into CommonConstant. A stored object may come back either as a ProfileInfo or as a
 * fastjson JSONObject, so both readers handle the second case by reserializing it.
 * cacheCurrentProfile copies a profile from the single-profile response type. selectCurrentProfile
 * stores a list entry as it is.
 */
package com.obmemex.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obmemex.common.model.domain.MupInfoResponse;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.BootData;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;

public class ProfileUtils {
    private static final String TAG = "ProfileUtils";

    private static final String PROFILE_GUEST_NAME = "Guest";
    private static final String PROFILE_GUEST_COLOR = "#f38e26";

    /**
     * Throwing here stops the class from being instantiated, even through reflection.
     */
    private ProfileUtils() {
        throw new AssertionError();
    }

    /**
     * Unlike getCurrentProfileInfo, errors are logged and swallowed, and a stored profile without
     * a mupId counts as absent, so callers get null in both cases.
     */
    public static MupListResponse.ProfileInfo getCurrentProfileFromCache() {
        MupListResponse.ProfileInfo profileInfo = null;
        try {
            Object profileInfoObj = MmkvManager.Companion.getObjectToPrefs("key_mup_profile_info");
            MupListResponse.ProfileInfo profileInfoTemp = null;
            if (profileInfoObj instanceof MupListResponse.ProfileInfo) {
                profileInfoTemp = (MupListResponse.ProfileInfo) MmkvManager.Companion.getObjectToPrefs("key_mup_profile_info");
            } else if (profileInfoObj instanceof JSONObject) {
                profileInfoTemp = JSON.parseObject(((JSONObject) profileInfoObj).toJSONString(), MupListResponse.ProfileInfo.class);
            }
            if (profileInfoTemp != null && profileInfoTemp.getMupId() != null) {
                profileInfo = profileInfoTemp;
            }
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }

        return profileInfo;
    }

    /**
     * cache the user selected profile
     */
    public static MupListResponse.ProfileInfo cacheCurrentProfile(MupInfoResponse.ProfileInfo profileInfo) {
        // Copies the MupInfoResponse profile field by field into a new MupListResponse profile,
        // because both readers expect the list type; a null argument throws here.
        MupListResponse.ProfileInfo cachedProfileInfo = new MupListResponse.ProfileInfo();
        cachedProfileInfo.setMupId(profileInfo.getMupId());
        cachedProfileInfo.setCreatedDate(profileInfo.getCreatedDate());
        cachedProfileInfo.setFsa(profileInfo.getFsa());
        cachedProfileInfo.setIconId(profileInfo.getIconId());
        cachedProfileInfo.setIconId2(profileInfo.getIconId2());
        cachedProfileInfo.setLang(profileInfo.getLang());
        cachedProfileInfo.setDefaultProfile(profileInfo.isDefaultProfile());
        cachedProfileInfo.setLastModifiedDate(profileInfo.getLastModifiedDate());
        cachedProfileInfo.setName(profileInfo.getName());
        cachedProfileInfo.setType(profileInfo.getType());
        MmkvManager.Companion.saveValueToPrefs("key_mup_id", profileInfo.getMupId());
        MmkvManager.Companion.saveValueToPrefs("key_mup_type", profileInfo.getType());
        MmkvManager.Companion.saveObjectToPrefs("key_mup_profile_info", cachedProfileInfo);
        // Unlike selectCurrentProfile, this also mirrors both icon ids into CommonConstant, but it
        // leaves NMAFnowID untouched.
        CommonConstant.setMupId(profileInfo.getMupId());
        CommonConstant.setMupName(profileInfo.getName());
        CommonConstant.setMupType(profileInfo.getType());
        CommonConstant.setMupIconId(profileInfo.getIconId());
        CommonConstant.setMupIconId2(profileInfo.getIconId2());
        return cachedProfileInfo;
    }

    /**
     * True only when the two boot identifiers are equal, for example 7 and 7; any mismatch, such
     * as 7 against 6, gives false.
     */
    public static boolean useProfileSelectedPreviously() {
        int currentBootId = BootData.getBootIdentifier();
        int mupRelatedBootId = CommonConstant.getMupRelatedBootId();
        PccwLogger.d(TAG, "Current boot-id: " + currentBootId + ", mup-related-boot-id: " + mupRelatedBootId, new Object[0]);
        return currentBootId == mupRelatedBootId;
    }

    /**
     * select the user profile and store it as the current profile
     */
    public static void selectCurrentProfile(MupListResponse.ProfileInfo profileInfo) {
        // A storage failure is sent to Crashlytics and not rethrown, so the CommonConstant and
        // NMAFnowID updates below still run. A null profileInfo fails in the logging call, is
        // caught, and then throws uncaught below.
        try {
            PccwLogger.d(TAG, "--- selectCurrentProfile --- mup_id: "+profileInfo.getMupId(), new Object[0]);
            MmkvManager.Companion.saveValueToPrefs("key_mup_id", profileInfo.getMupId());
            MmkvManager.Companion.saveValueToPrefs("key_mup_type", profileInfo.getType());
            MmkvManager.Companion.saveObjectToPrefs("key_mup_profile_info", profileInfo);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        CommonConstant.setMupId(profileInfo.getMupId());
        CommonConstant.setMupName(profileInfo.getName());
        CommonConstant.setMupType(profileInfo.getType());
        if(null != NMAFnowID.getSharedInstance()) {
            NMAFnowID.getSharedInstance().setMupId(profileInfo.getMupId());
        }
    }

    /**
     * Unlike getCurrentProfileFromCache, exceptions propagate and a profile without a mupId is
     * still returned; any other stored type yields null.
     */
    public static MupListResponse.ProfileInfo getCurrentProfileInfo() {
        MupListResponse.ProfileInfo profileInfo = null;
        Object profileInfoObj = MmkvManager.Companion.getObjectToPrefs("key_mup_profile_info");
        if (profileInfoObj instanceof MupListResponse.ProfileInfo) {
            profileInfo = (MupListResponse.ProfileInfo) profileInfoObj;
        } else if (profileInfoObj instanceof JSONObject) {
            profileInfo = JSON.parseObject(((JSONObject) profileInfoObj).toJSONString(), MupListResponse.ProfileInfo.class);
        }
        return profileInfo;
    }

    public static String getCurrentProfileId() {
        MupListResponse.ProfileInfo profileInfo = getCurrentProfileInfo();
        // A null and an empty mupId both map to null, so callers never receive "".
        if (profileInfo == null || TextUtils.isEmpty(profileInfo.getMupId())) {
            return null;
        }
        return profileInfo.getMupId();
    }

    /**
     * The context is unused; the type "GUEST" is the only thing isGuestProfile checks.
     */
    public static MupListResponse.ProfileInfo generateGuestProfile(Context context) {
        return new MupListResponse.ProfileInfo(ProfileUtils.PROFILE_GUEST_NAME, "GUEST", "", "", "");
    }

    public static boolean isGuestProfile(MupListResponse.ProfileInfo profileInfo) {
        // Only the type decides, not the name, and a null profile gives false.
        return profileInfo != null && "GUEST".equals(profileInfo.getType());
    }

}
