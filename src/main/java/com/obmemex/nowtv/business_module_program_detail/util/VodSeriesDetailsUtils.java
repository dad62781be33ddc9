/*
 * Helpers for series episode data. One decides from an episode's on-air flags whether it is shown.
 * The other picks an episode or series landscape image and turns a relative path into a full
 * address using a given prefix. Both expect non-null DTOs.
 */
package com.obmemex.nowtv.business_module_program_detail.util;

import android.text.TextUtils;

import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse;

public class VodSeriesDetailsUtils {

    /**
     * 返回 true 表示应该在 TV portal 上面显示
     * isShownOnTVPortal
     *
     * @return boolean
     */
    public static boolean isShownOnTVPortal(VodSeriesDetailResponse.EpisodeDTO  episodeDTO) {
        // A UHD flag of Y decides true outright. After that, the first of SD, HD and HD18 whose
        // flag is exactly Y or N decides, and any other value, null included, defers to the next.
        // E.g. UHD N, SD null, HD N gives false without reading HD18.
        if ("Y".equals(episodeDTO.getProductOnAirUHD())) {
            return true;
        }
        if ("Y".equals(episodeDTO.getProductOnAirMPEG4SD())) {
            return true;
        } else if ("N".equals(episodeDTO.getProductOnAirMPEG4SD())) {
            return false;
        }
        if ("Y".equals(episodeDTO.getProductOnAirMPEG4HD())) {
            return true;
        } else if ("N".equals(episodeDTO.getProductOnAirMPEG4HD())) {
            return false;
        }
        if ("Y".equals(episodeDTO.getProductOnAirMPEG4HD18())) {
            return true;
        } else if ("N".equals(episodeDTO.getProductOnAirMPEG4HD18())) {
            return false;
        }
        return false;
    }

    public static String getMovieItemImageUrl(VodSeriesDetailResponse.SeriesDetailListDTO data, VodSeriesDetailResponse.EpisodeDTO episodeDTO, String imageUrlPrefix) {
        String imageUrl = "";
        // Episode images win over series images, and landscape2 over the plain field within each;
        // all four empty gives an empty string.
        if (!TextUtils.isEmpty(episodeDTO.getLandscapeImage2())) {
            imageUrl = episodeDTO.getLandscapeImage2();
        } else if (!TextUtils.isEmpty(episodeDTO.getLandscapeImage())) {
            imageUrl = episodeDTO.getLandscapeImage();
        } else if (!TextUtils.isEmpty(data.getLandscapeImage2())) {
            imageUrl = data.getLandscapeImage2();
        } else if (!TextUtils.isEmpty(data.getLandscapeImage())) {
            imageUrl = data.getLandscapeImage();
        }
        // Values starting with http, which covers https too, are kept; others get the prefix, e.g.
        // prefix p/ and img/a.jpg give p/img/a.jpg.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")) {
            imageUrl = imageUrlPrefix + imageUrl;
        }
        return imageUrl;
    }
}
