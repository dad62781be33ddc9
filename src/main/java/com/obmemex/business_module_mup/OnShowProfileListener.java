/*
 * Callbacks from the profile list: open the edit page, delete a profile by id, or go home with a
 * chosen profile.
 */
package com.obmemex.business_module_mup;

import com.obmemex.common.model.domain.MupListResponse;

public interface OnShowProfileListener {

    void OnGotoEditPage();

    void deleteProfile(String profileId);

    void gotoHomeScreen(MupListResponse.ProfileInfo profileInfo, boolean isFromDeleteProfile);
}
