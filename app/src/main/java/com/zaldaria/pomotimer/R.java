package com.zaldaria.pomotimer;

public final class R {

    public static final class array {

        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static final int preloaded_fonts = 2130903043;

        private array() {
        }
    }

    public static final class color {

        public static final int black = 2131099681;
        public static final int dark_gray = 2131099695;
        public static final int edt_hint_dark = 2131099738;
        public static final int edt_hint_light = 2131099739;
        public static final int golden = 2131099744;
        public static final int green = 2131099745;
        public static final int ic_launcher_background = 2131099748;
        public static final int light_gray = 2131099749;
        public static final int light_text = 2131099750;
        public static final int light_transparent = 2131099751;
        public static final int line_view_bg = 2131099752;
        public static final int long_break = 2131099753;
        public static final int priority_high = 2131100237;
        public static final int priority_low = 2131100238;
        public static final int priority_medium = 2131100239;
        public static final int purple_200 = 2131100240;
        public static final int purple_500 = 2131100241;
        public static final int purple_700 = 2131100242;
        public static final int red = 2131100244;
        public static final int red_200 = 2131100245;
        public static final int red_700 = 2131100246;
        public static final int short_break = 2131100253;
        public static final int teal_200 = 2131100260;
        public static final int teal_700 = 2131100261;
        public static final int transparent = 2131100267;
        public static final int white = 2131100268;
        public static final int white_transparent = 2131100269;

        private color() {
        }
    }

    public static final class dimen {

        public static final int _27dp = 2131165184;
        public static final int _3fdp = 2131165185;
        public static final int _5fdp = 2131165186;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int arrow_down = 2131230806;
        public static final int arrow_down_filled = 2131230807;
        public static final int arrow_up = 2131230808;
        public static final int baseline_check_24 = 2131230811;
        public static final int baseline_check_circle_24 = 2131230812;
        public static final int baseline_lock_24 = 2131230813;
        public static final int baseline_pause = 2131230814;
        public static final int baseline_pause_24 = 2131230815;
        public static final int baseline_play_arrow = 2131230816;
        public static final int baseline_play_arrow_24 = 2131230817;
        public static final int baseline_refresh = 2131230818;
        public static final int baseline_refresh_24 = 2131230819;
        public static final int baseline_skip_next = 2131230820;
        public static final int baseline_skip_next_24 = 2131230821;
        public static final int bg_outlined_item = 2131230822;
        public static final int bg_solid_item = 2131230823;
        public static final int bg_widget = 2131230824;
        public static final int border = 2131230825;
        public static final int bottom_nav_selector = 2131230826;
        public static final int circle_dashed = 2131230835;
        public static final int circle_progress = 2131230836;
        public static final int circle_progress2 = 2131230837;
        public static final int circle_progress_black = 2131230838;
        public static final int circle_progress_purple = 2131230839;
        public static final int circle_progress_white = 2131230840;
        public static final int ic_diamond = 2131230848;
        public static final int ic_focused_time = 2131230849;
        public static final int ic_home = 2131230850;
        public static final int ic_launcher_background = 2131230852;
        public static final int ic_launcher_foreground = 2131230853;
        public static final int ic_logo = 2131230854;
        public static final int ic_menu = 2131230858;
        public static final int ic_next = 2131230863;
        public static final int ic_play = 2131230864;
        public static final int ic_play_circle = 2131230865;
        public static final int ic_premium = 2131230866;
        public static final int ic_reset = 2131230867;
        public static final int ic_search = 2131230868;
        public static final int ic_settings = 2131230869;
        public static final int ic_statistics = 2131230870;
        public static final int ic_stop_circle = 2131230871;
        public static final int ic_tasks = 2131230872;
        public static final int ic_total_days = 2131230873;
        public static final int icon_cancel = 2131230874;
        public static final int polygon = 2131230916;
        public static final int tab_selector = 2131230917;
        public static final int trophy = 2131230922;

        private drawable() {
        }
    }

    public static final class font {

        public static final int poppins = 2131296256;
        public static final int poppins_medium = 2131296257;
        public static final int poppins_semibold = 2131296258;

        private font() {
        }
    }

    public static final class id {

