/*
 * Builds the display strings for program detail screens: comma-joined language lists, several
 * title layouts made from name, genre, classification, season and episode parts, and a rent label.
 * Each title builder appends only the parts that are non-empty and takes the season and episode
 * wording from string resources. The builders log the finished title. The methods share no state
 * and can be called in any order.
 */
package com.obmemex.nowtv.business_module_program_detail.util;

import android.content.Context;
import android.text.TextUtils;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.nowtv.business_module_program_detail.R;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetail;

import java.util.List;

public class StringUtil {

    public static String buildLanguageTitle(List<String> list) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder strLanguage = new StringBuilder();
        list.forEach(language -> {
            strLanguage.append(language);
            strLanguage.append(",");
            strLanguage.append(" ");
        });
        // Drops the trailing comma and space left by the last element; the early return guarantees
        // they exist, e.g. [en, zh] builds "en, zh, " and ends as "en, zh". A null element is
        // appended as the text null.
        strLanguage.delete(strLanguage.length() - 2, strLanguage.length());
        return strLanguage.toString();
    }

    /**
     * The order here is display title, name, classification, genre, season, episode, categories.
     * E.g. "Show", "Pilot", classification "PG", genre "Drama" start the title as "Show: Pilot
     * (PG):Drama", followed by the season and episode resources.
     */
    public static String getVodMoreOptionTitle(Context mContext, String disPlayTitleName, String name, String seasonName, int episodeNum, String classification, String genre, String genCategories) {
        StringBuilder strTitle = new StringBuilder();
        if (!TextUtils.isEmpty(disPlayTitleName)) {
            strTitle.append(disPlayTitleName);
            strTitle.append(": ");
        }
        // The name is appended with no emptiness check, unlike every other part.
        strTitle.append(name);
        if (!TextUtils.isEmpty(classification)) {
            strTitle.append(" ");
            strTitle.append("(");
            strTitle.append(classification);
            strTitle.append(")");
        }
        if (!TextUtils.isEmpty(genre)) {
            strTitle.append(":");
            strTitle.append(genre);
        }

        // Rejects the literal text null as well as an empty season name.
        if (!TextUtils.isEmpty(seasonName) && !seasonName.equals("null")) {
            strTitle.append(" ");
            strTitle.append(mContext.getResources().getString(R.string.program_title_season, seasonName));
        }
        // An episode number of zero or below leaves the episode part out.
        if (episodeNum > 0) {
            strTitle.append(" ");
            strTitle.append(mContext.getResources().getString(R.string.program_title_episode, episodeNum));
        }
        if (!TextUtils.isEmpty(genCategories)) {
            strTitle.append(" ");
            strTitle.append(genCategories);
        }

        PccwLogger.d("VodMoreOptionTitle : " + strTitle.toString());
        return strTitle.toString();
    }

    /**
     * Differs from getVodMoreOptionTitle in order: genre follows the name directly, and
     * classification comes after season and episode. E.g. name "Pilot", genre "Drama",
     * classification "PG" give "Pilot:Drama", then season and episode, then " (PG)".
     */
    public static String getProgramTitle(Context mContext, String disPlayTitleName, String name, String genre, String seasonName, int episodeNum, String classification, String genCategories) {
        StringBuilder strTitle = new StringBuilder();
        strTitle.append(name);
        if (!TextUtils.isEmpty(genre)) {
            strTitle.append(":");
            strTitle.append(genre);
        }

        if (!TextUtils.isEmpty(seasonName) && !seasonName.equals("null")) {
            strTitle.append(" ");
            strTitle.append(mContext.getResources().getString(R.string.program_title_season, seasonName));
        }
        if (episodeNum > 0) {
            strTitle.append(" ");
            strTitle.append(mContext.getResources().getString(R.string.program_title_episode, episodeNum));
        }
        if (!TextUtils.isEmpty(classification)) {
            strTitle.append(" ");
            strTitle.append("(");
            strTitle.append(classification);
            strTitle.append(")");
        }
        if (!TextUtils.isEmpty(genCategories)) {
            strTitle.append(" ");
            strTitle.append(genCategories);
        }

        PccwLogger.d("Program title : " + strTitle.toString());
        return strTitle.toString();
    }

    /**
     * A null detail gives an empty string. Otherwise the brand name is appended as is, and each
     * later part only when present.
     */
    public static String getProgramTitleForSingleSports(Context mContext, VodProductDetail vodProductDetail) {
        StringBuilder strTitle = new StringBuilder();
        if (vodProductDetail != null) {
            String disPlayTitleName = vodProductDetail.getBrandName();
            String seasonName = vodProductDetail.getSeasonName();
            String seasonNumber = vodProductDetail.getSeasonNum();
            int episodeNum = vodProductDetail.getEpisodeNum();
            String eventDesc = vodProductDetail.getEpisodeName();
            String eventTime = "";
            long eventDate = vodProductDetail.getEventDateLong();
            // A date of zero or below means no bracketed time at the end.
            if (eventDate > 0) {
                eventTime = PCCWDateUtils.getTimeInDMY(eventDate);
            }
            strTitle.append(disPlayTitleName);

            // The season name is joined with a colon. The season number goes through the season
            // resource instead.
            if (!TextUtils.isEmpty(seasonName)) {
                strTitle.append(":");
                strTitle.append(seasonName);
            }
            if (!TextUtils.isEmpty(seasonNumber) && !seasonNumber.equals("null")) {
                strTitle.append(" ");
                strTitle.append(mContext.getResources().getString(R.string.program_title_season, seasonNumber));
            }
            if (episodeNum > 0) {
                strTitle.append(" ");
                strTitle.append(mContext.getResources().getString(R.string.program_title_episode, episodeNum));
            }
            if (!TextUtils.isEmpty(eventDesc)) {
                strTitle.append(" ");
                strTitle.append(eventDesc);
            }
            if (!TextUtils.isEmpty(eventTime)) {
                strTitle.append(" ").append("[").append(eventTime).append("]");
            }
        }

        PccwLogger.d("Program single sport title : " + strTitle);
        return strTitle.toString();
    }

    /**
     * priceType must be non-null and is matched case-sensitively against FREE.
     */
    public static String getRentTitle(Context context, String rentPrice, String priceType) {
        String rentTitle;
        if (priceType.equals("FREE")) {
            rentTitle = context.getResources().getString(R.string.program_rent_free);
        } else {
            try {
                double price = Double.parseDouble(rentPrice);
                // Any text that parses to zero, such as "0" or "0.00", also counts as free.
                if (price == 0) {
                    rentTitle = context.getResources().getString(R.string.program_rent_free);
                } else {
                    rentTitle = context.getResources().getString(R.string.program_rent, rentPrice);
                }
            } catch (Exception e) {
                rentTitle = context.getResources().getString(R.string.program_rent, rentPrice);
            }
        }
        return rentTitle;
    }

}
