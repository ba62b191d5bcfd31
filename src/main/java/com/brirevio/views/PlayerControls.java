/*
 * Implements a bottom player bar that slides up from off-screen and carries the play, skip and
 * album art controls. It also holds a volume drawer that opens by tap or drag and keeps a 0–100
 * slider in step with the music stream volume. Player state, metadata and skip counts arrive
 * through MediaPlayerInterface and drive the button icons, an info banner and the album art loaded
 * with Picasso. Most UI changes pass through mMessageHandler, whose local messages restart a 15
 * second auto-close timer while the drawer is open. onFinishInflate must run first, because it
 * binds the views and builds the animators that every other method uses.
 */
package com.brirevio.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.fragments.NowPlayingFragment;
import com.brirevio.interfaces.MediaPlayerInterface;
import com.brirevio.library.audio.RadioLibrary;
import com.brirevio.library.containers.Metadata;
import com.brirevio.models.Show;
import com.brirevio.models.StationInfo;
import com.brirevio.utilities.SettingContentObserver;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

public class PlayerControls extends LinearLayout implements SeekBar.OnSeekBarChangeListener, MediaPlayerInterface, SettingContentObserver.VolumeListener {

    /**
     * Animation lengths in milliseconds: the short one is for snaps, the album art slide and the
     * info banner; the long one is for the container and the volume drawer.
     */
    public static final int DURATION_SHORT = 80;
    public static final int DURATION_LONG = 200;


    public interface PlayerControlsListener {
        void onPlayPressed();
        void onPausePressed();
        void onSkipPressed();
    }

    @Bind(R.id.player_controls_slider) LinearLayout mPlaycontrolsContainer;
    @Bind(R.id.player_controls_buttons_container) LinearLayout mPlaycontrolsButtonsContainer;
    @Bind(R.id.player_play) ImageButton mPlaycontrolsPlayButton;
    @Bind(R.id.player_skip) ImageButton mPlaycontrolsSkipButton;
    @Bind(R.id.player_drawer) ImageButton mPlaycontrolsDrawerButton;
    @Bind(R.id.player_volume_slider) SeekBar mPlaycontrolsVolumeSlider;
    @Bind(R.id.player_volume_icon) ImageView mPlaycontrolsVolumeIcon;
    @Bind(R.id.player_albumart) ImageView mPlaycontrolsAlbumArt;
    @Bind(R.id.player_clickoutside) View mClickOutsideView;
    @Bind(R.id.player_skip_count) TextView mPlaycontrolsSkipCount;
    @Bind(R.id.player_infoview) ViewGroup mPlaycontrolsInfoView;
    @Bind(R.id.player_infotext) TextView mPlaycontrolsInfoText;

    private Metadata mLastMetadata;

    private String mAlbumArt;

    private ObjectAnimator mContainerShow;
    private ObjectAnimator mInfoViewShow;
    private ObjectAnimator mVolumeShow;
    private ObjectAnimator mVolumeHide;
    private ObjectAnimator mAlbumArtHide;

    private boolean mIsControlBarShowing = false;
    private boolean mIsVolumeShowing = false;
    private boolean mIsAlbumArtShowing = true;

    /**
     * -1 means not muted; any other value is the slider progress saved when mute was pressed, to
     * be restored on the next press.
     */
    private int mMuteValue = -1;

    private View mNowplayingView = null;

    private AudioManager mAudioManager;
    private StationInfo mStation;

    private SettingContentObserver mSettingsContentObserver;

    private PlayerControlsListener mCallback;

    /**
     * Pixel sizes are read once at construction and fix the translation targets of all the
     * animators built in onFinishInflate.
     */
    private int controlsHeight = getResources().getDimensionPixelSize(R.dimen.playcontrols_height);
    private int volumeHeight = getResources().getDimensionPixelSize(R.dimen.playcontrols_volume_height);
    private int infoViewHeight = getResources().getDimensionPixelSize(R.dimen.playcontrols_info_heigt);