        public static final int alarmSoundHiddenLayout = 2131361866;
        public static final int alarmSoundsLayout = 2131361867;
        public static final int alarmSoundsRecycler = 2131361868;
        public static final int asArrowDown = 2131361880;
        public static final int asArrowUp = 2131361881;
        public static final int autoStartBreak = 2131361888;
        public static final int autoStartPomodoro = 2131361889;
        public static final int bgSelector = 2131361895;
        public static final int bgView = 2131361896;
        public static final int bottom = 2131361898;
        public static final int bottomNav = 2131361899;
        public static final int btnAddNew = 2131361904;
        public static final int btnBack = 2131361905;
        public static final int btnBuyNow = 2131361906;
        public static final int btnCancel = 2131361907;
        public static final int btnClose = 2131361908;
        public static final int btnDone = 2131361909;
        public static final int btnHome = 2131361910;
        public static final int btnNext = 2131361911;
        public static final int btnNo = 2131361912;
        public static final int btnOk = 2131361913;
        public static final int btnReset = 2131361914;
        public static final int btnStart = 2131361915;
        public static final int btnStop = 2131361916;
        public static final int btnYes = 2131361917;
        public static final int cdASBreak = 2131361923;
        public static final int cdASPomodoro = 2131361924;
        public static final int cdAddTask = 2131361925;
        public static final int cdAlarmSound = 2131361926;
        public static final int cdAppColor = 2131361927;
        public static final int cdBackgroundColor = 2131361928;
        public static final int cdBgPriority = 2131361929;
        public static final int cdCardColor = 2131361930;
        public static final int cdContactUs = 2131361931;
        public static final int cdDays = 2131361932;
        public static final int cdFocusTime = 2131361933;
        public static final int cdHigh = 2131361934;
        public static final int cdInfo = 2131361935;
        public static final int cdLong = 2131361936;
        public static final int cdLongBreak = 2131361937;
        public static final int cdLow = 2131361938;
        public static final int cdMedium = 2131361939;
        public static final int cdNotifications = 2131361940;
        public static final int cdParent = 2131361941;
        public static final int cdPomodoro = 2131361942;
        public static final int cdPriorityImg = 2131361943;
        public static final int cdPrivacyPolicy = 2131361944;
        public static final int cdShort = 2131361945;
        public static final int cdShortBreak = 2131361946;
        public static final int cdSpinner = 2131361947;
        public static final int cdTabs = 2131361948;
        public static final int cdTaskDesc = 2131361949;
        public static final int cdTaskTitle = 2131361950;
        public static final int cdTextColor = 2131361951;
        public static final int cdTimeCustomize = 2131361952;
        public static final int cdTimeFocused = 2131361953;
        public static final int cdTotalInterval = 2131361954;
        public static final int chart1 = 2131361963;
        public static final int chartLayout = 2131361964;
        public static final int colorPickerView = 2131361980;
        public static final int completedTaskRecycler = 2131361981;
        public static final int desc = 2131362004;
        public static final int edtDesc = 2131362036;
        public static final int edtSearch = 2131362037;
        public static final int edtTitle = 2131362038;
        public static final int enableNotifications = 2131362040;
        public static final int endView = 2131362043;
        public static final int filterSpinner = 2131362054;
        public static final int focusArrowDown = 2131362063;
        public static final int focusArrowUp = 2131362064;
        public static final int focusTimeHiddenLayout = 2131362065;
        public static final int focusTimeLayout = 2131362066;
        public static final int focusTimeRecycler = 2131362067;
        public static final int fragmentContainer = 2131362069;
        public static final int hueSlider = 2131362089;
        public static final int icon1 = 2131362091;
        public static final int icon2 = 2131362092;
        public static final int icon3 = 2131362093;
        public static final int icon4 = 2131362094;
        public static final int icon5 = 2131362095;
        public static final int icon6 = 2131362096;
        public static final int iconLock = 2131362097;
        public static final int iconNext = 2131362098;
        public static final int iconPause = 2131362099;
        public static final int iconPlay = 2131362100;
        public static final int iconRefresh = 2131362101;
        public static final int iconSearch = 2131362102;
        public static final int imageView = 2131362108;
        public static final int imageView2 = 2131362109;
        public static final int img1 = 2131362110;
        public static final int img2 = 2131362111;
        public static final int img3 = 2131362112;
        public static final int img4 = 2131362113;
        public static final int img5 = 2131362114;
        public static final int imgAdd = 2131362115;
        public static final int imgBack = 2131362116;
        public static final int imgLong = 2131362117;
        public static final int imgLongOutlined = 2131362118;
        public static final int imgPlay = 2131362119;
        public static final int imgPomodoro = 2131362120;
        public static final int imgPomodoroOutlined = 2131362121;
        public static final int imgSelected = 2131362122;
        public static final int imgShort = 2131362123;
        public static final int imgShortOutlined = 2131362124;
        public static final int itemDelete = 2131362131;
        public static final int itemEdit = 2131362132;
        public static final int itemMenu = 2131362133;
        public static final int layout1MonthAmount = 2131362139;
        public static final int layoutAppTheme = 2131362140;
        public static final int layoutCards = 2131362141;
        public static final int layoutCustomizeTimer = 2131362142;
        public static final int layoutPurchase = 2131362143;
        public static final int layoutSearch = 2131362144;
        public static final int ll = 2131362153;
        public static final int lockView = 2131362155;
        public static final int longBreakArrowDown = 2131362156;
        public static final int longBreakArrowUp = 2131362157;
        public static final int longBreakHiddenLayout = 2131362158;
        public static final int longBreakLayout = 2131362159;
        public static final int longBreakRecycler = 2131362160;
        public static final int nIcon = 2131362219;
        public static final int nMessage = 2131362220;
        public static final int nTime = 2131362221;
        public static final int nTimeTotal = 2131362222;
        public static final int nTitle = 2131362223;
        public static final int name = 2131362224;
        public static final int navCard = 2131362225;
        public static final int nav_graph = 2131362227;
        public static final int navigation_home = 2131362236;
        public static final int navigation_settings = 2131362237;
        public static final int navigation_statistics = 2131362238;
        public static final int navigation_tasks = 2131362239;
        public static final int noPackagesAvailable = 2131362243;
        public static final int noTasksFound = 2131362246;
        public static final int pBlack = 2131362259;
        public static final int pPurple = 2131362260;
        public static final int pRed = 2131362261;
        public static final int pWhite = 2131362262;
        public static final int packagesRecycler = 2131362263;
        public static final int pager = 2131362265;
        public static final int parent = 2131362267;
        public static final int pendingTaskRecycler = 2131362275;
        public static final int price = 2131362280;
        public static final int progressBar = 2131362281;
        public static final int progressBarCircle = 2131362282;
        public static final int relativeLayout = 2131362288;
        public static final int root = 2131362294;
        public static final int rootImg = 2131362295;
        public static final int rootView = 2131362296;
        public static final int sbSelected = 2131362303;
        public static final int searchTasks = 2131362311;
        public static final int shortBreakArrowDown = 2131362327;
        public static final int shortBreakArrowUp = 2131362328;
        public static final int shortBreakHiddenLayout = 2131362329;
        public static final int shortBreakLayout = 2131362330;
        public static final int shortBreakRecycler = 2131362331;
        public static final int tLayout = 2131362370;
        public static final int tabLayout = 2131362371;
        public static final int taskDesc = 2131362386;
        public static final int taskIntervalRecycler = 2131362387;
        public static final int taskIntervals = 2131362388;
        public static final int taskTitle = 2131362389;
        public static final int taskWorkTime = 2131362390;
        public static final int tasksRecycler = 2131362391;
        public static final int themesRecycler = 2131362412;
        public static final int tiArrowDown = 2131362413;
        public static final int tiArrowUp = 2131362414;
        public static final int time = 2131362415;
        public static final int timeSeekbar = 2131362416;
        public static final int title = 2131362417;
        public static final int totalIntervalsHiddenLayout = 2131362423;
        public static final int totalIntervalsLayout = 2131362424;
        public static final int totalIntervalsRecycler = 2131362425;
        public static final int txt1 = 2131362435;
        public static final int txt10 = 2131362436;
        public static final int txt11 = 2131362437;
        public static final int txt2 = 2131362438;
        public static final int txt3 = 2131362439;
        public static final int txt4 = 2131362440;
        public static final int txt5 = 2131362441;
        public static final int txt6 = 2131362442;
        public static final int txt7 = 2131362443;
        public static final int txt8 = 2131362444;
        public static final int txt9 = 2131362445;
        public static final int txtA1 = 2131362446;
        public static final int txtAlarmSound = 2131362447;
        public static final int txtAppColor = 2131362448;
        public static final int txtBgColor = 2131362449;
        public static final int txtCardColor = 2131362450;
        public static final int txtCompleteTask = 2131362451;
        public static final int txtDays = 2131362452;
        public static final int txtFocusTime = 2131362453;
        public static final int txtHigh = 2131362454;
        public static final int txtHm = 2131362455;
        public static final int txtLong = 2131362456;
        public static final int txtLongBreak = 2131362457;
        public static final int txtLow = 2131362458;
        public static final int txtMedium = 2131362459;
        public static final int txtMessage = 2131362460;
        public static final int txtN = 2131362461;
        public static final int txtName = 2131362462;
        public static final int txtPomodoro = 2131362463;
        public static final int txtSeconds = 2131362464;
        public static final int txtSeeAll = 2131362465;
        public static final int txtSessions = 2131362466;
        public static final int txtShort = 2131362467;
        public static final int txtShortBreak = 2131362468;
        public static final int txtSym = 2131362469;
        public static final int txtT1 = 2131362470;
        public static final int txtTextColor = 2131362471;
        public static final int txtTime = 2131362472;
        public static final int txtTitle = 2131362473;
        public static final int txtTotalIntervals = 2131362474;
        public static final int uncompleteTaskRecycler = 2131362476;
        public static final int view1 = 2131362483;
        public static final int view2 = 2131362484;
        public static final int view3 = 2131362485;
        public static final int view4 = 2131362486;
        public static final int view5 = 2131362487;
        public static final int viewButton = 2131362488;
        public static final int workTimeRecycler = 2131362500;

