/*
 * Holds a flat table of integer resource ids as public compile-time constants, with no behaviour,
 * state or call order of its own. Every value is 0x7F0A0000 plus a small entry offset, so all
 * values share the upper 16 bits 0x7F0A and differ only in the low 16 bits, which run from 0x003B
 * up to 0x04EB. Because the fields are static final ints set from literals, Java copies their
 * values into any class that reads them, so a changed value reaches callers only once those
 * callers are recompiled.
 */
package com.brirevio;

// Resource ids; each constant is named after its hexadecimal value.
public final class ResourceIds {

    /**
     * Worked example of the naming rule: 0x7F0A0000 is 2131361792 and 0x183 is 387, giving
     * 2131362179. Any new or edited constant must keep its name and decimal value in step this
     * way.
     */
    public static final int ResourceId7F0A0183 = 2131362179;
    /**
     * Within every group the later entry is higher than the earlier one. Here 0x3F9 is 1017, so
     * 2131361792 + 1017 = 2131362809.
     */
    public static final int ResourceId7F0A03F9 = 2131362809;

    public static final int ResourceId7F0A0184 = 2131362180;
    public static final int ResourceId7F0A03FA = 2131362810;

    public static final int ResourceId7F0A0186 = 2131362182;
    public static final int ResourceId7F0A03FB = 2131362811;

    public static final int ResourceId7F0A0189 = 2131362185;
    public static final int ResourceId7F0A0400 = 2131362816;

    public static final int ResourceId7F0A018C = 2131362188;
    public static final int ResourceId7F0A040B = 2131362827;

    public static final int ResourceId7F0A0196 = 2131362198;
    public static final int ResourceId7F0A040C = 2131362828;

    public static final int ResourceId7F0A0197 = 2131362199;
    public static final int ResourceId7F0A040D = 2131362829;

    public static final int ResourceId7F0A0198 = 2131362200;
    public static final int ResourceId7F0A040E = 2131362830;

    /**
     * The values are not contiguous, for example 0x1A6 follows 0x198, so one id cannot be reached
     * from another by adding a fixed step.
     */
    public static final int ResourceId7F0A01A6 = 2131362214;
    public static final int ResourceId7F0A0426 = 2131362854;

    public static final int ResourceId7F0A01B2 = 2131362226;
    public static final int ResourceId7F0A0436 = 2131362870;

    public static final int ResourceId7F0A01DB = 2131362267;
    public static final int ResourceId7F0A0437 = 2131362871;

    public static final int ResourceId7F0A01FB = 2131362299;
    public static final int ResourceId7F0A0438 = 2131362872;

    public static final int ResourceId7F0A01FD = 2131362301;
    public static final int ResourceId7F0A043F = 2131362879;

    public static final int ResourceId7F0A0208 = 2131362312;
    public static final int ResourceId7F0A0440 = 2131362880;

    public static final int ResourceId7F0A020D = 2131362317;
    public static final int ResourceId7F0A0441 = 2131362881;

    public static final int ResourceId7F0A0218 = 2131362328;
    public static final int ResourceId7F0A0442 = 2131362882;

    public static final int ResourceId7F0A021A = 2131362330;
    public static final int ResourceId7F0A0443 = 2131362883;

    public static final int ResourceId7F0A021E = 2131362334;
    public static final int ResourceId7F0A0445 = 2131362885;

    /**
     * The top byte 0x7F is below 0x80, so every value here is a positive int. A name whose top
     * byte were 0x80 or higher would need a negative decimal literal to match it.
     */
    public static final int ResourceId7F0A023D = 2131362365;
    public static final int ResourceId7F0A0446 = 2131362886;

    public static final int ResourceId7F0A0246 = 2131362374;
    public static final int ResourceId7F0A0447 = 2131362887;

    public static final int ResourceId7F0A0247 = 2131362375;
    public static final int ResourceId7F0A0448 = 2131362888;

    public static final int ResourceId7F0A0257 = 2131362391;
    public static final int ResourceId7F0A044A = 2131362890;

    public static final int ResourceId7F0A0297 = 2131362455;
    public static final int ResourceId7F0A044C = 2131362892;

