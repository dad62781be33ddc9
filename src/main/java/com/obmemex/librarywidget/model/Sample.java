/*
 * Models playable media entries and converts them to and from Android Intent extras.
 * createFromIntent picks its branch from the intent action: the list action yields a
 * PlaylistSample whose UriSample children each read extras suffixed with their index, and any
 * other action yields one UriSample built from the intent data. The reverse path is addToIntent,
 * which PlaylistSample and UriSample each implement, with DrmInfo and SubtitleInfo reading and
 * writing their own group of extras under the suffix passed down to them. getChannelName picks a
 * display name from nameList by the current language, falling back to name.
 */
package com.obmemex.librarywidget.model;

import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Represents a media item that can be played using ExoPlayer.
 */
public abstract class Sample {

    public final String channelId;
    public final String name;
    public String serviceType;
    public boolean isSub;
    public EntitledChannelListResponse.PreviewDetailDTO previewDetailDTO;
    public String defaultLanguage;
    /**
     * Package-private and read by getChannelName, which takes entry 0 for English and entry 1
     * otherwise.
     */
    List<EntitledChannelListResponse.NameItem> nameList;

    /**
     * Returns a sample created from the given {@code intent}.
     *
     */
    public static Sample createFromIntent(Intent intent) {
        // The list action marks a playlist intent as built by PlaylistSample.addToIntent; any
        // other action is read as a single item whose URI is the intent data.
        if ("com.google.android.exoplayer.demo.action.VIEW_LIST".equals(intent.getAction())) {
            ArrayList<String> uris = new ArrayList<>();
            // Collects uri_0, uri_1 and so on until the first missing index, so a gap ends the
            // scan: with uri_0 and uri_2 present, only one child is built. An intent with no uri_0
            // yields a playlist with zero children.
            for (int i = 0; ; i++) {
                String uri = "uri_" + i;
                if (!intent.hasExtra(uri)) {
                    break;
                }
                uris.add(intent.getStringExtra(uri));
            }

            UriSample[] samples = new UriSample[uris.size()];
            for (int i = 0; i < samples.length; i++) {

                // Child i reads its extras with suffix "_i"; for example, child 1 reads
                // extension_1, ad_tag_uri_1 and drm_scheme_1.
                samples[i] =
                        UriSample.createFromIntent(Uri.parse(uris.get(i)), intent, "_" + i);
            }

            // The playlist itself carries no channel id, name or service type.
            return new PlaylistSample(null, null, null, samples);

        } else {

            // The empty suffix makes the readers use bare keys such as extension and is_live;
            // getData returns null when the intent carries no data URI.
            return UriSample.createFromIntent(intent.getData(), intent,"");
        }
    }

    /**
     * Stores every argument as given, without validation; nameList is kept by reference.
     */
    public Sample(
            String channelId, String name, String serviceType, boolean isSub, EntitledChannelListResponse.PreviewDetailDTO previewDetailDTO,
            String defaultLanguage, List<EntitledChannelListResponse.NameItem> nameList) {
        this.channelId = channelId;
        this.name = name;
        this.serviceType = serviceType;
        this.isSub = isSub;
        this.previewDetailDTO = previewDetailDTO;
        this.defaultLanguage = defaultLanguage;
        this.nameList = nameList;
    }

    /**
     * Returns the plain name when nameList is null. Otherwise English picks entry 0 and any other
     * language picks entry 1, so a non-null list needs one entry for English and at least two for
     * the other language, or get throws IndexOutOfBoundsException.
     */
    public String getChannelName(){
        if(this.nameList == null ){

            return this.name;

        }else{

            if (CommonConstant.isEnglishLang()) {

                return this.nameList.get(0).getName();

            }else{

                return this.nameList.get(1).getName();
            }

        }

    }

    /**
     * A sample that consists of multiple {@link UriSample} instances to be played back in
     * sequence.
     */
    public static final class PlaylistSample extends Sample {

