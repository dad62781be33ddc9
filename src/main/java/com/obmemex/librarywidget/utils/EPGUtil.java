/*
 * Converts entitled-channel responses into lists of Sample objects, classifies channel ids as DTT
 * or hybrid by their numeric value, and builds localized program titles and subtitles from EPG
 * program data. Channel conversion drops channels without a usable service address, keeps those
 * whose address starts with "dtmb", those that are subscribed and those that allow preview, then
 * turns each address into a Uri. The title helpers read the UI language from CommonConstant on
 * each call and catch exceptions, falling back to empty strings. A static highlight-visibility
 * flag is shared process-wide through its getter and setter.
 */
package com.obmemex.librarywidget.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.model.domain.GetEPGProgramOtherTimesResponse;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_amino.dtt.DttProgram;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarywidget.model.Sample;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class EPGUtil {
    public static final String GENRE_ID_ADULT = "G10";
    public static final String GENRE_NAME_ADULT = "ADULT";
    public static final String GENRE_ID_SPORT = "G07";
    public static final String GENRE_NAME_SPORT = "SPORT";
    public static final String DEFAULT_LANGUAGE_ZH = "1";
    public static final String DEFAULT_LANGUAGE_EN = "0";
    public static final String GENRE_ID_SUBSCRIBED = "GSUB";
    public static final String GENRE_ID_DTT = "GDTT";
    public static final String GENRE_ID_DTT_IPTV = "GDTT_IPTV";
    public static final String GENRE_ID_ALL = "GALL";
    public static final String GENRE_ID_FAVORITE = "GFAV";

    private static final String TAG = "EPGUtil";
    /**
     * The season and episode formats begin with a space so they can follow the series name
     * directly; getEPGProgramSubTitle trims that space off again.
     */
    private static final String EpisodeEn = " E%s";
    private static final String EpisodeZh = " 第%s集";
    private static final String SeasonEn = " S%s";
    private static final String SeasonZh = " 第%s季";


    //_____________________________________________________________
    /**
     * Whether cells draw the highlight on the view of the responding channel cell when
     * moving the highlight on UI
     */
    private static boolean channelCellHighlightVisibility = true;




    //_____________________________________________________________
    public static final boolean isRealSample = true;

    public static final int keyDirectionLeft = 1;
    public static final int keyDirectionRight = 2;
    public static final int keyDirectionUp = 3;
    public static final int keyDirectionDown = 4;

    //_____________________________________________________________
    public static List<Sample> convertEpgChannelList(List<EntitledChannelListResponse.ChannelItem> channelList, String language) {
        Log.d("PlayerTimeTest", "convertEpgChannelList start time:  " + System.currentTimeMillis());
        ArrayList<Sample> epgSampleList = new ArrayList<>();
        // A null input returns a new empty list; otherwise the stream below produces the result.
        if (channelList == null) return epgSampleList;
        List<Sample> sorted = channelList.stream()
                .filter(channel -> {
                    // Filter order matters: channels that are not apps, or lack a service type or
                    // address, are dropped before the later getMca() calls would dereference them.
                    if (!channel.isApp()) return false;

                    if (channel.getServiceType() == null || TextUtils.isEmpty(channel.getServiceType().getMca()))
                        return false;

                    // An address starting with "dtmb" is kept whatever its subscription or preview
                    // state.
                    if (channel.getServiceType().getMca().startsWith("dtmb")) {
                        PccwLogger.d(TAG, "The MCA of channel starts with DTMB. Channel ID: " + channel.getId());
                        return true;
                    }
                    if (channel.isIsSub()) {
                        PccwLogger.d(TAG, "The channel had been subscribed. Channel ID: " + channel.getId());
                        return true;
                    }

                    // Non-DTT channels that are not subscribed survive only when preview is
                    // allowed.
                    boolean isAblePreview = channel.isAblePreview();
                    PccwLogger.d(TAG, "Is channel able to preview: " + isAblePreview + ", Channel ID: " + channel.getId());
                    return isAblePreview;
                })
                .map(channel -> {
                    Uri uri;
                    boolean isSubscribed;
                    if (channel.getServiceType().getMca().startsWith("dtmb")) {
                        uri = Uri.parse(channel.getServiceType().getMca());
                        isSubscribed = true;    // DTT channels are considered as subscribed ones
                    } else {
                        uri = Uri.parse("udp://" + channel.getServiceType().getMca());
                        isSubscribed = channel.isIsSub();
                    }
                    // The display name is picked by UI language, so the name list needs at least
                    // two entries when the UI is not English.
                    String channelName = getChannelName(channel.getDefaultLanguage(),
                            channel.getServiceType().getNameList());
                    List<EntitledChannelListResponse.NameItem> nameList = channel.getServiceType().getNameList();

                    // The id is trimmed here and the sort below compares these strings, not
                    // numbers, so "100" comes before "96".
                    return new Sample.UriSample(
                            channel.getId().trim(),
                            channelName,
                            channel.getServiceType().getServiceName(),
                            uri,
                            isSubscribed,
                            channel.getPreviewDetail(),
                            null,
                            null,
                            null,
                            channel.isLive(), null, null,
                            DEFAULT_LANGUAGE_EN,
                            null,
                            null,
                            channel.getDefaultLanguage(),
                            nameList
                    );
                })
                .sorted((o1, o2) -> o1.channelId.compareTo(o2.channelId))
                .collect(Collectors.toList());

        Log.d("PlayerTimeTest", "convertEpgChannelList end time:  " + System.currentTimeMillis());
        return sorted;
    }

    /**
     * Builds Samples much like convertEpgChannelList but with no app check, sorting or logging,
     * keeping input order, naming each channel after its first EPG entry and marking none as live.
     */
    public static List<Sample> convertEpgChannelListWithChannel(List<EntitledChannelListResponse.ChannelItem> channelList, List<String> channelIds) {
        ArrayList<Sample> epgSampleList = new ArrayList<>();
        // channelIds is consulted only for channels whose address is missing or empty, because the
        // first condition short-circuits.
        if (channelList == null) return epgSampleList;
        return channelList
                .stream()
                .filter(channel -> (channel.getServiceType() != null && !TextUtils.isEmpty(channel.getServiceType().getMca()))
                        || channelIds.contains(channel.getId()))
                .filter(channel -> {
                    // Channels with no service type or a null address are dropped here even when
                    // listed in channelIds; the rest pass when the address starts with "dtmb", the
                    // channel is subscribed, or preview is allowed.
                    if (channel.getServiceType() == null || channel.getServiceType().getMca() == null) {
                        return false;
                    }
                    if (channel.getServiceType().getMca().startsWith("dtmb") || channel.isIsSub()) {
                        return true;
                    } else {
                        return channel.isAblePreview();
                    }
                })
                .map(channel -> {
                    Uri uri;
                    boolean isSubscribed;
                    if (channel.getServiceType().getMca().startsWith("dtmb")) {
                        uri = Uri.parse(channel.getServiceType().getMca());
                        isSubscribed = true;    // DTT channels are considered as subscribed ones
                    } else {
                        uri = Uri.parse("udp://" + channel.getServiceType().getMca());
                        isSubscribed = channel.isIsSub();
                    }
                    // The display name is the first EPG entry's name when the list has a non-null
                    // first element, otherwise an empty string.
                    return new Sample.UriSample(
                            channel.getId().trim(),
                            channel.getEpg() != null && channel.getEpg().size() > 0 && channel.getEpg().get(0) != null
                                    ? channel.getEpg().get(0).getName() : "",
                            channel.getServiceType().getServiceName(),
                            uri,
                            isSubscribed,
                            channel.getPreviewDetail(),
                            null,
                            null,
                            null,
                            false, null, null, DEFAULT_LANGUAGE_EN, null, null, "", null
                    );
                })
                .collect(Collectors.toList());
    }

    /**
     * Uses the same address and subscription rule as the list converters but passes no service
     * name or preview detail; service type and address are not null-checked, so both must be
     * present.
     */
    public static Sample convertChannelItem2Sample(EntitledChannelListResponse.ChannelItem channel) {
        Uri uri;
        boolean isSubscribed;
        if (channel.getServiceType().getMca().startsWith("dtmb")) {
            uri = Uri.parse(channel.getServiceType().getMca());
            isSubscribed = true;    // DTT channels are considered as subscribed ones
        } else {
            uri = Uri.parse("udp://" + channel.getServiceType().getMca());
            isSubscribed = channel.isIsSub();
        }
        return new Sample.UriSample(
                channel.getId().trim(),
                channel.getEpg() != null && channel.getEpg().size() > 0 && channel.getEpg().get(0) != null
                        ? channel.getEpg().get(0).getName() : "",
                "",
                uri,
                isSubscribed,
                null,
                null,
                null,
                null,
                false, null, null, DEFAULT_LANGUAGE_EN, null, null, "", null
        );
    }

    /**
     * Ids are compared as integers, so "050" finds a sample with id "50". With no match, or when
     * any parse fails, the first sample is returned. get(0) is evaluated before the search result
     * is used, so the list must not be empty.
     */
    public static Sample findChannelSample(List<Sample> sampleList, String channelIdWithRealKmChannel) {
        try {
            return sampleList.stream().filter(sample -> Integer.parseInt(sample.channelId) == (Integer.parseInt(channelIdWithRealKmChannel))).findFirst().orElse(sampleList.get(0));
        } catch (Exception e) {
            return sampleList.get(0);
        }
    }

    //_____________________________________________________________
    public static List<String> collectDttChannelIdList(List<DttProgram> dttProgramList) {
        // Prefix a single 0 char if the length of the channel id is less than 3
        // ex. "50" -> "050"
        // ex. "121" -> "121"
        return CollectionsUtils.isEmptyList(dttProgramList)
                ? Collections.emptyList()
                : dttProgramList.stream()
                .filter(program -> !TextUtils.isEmpty(program.getNumber()))
                .filter(CollectionsUtils.distinctByKey(DttProgram::getNumber))
                .map(program -> {
                    // Padding runs after the distinctByKey filter on the raw number; ids of three
                    // or more characters pass through unchanged.
                    String channelId = program.getNumber();
                    return channelId.length() < 3 ? "0" + channelId : channelId;
                })
                .collect(Collectors.toList());
    }

    //_____________________________________________________________
    public static boolean isDTTChannel(String channelId) {
        // Any parse failure, including null, empty or non-numeric text, is logged and treated as
        // not DTT; signed text parses too, so "-1" counts as DTT.
        try {
            return isDTTChannel(Integer.parseInt(channelId));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isDTTChannel(int channelId) {
        /* DTT channels have IDs below 96 */
        return channelId < 96;
    }

    /**
     * Hybrid means exactly 96 or 99 after parsing, so "096" and "99" both match; empty or
     * non-numeric ids return false before parsing.
     */
    public static boolean isHybridChannel(String channelId) {
        if (TextUtils.isEmpty(channelId) || !StringUtils.isNumeric(channelId)) {
            return false;
        }

        int pureChannelId = Integer.parseInt(channelId);
        return 96 == pureChannelId || 99 == pureChannelId;
    }

    /**
     * Example: "050" parses to 50 and is DTT, and "099" is not below 96 but is hybrid, so both
     * return true; "100" returns false.
     */
    public static boolean isDTTOrHybridChannel(String channelId) {
        return isDTTChannel(channelId) || isHybridChannel(channelId);
    }

    /**
     * True only for numeric ids below 96; 96 and 99 are rejected explicitly before the range
     * check.
     */
    public static boolean isDTTChannelsExceptForHybrid(String channelId) {
        if (TextUtils.isEmpty(channelId) || !StringUtils.isNumeric(channelId)) {
            return false;
        }

        int pureChannelId = Integer.parseInt(channelId);
        if (96 == pureChannelId || 99 == pureChannelId) {
            return false;
        }

        return isDTTChannel(pureChannelId);
    }

    //_____________________________________________________________
    public static String getEPGProgramFullTitle(EPGProgramDetailResponse.EpgProgramDTO epgProgram){
        // Joins sponsor ("name: "), series name, season and episode, then " - " and the episode
        // name when present, then the live tag with no space. E.g. in English with no sponsor,
        // series "News Hour", season "2", episode 5, name "Pilot" and live set, the result is
        // "News Hour S2 E5 - Pilot[Live]".
        try {
            StringBuilder epgProgramFullTitle = new StringBuilder(getSponsorName(epgProgram)
                    + getBrandName(epgProgram)
                    + getEpisodeNumAndSeasonNum(epgProgram));
            if(!TextUtils.isEmpty(getSeriesEpisodeName(epgProgram))){
                epgProgramFullTitle.append(" - ").append(getSeriesEpisodeName(epgProgram));
            }
            return epgProgramFullTitle.append(getIsLive(epgProgram)).toString();
        }catch (Exception e){
            return "";
        }
    }

    /**
     * Sponsor prefix plus series name only; both parts catch their own exceptions, so a null
     * program gives "".
     */
    public static String getEPGProgramTitle(EPGProgramDetailResponse.EpgProgramDTO epgProgram) {
        return getSponsorName(epgProgram) + getBrandName(epgProgram);
    }

    public static String getEPGProgramSubTitle(EPGProgramDetailResponse.EpgProgramDTO epgProgram) {
        try {
            StringBuilder epgProgramSubTitle = new StringBuilder();
            // Trimming removes the leading space that the formats add, so the subtitle starts "S2
            // E5" rather than " S2 E5".
            String episodeString = getEpisodeNumAndSeasonNum(epgProgram).trim();
            String seriesEpisodeName = getSeriesEpisodeName(epgProgram);
            // " : " is inserted only when both parts are non-empty, giving e.g. "S2 E5 : Pilot",
            // "S2 E5" or just "Pilot".
            epgProgramSubTitle.append(episodeString).append((!TextUtils.isEmpty(episodeString) &&
                            !TextUtils.isEmpty(seriesEpisodeName)) ? " : " : "")
                    .append(seriesEpisodeName);
            return epgProgramSubTitle.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String convertOtherTimeTitle(boolean isZhLang, GetEPGProgramOtherTimesResponse.EpgProgramDTO epgProgramDTO) {
        String title = "";
        try {
            if (epgProgramDTO != null) {
                // Episodic programs with a season number use the series name in the requested
                // language; all others, including episodic ones without a season, use the program
                // name. A null DTO or an exception leaves "".
                title = "Y".equals(epgProgramDTO.getEpisodic()) && null != epgProgramDTO.getSeasonNum()
                        ? isZhLang ? epgProgramDTO.getChiSeriesName() : epgProgramDTO.getEngSeriesName()
                        : epgProgramDTO.getProgName();
            }

        } catch (Exception ignored) {
        }
        return title;
    }

    public static String convertOtherTimeSubTitle(boolean isZhLang, GetEPGProgramOtherTimesResponse.EpgProgramDTO epgProgramDTO) {
        StringBuilder subTitle = new StringBuilder();
        try {
            if (epgProgramDTO != null) {
                if ("Y".equals(epgProgramDTO.getEpisodic())) {
                    if (null != epgProgramDTO.getSeasonNum()) {
                        // The prefix is written only when a season number exists, e.g. "S2 E5: "
                        // in English.
                        subTitle.append(String.format(isZhLang ? "第%s季 第%s集: " : "S%s E%s: ",
                                epgProgramDTO.getSeasonNum(), epgProgramDTO.getEpisodeNum() + ""));
                    }

                    // Programs of genre "Movie" or "News" get no episode name, so their subtitle
                    // holds at most the prefix; non-episodic programs get an empty subtitle.
                    if (!"Movie".equals(epgProgramDTO.getGenre()) && !"News".equals(epgProgramDTO.getGenre())) {
                        if (isZhLang) {
                            subTitle.append(!TextUtils.isEmpty(epgProgramDTO.getSeriesEpisodeChiName())
                                    ? epgProgramDTO.getSeriesEpisodeChiName() : "");
                        } else {
                            subTitle.append(!TextUtils.isEmpty(epgProgramDTO.getSeriesEpisodeEngName())
                                    ? epgProgramDTO.getSeriesEpisodeEngName() : "");
                        }
                    }
                }
            }

        } catch (Exception ignored) {
        }
        return subTitle.toString();
    }

    private static String getSponsorName(EPGProgramDetailResponse.EpgProgramDTO epgProgram) {
        String sponsorName = null;
        try {
            sponsorName = CommonConstant.isZhLang() ? epgProgram.getChiSponsorName() : epgProgram.getEngSponsorName();
            // The ": " suffix is added only for a non-empty sponsor, so a missing sponsor adds
            // nothing.
            if (!TextUtils.isEmpty(sponsorName)) return sponsorName + ": ";
        } catch (Exception ignored) {
        }

        return "";

    }

    private static String getBrandName(EPGProgramDetailResponse.EpgProgramDTO epgProgram) {
        String brandName = "";
        try {
            // A null program throws here and is caught, leaving the empty default.
            brandName = CommonConstant.isZhLang() ? epgProgram.getChiSeriesName() : epgProgram.getEngSeriesName();
        } catch (Exception ignored) {
        }

        return !TextUtils.isEmpty(brandName) ? brandName : "";
    }

    private static String getEpisodeNumAndSeasonNum(EPGProgramDetailResponse.EpgProgramDTO epgProgram) {
        StringBuilder episodeNumAndSeason = new StringBuilder();
        try {
            // The season number is a string tested for emptiness, while the episode number is
            // numeric and shown only when above zero, so episode 0 is left out.
            if (!TextUtils.isEmpty(epgProgram.getSeasonNum())) {
                episodeNumAndSeason.append(String.format(CommonConstant.isZhLang() ? SeasonZh : SeasonEn, epgProgram.getSeasonNum()));
            }
            if (epgProgram.getEpisodeNum() > 0) {
                episodeNumAndSeason.append(String.format(CommonConstant.isZhLang() ? EpisodeZh : EpisodeEn, epgProgram.getEpisodeNum()));
            }
        } catch (Exception ignored) {
        }
        return episodeNumAndSeason.toString();
    }

    private static String getSeriesEpisodeName(EPGProgramDetailResponse.EpgProgramDTO epgProgram) {
        String seriesEpisodeName = "";
        try {
            // Checks for a null program explicitly; null and empty names both become "".
            seriesEpisodeName = epgProgram != null ?
                    CommonConstant.isZhLang() ? epgProgram.getSeriesEpisodeChiName() : epgProgram.getSeriesEpisodeEngName()
                    : "";
        } catch (Exception ignored) {
        }
        return !TextUtils.isEmpty(seriesEpisodeName) ? seriesEpisodeName : "";
    }

    private static String getIsLive(EPGProgramDetailResponse.EpgProgramDTO epgProgram) {
        try {
            // The live tag picks English through isEnglishLang, while the other helpers pick
            // Chinese through isZhLang.
            if (CommonUtils.isTrue(epgProgram.getIsLive())) {
                return CommonConstant.isEnglishLang() ? "[Live]" : "[直播]";
            }
        } catch (Exception ignored) {
        }

        return "";
    }


    /**
     * Index 1 is read whenever the UI is not English, so a list with fewer than two names throws
     * IndexOutOfBoundsException in that case.
     */
    public static String getChannelName(String defaultLanguage, List<EntitledChannelListResponse.NameItem> nameList) {
        // The first name is English, the second one Chinese
        String channelName = CommonConstant.isEnglishLang() ? nameList.get(0).getName() : nameList.get(1).getName();

        return channelName;
    }

    /**
     * Zero-pads a numeric code to len digits, e.g. len 3 and "7" give "%03d" and "007"; longer
     * codes are not cut, so "1234" stays "1234". An empty or null code gives "", and non-numeric
     * text throws NumberFormatException, which is not caught.
     */
    public static String autoGenericCode(int len, String code) {
        if (TextUtils.isEmpty(code)) return "";

        String fmt = "%0" + len + "d";
        int c = Integer.parseInt(code);
        return String.format(fmt, c);
    }

    /**
     * The flag is static, starts as true, and is shared by every caller in the process.
     */
    public static boolean isChannelCellHighlightVisibility() {
        return channelCellHighlightVisibility;
    }

    /**
     * A change here is seen by every later call to isChannelCellHighlightVisibility.
     */
    public static void setChannelCellHighlightVisibility(boolean channelCellHighlightVisible) {
        EPGUtil.channelCellHighlightVisibility = channelCellHighlightVisible;
    }


}
