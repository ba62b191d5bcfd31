/*
 * Passes the music stream's volume to a listener whenever the observed content changes. onChange
 * reads the volume fresh from AudioManager on each notification, whatever changed, so repeated
 * notifications can report the same value. setmVolumeListener must be called before the first
 * change arrives.
 */
package com.brirevio.utilities;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public class SettingContentObserver extends ContentObserver {
    private Context mContext;
    private VolumeListener mVolumeListener;


    public void setmVolumeListener(VolumeListener mVolumeListener) {
        this.mVolumeListener = mVolumeListener;
    }




    public SettingContentObserver(Context c, Handler handler) {
        super(handler);
        mContext = c;

    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        mVolumeListener.volumeChanged(currentVolume);
    }

    public interface VolumeListener {
        void volumeChanged(int newVolume);
    }
}
