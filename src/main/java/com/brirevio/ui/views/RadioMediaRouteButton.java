/*
 * Media route button that opens the normal route chooser only when the device supports casting.
 * Otherwise it reads the audio type from the current playback metadata and shows an alert. Most
 * audio gets a plain not-available message. Interactive audio gets an offer to cast live:
 * accepting it sends JUMP_TO_LIVE through the player's transport controls and then opens the
 * chooser.
 */
package com.brirevio.ui.views;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.AttributeSet;

import androidx.mediarouter.app.MediaRouteButton;

import com.brirevio.R;
import com.brirevio.playerComponents.AudioTypes.AudioType;
import com.brirevio.manager.MediaPlayerController;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.util.AppHelper;
import com.brirevio.util.DeviceUtils;

public final class RadioMediaRouteButton extends MediaRouteButton {
    /**
     * Sends JUMP_TO_LIVE when a controls object is available. It then calls super.showDialog() directly,
     * so the casting check in this class's showDialog() is not run again.
     */
    private final void jumpToLive() {
        MediaControllerCompat.TransportControls controls = mediaPlayerController().getTransportControls();
        if (controls != null) {
            controls.sendCustomAction("JUMP_TO_LIVE", null);
        }

        super.showDialog();
    }

    /** The player's session connection, the same one the seek bars and view models use. */
    private MediaPlayerController mediaPlayerController() {
        Context context = getContext().getApplicationContext();
        return MediaPlayerController.getInstance(context, new ComponentName(context, PlayerService.class));
    }

    @Override
    public boolean showDialog() {
        // The application context is used for the capability check, while the dialogs below use
        // the view's own context, since an alert dialog needs an activity-backed one.
        Context applicationContext = this.getContext().getApplicationContext();
        boolean result;
        if (!DeviceUtils.isCastSupported(applicationContext)) {
            Integer audioType = null;
            MediaMetadataCompat metadata = mediaPlayerController().getMetadata();
            if (metadata != null) {
                Bundle extras = metadata.getBundle();
                if (extras != null) {
                    // The extra is stored as a long and narrowed to int; a missing key reads as 0.
                    audioType = (int)extras.getLong("audio_type");
                }
            }

            // The metadata value is compared with the enum's ordinal, so the match depends on
            // AudioType's declaration order; if INTERACTIVE were declared third, only an
            // audio_type of 2 would take the cast-live branch.
            int interactive = AudioType.INTERACTIVE.ordinal();
            if (audioType == null || audioType.intValue() != interactive) {
                AppHelper dialogs = AppHelper.INSTANCE;
                Context dialogContext = this.getContext();
                String message = this.getContext().getString(R.string.station_not_available);
                String cancelText = this.getContext().getString(R.string.cancel_text);
                dialogs.createAlertDialog(dialogContext, null, message, cancelText);
            } else {
                AppHelper dialogs = AppHelper.INSTANCE;
                Context dialogContext = this.getContext();
                String castLive = this.getContext().getString(R.string.cast_live);
                String message = this.getContext().getString(R.string.chromecast_only_live);
                String cancelText = this.getContext().getString(R.string.cancel_text);
                dialogs.createAlertDialog(dialogContext, null, message, castLive, new DialogInterface.OnClickListener() {
                   @Override
                   public final void onClick(DialogInterface dialog, int which) {
                      RadioMediaRouteButton.this.jumpToLive();
                   }
                }, cancelText);
            }

            // Both dialog branches return false, because the route chooser itself was not shown.
            result = false;
        } else {
            // When casting is supported, the superclass handles the click and its return value is
            // passed on.
            result = super.showDialog();
        }

        return result;
    }

    public RadioMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