    public static final int ResourceId7F0A029F = 2131362463;
    public static final int ResourceId7F0A045A = 2131362906;

    public static final int ResourceId7F0A02A0 = 2131362464;
    public static final int ResourceId7F0A0485 = 2131362949;

    public static final int ResourceId7F0A02C1 = 2131362497;
    public static final int ResourceId7F0A048F = 2131362959;

    /**
     * Groups grow to three entries from here, and the first column restarts at the lowest entry in
     * the table, 0x003B. 0x3B is 59, so 2131361792 + 59 = 2131361851.
     */
    public static final int ResourceId7F0A003B = 2131361851;
    public static final int ResourceId7F0A02C3 = 2131362499;
    public static final int ResourceId7F0A0490 = 2131362960;

    public static final int ResourceId7F0A003F = 2131361855;
    public static final int ResourceId7F0A0363 = 2131362659;
    public static final int ResourceId7F0A0491 = 2131362961;

    public static final int ResourceId7F0A0044 = 2131361860;
    public static final int ResourceId7F0A0364 = 2131362660;
    public static final int ResourceId7F0A0492 = 2131362962;

    public static final int ResourceId7F0A0061 = 2131361889;
    public static final int ResourceId7F0A0365 = 2131362661;
    public static final int ResourceId7F0A0499 = 2131362969;

    public static final int ResourceId7F0A0066 = 2131361894;
    public static final int ResourceId7F0A0367 = 2131362663;
    public static final int ResourceId7F0A049C = 2131362972;

    public static final int ResourceId7F0A0067 = 2131361895;
    public static final int ResourceId7F0A037C = 2131362684;
    public static final int ResourceId7F0A04AC = 2131362988;

    public static final int ResourceId7F0A0068 = 2131361896;
    public static final int ResourceId7F0A0388 = 2131362696;
    public static final int ResourceId7F0A04AE = 2131362990;

    /**
     * Each name and each value appears only once. Two constants sharing a value would still
     * compile, but callers could not tell them apart, and both could not serve as case labels in
     * the same switch.
     */
    public static final int ResourceId7F0A0069 = 2131361897;
    public static final int ResourceId7F0A0390 = 2131362704;
    public static final int ResourceId7F0A04AF = 2131362991;

    public static final int ResourceId7F0A006A = 2131361898;
    public static final int ResourceId7F0A0391 = 2131362705;
    public static final int ResourceId7F0A04B0 = 2131362992;

    public static final int ResourceId7F0A0070 = 2131361904;
    public static final int ResourceId7F0A0393 = 2131362707;
    public static final int ResourceId7F0A04B4 = 2131362996;

    public static final int ResourceId7F0A0071 = 2131361905;
    public static final int ResourceId7F0A039F = 2131362719;
    public static final int ResourceId7F0A04B7 = 2131362999;

    public static final int ResourceId7F0A0073 = 2131361907;
    public static final int ResourceId7F0A03A2 = 2131362722;
    public static final int ResourceId7F0A04B9 = 2131363001;

    public static final int ResourceId7F0A0079 = 2131361913;
    public static final int ResourceId7F0A03AB = 2131362731;
    public static final int ResourceId7F0A04C2 = 2131363010;

    public static final int ResourceId7F0A008B = 2131361931;
    public static final int ResourceId7F0A03B1 = 2131362737;
    public static final int ResourceId7F0A04CE = 2131363022;

    public static final int ResourceId7F0A008C = 2131361932;
    public static final int ResourceId7F0A03B2 = 2131362738;
    public static final int ResourceId7F0A04D6 = 2131363030;

    public static final int ResourceId7F0A0096 = 2131361942;
    public static final int ResourceId7F0A03B4 = 2131362740;
    public static final int ResourceId7F0A04DF = 2131363039;

    public static final int ResourceId7F0A00A0 = 2131361952;
    public static final int ResourceId7F0A03BD = 2131362749;
    /**
     * 0x7F0A04EB is the highest id in the table: 0x4EB is 1259, giving 2131363051.
     */
    public static final int ResourceId7F0A04EB = 2131363051;

