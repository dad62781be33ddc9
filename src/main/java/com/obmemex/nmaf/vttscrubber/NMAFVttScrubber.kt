package com.obmemex.nmaf.vttscrubber

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import kotlin.text.Charsets

/**
 * Utility to extract thumbnail images for showing in a Slider.
 * Thumbnail images has to be stored and encoded in a WebVTT file.
 */
open class NMAFVttScrubber(val vttFile: String) {

    // ------------------------------------------------------------------------
    // Private Data Types
    // ------------------------------------------------------------------------

    /**
     * Represents a record in the VTT file. Mostly mapping 'deconstructed' entries.
     */
    private class CueRecord(timeString: String, url: String) {

        // ---- Properties ------------------------------------------------

        /** Time from. */
        var from: Int = 0

        /** Time to. */
        var to: Int = 0


        lateinit var imageUrl: String

        lateinit var rect: Rect

        // ---- Constructor -----------------------------------------------

        private fun getTimeMsec(timeString: String): Int {
            var result = 0
            var multiplier = 1000
            // Fields are read from the right: seconds.millis, then minutes, then hours. For
            // example, "01:02:03.456" gives 3456 + 2*60000 + 1*3600000 = 3723456.
            val list = timeString.split(":")
            var index = list.size - 1
            while (index >= 0) {
                if (multiplier == 1000) {
                    val secondsAndMillis = list[index].split(".")
                    // The fraction is read as a whole number of milliseconds, so ".5" counts as 5
                    // ms. A seconds field without "." throws.
                    result += secondsAndMillis[0].toInt() * 1000 + secondsAndMillis[1].toInt()
                } else {
                    result += list[index].toInt() * multiplier
                }
                multiplier *= 60
                index--
            }
            return result
        }

        init {

            // Split the CUE range
            val cuePosition = timeString.indexOf("-->")
            if (cuePosition == -1) throw IllegalArgumentException("Invalid format: timeString")
            val times = arrayOf("", "")
            times[0] = timeString.substring(0, cuePosition).trim()
            // Skips the three characters of "-->". Cue settings after the end time would make the
            // time parse throw.
            times[1] = timeString.substring(cuePosition + 3).trim()
            from = getTimeMsec(times[0])
            to = getTimeMsec(times[1])

            // Parse the image URL and region
            if (!url.contains("#xywh=")) throw IllegalArgumentException("Invalid format: url")
            val posXywh = url.indexOf("#xywh=")

            // Save the image URL
            this.imageUrl = url.substring(0, posXywh)

            // Parse the image rect and save it
            val rect = Rect()
            // Skips "#xywh=" and reads x,y,w,h as integers, so "#xywh=0,90,160,90" gives left 0,
            // top 90, right 160, bottom 180. Fewer than four values, or non-integers, throw.
            val nums = url.substring(posXywh + 6).split(",")
            val numsInt = nums.map { it.toInt() }
            rect.left = numsInt[0]
            rect.top = numsInt[1]
            rect.right = rect.left + numsInt[2]
            rect.bottom = rect.top + numsInt[3]
            this.rect = rect

        }

        // ---- Methods ------------------------------------------------

        /**
         * If the specified position is within the range of this record.
         */
        fun isWithinPosition(pos: Int): Boolean {
            // The end time is exclusive: a cue from 0 to 5000 covers positions 0 through 4999.
            return (from <= pos) && (pos <= to - 1)
        }

        override fun toString(): String {
            return "${this::class.java.simpleName} { from=$from to=$to rect=$rect imageUrl=$imageUrl }"
        }

    }

    // ------------------------------------------------------------------------
    // Properties
    // ------------------------------------------------------------------------

    /**
     * Cache of the most recently fetched image -cue.
     */
    private var lastCue: CueRecord? = null

    /**
     * The crop cut for lastCue. Both are assigned together in getImage.
     */
    private var lastBitmap: Bitmap? = null

    // ------------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------------

    /**
     * A collection of image files referenced by the VTT file.
     */
    private val imageMap: MutableMap<String, Bitmap?> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * A collection of metadata from the VTT file.
     */
    private val cues: MutableList<CueRecord> = ArrayList()

    // ------------------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------------------