    public enum PlayButtonState {
        STOP, PLAY
    }

    /**
     * What codes for mMessageHandler. Codes with no case in its switch, such as PLAY_PRESSED or
     * VOLUME_CHANGED, still restart the drawer's auto-close timer.
     */
    public static final int SHOW_VOLUME_CONTROLS = 257;
    public static final int HIDE_VOLUME_CONTROLS = 258;
    public static final int PLAY_PRESSED = 259;
    public static final int SKIP_PRESSED = 261;
    public static final int MUTE_PRESSED = 262;
    public static final int VOLUME_CHANGED = 263;
    public static final int HIDE_ALBUMART = 264;
    public static final int SHOW_ALBUMART = 265;
    public static final int SET_ALBUMART_DEFAULT = 272;
    public static final int HIDE_INFOVIEW = 273;


    /**
     * Put in arg1 by sendMessage so that externally sent messages do not restart the auto-close
     * timer.
     */
    public static final int REMOTE_MESSAGE = 513;


    /**
     * Created without a Looper, so it runs on the thread that constructs the view.
     */
    private Handler mMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HIDE_VOLUME_CONTROLS:
                    toggleDrawer();
                    break;

                case SHOW_ALBUMART:
                    showAlbumArt();
                    break;

                case HIDE_ALBUMART:
                    hideAlbumArt();
                    break;

                case SET_ALBUMART_DEFAULT:
                    setAlbumArtDefaultImpl();
                    break;

                case MUTE_PRESSED:
                    mutePressedImpl();
                    break;

                case HIDE_INFOVIEW:
                    mInfoViewShow.reverse();
                    break;

