/*
 * The function forms (reader(metadata)) under which the player view models read the media session's
 * metadata and ad extras; each hands on to the reader of MediaExtensionsKt that gives that value.
 */
@file:JvmName("PlayerMetadataReaders")

package com.brirevio.ui.player

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import com.brirevio.util.extensions.MediaExtensionsKt
import com.brirevio.util.extensions.dpToPx
import com.brirevio.util.extensions.getScreenWidth
import com.brirevio.util.extensions.withNoSeconds
import java.util.Date

fun getDisplayTitle(metadata: MediaMetadataCompat): String = MediaExtensionsKt.getDisplayTitle(metadata)
/** The title of the playing track, which the ad checks compare with the ad marker. */
fun getTrackTitle(metadata: MediaMetadataCompat): String = MediaExtensionsKt.getDisplayTitle(metadata)
fun getSubtitle(metadata: MediaMetadataCompat): String = MediaExtensionsKt.getSubtitle(metadata)
fun getStationName(metadata: MediaMetadataCompat): String? = MediaExtensionsKt.getStationName(metadata)
fun getImageUrl(metadata: MediaMetadataCompat): String? = MediaExtensionsKt.getImageUrl(metadata)
fun getArtworkUri(metadata: MediaMetadataCompat): String? = MediaExtensionsKt.getImageUrl(metadata)
fun getIconUri(metadata: MediaMetadataCompat): String? = MediaExtensionsKt.getStationLogoSmallUrl(metadata)
fun getAudioType(metadata: MediaMetadataCompat): Int = MediaExtensionsKt.getAudioType(metadata)
/** The station id the metadata is for (its media id). */
fun getVastUrlIndex(metadata: MediaMetadataCompat): Int? = MediaExtensionsKt.getMediaId(metadata)
/** The index of the show now playing in the day's schedule. */
fun getDatumStartTime(metadata: MediaMetadataCompat): Int = MediaExtensionsKt.getShowIndex(metadata)
fun getUpdateType(metadata: MediaMetadataCompat): String = MediaExtensionsKt.getUpdateType(metadata)
fun getUpdateError(metadata: MediaMetadataCompat): String? = MediaExtensionsKt.getErrorType(metadata)
fun isLiveShow(metadata: MediaMetadataCompat): Boolean = MediaExtensionsKt.isALiveShow(metadata)
fun hasAd(metadata: MediaMetadataCompat): Boolean = MediaExtensionsKt.hasAd(metadata)
fun hasStationAd(metadata: MediaMetadataCompat): Boolean = MediaExtensionsKt.getStationAdUrl(metadata) != null
fun hasClickThrough(metadata: MediaMetadataCompat): Boolean = metadata.containsKey("CLICK_THROUGH_URL")
fun isInteractiveAd(metadata: MediaMetadataCompat): Boolean = MediaExtensionsKt.isInteractiveAd(metadata)
fun isInteractiveAdClosed(metadata: MediaMetadataCompat): Boolean = MediaExtensionsKt.isInteractiveAdClosed(metadata)
fun isInteractiveAdFinished(metadata: MediaMetadataCompat): Boolean = MediaExtensionsKt.isInteractiveAdFinished(metadata)
fun getStationAdUrlFromBundle(extras: Bundle): String? = MediaExtensionsKt.getStationAdUrlFromBundle(extras)
fun getAdBundleCueType(extras: Bundle): String? = MediaExtensionsKt.getAdBundleCueType(extras)

fun withNoSeconds(date: Date): Date = date.withNoSeconds()
fun dpToPx(dp: Int, context: Context): Float = dp.dpToPx(context)
fun getApplicationScreenWidth(application: Application): Int = application.getScreenWidth()

/** setDuration with its offset left at the default (0), as the player fragments call it. */
fun PlayerSeekbarView.setDuration(duration: Int) = PlayerSeekbarView.setDurationDefaults(this, duration, 0, 2, null)
