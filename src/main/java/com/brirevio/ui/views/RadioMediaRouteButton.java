package com.brirevio.ui.views;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.AttributeSet;

import androidx.mediarouter.app.MediaRouteButton;

import com.brirevio.R;
import com.brirevio.playerComponents.audio.AudioType;
import com.brirevio.services.CastSessionManager;
import com.brirevio.services.MediaSessionHelper;
import com.brirevio.util.DeviceUtils;

public final class RadioMediaRouteButton extends MediaRouteButton {
    /**
     * Sends JUMP_TO_LIVE when a controls object is available. It then calls super.d() directly, so
     * the casting check in this class's d() is not run again.
     */
    private final void jumpToLive() {
        MediaSessionHelper.MediaSessionProvider provider = MediaSessionHelper.Companion;
        Context context = this.getContext();
        MediaControllerCompat.f_2 controls = MediaSessionHelper.MediaSessionProvider.getMediaController$default(provider, context, null, 2, null).o();
        if (controls != null) {
            controls.i("JUMP_TO_LIVE", null);
        }

        super.d();
    }

    @Override
    public boolean d() {
        CastSessionManager.Companion castManager = CastSessionManager.Companion;
        Context context = this.getContext();
        Context applicationContext = context.getApplicationContext();
        boolean result;
        if (!castManager.getInstance(applicationContext).isCastingSupported()) {
            MediaSessionHelper.MediaSessionProvider provider = MediaSessionHelper.Companion;
            Context sessionContext = this.getContext();
            Integer audioType = null;
            MediaMetadataCompat metadata = MediaSessionHelper.MediaSessionProvider.getMediaController$default(provider, sessionContext, null, 2, null).k();
            if (metadata != null) {
                Bundle extras = metadata.d();
                if (extras != null) {
                    // The stored value is compared with an enum ordinal, so reordering AudioType
                    // changes what matches. A missing key reads as 0 from Bundle.getLong.
                    audioType = (int)extras.getLong("audio_type");
                }
            }

            int interactive = AudioType.INTERACTIVE.ordinal();
            // Missing metadata or extras leave audioType null, which takes the "station not
            // available" path.
            if (audioType == null || audioType.intValue() != interactive) {
                DeviceUtils dialogs = DeviceUtils.INSTANCE;
                Context dialogContext = this.getContext();
                String message = this.getContext().getString(R.string.station_not_available);
                String cancelText = this.getContext().getString(R.string.cancel_text);
                DeviceUtils.showDialog$default(dialogs, dialogContext, null, message, cancelText, null, null, null, 114, null);
            } else {
                DeviceUtils dialogs = DeviceUtils.INSTANCE;
                Context dialogContext = this.getContext();
                String castLive = this.getContext().getString(R.string.cast_live);
                String message = this.getContext().getString(R.string.chromecast_only_live);
                String cancelText = this.getContext().getString(R.string.cancel_text);
                // For interactive audio the dialog also offers a button that jumps to live.
                DeviceUtils.showDialog$default(dialogs, dialogContext, null, message, castLive, new DialogInterface.OnClickListener() {
                   @Override
                   public final void onClick(DialogInterface dialog, int which) {
                      RadioMediaRouteButton.this.jumpToLive();
                   }
                }, cancelText, null, 66, null);
            }

            result = false;
        } else {
            result = super.d();
        }

        return result;
    }

    public RadioMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
