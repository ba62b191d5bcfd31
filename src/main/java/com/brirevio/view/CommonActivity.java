package com.brirevio.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brirevio.R;
import com.brirevio.http.HttpDataGetter;
import com.brirevio.play.NowPlayingActivity;
import com.brirevio.play.PlayStationMusic;
import com.brirevio.util.DBAdapter;
import com.brirevio.util.EventLock;
import com.brirevio.view.component.CommonImageButton;
import com.brirevio.view.component.ExceptionDialog;
import com.brirevio.view.component.ListStationButton;
import com.brirevio.view.component.WifiDownDialog;
import com.brirevio.vo.Setting;
import com.brirevio.vo.Station;
import com.brirevio.vo.StationInfo;

import java.util.ArrayList;

/**
 * Base of the oldest version's screens. On creation it records the screen size that the list
 * buttons and the station and song views size themselves by, reads the saved settings and default
 * station, lets the screen read its data (initViewData) and stacks the screen's parts: the top bar
 * (back, title, now playing), an optional category row, the main part and the bottom bar that
 * opens the browse screens. getDataCheckWifi loads a browse screen's list and opens the screen,
 * toNowPlayingCheckWifi opens a station in the player; both ask first when Wi-Fi is off.
 */
public class CommonActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener {

    protected static final String TAG = "com.brirevio.view.CommonActivity";

    /** Screen density (pixels per dp), set when a screen is created. */
    public static float density;

    /** Screen width in pixels, set when a screen is created. */
    public static int screenWidth;

    /** Screen height in pixels, set when a screen is created. */
    public static int screenHeigh;

    /** When set, the pre-roll check asks for test ads. */
    public static boolean isTestAd;

    /** The saved settings and the station opened at start, read when a screen is created. */
    public static Setting setting;
    public static Station defaultStation;

    protected CommonImageButton backBtn, nowplayingBtn, goBtn, searchBtn;
    protected CommonImageButton featuredBtn, musicBtn, newsBtn, sportsBtn, favoriteBtn;
    protected EditText searchEditText;
    /** The view that takes focus when the screen shows. */
    protected View firstFocueView;
    protected String genreName;
    /** The station a screen shows (the player's). */
    protected StationInfo stationInfo;

    protected ProgressDialog loadingDialog;
    protected AlertDialog alertDialog;
    protected ExceptionDialog exceptionDialog;
    /** The last load error, shown by the retry dialog. */
    protected String message;

    protected Handler loadingDismissHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeigh = metrics.heightPixels;
        ScreenManager.getScreenManager().pushActivity(this);
        if (SplashActivity.ifReentry) {
            return;
        }
        DBAdapter dbAdapter = DBAdapter.getInstance(this);
        setting = dbAdapter.getSetting();
        defaultStation = dbAdapter.getDefaultStation();