        private id() {
        }
    }

    public static final class layout {

        public static final int activity_add_task = 2131558428;
        public static final int activity_customize_timer = 2131558429;
        public static final int activity_main = 2131558430;
        public static final int activity_my_theme = 2131558431;
        public static final int activity_play_task = 2131558432;
        public static final int activity_premium = 2131558433;
        public static final int activity_splash = 2131558434;
        public static final int activity_time_completion = 2131558435;
        public static final int dialog_choosecolor = 2131558452;
        public static final int dialog_confirmnext = 2131558453;
        public static final int fragment_completed_tasks = 2131558454;
        public static final int fragment_home = 2131558455;
        public static final int fragment_pending_tasks = 2131558456;
        public static final int fragment_settings = 2131558457;
        public static final int fragment_statistics = 2131558458;
        public static final int fragment_tasks = 2131558459;
        public static final int fragment_uncomplete_tasks = 2131558460;
        public static final int item_package = 2131558461;
        public static final int item_sound_selector = 2131558462;
        public static final int item_spinner = 2131558463;
        public static final int item_task = 2131558464;
        public static final int item_theme = 2131558465;
        public static final int item_time_selector = 2131558466;
        public static final int notification_timer = 2131558521;
        public static final int pomodoro_widget = 2131558522;

        private layout() {
        }
    }

