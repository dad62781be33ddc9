/*
 * Loads the raw bytes of a thumbnail track on the IO dispatcher. The url scheme picks the source:
 * a network connection, the app's assets or a local file. Any IOException or CancellationException
 * becomes a failure result carrying a ThumbnailLoadingFailed source warning, so callers get a
 * result instead of an exception.
 */
package com.bitmovin.player.core.thumbnail

import android.content.res.AssetManager
import android.net.Uri
import android.webkit.URLUtil
import androidx.media3.common.util.Util
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.util.toUrl
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

internal class ThumbnailFetcher(
    private val asset: AssetManager,
    private val coroutineScope: CoroutineScopeProvider,
) : ThumbnailLoader {
    override suspend fun loadTrack(url: String): ThumbnailLoadResult =
        withContext(coroutineScope.dispatchers.io) {
            // An empty url fails at once without any stream being opened.
            if (url.isEmpty()) {
                return@withContext ThumbnailLoadResult.ThumbnailLoadFailure(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        "Could not load thumbnail track",
                    ),
                )
            }

            try {
                // The checks run in order: network first, then asset, then local file. An asset
                // url is therefore never treated as a local file. Any other scheme throws an
                // IOException, which becomes the generic failure result below.
                val inputStream = when {
                    URLUtil.isNetworkUrl(url) -> runInterruptible { openNetworkStream(url) }
                    URLUtil.isAssetUrl(url) -> runInterruptible { openAssetStream(url) }
                    Util.isLocalFileUri(Uri.parse(url)) -> runInterruptible { openFileStream(url) }
                    else -> throw IOException("Unable to categorize uri scheme")
                }
                // The whole stream is read into memory, and the stream is closed even if reading
                // throws.
                inputStream.use {
                    ThumbnailLoadResult.ThumbnailLoadSuccess(it.readBytes())
                }
            } catch (e: IOException) {
                ThumbnailLoadResult.ThumbnailLoadFailure(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        "Could not load thumbnail track",
                    ),
                )
            } catch (e: CancellationException) {
                ThumbnailLoadResult.ThumbnailLoadFailure(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        "Thumbnails download has been cancelled",
                    ),
                )
            }
        }

    private fun openNetworkStream(url: String): InputStream {
        val connection = url.toUrl().openConnection()
        // Only the connect phase gets the 10000 ms limit; no read timeout is set here.
        connection.connectTimeout = NETWORK_CONNECTION_TIMEOUT_MS

        return connection.getInputStream()
    }

    /**
     * A path without the asset prefix is passed to AssetManager unchanged.
     */
    private fun openAssetStream(path: String): InputStream {
        // AssetManager expects a path relative to the assets folder
        return asset.open(path.removePrefix("file:///android_asset/"))
    }

    private fun openFileStream(path: String): InputStream {
        return FileInputStream(path)
    }

    companion object {
        private const val NETWORK_CONNECTION_TIMEOUT_MS = 10000
    }
}