        initViewData();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        AbsoluteLayout top = new AbsoluteLayout(this);
        AbsoluteLayout topBar = createTopBar();
        if (topBar != null) {
            top.addView(topBar, new AbsoluteLayout.LayoutParams(screenWidth, (int) (47 * density), 0, 0));
        }
        AbsoluteLayout catLayout = createdCatLayout();
        if (catLayout != null) {
            if (getCatbgResId() != -1) {
                catLayout.setBackgroundResource(getCatbgResId());
            }
            top.addView(catLayout, new AbsoluteLayout.LayoutParams(screenWidth, (int) (43 * density), 0, (int) (47 * density)));
        }
        layout.addView(top, createTopParams());
        layout.addView(createMainLayout(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        AbsoluteLayout bottomBar = createBottomBar();
        if (bottomBar != null) {
            layout.addView(bottomBar, new LinearLayout.LayoutParams(screenWidth, (int) (53 * density)));
        }
        setContentView(layout);
        if (firstFocueView != null) {
            firstFocueView.requestFocus();
        }
    }

    /** Reads what the screen shows before its parts are built. */
    protected void initViewData() {
    }

    protected int getTitleImgResId() {
        return R.drawable.top_home;
    }

    protected CommonImageButton getTitleButton() {
        return new CommonImageButton(this, getTitleImgResId(), getTitleImgResId());
    }

    /** Back, title and now playing. */
    protected AbsoluteLayout createTopBar() {
        backBtn = new CommonImageButton(this, R.drawable.top_back, R.drawable.top_back_over);
        CommonImageButton titleBtn = getTitleButton();
        if (PlayStationMusic.playStationMusic != null && PlayStationMusic.playStationMusic.isPlaying()) {
            nowplayingBtn = new CommonImageButton(this, R.drawable.top_np, R.drawable.top_np_over);
        } else {
            nowplayingBtn = new CommonImageButton(this, R.drawable.top_np_inactive, R.drawable.top_np_over);
        }
        AbsoluteLayout topLayout = new AbsoluteLayout(this);
        topLayout.addView(backBtn, new AbsoluteLayout.LayoutParams((int) (57 * density), (int) (47 * density), 0, 0));
        topLayout.addView(titleBtn, new AbsoluteLayout.LayoutParams((int) (201 * density), (int) (47 * density), (int) (56 * density), 0));
        topLayout.addView(nowplayingBtn, new AbsoluteLayout.LayoutParams((int) (62 * density), (int) (47 * density), (int) (256 * density), 0));
        backBtn.setOnClickListener(this);
        nowplayingBtn.setOnClickListener(this);
        return topLayout;
    }

    /** The top part: the top bar, and the category row below it where a screen has one. */
    protected AbsoluteLayout.LayoutParams createTopParams() {
        return new AbsoluteLayout.LayoutParams(screenWidth, (int) (47 * density), 0, 0);
    }

    /** The category row; none by default. */
    protected AbsoluteLayout createdCatLayout() {
        return null;
    }

    /** The category row's background, -1 for none. */
    protected int getCatbgResId() {
        return R.drawable.cat_bg;
    }

    public ViewGroup createMainLayout() {
        return new LinearLayout(this);
    }

    /** Featured, music, news, sports and favorites. */
    protected AbsoluteLayout createBottomBar() {
        featuredBtn = new CommonImageButton(this, R.drawable.b_featured, R.drawable.b_featured_active);
        musicBtn = new CommonImageButton(this, R.drawable.b_music, R.drawable.b_music_active);
        newsBtn = new CommonImageButton(this, R.drawable.b_news, R.drawable.b_news_active);
        sportsBtn = new CommonImageButton(this, R.drawable.b_sports, R.drawable.b_sports_active);
        favoriteBtn = new CommonImageButton(this, R.drawable.b_fav, R.drawable.b_fav_active);
        AbsoluteLayout bottomLayout = new AbsoluteLayout(this);
        CommonImageButton[] buttons = {featuredBtn, musicBtn, newsBtn, sportsBtn, favoriteBtn};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setOnClickListener(this);
            bottomLayout.addView(buttons[i], new AbsoluteLayout.LayoutParams(screenWidth / 5, (int) (53 * density), i * screenWidth / 5, 0));
        }
        return bottomLayout;
    }

    @Override
    public void onClick(View v) {
        if (EventLock.isLock()) {
            return;
        }
        if (v == backBtn) {
            ScreenManager.getScreenManager().popActivity(this);
        } else if (v == nowplayingBtn) {
            if (PlayStationMusic.playStationMusic != null && PlayStationMusic.playStationMusic.isPlaying()) {
                startActivity(new Intent(this, NowPlayingActivity.class));
            }
        } else if (v == searchBtn) {
            startActivity(new Intent(this, SearchActivity.class).putParcelableArrayListExtra("matchStationList", new ArrayList<Parcelable>())
                    .putParcelableArrayListExtra("matchGenreList", new ArrayList<Parcelable>()).putStringArrayListExtra("matchCitiesList", new ArrayList<String>()));
        } else if (v == goBtn && !(this instanceof SearchActivity)) {
            String text = searchEditText.getText().toString().trim();
            if (text.length() > 0 && !text.equals(getString(R.string.search))) {
                getDataCheckWifi(4, text);
            }
        } else if (v == featuredBtn) {
            getDataCheckWifi(0);
        } else if (v == musicBtn) {
            getDataCheckWifi(1);
        } else if (v == newsBtn) {
            getDataCheckWifi(2);
        } else if (v == sportsBtn) {
            getDataCheckWifi(3);
        } else if (v == favoriteBtn) {
            getDataCheckWifi(5);
        } else if (v instanceof ListStationButton) {
            // A station row opens the player; clicks wait until its screen shows (NowPlayingActivity frees the lock as it
            // resumes), so a screen that also opens its rows itself (CateoriesActivity) does not open one twice.
            EventLock.lock();
            toNowPlayingCheckWifi(((ListStationButton) v).getStation().getStationId());
        }
    }