    public static final class menu {

        public static final int menu_bottomnav = 2131623936;
        public static final int menu_task = 2131623937;

        private menu() {
        }
    }

    public static final class mipmap {

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class navigation {

        public static final int nav_graph = 2131755008;

        private navigation() {
        }
    }

    public static final class raw {

        public static final int announce = 2131886080;
        public static final int beep = 2131886081;
        public static final int bell = 2131886082;
        public static final int correct = 2131886083;
        public static final int doorbell = 2131886084;
        public static final int emergency = 2131886085;
        public static final int guitar = 2131886087;
        public static final int hailing = 2131886088;
        public static final int magic = 2131886089;
        public static final int sillence = 2131886090;
        public static final int success = 2131886091;

        private raw() {
        }
    }

    public static final class string {

        public static final int app_name = 2131951644;
        public static final int change_theme_confirmation = 2131951648;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951654;
        public static final int complete_task = 2131951656;
        public static final int complete_task_confirmation = 2131951657;
        public static final int contact_us_url = 2131951658;
        public static final int default_web_client_id = 2131951659;
        public static final int delete_task_confirmation = 2131951660;
        public static final int finish_round_confirmation = 2131951667;
        public static final int gcm_defaultSenderId = 2131951668;
        public static final int google_api_key = 2131951669;
        public static final int google_app_id = 2131951670;
        public static final int google_crash_reporting_api_key = 2131951671;
        public static final int google_storage_bucket = 2131951672;
        public static final int hello_blank_fragment = 2131951673;
        public static final int home = 2131951675;
        public static final int play_console_license = 2131951757;
        public static final int pref_key_transition_time = 2131951758;
        public static final int privacy_policy_url = 2131951759;
        public static final int project_id = 2131951760;
        public static final int see_all = 2131951762;
        public static final int settings = 2131951763;
        public static final int statistics = 2131951764;
        public static final int tasks = 2131951766;
        public static final int widget_desc = 2131951767;

        private string() {
        }
    }

    public static final class style {

        public static final int MineCustomTabText = 2132017444;
        public static final int SpinnerStyle = 2132017526;
        public static final int Theme_PomoTimer = 2132017760;
        public static final int Theme_Splash = 2132017761;

        private style() {
        }
    }

    public static final class xml {

        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int pomodoro_widget_info = 2132148226;

        private xml() {
        }
    }

    private R() {
    }
}