    /**
     * Groups fall back to pairs from here. First entries run on from 0x0C5 to 0x103, and second
     * entries run from 0x3C0 to 0x3F8.
     */
    public static final int ResourceId7F0A00C5 = 2131361989;
    public static final int ResourceId7F0A03C0 = 2131362752;

    public static final int ResourceId7F0A00DD = 2131362013;
    public static final int ResourceId7F0A03CD = 2131362765;

    public static final int ResourceId7F0A00DF = 2131362015;
    public static final int ResourceId7F0A03DE = 2131362782;

    public static final int ResourceId7F0A00E1 = 2131362017;
    public static final int ResourceId7F0A03DF = 2131362783;

    public static final int ResourceId7F0A00E3 = 2131362019;
    public static final int ResourceId7F0A03E0 = 2131362784;

    public static final int ResourceId7F0A00EC = 2131362028;
    public static final int ResourceId7F0A03E3 = 2131362787;

    public static final int ResourceId7F0A00F0 = 2131362032;
    public static final int ResourceId7F0A03E4 = 2131362788;

    public static final int ResourceId7F0A00FF = 2131362047;
    public static final int ResourceId7F0A03F4 = 2131362804;

    /**
     * Last group in the table: 0x103 is 259, giving 2131362051, and its partner 0x3F8 is 1016,
     * giving 2131362808.
     */
    public static final int ResourceId7F0A0103 = 2131362051;
    public static final int ResourceId7F0A03F8 = 2131362808;

    // The view ids the code reads from this table by name; each is the id of that name in R.
    public static final int alarmSwitch = R.id.alarmSwitch;
    public static final int all_other_markets_layout = R.id.all_other_markets_layout;
    public static final int all_other_markets_title = R.id.all_other_markets_title;
    public static final int amPmPicker = R.id.amPmPicker;
    public static final int backButton = R.id.backButton;
    public static final int backupSoundChevron = R.id.backupSoundChevron;
    public static final int checkbox = R.id.checkbox;
    public static final int contentView = R.id.contentView;
    public static final int detailText = R.id.detailText;
    public static final int favoriteButton = R.id.favoriteButton;
    public static final int featureViewPager = R.id.featureViewPager;
    public static final int feedbackText = R.id.feedbackText;
    public static final int flReload = R.id.flReload;
    public static final int fridayToggle = R.id.fridayToggle;
    public static final int hourPicker = R.id.hourPicker;
    public static final int hours_text_view = R.id.hours_text_view;
    public static final int itemAction = R.id.itemAction;
    public static final int itemContainer = R.id.itemContainer;
    public static final int itemDescription = R.id.itemDescription;
    public static final int itemImage = R.id.itemImage;
    public static final int itemSubtitle = R.id.itemSubtitle;
    public static final int itemTitle = R.id.itemTitle;
    public static final int markets_near_me_layout = R.id.markets_near_me_layout;
    public static final int markets_near_me_title = R.id.markets_near_me_title;
    public static final int message_text = R.id.message_text;
    public static final int minutePicker = R.id.minutePicker;
    public static final int mondayToggle = R.id.mondayToggle;
    public static final int options_container = R.id.options_container;
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_view = R.id.recycler_view;
    public static final int rlEmptyView = R.id.rlEmptyView;
    public static final int rlStationsListView = R.id.rlStationsListView;
    public static final int rvList = R.id.rvList;
    public static final int saturdayToggle = R.id.saturdayToggle;
    public static final int sendButton = R.id.sendButton;
    public static final int setAlarmButton = R.id.setAlarmButton;
    public static final int setImageView = R.id.setImageView;
    public static final int snackbar_container = R.id.snackbar_container;
    public static final int snoozeChevron = R.id.snoozeChevron;
    public static final int stationChevron = R.id.stationChevron;
    public static final int sundayToggle = R.id.sundayToggle;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int swipe_refresh_layout = R.id.swipe_refresh_layout;
    public static final int thursdayToggle = R.id.thursdayToggle;
    public static final int titleText = R.id.titleText;
    public static final int tuesdayToggle = R.id.tuesdayToggle;
    public static final int tvTopDescription = R.id.tvTopDescription;
    public static final int use_current_location_button = R.id.use_current_location_button;
    public static final int wednesdayToggle = R.id.wednesdayToggle;
}