    /** The search field shows "Search" in grey until it takes focus. */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == searchEditText) {
            String search = getString(R.string.search);
            if (hasFocus && search.equals(searchEditText.getText().toString())) {
                searchEditText.setText("");
                searchEditText.setTextColor(Color.BLACK);
            } else if (!hasFocus && searchEditText.getText().toString().trim().length() == 0) {
                searchEditText.setText(search);
                searchEditText.setTextColor(Color.GRAY);
            }
        }
    }

    /**
     * Opens a browse screen with its list: 0 featured, 1 music, 2 news, 3 sports, 4 search (the
     * search text), 5 favorites, 6 a genre's stations (genre id and name), 7 a city's stations (the
     * city). The music, news and sports screens load their lists themselves.
     */
    protected void getDataCheckWifi(final int type, final String... params) {
        if (!HttpDataGetter.isWiFiActive(this) && (!HttpDataGetter.isSelectWifiProxy || !HttpDataGetter.notWifiIsContinue)) {
            new WifiDownDialog(this) {
                public void continueExc(boolean ignore) {
                    HttpDataGetter.isSelectWifiProxy = ignore;
                    HttpDataGetter.notWifiIsContinue = true;
                    getData(type, params);
                }
            }.show();
        } else {
            getData(type, params);
        }
    }

    private void getData(final int type, final String... params) {
        loadingDialog = ProgressDialog.show(this, "", "Loading...", true, false);
        new Thread() {
            public void run() {
                try {
                    final Intent intent = dataIntent(type, params);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    loadingDismissHandler.sendEmptyMessage(0);
                    message = e.getMessage();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            exceptionDialog = new ExceptionDialog(CommonActivity.this, message) {
                                public void retry() {
                                    exceptionDialog.dismiss();
                                    getData(type, params);
                                }
                            };
                            exceptionDialog.show();
                        }
                    });
                }
            }
        }.start();
    }

    private Intent dataIntent(int type, String... params) {
        Intent intent = new Intent();
        HttpDataGetter httpDataGetter = new HttpDataGetter();
        switch (type) {
            case 0:
                intent.setClass(this, FeaturedActivity.class);
                intent.putParcelableArrayListExtra("station", httpDataGetter.getFeatured());
                break;
            case 1:
            case 2:
            case 3:
                intent.setClass(this, type == 1 ? MusicActivity.class : type == 2 ? NewsActivity.class : SportsActivity.class);
                intent.putStringArrayListExtra("cityList", new ArrayList<String>());
                intent.putParcelableArrayListExtra("nearMeCityList", new ArrayList<Parcelable>());
                intent.putParcelableArrayListExtra("station", new ArrayList<Parcelable>());
                intent.putParcelableArrayListExtra("genreList", new ArrayList<Parcelable>());
                break;
            case 4:
                intent.setClass(this, SearchActivity.class);
                intent.putParcelableArrayListExtra("matchStationList", httpDataGetter.getMatchStation(params[0], this));
                intent.putParcelableArrayListExtra("matchGenreList", httpDataGetter.getMatchGenres(params[0], this));
                intent.putStringArrayListExtra("matchCitiesList", httpDataGetter.getCities(params[0], this));
                break;
            case 5:
                intent.setClass(this, FavoriteActivity.class);
                intent.putParcelableArrayListExtra("station", DBAdapter.getInstance(this).getAllFavorites());
                break;
            case 6:
                intent.setClass(this, GenreStationActivity.class);
                intent.putExtra("genreId", params[0]);
                intent.putExtra("genreName", params[1]);
                intent.putParcelableArrayListExtra("station", httpDataGetter.getGenreStations(params[0]));
                break;
            default:
                intent.setClass(this, CitiesStationActivity.class);
                intent.putExtra("city", params[0]);
                intent.putParcelableArrayListExtra("station", httpDataGetter.getCityStations(params[0]));
                break;
        }
        return intent;
    }

    /** Opens the station in the player, asking first when Wi-Fi is off. */
    protected void toNowPlayingCheckWifi(final String stationId) {
        if (!HttpDataGetter.isWiFiActive(this) && (!HttpDataGetter.isSelectWifiProxy || !HttpDataGetter.notWifiIsContinue)) {
            new WifiDownDialog(this) {
                public void continueExc(boolean ignore) {
                    HttpDataGetter.isSelectWifiProxy = ignore;
                    HttpDataGetter.notWifiIsContinue = true;
                    toNowPlaying(stationId);
                }
            }.show();
        } else {
            toNowPlaying(stationId);
        }
    }

    private void toNowPlaying(final String stationId) {
        loadingDialog = ProgressDialog.show(this, "", "Buffering...", true, false);
        new Thread() {
            public void run() {
                NowPlayingActivity.createPlayStationMusic(stationId, CommonActivity.this);
                loadingDismissHandler.sendEmptyMessage(0);
                startActivity(new Intent(CommonActivity.this, NowPlayingActivity.class));
            }
        }.start();
    }

    /** The stations of the category (1 music, 2 news, 3 sports) near the phone; none without a location. */
    protected ArrayList<Station> getNearMeCityList(HttpDataGetter httpDataGetter, int catType) {
        Location location = HomeActivity.getLocation(this);
        if (location == null) {
            return new ArrayList<Station>();
        }
        return httpDataGetter.getNearMeStations(catType, location.getLatitude(), location.getLongitude());
    }

    /** 1: no list came back; 2: no stations; 3: no favorites; 6: the settings. */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
            case 2:
            case 3:
                String text = id == 1 ? "No information is available right now." : id == 2 ? "No stations were found." : "You have no favorite stations yet.";
                return new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setMessage(text)
                        .setPositiveButton("OK", null).create();
            case 6:
                final Setting current = setting != null ? setting : new Setting();
                final boolean[] checked = {Boolean.TRUE.equals(current.getStationFlag()), Boolean.TRUE.equals(current.getAudioFlag()),
                        Boolean.TRUE.equals(current.getFacebookFlag()), Boolean.TRUE.equals(current.getTwitterFlag())};
                return new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle("Settings")
                        .setMultiChoiceItems(new String[]{"Play the default station at start", "High quality audio", "Facebook", "Twitter"}, checked,
                                new DialogInterface.OnMultiChoiceClickListener() {
                                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                        checked[which] = isChecked;
                                    }
                                })
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                current.setStation(checked[0] ? "Y" : "N");
                                current.setAudio(checked[1] ? "Y" : "N");
                                current.setFacebook(checked[2] ? "Y" : "N");
                                current.setTwitter(checked[3] ? "Y" : "N");
                                DBAdapter.getInstance(CommonActivity.this).saveSetting(current);
                                setting = current;
                            }
                        }).create();
            default:
                return super.onCreateDialog(id);
        }
    }

    /** Mails the app's and the phone's profile (and the station playing) to the user's choice of address. */
    protected void sendProfile() {
        String profile = "Version: " + SplashActivity.version + "\nPhone: " + Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid: " + Build.VERSION.RELEASE
                + (stationInfo != null ? "\nStation: " + stationInfo.getStationId() + " " + stationInfo.getName() : "");
        Intent intent = new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                .putExtra(Intent.EXTRA_SUBJECT, "Profile").putExtra(Intent.EXTRA_TEXT, profile);
        startActivity(Intent.createChooser(intent, "Send profile"));
    }

    public void closeDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /** Frees the images of the base's buttons; screens free theirs and call this. */
    public void release() {
        CommonImageButton[] buttons = {backBtn, nowplayingBtn, goBtn, searchBtn, featuredBtn, musicBtn, newsBtn, sportsBtn, favoriteBtn};
        for (CommonImageButton button : buttons) {
            if (button != null) {
                button.release();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
        ScreenManager.getScreenManager().popActivity(this);
    }
}
