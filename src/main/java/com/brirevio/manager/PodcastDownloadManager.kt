/*
 * Downloads podcast episodes through the Android DownloadManager, keeps each request id in the
 * repository, and moves finished files into app-private storage. Episodes come in two ways:
 * subscription auto-download queues them with request id -2 and downloadQueuedClips starts them
 * when the network allows, or downloadClip enqueues one at once. Both store the returned request
 * id and start one polling coroutine per clip. trackDownload reports progress to that clip's
 * ProgressListener on the main thread, saves the file on success and retries on failure, while
 * checkForCompletedDownloads picks up requests that ended with no poll running. The maps and the
 * list of in-flight clip ids are shared by all these coroutines.
 */
package com.brirevio.manager

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.brirevio.R
import com.brirevio.api.model.Podcast
import com.brirevio.api.model.PodcastEpisode
import com.brirevio.model.AppLogging
import com.brirevio.podcast.episodes.IndexListener
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.repository.room.entity.RoomEpisodeEntity
import com.brirevio.util.AppHelper
import com.brirevio.util.DurationFormatter
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.util.extensions.safeSubstring
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// DownloadManager status codes
private const val STATUS_SUCCESS = 8
private const val STATUS_PENDING = 1
private const val STATUS_RUNNING = 2

/**
 * Registers itself as a network listener on construction, so every connectivity change tries to
 * start the queued clips.
 */