        /**
         * The array order is the playback order and also sets each child's extra suffix in
         * addToIntent.
         */
        public final UriSample[] children;

        public PlaylistSample(
                String channelId,String channelName, String serviceType, UriSample... children) {
            // Playlists are always marked isSub true, with an empty default language and no
            // preview or name list.
            super(channelId,channelName, serviceType, true, null, "", null);
            this.children = children;

        }

        @Override
        public void addToIntent(Intent intent) {
            // This is the same action string that createFromIntent checks, so an intent built here
            // is read back as a playlist.
            intent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");
            for (int i = 0; i < children.length; i++) {
                // Child i writes uri_i and its other extras with suffix _i, matching the uri_ scan
                // in createFromIntent.
                children[i].addToPlaylistIntent(intent, "_" + i);
            }
        }
    }

    /**
     * A sample defined by a single URI.
     */
    public static final class UriSample extends Sample {

        public List<EntitledChannelListResponse.NameItem> nameList;
        public boolean isTargetVideo;
        /**
         * Stays 0 unless it is set by the four-argument constructor or by setAdvSkipTime.
         */
        public int advSkipTime;

        public int getAdvSkipTime() {

            return advSkipTime;
        }

        public void setAdvSkipTime(int advSkipTime) {

            this.advSkipTime = advSkipTime;
        }

        public boolean isTarget() {

            return isTargetVideo;
        }

        public void setTarget(boolean targetVideo) {

            isTargetVideo = targetVideo;
        }

        /**
         * Construct an instance with a bookmark time and a target video flag.
         * @param uri       Uri of the media stream.
         * @param bookmarkTime   The bookmark time.
         * @param isTargetVideo  Whether it is the target video.
         */
        public UriSample(Uri uri, String bookmarkTime, boolean isTargetVideo, int advSkipTime) {

            // Java requires this(...) to come first, so the delegated call fills in defaults
            // (empty ids, isSub true, not live, and no DRM, subtitles, ad tag or name list), and
            // the two extra fields are assigned afterwards.
            this("", "", "", uri, true, null, null, null, null,
                    false, null, null,bookmarkTime,null, null, "", null);
            this.advSkipTime = advSkipTime;
            this.isTargetVideo = isTargetVideo;

        }

        /**
         * Base fields go to super and the rest are assigned here; through this path isTargetVideo
         * stays false and advSkipTime stays 0.
         */
        public UriSample(String channelId, String name, String serviceType, Uri uri, boolean isSub, EntitledChannelListResponse.PreviewDetailDTO previewDetailDTO, String extension, String transport, String player, boolean isLive, DrmInfo drmInfo, Uri adTagUri, String bookmarkTime, String sphericalStereoMode, SubtitleInfo subtitleInfo, String defaultLanguage, List<EntitledChannelListResponse.NameItem> nameList) {
            super(channelId ,name, serviceType,isSub,previewDetailDTO, defaultLanguage, nameList);
            this.uri = uri;
            this.extension = extension;
            this.transport = transport;
            this.player = player;
            this.isLive = isLive;
            this.drmInfo = drmInfo;
            this.adTagUri = adTagUri;
            this.bookmarkTime = bookmarkTime;
            this.sphericalStereoMode = sphericalStereoMode;
            this.subtitleInfo = subtitleInfo;
        }

        public Uri uri;

        public final String extension;
        public final String transport;
        public final String player;
        public final boolean isLive;
        public final DrmInfo drmInfo;
        public final Uri adTagUri;
        public String bookmarkTime;
        public final String sphericalStereoMode;
        public SubtitleInfo subtitleInfo;