    /**
     * Starts the scrubber.
     *
     * - Downloads the VTT file
     * - Parse VTT to identify individual timed thumbnail
     * - Download and cache all the individual images
     */
    fun start(): Task<Void> {
        val result = TaskCompletionSource<Void>()
        // Without an executor the listener runs on the main thread, so parsing happens there; a
        // malformed cue fails the returned task.
        downloadFile(vttFile).addOnCompleteListener {
            if (it.isSuccessful) {
                val content = it.result
                try {
                    parseVtt(content)
                } catch (ex: Exception) {
                    result.setException(ex)
                    return@addOnCompleteListener
                }
                // Completes successfully even when some images failed. Those cues later yield null
                // from getImage.
                preloadImages().addOnCompleteListener {
                    result.setResult(null)
                }
            } else {
                result.setException(it.exception!!)
            }
        }
        return result.task
    }

    /**
     * Returns the scrubbed image at specified position.
     *
     * @param   pos     position in milliseconds
     */
    fun getImage(pos: Int): Bitmap? {
        // Linear scan in file order, so where ranges overlap the earlier cue wins.
        val metadata = cues.firstOrNull { it.isWithinPosition(pos) } ?: return null
        // Identity check: repeated positions within the same cue reuse the cached crop instead of
        // cutting a new bitmap.
        if (lastCue === metadata)
            return lastBitmap
        // Null when the image failed to load, decoded to null, or has not been preloaded yet.
        val source = imageMap[metadata.imageUrl] ?: return null
        // The rect must lie within the source bitmap, otherwise createBitmap throws.
        val result = Bitmap.createBitmap(
            source,
            metadata.rect.left,
            metadata.rect.top,
            metadata.rect.width(),
            metadata.rect.height()
        )
        lastCue = metadata
        lastBitmap = result
        return result
    }

    private fun parseVtt(byteArray: ByteArray) {
        val content = String(byteArray, Charsets.UTF_8)
        // Dropping carriage returns lets CRLF files split into the same lines as LF files.
        val strippedContent = content.replace("\r", "")
        val lines = strippedContent.split("\n")
        // The first line must be exactly "WEBVTT". A header with a title or a byte-order mark
        // yields no cues.
        if (lines[0] == "WEBVTT") {
            var i = 1
            while (i < lines.size) {
                val line = lines[i]
                val isCueLine = line.contains("-->")
                if (isCueLine) {
                    // The image URL is the line right after the timing line. This increment plus
                    // the one below skip past it, and a timing line on the last line throws.
                    val metadata = CueRecord(lines[i++], lines[i])
                    cues.add(metadata)
                }
                i++
            }
        }
        // The last cue stays valid until the end of the media
        cues.lastOrNull()?.also {
            // Extends the last thumbnail so that positions past its end still match it.
            it.to = Int.MAX_VALUE
        }
    }

    // ------------------------------------------------------------------------
    // Private - Download File
    // ------------------------------------------------------------------------

    private fun downloadFile(url: String): Task<ByteArray> {
        val result = TaskCompletionSource<ByteArray>()
        Thread {
            var conn: HttpURLConnection? = null
            try {
                val url2 = URL(url)
                conn = url2.openConnection() as HttpURLConnection
                val responseCode = conn.responseCode
                // Only 200 is accepted. Any other status fails the task with an IOException
                // carrying the code.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val stream = conn.inputStream
                    val buffer = stream.use { it.readBytes() }
                    result.setResult(buffer)
                } else {
                    result.setException(IOException("HTTP Status code $responseCode"))
                }
            } catch (ex: IOException) {
                result.setException(ex)
            } finally {
                conn?.disconnect()
            }
        }.start()
        return result.task
    }

    // ------------------------------------------------------------------------
    // Private - Preload Images
    // ------------------------------------------------------------------------

    private fun preloadImages(): Task<Void> {
        val result = TaskCompletionSource<Void>()
        Thread {
            // Image references are resolved against the VTT file's directory. For
            // ".../a/thumbs.vtt" and "tile1.jpg", the request goes to ".../a/tile1.jpg".
            val basePathIndex = vttFile.lastIndexOf('/')
            val basePath = vttFile.substring(0, basePathIndex)
            // distinct() downloads each image only once, however many cues share it.
            cues.map { it.imageUrl }.distinct().forEach { uri ->
                try {
                    val url = URL("$basePath/$uri")
                    val stream = url.openStream()
                    imageMap[uri] = BitmapFactory.decodeStream(stream)
                    stream.close()
                    Log.i(stream!!::class.java.simpleName, "preloadImage($uri) success")
                } catch (ex: IOException) {
                    // A failed download still gets a key, with null as its value.
                    imageMap[uri] = null
                    Log.i(result::class.java.simpleName, "preloadImage($uri) failed: $ex")
                }
            }
            // Always succeeds; per-image failures are only logged.
            result.setResult(null)
        }.start()
        return result.task
    }

}
