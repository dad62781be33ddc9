/*
 * Maps the channel genre response: a list of genres, each carrying its channels, plus a response
 * code, reference numbers and elapsed time. ChannelsDTO adapts a channel to the
 * ProgramGuideChannel interface. It derives colour and grey logo URLs from its channel id and the
 * class-wide imageDomain rather than storing them. Boxed fields such as isAdult, favorite and
 * elapsedTime stay null when the JSON omits them.
 */
package com.obmemex.business_module_tvguide.model.domain;

import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.dratarel.androidtvprogramguide.entity.ProgramGuideChannel;

import java.util.List;

public class ChannelGenreResponse {

    @JSONField(name = "genres")
    private List<GenresDTO> genres;
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    /**
     * Static and shared by every ChannelsDTO, so it must be set through setImageDomain before any
     * image URL is built; while it is null, Java string concatenation puts the text "null" at the
     * start of the URL.
     */
    private static String imageDomain;
    public static void setImageDomain(String imgDomain){
        imageDomain = imgDomain;
    }

    public List<GenresDTO> getGenres() {
        return genres;
    }

    public void setGenres(List<GenresDTO> genres) {
        this.genres = genres;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public static class GenresDTO {
        @JSONField(name = "channels")
        private List<ChannelsDTO> channels;
        @JSONField(name = "genreId")
        private String genreId;
        @JSONField(name = "genreName")
        private String genreName;
        /**
         * Boxed, so getAdult returns null when the genre JSON has no isAdult key; unboxing that
         * result into a boolean would throw.
         */
        @JSONField(name = "isAdult")
        private Boolean isAdult;

        public List<ChannelsDTO> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsDTO> channels) {
            this.channels = channels;
        }

        public String getGenreId() {
            return genreId;
        }

        public void setGenreId(String genreId) {
            this.genreId = genreId;
        }

        public String getGenreName() {
            return genreName;
        }

        public void setGenreName(String genreName) {
            this.genreName = genreName;
        }

        public Boolean getAdult() {
            return isAdult;
        }

        public void setAdult(Boolean adult) {
            isAdult = adult;
        }

        @Override
        public String toString() {
            return "GenresDTO{" +
                    "channels=" + channels +
                    ", genreId='" + genreId + '\'' +
                    ", genreName='" + genreName + '\'' +
                    ", isAdult=" + isAdult +
                    '}';
        }
    }

    public static class ChannelsDTO implements ProgramGuideChannel {
        @JSONField(name = "channelId")
        private String channelId;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "favorite")
        private Boolean favorite;

        public ChannelsDTO() {
        }

        public ChannelsDTO(String channelId, String name) {
            this.channelId = channelId;
            this.name = name;
        }

        /**
         * The two-argument constructor leaves favorite null, while this one sets it.
         */
        public ChannelsDTO(String channelId, String name,Boolean favorite) {
            this.channelId = channelId;
            this.name = name;

            this.favorite = favorite;
        }


        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        @Override
        public String getId() {
            return channelId;
        }

        /**
         * The argument is ignored: getId always returns channelId, which only the constructors and
         * setChannelId change.
         */
        @Override
        public void setId(String id) {
        }

        /**
         * Ignored, since getImageUrl computes the URL from channelId on each call.
         */
        @Override
        public void setImageUrl(String imageUrl) {

        }

        @Override
        public String getImageUrl() {
            String channelIdNew = channelId;
            // Only one leading zero is removed, and only when channelId is non-empty: "012"
            // becomes "12", giving imageDomain +
            // "shares/channelPreview/img/en_us/color/ch12_110_80", while "007" becomes "07" and a
            // null id stays null.
            if (!TextUtils.isEmpty(channelId) && channelId.startsWith("0")) {
                channelIdNew = channelId.substring(1);
            }
            return imageDomain + "shares/channelPreview/img/en_us/color/ch" + channelIdNew + "_110_80";
        }

        @Override
        public void setGrayImageUrl(String grayImageUrl) {

        }

        @Override
        public String getGrayImageUrl() {
            // Same trimming as getImageUrl, with the black folder in place of color, so "012"
            // yields a path ending in "black/ch12_110_80".
            String channelIdNew = channelId;
            if (!TextUtils.isEmpty(channelId) && channelId.startsWith("0")) {
                channelIdNew = channelId.substring(1);
            }
            return imageDomain + "shares/channelPreview/img/en_us/black/ch" + channelIdNew + "_110_80";
        }

        @Override
        public Spanned getName() {
            // A new SpannedString is built from the stored String on every call; nothing is
            // cached.
            return new SpannedString(name);
        }

        /**
         * The Spanned overload stores nothing; only setName(String) changes the name.
         */
        @Override
        public void setName(Spanned name) {

        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public Boolean getFavorite() {
            return favorite;
        }

        @Override
        public void setFavorite(Boolean favorite) {
            this.favorite = favorite;
        }

        @Override
        public String toString() {
            return "ChannelsDTO{" +
                    "channelId='" + channelId + '\'' +
                    ", name='" + name + '\'' +
                    ", favorite=" + favorite +
                    '}';
        }
    }
}
