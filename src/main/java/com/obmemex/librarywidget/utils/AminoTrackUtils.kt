package com.obmemex.librarywidget.utils

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.media.MediaFormat
import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.android.exoplayer2.ui.R
import com.obmemex.librarywidget.amino.TrackEntity
import com.obmemex.librarywidget.nmafmedia.NmafPlayerAdapter
import com.obmemex.librarywidget.nmafmedia.NmafTrackInfo

/**
 * Track ids here are positions in the array passed in, not ids stored on the tracks.
 */
object AminoTrackUtils {
 /**
  * get currently selected track id in the given track list
  * @param tracks The track list
  * @param selectedTrack Currently selected track info
  * @return int current track id in the track list
  */
 @JvmStatic
 fun getSelectedTrackId(
     tracks: Array<NmafTrackInfo>,
     selectedTrack: NmafTrackInfo?
 ): Int = if (selectedTrack == null) -1 else tracks.indexOf(selectedTrack)

    /**
     * get video resolution information from track info
     * @return String Resolution string
     */
    @JvmStatic
    fun buildResolutionString(context: Context, trackInfo: NmafTrackInfo): String {
        // A null format, or a width or height of -1, yields an empty string instead of a
        // resolution label.
        return trackInfo.format?.let {
            val width: Int = it.getInt(MediaFormat.KEY_WIDTH)
            val height: Int = it.getInt(MediaFormat.KEY_HEIGHT)
            if (width == -1 || height == -1) ""
            else context.resources.getString(R.string.exo_track_resolution, width, height)
        } ?: ""
    }


    /**
     * get language from track info
     * @param trackInfo Track information
     * @return String Language information
     */
    @JvmStatic
    fun getTrackLanguage(trackInfo: NmafTrackInfo?): String {
        // A null track, a null format or a missing language key all give an empty string, never
        // null.
        return trackInfo?.let {
            it.format?.getString(MediaFormat.KEY_LANGUAGE, "")
        } ?: ""
    }

    /**
     * Logs each track with its array index at error level under TAG.
     */
    @JvmStatic
    fun printTrackList(trackList: Array<NmafTrackInfo>) {
        for ((index, trackInfo) in trackList.withIndex()) {
            Log.e(TAG, "$index -> $trackInfo")
        }
    }
    /**
     *@param trackEntityList: List of track that needed to be select
     *@param trackType: Type og check track
     */
    @JvmStatic
    fun selectLastTrack(trackEntityList: ArrayList<TrackEntity>, trackType: Int) {
        // Unchecks every entry of the type, then checks only the last one, so exactly one stays
        // checked. Entries of other types are untouched, and nothing changes if no entry has the
        // type.
        val list = trackEntityList.filter { it.type == trackType }
        list.forEach {
            it.setCheck(false)
        }
        trackEntityList.findLast { it.type == trackType }?.setCheck(true)
    }

    /**
     * Get track for a given type and id.
     * If track not exists, will return first track within the same type
     */
    @JvmStatic
    fun getTrackByTypeAndId(
        trackList: Array<NmafTrackInfo>, trackType: Int, trackId: Int
    ): NmafTrackInfo? {
        val listByType = trackList.filter { it.trackType == trackType }
        // trackId indexes the full list, not listByType. An index out of range or of another type
        // falls back to the first track of the type, or null if there is none.
        return if (trackId >= 0 && trackId < trackList.size && trackList[trackId].trackType == trackType) {
            trackList[trackId]
        } else listByType.firstOrNull()
    }

    /**
     * Get index of the currently selected track of the given type in the player's track list.
     */
    @JvmStatic
    fun getCurrentTrackId(player: NmafPlayerAdapter, type: Int): Int {
        // Gives -1 when no track of the type is selected or the selected one is not in trackInfo.
        return player.trackInfo.indexOf(player.getSelectedTrack(type))
    }

    /**
     * Get subtitle type: the type of the first track of type 4 or 5,
     * default subtitle type is 4
     */
    @JvmStatic
    fun getSubTitleType(trackList: Array<NmafTrackInfo>): Int {
        for (track in trackList) {
            if (track.trackType == 4 || track.trackType == 5) {
                return track.trackType
            }
        }
        // Also returned for an empty list or one with no type 4 or 5 track.
        return 4;
    }

    /**
     * Request external storage permissions
     */
    @JvmStatic
    fun requestStorageAccess(activity: Activity) {
        // The result comes back to the activity's onRequestPermissionsResult with request code
        // 999.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                WRITE_EXTERNAL_STORAGE,
                READ_EXTERNAL_STORAGE
            ), 999 /*Any Number*/
        );
    }
}