                default:
                    break;
            }

            // After any local message, a pending auto-close is dropped and, if the drawer is still
            // open, rescheduled 15 s out. Activity in the bar therefore keeps the drawer open, and
            // it closes 15 s after the last local message.
            if (msg.arg1 != REMOTE_MESSAGE) {
                removeMessages(HIDE_VOLUME_CONTROLS);
                if (mIsVolumeShowing) {
                    sendEmptyMessageDelayed(HIDE_VOLUME_CONTROLS, 15000);
                }
            }
        }
    };

   /**
    * Touching outside the bar closes an open drawer and consumes that touch. With the drawer
    * closed, it returns false so the touch reaches views underneath.
    */
   private View.OnTouchListener mOutsideTouchListener = new OnTouchListener() {

       @Override
       public boolean onTouch(View v, MotionEvent event) {
           boolean handled = false;

           if(mIsVolumeShowing) {
               toggleDrawer();
               handled = true;
           }
           return handled;
       }
   };

    /**
     * The raw Y position and the container translation at ACTION_DOWN; both are reset to 0 on
     * ACTION_UP.
     */
    private float yOriginal = 0;
    private float originalTranslation = 0;
    private OnTouchListener mDrawerSwipeListener = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event) {
            // This is computed before the switch, so on ACTION_DOWN it uses the previous
            // yOriginal, and that case ignores it.
            float yPosDelta = event.getRawY() - yOriginal;

            int maxTranslation = getResources().getDimensionPixelSize(R.dimen.playcontrols_volume_height);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    yOriginal = event.getRawY();
                    originalTranslation = mPlaycontrolsContainer.getTranslationY();
                    break;

                case MotionEvent.ACTION_UP:
                    int tolerance = getResources().getDimensionPixelSize(R.dimen.playcontrols_volume_drag_tolerance);
                    // A drag shorter than the tolerance counts as a tap and toggles the drawer. A
                    // longer drag snaps to whichever end is nearer: with a max of 120 px, a
                    // release at 50 px (below 60) snaps open to 0, and a release at 80 px snaps
                    // closed.
                    if(Math.abs(yPosDelta) < tolerance) {
                        toggleDrawer();
                    } else {
                        ObjectAnimator finish = null;
                        if (mPlaycontrolsContainer.getTranslationY() < (maxTranslation / 2)) {
                            finish = ObjectAnimator.ofFloat(mPlaycontrolsContainer, "translationY", 0);
                            finish.setDuration(DURATION_SHORT);
                            finish.start();
                            mIsVolumeShowing = true;
                        } else {
                            finish = ObjectAnimator.ofFloat(mPlaycontrolsContainer, "translationY", maxTranslation);
                            finish.setDuration(DURATION_SHORT);
                            finish.start();
                            mIsVolumeShowing = false;
                            // Closing by drag drops any pending auto-close, just as toggleDrawer
                            // does, so a stale timer cannot reopen the drawer through
                            // toggleDrawer.
                            mMessageHandler.removeMessages(HIDE_VOLUME_CONTROLS);
                        }
                    }
                    yOriginal = 0;
                    originalTranslation = 0;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // The container follows the finger from where it started, clamped to between 0
                    // (drawer open) and the volume height (drawer closed).
                    mPlaycontrolsContainer.setTranslationY(originalTranslation + yPosDelta);

                    if(mPlaycontrolsContainer.getTranslationY() < 0) {
                        mPlaycontrolsContainer.setTranslationY(0);
                    } else if(mPlaycontrolsContainer.getTranslationY() > maxTranslation) {
                        mPlaycontrolsContainer.setTranslationY(maxTranslation);
                    }

                    break;
            }
            return true;
        }
    };

    private Context mContext;

    public PlayerControls(Context context) {
        super(context);
        mContext = context;
    }

    public PlayerControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PlayerControls(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * The listener receives play, pause and skip requests. It must be set before the first play or
     * skip click, because those handlers call it without a null check.
     */
    public void setCallback(PlayerControlsListener callback) {
        mCallback = callback;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);

        // Both controls and volume are pushed below the bar's edge until a player state or
        // showPlayerView slides them in, and the info banner starts above its own top.
        mPlaycontrolsContainer.setTranslationY(controlsHeight + volumeHeight);
        mPlaycontrolsInfoView.setTranslationY(-infoViewHeight);

        // Translation targets: volumeHeight shows the controls with the drawer closed, 0 opens the
        // drawer, and -controlsHeight slides the button row left over the album art.
        mContainerShow = ObjectAnimator.ofFloat(mPlaycontrolsContainer,
                "translationY", volumeHeight);
        mContainerShow.setDuration(DURATION_LONG);

        mVolumeShow = ObjectAnimator.ofFloat(mPlaycontrolsContainer,
                "translationY", 0);
        mVolumeShow.setDuration(DURATION_LONG);

        mVolumeHide = ObjectAnimator.ofFloat(mPlaycontrolsContainer,
                "translationY", volumeHeight);
        mVolumeHide.setDuration(DURATION_LONG);

        mAlbumArtHide = ObjectAnimator.ofFloat(mPlaycontrolsButtonsContainer,
                "translationX", -controlsHeight);
        mAlbumArtHide.setDuration(DURATION_SHORT);

        mInfoViewShow = ObjectAnimator.ofFloat(mPlaycontrolsInfoView,
                "translationY", 0);
        mInfoViewShow.setDuration(DURATION_SHORT);

        mPlaycontrolsDrawerButton.setOnTouchListener(mDrawerSwipeListener);
        mPlaycontrolsVolumeSlider.setOnSeekBarChangeListener(this);
        mClickOutsideView.setOnTouchListener(mOutsideTouchListener);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        // Sets the slider from the current stream volume once, before any system change arrives
        // through the settings observer.
        volumeChanged(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // While attached, the view receives Metadata events and changes to system settings, which
        // report volume changes to volumeChanged. Both registrations are undone in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);

        mSettingsContentObserver = new SettingContentObserver(mContext,new Handler());
        mSettingsContentObserver.setmVolumeListener(this);
        mContext.getContentResolver().registerContentObserver
                (Settings.System.CONTENT_URI, true, mSettingsContentObserver );
    }

    @Override
    public void onDetachedFromWindow() {
        mContext.getContentResolver().unregisterContentObserver(mSettingsContentObserver);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    @OnClick(R.id.player_volume_icon)
    public void toggleMute() {
        mMessageHandler.sendEmptyMessage(MUTE_PRESSED);
    }


    @OnClick(R.id.player_play)
    public void playButtonPressed() {

        // The tag holds the drawable id last shown by updatePlayPauseButton. Only the play icon
        // sends a play request; the pause or stop icon, or a missing tag, sends a pause request.
        if(mPlaycontrolsPlayButton.getTag() != null && mPlaycontrolsPlayButton.getTag().equals(R.drawable.b_play)) {
            mCallback.onPlayPressed();
        } else {
            mCallback.onPausePressed();
        }

        mMessageHandler.sendEmptyMessage(PLAY_PRESSED);
    }

    @OnClick(R.id.player_skip)
    public void onClick() {
        mCallback.onSkipPressed();
        mMessageHandler.sendEmptyMessage(SKIP_PRESSED);
    }

    @OnClick(R.id.player_albumart)
    public void albumArtPressed(ImageView imgView) {
        // Opens the now-playing screen with the station currently playing, the album art image as
        // displayed and the last metadata seen on the event bus, which may be null right after
        // connecting.
        MainActivity.getInstance().goDeeperInStack(
                NowPlayingFragment.getInstance(MainActivity.getInstance().getPlayingStation(), imgView.getDrawable(), mLastMetadata), false);
    }



    private void updatePlayPauseButton(int resId) {
        // The tag records which icon is shown, so playButtonPressed can decide what a press means.
        mPlaycontrolsPlayButton.setTag(resId);
        mPlaycontrolsPlayButton.setImageDrawable(getResources().getDrawable(resId));
    }


    private void setAlbumArtDefaultImpl() {
        if (mStation != null) {
            // The current show's image is preferred, then the station's stage art. Nothing loads
            // if mStation has not yet been set by a connecting state or if the chosen URL is
            // empty.
            final Show show = Show.getCurrentShowFromShows(mStation.shows);
            if (show != null && show.getImageUrl() != null) {
                mAlbumArt = show.getImageUrl();
            } else {
                mAlbumArt = mStation.stageArtUrl;
            }

            if (mAlbumArt != null && mAlbumArt.length() > 0) {
                setAlbumArtImpl(mAlbumArt);
            }
        }
    }

    private void setAlbumArtImpl(final String url) {

        if (url != null && url.length() > 0) {
            // A failed load falls back to the default art, unless the failed URL is already the
            // current art, so a failing default URL is not requested again.
            Picasso.get().load(url).into(mPlaycontrolsAlbumArt, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    // Only a successful load makes the URL the current art that updateThumbnail
                    // reloads.
                    mAlbumArt = url;
                }

                @Override
                public void onError(Exception e) {
                    if (!url.equals(mAlbumArt)) setAlbumArtDefaultImpl();
                }
            });
        } else {
            setAlbumArtDefaultImpl();
        }
    }

    /**
     * Opening sends SHOW_VOLUME_CONTROLS, which has no case of its own but arms the 15 s
     * auto-close through the handler's shared tail. Closing cancels that timer.
     */
    private void toggleDrawer() {
        if(mIsVolumeShowing) {
            mVolumeHide.start();
            mIsVolumeShowing = false;
            mMessageHandler.removeMessages(HIDE_VOLUME_CONTROLS);
        } else {
            mVolumeShow.start();
            mIsVolumeShowing = true;
            mMessageHandler.sendEmptyMessage(SHOW_VOLUME_CONTROLS);
        }
    }

    private void showAlbumArt() {
        if(!mIsAlbumArtShowing) {
            mAlbumArtHide.reverse();
            mIsAlbumArtShowing = true;
        }
    }

    private void hideAlbumArt() {
        if(mIsAlbumArtShowing) {
            mAlbumArtHide.start();
            mIsAlbumArtShowing = false;
        }
    }

    /**
     * Example: with a stream maximum of 15 and the slider at 40, muting saves 40 and sets both
     * slider and volume to 0. Unmuting restores 40 and volume 15*40/100 = 6. The saved value is
     * stored before setProgress(0), so the icon update it triggers shows the mute image.
     */
    private void mutePressedImpl() {
        if(mMuteValue > -1) {
            mPlaycontrolsVolumeSlider.setProgress(mMuteValue);
            mMuteValue = -1;
        } else {
            mMuteValue = mPlaycontrolsVolumeSlider.getProgress();
            mPlaycontrolsVolumeSlider.setProgress(0);
        }

        int result = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*mPlaycontrolsVolumeSlider.getProgress()/100;
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, result, 0);
    }

    /**
     * PLAY shows the play icon for a stopped player. STOP shows pause with a live skip button for
     * interactive stations, and stop with skip disabled and the count hidden for others.
     */
    private void changePlayPauseButtonState(PlayButtonState playButtonState) {
        switch(playButtonState) {

            case PLAY:
                updatePlayPauseButton(R.drawable.b_play);
                break;
            case STOP:
                if(mStation != null && mStation.isInteractive()) {
                    mPlaycontrolsSkipButton.setEnabled(true);
                    mPlaycontrolsSkipCount.setVisibility(VISIBLE);
                    updatePlayPauseButton(R.drawable.b_pause);
                } else {
                    mPlaycontrolsSkipButton.setEnabled(false);
                    mPlaycontrolsSkipCount.setVisibility(GONE);
                    updatePlayPauseButton(R.drawable.b_stop);
                }
                break;
            default:
                break;
        }
    }

    private void changeVolumeIconWithProgress(int progress) {
        // set image for mute
        if(progress == 0 && mMuteValue != -1) {
            mPlaycontrolsVolumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.speaker_mute));
        }
        // 0 : no sound
        else if(progress == 0) {
            mPlaycontrolsVolumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.speaker_0));
        }
        // 1 -> 50 : low sound
        else if(progress <= 50 && progress > 0) {
            mPlaycontrolsVolumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.speaker_1));
            if (mMuteValue > -1) mMuteValue = -1;
        }
        // 51 -> 99 : medium sound
        else if(progress > 50 && progress < 100) {
            mPlaycontrolsVolumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.speaker_2));
        }
        // 100 : max sound
        else if(progress == 100) {
            mPlaycontrolsVolumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.speaker_3));
        }
        // Any positive level ends mute mode, so dragging the slider up after muting discards the
        // saved level.
        if (progress > 0) mMuteValue = -1;
    }

    public void updateThumbnail() {
        setAlbumArtImpl(mAlbumArt);
    }

    public void showPlayerView() {
        if(!mIsControlBarShowing) {
            mIsControlBarShowing = true;

            // The bar slides to its controls-only position, and MainActivity is given a bottom
            // margin of controlsHeight.
            mContainerShow.start();

            MainActivity.getInstance().setBottomMargin(controlsHeight);
        }
    }

    /**
     * For callers outside this view. The REMOTE_MESSAGE marker keeps these messages from extending
     * the drawer's auto-close time.
     */
    public void sendMessage(int message) {
        Message msg = new Message();
        msg.what = message;
        msg.arg1 = REMOTE_MESSAGE;
        mMessageHandler.sendMessage(msg);
    }

    public void hideNowPlaying() {
        ViewGroup container = (ViewGroup) MainActivity.getInstance().findViewById(R.id.main_fragment_container);
        container.removeView(mNowplayingView);
        // Full opacity is restored, and the album art is slid back in through the handler.
        mPlaycontrolsAlbumArt.setAlpha(1f);
        mMessageHandler.sendEmptyMessage(SHOW_ALBUMART);
    }

    public void hideInfoView() {
        // After one second the handler reverses mInfoViewShow, sliding the banner back above the
        // bar.
        mMessageHandler.sendEmptyMessageDelayed(HIDE_INFOVIEW, 1000);
    }

    @Override
    public void volumeChanged(int currentVolume) {

        // Inverse of the slider-to-volume mapping. With a maximum of 15, volume 6 gives 600/100 =
        // 40. Because both directions truncate, a slider set to 41 writes volume 6 and reads back
        // as 40.
        int value = currentVolume*100/mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mPlaycontrolsVolumeSlider.setProgress(value);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        int result = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*progress/100;
        changeVolumeIconWithProgress(progress);
        mMessageHandler.sendEmptyMessage(VOLUME_CHANGED);

        // Is change by user
        if(fromUser) {
            // Only user drags write the volume. Programmatic setProgress calls from volumeChanged
            // or mute come back with fromUser false, so a system volume change is not written
            // back.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, result, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStateReceived(RadioLibrary.State state) {
        // CONNECTING refreshes the station and clears the last metadata. BUFFERING shows the bar
        // and its text only if the bar is still hidden. PLAYING and STOPPED set their text and
        // hide the banner a second later. STOPPED also queues the default art.
        if (state != null) {
            switch (state) {
                case kStateConnecting:
                    mPlaycontrolsInfoText.setText("CONNECTING");
                    mStation = MainActivity.getInstance().getPlayingStation();
                    mInfoViewShow.start();
                    mLastMetadata = null;
                    changePlayPauseButtonState(PlayButtonState.STOP);
                    break;
                case kStateBuffering:
                    if(!mIsControlBarShowing) {
                        mIsControlBarShowing = true;
                        mContainerShow.start();
                        MainActivity.getInstance().setBottomMargin(controlsHeight);
                        mPlaycontrolsInfoText.setText("BUFFERING");
                    }
                    break;
                case kStatePlaying:
                    showPlayerView();
                    changePlayPauseButtonState(PlayButtonState.STOP);
                    mPlaycontrolsInfoText.setText("PLAYING");
                    mMessageHandler.sendEmptyMessageDelayed(HIDE_INFOVIEW, 1000);
                    break;
                case kStateStopped:
                case kStatePaused:
                    changePlayPauseButtonState(PlayButtonState.PLAY);
                    mPlaycontrolsInfoText.setText("STOPPED");
                    mMessageHandler.sendEmptyMessageDelayed(HIDE_INFOVIEW, 1000);
                    mMessageHandler.sendEmptyMessage(SET_ALBUMART_DEFAULT);
                    break;
            }
        }
    }

    @Override
    public void onMetadataReceived(Metadata metadata) {
        if (metadata != null) {
            // Commercials and tracks use their own image; anything else falls back to the default album art
            if (metadata.type == Metadata.MetadataType.COMMERCIAL || metadata.type == Metadata.MetadataType.TRACK) {
                // A track or commercial cancels any queued default-art message, so that message
                // cannot overwrite the image loaded here. An empty imageURL leaves the current art
                // in place.
                mMessageHandler.removeMessages(SET_ALBUMART_DEFAULT);

                if (metadata.imageURL != null && metadata.imageURL.length() > 0) {
                    setAlbumArtImpl(metadata.imageURL);
                }
            } else {
                mMessageHandler.sendEmptyMessage(SET_ALBUMART_DEFAULT);
            }
        } else {
            mMessageHandler.sendEmptyMessage(SET_ALBUMART_DEFAULT);
        }
    }

    @Override
    public void onSkipsReceived(int skipsLeft) {
        // The count is formatted with the default locale.
        mPlaycontrolsSkipCount.setText(String.format("%d", skipsLeft));
    }

    /**
     * Called by EventBus for each posted Metadata while the view is attached. It keeps only the
     * newest for albumArtPressed.
     */
    @SuppressWarnings("unused")
    public void onEvent(Metadata metadata) {
        mLastMetadata = metadata;
    }
}