class PodcastDownloadManager(
    private val context: Context,
    private val networkConnectionWatcher: NetworkMonitor,
    private val newPodcastRepository: PodcastRepository,
    private val sharedPrefsManager: AppPreferences,
    private val analyticsManager: AnalyticsManager
) : NetworkMonitor.NetworkStateListener {

    companion object

    /**
     * A SupervisorJob means that one failed launch does not cancel the other downloads or polls
     * running in this scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Nullable, and every use returns early when it is null, so a missing system service turns
     * downloads into no-ops.
     */
    private var downloadManager: DownloadManager? =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Per-clip UI callbacks; this class calls them inside withContext(Dispatchers.Main).
     */
    interface ProgressListener {
        fun onDownloading(isDownloading: Boolean)
        fun onDownloadStatus(hasFile: Boolean, downloaded: Boolean)
        fun onProgress(percent: Int)
        fun onUrlChanged(clipId: Int, url: String)
        fun onDownloadFinished()
    }

    /**
     * At most one polling job per clip; startTrackingDownloadProgress cancels the old job before
     * storing a new one.
     */
    private val downloadJobs = mutableMapOf<Int, Job>()
    /**
     * One listener per clip id; adding a second listener for the same clip replaces the first.
     */
    private val progressListeners = HashMap<Int, ProgressListener>()
    /**
     * Failure count per clip for trackDownload's retries; no entry means the clip has not failed
     * yet.
     */
    private val retryCounts = HashMap<Int, Int>()
    var indexListener: IndexListener? = null
    /**
     * Holds clips that startDownload has claimed but not yet finished with, so a second call for
     * the same clip returns early.
     */
    private val downloadingClipIds = mutableListOf<Int>()

    init {
        networkConnectionWatcher.addListener(this)
    }

    /**
     * Free bytes on the volume that holds filesDir, which saveClipFile compares with the size of
     * the downloaded file.
     */
    private val freeSpace: Long
        get() = File(context.filesDir.absoluteFile.toString()).freeSpace

    fun queueSubscribedPodcastDownload(episodes: List<PodcastEpisode>, podcast: Podcast) {
        scope.launchWithLog(QueueSubscribedExceptionHandler()) {
            // Takes episodes from the front of the list, e.g. "3 Most Recent" with 5 episodes
            // gives 3, with 2 episodes it gives 2; an unknown setting gives 0 and queues nothing.
            val limit = countForLimit(episodes).coerceAtMost(episodes.size)

            for (i in 0 until limit) {
                // An episode with no id is skipped but still uses one of the limit's slots.
                val clipId = episodes[i].episodeId ?: continue
                val existing = newPodcastRepository.getEpisodeByIdFromDb(clipId)
                // Existing rows that already have a real request or are already queued keep their
                // state; only -1 is changed to the queued marker.
                if (existing != null) {
                    // -2 marks the clip as queued for download
                    if (existing.downloadRequestId == -1L) {
                        newPodcastRepository.updatePodcastProgram(existing.episodeId, podcastId = -2L)
                    }
                } else {
                    newPodcastRepository.insertDownloadedClip(episodes[i], podcast, podcastId = -2L)
                }
            }

            // If downloading is not allowed now, the clips stay queued and onNetworkStateChanged
            // starts them later.
            if (canDownload()) {
                downloadQueuedClips()
            } else {
                withContext(Dispatchers.Main) {
                    AppHelper.showStringResource(context, R.string.auto_download_on_data_disabled_toast, false, true)
                }
            }
        }
    }

    private fun downloadQueuedIfAllowed() {
        if (canDownload()) {
            downloadQueuedClips()
        }
    }

    /**
     * Starts the queued clips one after another in a single coroutine; startDownload skips any
     * clip that already has a request.
     */
    private fun downloadQueuedClips() {
        scope.launchWithLog(DownloadQueueExceptionHandler()) {
            val queuedClips = newPodcastRepository.getAllPrograms()
            for (clip in queuedClips) {
                startDownload(clip)
            }
        }
    }

    fun removeProgressListener(clipId: Int) {
        progressListeners.remove(clipId)
    }

    /**
     * The url defaults to empty when tracking is resumed from addProgressListener, where only the
     * request id is known.
     */
    fun startTrackingDownloadProgress(clipId: Int, url: String = "", downloadId: Long) {
        // Cancelling the old job first keeps a single poll loop for each clip.
        downloadJobs[clipId]?.cancel()
        progressListeners[clipId]?.onUrlChanged(clipId, url)
        val job = scope.launchWithLog {
            trackDownload(clipId, downloadId)
        }
        downloadJobs[clipId] = job
    }

    fun addProgressListener(clipId: Int, listener: ProgressListener) {
        // The listener is stored before the lookup so the status sent from the coroutine reaches
        // it.
        progressListeners[clipId] = listener
        scope.launchWithLog {
            val clip = newPodcastRepository.getEpisodeByIdFromDb(clipId)
            val hasFile = hasFilePath(clip)
            withContext(Dispatchers.Main) {
                if (isDownloadRequested(clip)) {
                    progressListeners[clipId]?.onDownloadStatus(hasFile, true)
                    // The !! cannot fail here because isDownloadRequested is only true for a
                    // non-null clip; this resumes polling for a download that a screen reopened.
                    startTrackingDownloadProgress(clipId, downloadId = clip!!.downloadRequestId)
                } else {
                    progressListeners[clipId]?.onDownloadStatus(hasFile, false)
                }
            }
        }
    }

    /**
     * For example, connected on mobile data with the Wi-Fi-only setting on gives false; with no
     * connection it is always false.
     */
    fun canDownload(): Boolean {
        return networkConnectionWatcher.isConnected() &&
                (!sharedPrefsManager.isDownloadOnWifi() || networkConnectionWatcher.isWifi())
    }

    fun cancelDownloadByClipId(clipId: Int) {
        scope.launchWithLog {
            val clip = newPodcastRepository.getEpisodeByIdFromDb(clipId) ?: return@launchWithLog
            // Only real requests (id > 0) are removed from DownloadManager; a queued clip (-2) is
            // left as it is.
            if (clip.downloadRequestId > 0) {
                downloadManager?.remove(clip.downloadRequestId)
                newPodcastRepository.updatePodcastProgram(clipId)
            }
        }
    }

    /**
     * Checks every pending request once, which covers downloads that finished or failed while no
     * trackDownload loop was running.
     */
    fun checkForCompletedDownloads() {
        scope.launchWithLog {
            val pendingDownloads = newPodcastRepository.getAllPodcastPrograms()
            for (entry in pendingDownloads) {
                entry ?: continue
                getDownloadStatus(entry.episodeId, entry.downloadRequestId)
            }
        }
    }

    /**
     * The downloads of a podcast just subscribed to, as its callers name them: queued by
     * queueSubscribedPodcastDownload (the episode limit, started when the network allows).
     */
    fun downloadEpisodes(episodes: List<PodcastEpisode>, podcast: Podcast) = queueSubscribedPodcastDownload(episodes, podcast)

    suspend fun downloadClip(episode: PodcastEpisode, podcast: Podcast) {
        val clipId = episode.episodeId ?: return
        val existing = newPodcastRepository.getEpisodeByIdFromDb(clipId)
        // Returns without enqueueing when the episode has no id, already has a request, or no
        // DownloadManager exists.
        if (isDownloadRequested(existing)) return
        val dm = downloadManager ?: return

        // The title is cut to 36 characters, and the file is named after the clip id in the app's
        // external Podcasts directory.
        val request = DownloadManager.Request(Uri.parse(episode.audioUrl)).apply {
            setTitle(episode.title?.safeSubstring(36, true))
            setAllowedOverRoaming(false)
            setDestinationInExternalFilesDir(
                context, Environment.DIRECTORY_PODCASTS, File.separator + clipId
            )
        }
        val downloadId = dm.enqueue(request)

        // Saving the request id right after enqueue makes isDownloadRequested true, so a repeated
        // call for this clip returns early.
        if (existing != null) {
            newPodcastRepository.updatePodcastProgram(clipId, podcastId = downloadId)
        } else {
            newPodcastRepository.insertDownloadedClip(episode, podcast, false, downloadId)
        }
        withContext(Dispatchers.Main) {
            startTrackingDownloadProgress(clipId, episode.audioUrl ?: "", downloadId)
        }
    }

    private suspend fun startDownload(episode: RoomEpisodeEntity) {
        // Reads the row again so the check below uses its current request id, not that of the
        // passed entity.
        val updatedClip = newPodcastRepository.getEpisodeByIdFromDb(episode.episodeId) ?: return
        val clipId = updatedClip.episodeId

        synchronized(downloadingClipIds) {
            if (clipId in downloadingClipIds || isDownloadRequested(updatedClip)) return
            downloadingClipIds.add(clipId)
        }

        // The claim on the clip is released on this early exit so a later call can try again.
        val dm = downloadManager ?: run {
            synchronized(downloadingClipIds) { downloadingClipIds.remove(clipId) }
            return
        }

        val request = DownloadManager.Request(Uri.parse(updatedClip.audioUrl)).apply {
            setTitle(updatedClip.title.safeSubstring(36, true))
            setAllowedOverRoaming(false)
            setDestinationInExternalFilesDir(
                context, Environment.DIRECTORY_PODCASTS,
                File.separator + File.separator + updatedClip.episodeId
            )
        }
        try {
            val downloadId = dm.enqueue(request)
            newPodcastRepository.updatePodcastProgram(clipId, podcastId = downloadId)
            withContext(Dispatchers.Main) {
                startTrackingDownloadProgress(
                    updatedClip.episodeId, updatedClip.audioUrl, downloadId
                )
            }
        } finally {
            synchronized(downloadingClipIds) { downloadingClipIds.remove(clipId) }
        }
    }

    /**
     * Checks once instead of polling: on success it saves the file and marks the clip downloaded,
     * on failure it clears the request and starts the download again with no retry limit, and any
     * other status is left for later.
     */
    private suspend fun getDownloadStatus(clipId: Int, downloadId: Long) {
        val query = DownloadManager.Query().apply { setFilterById(downloadId) }
        val cursor: Cursor = downloadManager?.query(query) ?: return
        // No row means DownloadManager no longer knows this request id, so the clip is left as it
        // is.
        if (!cursor.moveToFirst()) { cursor.close(); return }

        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
        when (status) {
            STATUS_SUCCESS -> {
                val localUri = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)))
                val localFile = localUri?.path?.let { File(it) }
                if (localFile != null) {
                    val filePath = saveClipFile(clipId, localFile)
                    if (filePath.isNotEmpty()) {
                        newPodcastRepository.updatePodcastProgram(clipId, filePath, 0L)
                    }
                }
                cursor.close()
            }
            DownloadManager.STATUS_FAILED -> {
                newPodcastRepository.updatePodcastProgram(clipId)
                cursor.close()
                val clip = newPodcastRepository.getEpisodeByIdFromDb(clipId)
                clip?.let { startDownload(it) }
            }
            else -> cursor.close()
        }
    }

    /**
     * The loop ends on success, on the failure handling, or when the request disappears; between
     * polls it suspends in delay, where job cancellation takes effect.
     */
    private suspend fun trackDownload(clipId: Int, downloadId: Long) {
        while (true) {
            val query = DownloadManager.Query().apply { setFilterById(downloadId) }
            val cursor = downloadManager?.query(query)
            if (cursor != null) {
                // A request with no row, for example one removed by cancelDownloadByClipId, clears
                // the clip's request and tells the listener the download stopped.
                if (!cursor.moveToFirst()) {
                    newPodcastRepository.updatePodcastProgram(clipId)
                    withContext(Dispatchers.Main) { progressListeners[clipId]?.onDownloading(false) }
                    cursor.close(); break
                }
                val totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val downloadedSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    STATUS_SUCCESS -> {
                        val localUri = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)))
                        val filePath = saveClipFile(clipId, File(localUri.path))
                        // An empty path means saveClipFile could not copy the file, so the request
                        // is cleared instead of marking the clip downloaded.
                        if (filePath.isNotEmpty()) {
                            newPodcastRepository.updatePodcastProgram(clipId, filePath, 0L)
                            indexListener?.onIndexSelected(clipId)
                            withContext(Dispatchers.Main) { progressListeners[clipId]?.onDownloadFinished() }
                        } else {
                            newPodcastRepository.updatePodcastProgram(clipId)
                            withContext(Dispatchers.Main) { progressListeners[clipId]?.onDownloading(false) }
                        }
                        cursor.close(); break
                    }
                    STATUS_RUNNING, STATUS_PENDING -> {
                        // For example, 2,500,000 of 10,000,000 bytes gives 25; a value of 0 is not
                        // sent, so early polls do not reset the shown progress.
                        val downloadValue = (downloadedSize * 100) / totalSize
                        withContext(Dispatchers.Main) {
                            if (downloadValue > 0) {
                                progressListeners[clipId]?.onProgress(downloadValue.toInt())
                            }
                        }
                    }
                    DownloadManager.STATUS_FAILED -> {
                        val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                        AppLogging.Logger.log(Log.DEBUG, "download status code: $reason")
                        // Trace: the first failure sets the count to 1 and restarts, the second
                        // raises it to 2 and restarts, and the third removes the count and gives
                        // up, so a clip gets two retries.
                        val retryCount = synchronized(retryCounts) { retryCounts[clipId] }
                        if (retryCount != null) {
                            if (retryCount < 2) {
                                synchronized(retryCounts) { retryCounts[clipId] = retryCount + 1 }
                                newPodcastRepository.updatePodcastProgram(clipId)
                                cursor.close()
                                newPodcastRepository.getEpisodeByIdFromDb(clipId)?.let { startDownload(it) }
                                return
                            } else {
                                // Removing the count lets a later download of this clip start
                                // again with a full set of retries.
                                synchronized(retryCounts) { retryCounts.remove(clipId) }
                                newPodcastRepository.updatePodcastProgram(clipId)
                                withContext(Dispatchers.Main) { progressListeners[clipId]?.onDownloading(false) }
                                cursor.close(); return
                            }
                        }
                        // Reached only on a clip's first failure, when it has no count yet.
                        synchronized(retryCounts) { retryCounts[clipId] = 1 }
                        newPodcastRepository.updatePodcastProgram(clipId)
                        cursor.close()
                        newPodcastRepository.getEpisodeByIdFromDb(clipId)?.let { startDownload(it) }
                        return
                    }
                }
                cursor.close()
            }
            // Polls every 100 ms while the download is pending or running.
            delay(100)
        }
    }

    /**
     * Synchronized so two polls that finish together do not copy at the same time; returns the new
     * path, or an empty string when space runs out or the copy throws, which callers treat as
     * failure.
     */
    private fun saveClipFile(clipId: Int, tempFile: File): String {
        synchronized(this) {
            // The temp file must be smaller than the free space, e.g. a 40 MB file with 30 MB free
            // is refused.
            if (freeSpace - tempFile.length() > 0) {
                try {
                    val filePath = context.filesDir.toString() + "/" + clipId
                    val localFile = File(filePath)
                    // Kotlin's copyTo does not overwrite by default, so an existing target throws
                    // and is logged by the catch below.
                    tempFile.copyTo(localFile)
                    tempFile.delete()
                    return filePath
                } catch (e: Exception) {
                    AppLogging.Logger.log(Log.ERROR, "File saving failed")
                }
            } else {
                AppLogging.Logger.log(Log.ERROR, "Internal storage is full")
            }
            return ""
        }
    }

    /**
     * The isConnected flag is ignored because canDownload checks both connectivity and the Wi-Fi
     * setting again.
     */
    override fun onNetworkStateChanged(isConnected: Boolean) {
        downloadQueuedIfAllowed()
    }

    /**
     * Only positive ids count as a real request, so both the queued marker -2 and -1 return false.
     */
    private fun isDownloadRequested(clip: RoomEpisodeEntity?): Boolean =
        clip != null && clip.downloadRequestId > 0

    private fun hasFilePath(entity: RoomEpisodeEntity?): Boolean =
        entity != null && !entity.filePath.isNullOrEmpty()

    /**
     * Counts only episodes in the "Published" state whose creation time is after the threshold.
     */
    private fun countPublishedAfter(episodes: List<PodcastEpisode>, thresholdMillis: Long): Int =
        episodes.count { ep ->
            ep.publishState == "Published" && DurationFormatter.parseIsoToMillis(ep.publishedDate ?: "") > thresholdMillis
        }

    /**
     * Count settings return a fixed number, while time settings count the published episodes in
     * that window, e.g. "1 Week" with three published this week gives 3.
     */
    private fun countForLimit(episodes: List<PodcastEpisode>): Int = when (sharedPrefsManager.getLimitEpisodeSettings()) {
        "Most Recent" -> 1
        "2 Most Recent" -> 2
        "3 Most Recent" -> 3
        "5 Most Recent" -> 5
        "10 Most Recent" -> 10
        "2 Weeks" ->
            countPublishedAfter(episodes, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(14))
        "1 Day" ->
            countPublishedAfter(episodes, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))
        "1 Week" ->
            countPublishedAfter(episodes, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7))
        "1 Month" ->
            countPublishedAfter(episodes, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30))
        else -> 0
    }

    /**
     * Logs any exception from the coroutine started by queueSubscribedPodcastDownload.
     */
    private class QueueSubscribedExceptionHandler :
        kotlin.coroutines.AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogging.Logger.log(Log.ERROR, "queueSubscribedPodcastDownload: ${exception.message}")
        }
    }

    /**
     * Logs any exception from the coroutine started by downloadQueuedClips, including those thrown
     * while starting one clip.
     */
    private class DownloadQueueExceptionHandler :
        kotlin.coroutines.AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogging.Logger.log(Log.ERROR, "PodcastDownloadManager downloadQueuedClips: ${exception.message}")
        }
    }
}