        /**
         * extraSuffix is "" for a single item and "_i" for playlist child i; the extension, ad
         * tag, live flag, DRM and subtitle keys all take the suffix.
         */
        public static UriSample createFromIntent(Uri uri, Intent intent, String extraSuffix) {
            String extensionExtra = "extension" + extraSuffix;
            String extension = intent.getStringExtra(extensionExtra);
            // Transport and player extras carry no suffix.
            String transportExtra = "transport";
            String playerExtra = "player";
            String adTagUriExtra = "ad_tag_uri" + extraSuffix;
            String isLiveExtra = "is_live" + extraSuffix;
            String transport = intent.getStringExtra(transportExtra);
            String player = intent.getStringExtra(playerExtra);
            String adTagUriString = intent.getStringExtra(adTagUriExtra);
            boolean isLive = intent.getBooleanExtra(isLiveExtra, false);
            // The ad tag URI is parsed only when the extra is present and is left null otherwise.
            Uri adTagUri = adTagUriString != null ? Uri.parse(adTagUriString) : null;

            // Samples read from an intent have no channel metadata, isSub true, bookmark "0" and
            // no stereo mode.
            return new UriSample(
                    null,null,null, uri, true, null,
                    extension,
                    transport,
                    player,
                    isLive,
                    DrmInfo.createFromIntent(intent, extraSuffix),
                    adTagUri,
                    "0",
                    null,
                    SubtitleInfo.createFromIntent(intent, extraSuffix),
                    "",null);

        }




        /**
         * Writes the per-item settings shared by single and playlist intents. The DRM and subtitle
         * groups are skipped when absent, so their createFromIntent readers later return null for
         * them.
         */
        private void addPlayerConfigToIntent(Intent intent, String extraSuffix) {
            intent
                    .putExtra("extension" + extraSuffix, extension)
                    .putExtra("transport", transport)
                    .putExtra("ad_tag_uri" + extraSuffix, adTagUri != null ? adTagUri.toString() : null);
            if (drmInfo != null) {
                drmInfo.addToIntent(intent, extraSuffix);
            }

            if (subtitleInfo != null) {
                subtitleInfo.addToIntent(intent, extraSuffix);
            }
        }



        @Override
        public void addToIntent(Intent intent) {
            // Here the URI travels as intent data, unlike playlist children, which carry it in uri
            // extras.
            intent.setAction("com.google.android.exoplayer.demo.action.VIEW").setData(uri);
            intent.putExtra("is_live", isLive);
            intent.putExtra("spherical_stereo_mode", sphericalStereoMode);
            addPlayerConfigToIntent(intent, "");
        }

        /**
         * Requires a non-null uri, because toString is called on it.
         */
        public void addToPlaylistIntent(Intent intent, String extraSuffix) {
            intent.putExtra("uri" + extraSuffix, uri.toString());
            intent.putExtra("is_live" + extraSuffix, isLive);
            addPlayerConfigToIntent(intent, extraSuffix);
        }

        @Override
        public String toString() {
            return "UriSample{" + "uri=" + uri + ", extension='" + extension + '\'' + ", transport='" + transport + '\'' + ", player='" + player + '\'' + ", isLive=" + isLive + ", drmInfo=" + drmInfo + ", adTagUri=" + adTagUri + ", bookmarkTime='" + bookmarkTime + '\'' + ", isTargetVideo=" + isTargetVideo + ", advSkipTime=" + advSkipTime + ", sphericalStereoMode='" + sphericalStereoMode + '\'' + ", subtitleInfo=" + subtitleInfo + ", name='" + name + '\'' + ", channelId='" + channelId + '\'' + ", serviceType='" + serviceType + '\'' + ", isSub=" + isSub + '}';
        }
    }

    public static final class DrmInfo {

        public final UUID drmScheme;
        public final String drmLicenseUrl;
        public final String[] drmKeyRequestProperties;
        public final boolean drmMultiSession;

        /** Returns a {@link DrmInfo} object extracted from the given {@code intent}. */
        public static DrmInfo createFromIntent(Intent intent, String extraSuffix) {
            String schemeKey = "drm_scheme" + extraSuffix;
            String schemeUuidKey = "drm_scheme_uuid" + extraSuffix;
            // Either key enables DRM; with neither present the item has no DRM info.
            if (!intent.hasExtra(schemeKey) && !intent.hasExtra(schemeUuidKey)) {
                return null;
            }
            // When both keys exist, drm_scheme takes precedence; ExoPlayer's Util.getDrmUuid turns
            // the chosen string into a UUID.
            UUID drmScheme =
                    Util.getDrmUuid(
                            intent.hasExtra(schemeKey)
                                    ? intent.getStringExtra(schemeKey)
                                    : intent.getStringExtra(schemeUuidKey));
            String drmLicenseUrl = intent.getStringExtra("drm_license_url" + extraSuffix);
            String[] drmKeyRequestProperties =
                    intent.getStringArrayExtra("drm_key_request_properties" + extraSuffix);

            // Defaults to a single session when the extra is absent.
            boolean drmMultiSession =
                    intent.getBooleanExtra("drm_multi_session" + extraSuffix, false);
            return new DrmInfo(
                    drmScheme, drmLicenseUrl, drmKeyRequestProperties, drmMultiSession);
        }

        public DrmInfo(
                UUID drmScheme,
                String drmLicenseUrl,
                String[] drmKeyRequestProperties,
                boolean drmMultiSession) {
            this.drmScheme = drmScheme;
            this.drmLicenseUrl = drmLicenseUrl;
            this.drmKeyRequestProperties = drmKeyRequestProperties;
            this.drmMultiSession = drmMultiSession;
        }

        /**
         * Writes the scheme UUID as text under drm_scheme, which createFromIntent reads back
         * through the same getDrmUuid path.
         */
        public void addToIntent(Intent intent, String extraSuffix) {
            Assertions.checkNotNull(intent);
            intent.putExtra("drm_scheme" + extraSuffix, drmScheme.toString());
            intent.putExtra("drm_license_url" + extraSuffix, drmLicenseUrl);
            intent.putExtra("drm_key_request_properties" + extraSuffix, drmKeyRequestProperties);
            intent.putExtra("drm_multi_session" + extraSuffix, drmMultiSession);
        }
    }

    public static final class SubtitleInfo {

        public final Uri uri;
        public final String mimeType;
        public final String language;

        public static SubtitleInfo createFromIntent(Intent intent, String extraSuffix) {
            String subtitleUriKey = "subtitle_uri" + extraSuffix;
            // subtitle_uri alone decides whether subtitles exist; when it is present,
            // subtitle_mime_type must be too, because the constructor rejects a null mime type.
            if (!intent.hasExtra(subtitleUriKey)) {
                return null;
            }
            return new SubtitleInfo(
                    Uri.parse(intent.getStringExtra(subtitleUriKey)),
                    intent.getStringExtra("subtitle_mime_type" + extraSuffix),
                    intent.getStringExtra("subtitle_language" + extraSuffix));
        }

        public SubtitleInfo(Uri uri, String mimeType, String language) {
            // checkNotNull throws on a null uri or mime type; language may be null.
            this.uri = Assertions.checkNotNull(uri);
            this.mimeType = Assertions.checkNotNull(mimeType);
            this.language = language;
        }

        public void addToIntent(Intent intent, String extraSuffix) {
            intent.putExtra("subtitle_uri" + extraSuffix, uri.toString());
            intent.putExtra("subtitle_mime_type" + extraSuffix, mimeType);
            intent.putExtra("subtitle_language" + extraSuffix, language);
        }
    }

    /**
     * Implementations set the action and write the extras: PlaylistSample uses the list action
     * with indexed extras, and UriSample uses the view action with the URI as data.
     */
    public abstract void addToIntent(Intent intent);


    /**
     * Covers only the base fields; UriSample overrides it with its own field list.
     */
    @Override
    public String toString() {

        return "Sample{" + "name='" + name + '\'' + ", channelId='" + channelId + '\'' + ", defaultLanguage='" + defaultLanguage + '\'' + ", nameList=" + nameList + ", serviceType='" + serviceType + '\'' + ", isSub=" + isSub + ", previewDetailDTO=" + previewDetailDTO + '}';

    }
}
