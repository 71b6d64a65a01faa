/*
 * Holds int constants that name this program's resources, one nested class per kind: animations,
 * colors, drawables, ids, layouts, a menu, launcher mipmaps, raw files, strings, styles and xml
 * files. Callers refer to a resource through a qualified name such as R_2.layout.activity_main.
 * Each field is a static final int set from a literal, so javac copies the number into every class
 * that uses it, and nothing here runs at run time. Every class in the file is final and has a
 * private constructor, so static field access is the only way to use them.
 */
package com.elmerex.childlearning;

/**
 * Outer holder with no fields of its own. The eleven nested classes below split the constants by
 * resource kind, so the same simple name can appear in two kinds without clashing. For example,
 * drawable.banor is 2131165335 and raw.banor is 2131755008.
 */
public final class R_2 {

    /**
     * Constants for animation resources. The values run from 2130771980 to 2130772022, which does
     * not overlap the ranges of the other nested classes shown. In every nested class of this
     * file, the values rise down the list in the order the names sort character by character.
     */
    public static final class anim {
        public static final int anim_bottom = 2130771980;
        public static final int anim_grid = 2130771981;
        public static final int anim_top = 2130771982;
        /**
         * The values are not consecutive. anim_top is 2130771982 and fade_in is 2130771999, a gap
         * of 17. Code that steps through a range of numbers to reach neighbouring animations would
         * land on values this class does not declare.
         */
        public static final int fade_in = 2130771999;
        public static final int left_to_right = 2130772001;
        public static final int left_to_right_slow = 2130772002;
        public static final int middle_to_top = 2130772015;
        public static final int right_to_left = 2130772019;
        public static final int right_to_left_slow = 2130772020;
        public static final int up_from_bottom = 2130772021;
        public static final int zoom_in = 2130772022;

        /**
         * The private constructor stops anyone from creating an instance. Together with the final
         * class, this leaves static constants as the only use of the class, and the same pattern
         * repeats in every nested class below.
         */
        private anim() {
        }
    }

    /**
     * Constants for color resources, from 2131034112 to 2131034938. Capitalised names sort before
     * lowercase ones, so the 18 names from AboutUs to User_Request take the consecutive values
     * 2131034112 to 2131034129. After them the list jumps to black at 2131034163.
     */
    public static final class color {
        public static final int AboutUs = 2131034112;
        public static final int ArbiHome = 2131034113;
        public static final int Bangla_home = 2131034114;
        public static final int English_home = 2131034115;
        public static final int Gonit_home = 2131034116;
        public static final int HomeAA = 2131034117;
        public static final int HomeActivity = 2131034118;
        /**
         * MainActivity here and mainActivity further down differ only in the case of their first
         * letter. They are two separate constants with two separate values, 2131034119 and
         * 2131034685, so a lookup that ignores case would mix them up.
         */
        public static final int MainActivity = 2131034119;
        public static final int MainActivityNav_Bg = 2131034120;
        public static final int MojarGolpoNav_Bg = 2131034121;
        public static final int MojarGolpo_home = 2131034122;
        public static final int Namta_Nav = 2131034123;
        public static final int PoshuPakhi_home = 2131034124;
        public static final int QuestionCollection = 2131034125;
        public static final int RIPPLE = 2131034126;
        public static final int SplashScreen = 2131034127;
        public static final int StatusBar40Transparent = 2131034128;
        public static final int User_Request = 2131034129;
        public static final int black = 2131034163;
        public static final int black_gray = 2131034164;
        public static final int correctAnswerTextColor = 2131034194;
        public static final int custom_color_3 = 2131034195;
        public static final int efefef = 2131034242;
        /**
         * This name also exists in drawable, where its value is 2131165438. The qualifying nested
         * class decides which of the two numbers a reference compiles to.
         */
        public static final int ic_launcher_background = 2131034249;
        public static final int mainActivity = 2131034685;
        public static final int purple_200 = 2131034915;
        public static final int purple_500 = 2131034916;
        public static final int purple_700 = 2131034917;
        public static final int rippleColor = 2131034918;
        public static final int sadharonGan = 2131034921;
        public static final int selectedAnswerTextColor = 2131034926;
        public static final int teal_200 = 2131034933;
        public static final int teal_700 = 2131034934;
        public static final int transparent = 2131034937;
        public static final int white = 2131034938;

        /**
         * Private constructor, so the class can be used only for its static constants.
         */
        private color() {
        }
    }

    /**
     * Constants for drawable resources, from 2131165307 to 2131165621. This is the largest group
     * in the file. The numbers follow the sorted names with gaps where no constant is declared,
     * for example audio_play_icon_blue is 2131165321 and back is 2131165324. Adjacent entries
     * cannot be assumed to differ by one.
     */
    public static final class drawable {
        public static final int akh = 2131165307;
        public static final int altapori = 2131165308;
        public static final int alu = 2131165309;
        public static final int am = 2131165310;
        public static final int amra = 2131165311;
        public static final int apple = 2131165312;
        public static final int arabic = 2131165313;
        public static final int arabic_horof = 2131165314;
        public static final int arabic_month_name = 2131165315;
        public static final int arabic_season_name = 2131165316;
        public static final int arabic_seven_days = 2131165317;
        public static final int audio_pause_icon = 2131165318;
        public static final int audio_pause_icon_blue = 2131165319;
        public static final int audio_play_icon = 2131165320;
        public static final int audio_play_icon_blue = 2131165321;
        public static final int back = 2131165324;
        public static final int back_blue = 2131165325;
        public static final int back_button_white = 2131165326;
        public static final int badhakopi = 2131165327;
        public static final int bagh = 2131165328;
        public static final int bangla = 2131165329;
        public static final int bangla_mas = 2131165330;
        public static final int bangla_sat_diner_nam = 2131165331;
        public static final int bangla_season = 2131165332;
        public static final int bangla_songkha = 2131165333;
        public static final int banjonborno = 2131165334;
        public static final int banor = 2131165335;
        public static final int bg_1 = 2131165336;
        public static final int bg_2 = 2131165337;
        public static final int bijor_songkha = 2131165338;
        public static final int biral = 2131165339;
        public static final int biriyani = 2131165340;
        public static final int biyog = 2131165341;
        public static final int book_icon_for_story = 2131165342;
        public static final int borno_select_bg = 2131165343;
        public static final int boroi = 2131165344;
        public static final int bottom_shade = 2131165345;
        public static final int bottom_shade_lay = 2131165346;
        public static final int bou_kotha_kow = 2131165347;
        public static final int brush_icon = 2131165348;
        public static final int buffer = 2131165357;
        public static final int call_icon = 2131165358;
        public static final int capital_letter = 2131165359;
        public static final int chagol = 2131165360;
        public static final int chandromollika = 2131165361;
        public static final int child_stand = 2131165362;
        public static final int chingri_malai_kari = 2131165363;
        public static final int chora = 2131165364;
        public static final int chorui = 2131165365;
        public static final int chotpoti = 2131165366;
        public static final int circle_colored = 2131165367;
        public static final int clean_icon = 2131165368;
        public static final int clearrrr = 2131165369;
        public static final int color_swatch = 2131165370;
        public static final int cross = 2131165390;
        public static final int dahuk = 2131165391;
        public static final int dheros = 2131165398;
        public static final int doyel = 2131165399;
        public static final int drawing = 2131165400;
        public static final int email_icon = 2131165401;
        public static final int english = 2131165402;
        public static final int english_kobita = 2131165403;
        public static final int english_month_name = 2131165404;
        public static final int english_season_name = 2131165405;
        public static final int english_seven_days_name = 2131165406;
        public static final int english_sobdartho = 2131165407;
        public static final int english_songkha = 2131165408;
        public static final int eraser_white = 2131165409;
        public static final int exam = 2131165410;
        public static final int eye = 2131165411;
        public static final int foler_nam = 2131165412;
        public static final int fuler_nam = 2131165413;
        public static final int fulkopi = 2131165414;
        /**
         * The underscore sorts before lowercase letters, so gada_ful (2131165415) comes before
         * gadha (2131165416). The same rule places poshu_pakhir_nam (2131165570) just before
         * poshupakhir_dak (2131165571).
         */
        public static final int gada_ful = 2131165415;
        public static final int gadha = 2131165416;
        public static final int golap = 2131165417;
        public static final int gorila = 2131165420;
        public static final int goru = 2131165421;
        public static final int gun = 2131165422;
        public static final int halim = 2131165423;
        public static final int hati = 2131165424;
        public static final int hide = 2131165425;
        public static final int home_item_bg = 2131165426;
        public static final int horin = 2131165427;
        /**
         * Shares its simple name with color.ic_launcher_background, but the values are different.
         * A reference must go through the right nested class to get this one, 2131165438.
         */
        public static final int ic_launcher_background = 2131165438;
        /**
         * The mipmap class also declares ic_launcher_foreground, with the value 2131623937. The
         * two are not interchangeable ints.
         */
        public static final int ic_launcher_foreground = 2131165439;
        public static final int icon_fullscreen = 2131165448;
        public static final int icon_pause = 2131165449;
        public static final int icon_play = 2131165450;
        public static final int info_icon = 2131165452;
        public static final int item_back1 = 2131165453;
        public static final int jiraff = 2131165454;
        public static final int jog = 2131165455;
        public static final int jolpai = 2131165456;
        public static final int jor_songkha = 2131165457;
        public static final int jougig_songkha = 2131165458;
        public static final int jui = 2131165459;
        public static final int kar = 2131165460;
        public static final int kathal = 2131165461;
        public static final int khabarer_nam = 2131165462;
        public static final int kodom = 2131165463;
        public static final int kokil = 2131165464;
        public static final int kola = 2131165465;
        public static final int kromobachok_songkha = 2131165466;
        public static final int kukur = 2131165467;
        public static final int kumra = 2131165468;
        public static final int lau = 2131165469;
        public static final int lau_chingri = 2131165470;
        public static final int lau_shak = 2131165471;
        public static final int main_icon_bacground = 2131165483;
        public static final int manobdeho = 2131165484;
        public static final int math_subject = 2131165495;
        public static final int menu_icon = 2131165496;
        public static final int minus_red = 2131165497;
        public static final int mohis = 2131165498;
        public static final int more_app = 2131165499;
        public static final int more_application = 2131165500;
        public static final int moulik_songkha = 2131165501;
        public static final int namta = 2131165539;
        public static final int next = 2131165541;
        public static final int next_arrow = 2131165542;
        public static final int nilanjona = 2131165543;
        public static final int olkopi = 2131165559;
        public static final int pacha = 2131165560;
        public static final int paint_brush = 2131165561;
        public static final int pakhir_nam = 2131165562;
        public static final int panta_ilish = 2131165563;
        public static final int payes = 2131165564;
        public static final int pepe = 2131165565;
        public static final int peyajer_koli = 2131165566;
        public static final int peyara = 2131165567;
        public static final int plus_icon_green = 2131165568;
        public static final int polash = 2131165569;
        public static final int poshu_pakhir_nam = 2131165570;
        public static final int poshupakhir_dak = 2131165571;
        public static final int poshur_nam = 2131165572;
        public static final int prev = 2131165573;
        public static final int previous_arrow = 2131165574;
        /**
         * string.privacy_policy has the same simple name but the value 2131820812. Anything that
         * takes a drawable id must receive this constant, 2131165575, not that one.
         */
        public static final int privacy_policy = 2131165575;
        public static final int puiahak = 2131165576;
        public static final int ques_lay_bg = 2131165577;
        public static final int rate_us = 2131165578;
        public static final int replay_one = 2131165579;
        public static final int request_message_icon = 2131165580;
        public static final int ripple_effect = 2131165581;
        public static final int rippletwo = 2131165582;
        public static final int rojonigondha = 2131165583;
        public static final int roman_songkha = 2131165584;
        public static final int rosogolla = 2131165585;
        public static final int rounttext = 2131165586;
        public static final int screen_rotation_landscape = 2131165587;
        public static final int screen_rotation_portrait_mode = 2131165588;
        public static final int shaksobjir_nam = 2131165589;
        public static final int shalik = 2131165590;
        public static final int shapla = 2131165591;
        public static final int share_icon = 2131165592;
        public static final int shiuly = 2131165593;
        public static final int shiyal = 2131165594;
        public static final int sim = 2131165595;
        public static final int singho = 2131165596;
        public static final int slide_text = 2131165597;
        public static final int small_letter = 2131165598;
        public static final int soroborno = 2131165599;
        public static final int surjomukhi = 2131165600;
        public static final int tal = 2131165601;
        public static final int tehari = 2131165602;
        public static final int terms_and_conditions = 2131165603;
        public static final int tetul = 2131165605;
        public static final int text_to_speach = 2131165606;
        public static final int tiya = 2131165607;
        public static final int togor = 2131165608;
        public static final int tomato = 2131165609;
        public static final int tree_angle = 2131165612;
        public static final int ut = 2131165613;
        public static final int vag = 2131165614;
        public static final int valluk = 2131165615;
        public static final int vapa_pitha = 2131165616;
        public static final int video = 2131165617;
        public static final int white_cross = 2131165618;
        public static final int white_speaker = 2131165619;
        public static final int white_speaker_silent = 2131165620;
        public static final int zebra = 2131165621;

        /**
         * Private constructor, so the class can be used only for its static constants.
         */
        private drawable() {
        }
    }

    /**
     * Constants for ids, from 2131230720 to 2131231416. The names sort with capitals first, then
     * the underscore, then lowercase letters. That is why AAlphabetTextView (2131230720) and
     * LayMoreApp (2131230728) come before _rootLay (2131230738), which comes before
     * aAlphabetTextView (2131230739).
     */
    public static final class id {
        /**
         * AAlphabetTextView and aAlphabetTextView, three entries below, differ only in the case of
         * the first letter. They are two separate constants with the values 2131230720 and
         * 2131230739.
         */
        public static final int AAlphabetTextView = 2131230720;
        public static final int LayMoreApp = 2131230728;
        public static final int _rootLay = 2131230738;
        public static final int aAlphabetTextView = 2131230739;
        public static final int adView = 2131230797;
        public static final int animationView = 2131230808;
        public static final int backButton = 2131230820;
        public static final int backImg = 2131230821;
        public static final int banglaDigitTextView = 2131230822;
        public static final int banjonBornoTextView = 2131230823;
        public static final int bornoItemMotherLay = 2131230832;
        public static final int bornoItemName = 2131230833;
        public static final int bornoVisiblity = 2131230834;
        public static final int btnNext = 2131230845;
        public static final int btnPrevious = 2131230846;
        public static final int buttonlay = 2131230848;
        public static final int cardVieww = 2131230852;
        public static final int catNameTextView = 2131230854;
        public static final int colorButton = 2131230873;
        public static final int confirm = 2131230876;
        public static final int crossIcon = 2131230888;
        public static final int curretQuestionCount = 2131230890;
        public static final int drawerLayout = 2131230924;
        public static final int drawingView = 2131230925;
        public static final int durationTextView = 2131230927;
        public static final int earseAll = 2131230928;
        public static final int edTextSizeNumber = 2131230933;
        public static final int emailIcon = 2131230938;
        public static final int englishDigitTextView = 2131230943;
        public static final int eraseButton = 2131230946;
        public static final int gmailText = 2131230971;
        public static final int group1 = 2131230975;
        /**
         * header, headerLay and header_titleTxt are three separate ids: 2131230980, 2131230981 and
         * 2131230983. The underscore sorts after a capital L, so header_titleTxt comes last.
         */
        public static final int header = 2131230980;
        public static final int headerLay = 2131230981;
        public static final int header_titleTxt = 2131230983;
        public static final int headingText = 2131230984;
        public static final int homeItemMotherLay = 2131230989;
        public static final int homeItemName = 2131230990;
        public static final int iconSize = 2131230995;
        public static final int imgBack = 2131231003;
        public static final int imgFullscreen = 2131231004;
        public static final int imgHomeIcon = 2131231005;
        public static final int imgIcon = 2131231006;
        public static final int imgNext = 2131231007;
        public static final int imgPlayPause = 2131231008;
        public static final int imgPrevious = 2131231009;
        public static final int imgThumb = 2131231010;
        public static final int imngClosePlayer = 2131231012;
        public static final int infoItem = 2131231016;
        public static final int itemLay = 2131231020;
        public static final int layBottomBanner = 2131231025;
        public static final int layBottomBar = 2131231026;
        public static final int layDes = 2131231027;
        public static final int layEmailAdress = 2131231028;
        public static final int layImageSlider = 2131231029;
        public static final int layItem = 2131231030;
        public static final int layPhoneNumber = 2131231031;
        public static final int layPlayer = 2131231032;
        public static final int layPlayerRoot = 2131231033;
        public static final int layQuestionPart = 2131231034;
        public static final int layRadioPart = 2131231035;
        public static final int laySlide = 2131231036;
        public static final int layTermsAndPolicies = 2131231037;
        public static final int layThumb = 2131231038;
        public static final int layoutContainer = 2131231040;
        public static final int layrateUs = 2131231041;
        public static final int lblPergunta = 2131231042;
        public static final int listView = 2131231053;
        public static final int loadingText = 2131231055;
        public static final int loadingView = 2131231056;
        public static final int lott = 2131231057;
        public static final int lottieTop = 2131231058;
        public static final int lottsss = 2131231060;
        public static final int main = 2131231062;
        public static final int mainCover = 2131231063;
        public static final int mainGrid = 2131231064;
        public static final int mainImg = 2131231065;
        public static final int mainLay = 2131231066;
        public static final int mainLayout = 2131231067;
        public static final int mainPlayerLay143 = 2131231068;
        public static final int mainScroll = 2131231069;
        /**
         * main_root_La (2131231070) and main_root_Lay (2131231071) differ by one trailing letter.
         * They are two separate constants, so a typo in either name still compiles when it matches
         * the other one.
         */
        public static final int main_root_La = 2131231070;
        public static final int main_root_Lay = 2131231071;
        public static final int materialToolbar = 2131231076;
        public static final int messageText = 2131231099;
        public static final int minusIcon = 2131231102;
        public static final int moreApp = 2131231109;
        public static final int moreAppIcon = 2131231110;
        public static final int moreAppText = 2131231111;
        public static final int moreApplication = 2131231112;
        public static final int motherLay = 2131231113;
        public static final int myLottie = 2131231139;
        public static final int namtaTextView = 2131231140;
        public static final int navigationView = 2131231141;
        public static final int negetiveButton = 2131231149;
        public static final int neumorphCardView = 2131231150;
        public static final int neumorphCardViewLastScore = 2131231151;
        /**
         * opcaoA to opcaoD (2131231169–2131231172) and optionA to optionD (2131231187–2131231190)
         * are two separate sets of four consecutive ids. A value from one set never equals a value
         * from the other.
         */
        public static final int opcaoA = 2131231169;
        public static final int opcaoB = 2131231170;
        public static final int opcaoC = 2131231171;
        public static final int opcaoD = 2131231172;
        public static final int optionA = 2131231187;
        public static final int optionB = 2131231188;
        public static final int optionC = 2131231189;
        public static final int optionD = 2131231190;
        public static final int paintBrush = 2131231196;
        public static final int phoneIcon = 2131231207;
        public static final int playIcon = 2131231209;
        public static final int plusIcon = 2131231210;
        public static final int posetiveButton = 2131231211;
        public static final int privacyPolicy = 2131231215;
        public static final int progressBar = 2131231216;
        public static final int ques_lay_root_Lay = 2131231219;
        public static final int questionText = 2131231220;
        public static final int radioGroup = 2131231222;
        public static final int rate = 2131231223;
        public static final int rateIcon = 2131231224;
        public static final int rateText = 2131231225;
        public static final int repeat_one = 2131231228;
        public static final int rootLay = 2131231239;
        public static final int rootLayActivity = 2131231240;
        public static final int roteScreen = 2131231241;
        public static final int saveButton = 2131231244;
        /**
         * secondLay, secondRootLay and secondndLay take 2131231265, 2131231266 and 2131231267. The
         * capital R sorts before the lowercase n, which decides their order.
         */
        public static final int secondLay = 2131231265;
        public static final int secondRootLay = 2131231266;
        public static final int secondndLay = 2131231267;
        public static final int seekBar = 2131231268;
        public static final int seek_lay = 2131231269;
        public static final int selectedBgRellay = 2131231272;
        public static final int shareApp = 2131231274;
        public static final int slideTextLay = 2131231285;
        public static final int soroBornoTextView = 2131231291;
        public static final int soundControl = 2131231292;
        public static final int splashss_logo = 2131231296;
        public static final int splashss_name = 2131231297;
        public static final int termsAndPolicies = 2131231333;
        public static final int termsAndPoliciesIcon = 2131231334;
        public static final int termsAndPoliciesText = 2131231335;
        public static final int textMobileNumber = 2131231339;
        /**
         * textView, textView2 and textViewTwo take 2131231344 to 2131231346. texta follows at
         * 2131231350, because the capital V sorts before the lowercase a.
         */
        public static final int textView = 2131231344;
        public static final int textView2 = 2131231345;
        public static final int textViewTwo = 2131231346;
        public static final int texta = 2131231350;
        public static final int textb = 2131231351;
        public static final int thirdLiLay = 2131231358;
        public static final int timerTextView = 2131231360;
        public static final int totallQuestionCount = 2131231367;
        public static final int tvDescription = 2131231380;
        public static final int tvScore = 2131231381;
        public static final int tvScoreTitle = 2131231382;
        public static final int tvSubjectName = 2131231383;
        public static final int tvTitle = 2131231384;
        public static final int txtIntent = 2131231385;
        public static final int txtStatus = 2131231386;
        public static final int txtscore = 2131231387;
        /**
         * viewPager (2131231395) and viewPagerr (2131231396) differ by one trailing letter but are
         * separate ids.
         */
        public static final int viewPager = 2131231395;
        public static final int viewPagerr = 2131231396;
        public static final int zoomInButton = 2131231415;
        public static final int zoomOutButton = 2131231416;

        /**
         * Private constructor, so the class can be used only for its static constants.
         */
        private id() {
        }
    }

    /**
     * Constants for layout resources, from 2131427356 to 2131427472. The activity_ names sit close
     * together at 2131427356 to 2131427366. Later names jump in larger steps, for example from
     * home_item at 2131427399 to main_activity_all_item at 2131427407.
     */
    public static final class layout {
        public static final int activity_about_us = 2131427356;
        public static final int activity_all_pic_and_audio = 2131427357;
        public static final int activity_homeaa = 2131427358;
        public static final int activity_maa = 2131427359;
        public static final int activity_main = 2131427360;
        public static final int activity_manobdeho = 2131427361;
        public static final int activity_porikkha_lay = 2131427362;
        public static final int activity_question = 2131427363;
        public static final int activity_sadharon_gan = 2131427364;
        public static final int activity_show_score = 2131427365;
        public static final int activity_splash_screen = 2131427366;
        public static final int all_borno = 2131427368;
        public static final int app_bar_main = 2131427369;
        public static final int borno_item = 2131427370;
        public static final int brush_size_lay = 2131427373;
        public static final int drawing_lay = 2131427394;
        public static final int english_season_and_month_item_lay = 2131427395;
        /**
         * grid_item (2131427396), grid_item_vdo (2131427397) and grid_itemm (2131427398) are three
         * separate layouts. The underscore sorts before the lowercase m, which orders the last
         * two.
         */
        public static final int grid_item = 2131427396;
        public static final int grid_item_vdo = 2131427397;
        public static final int grid_itemm = 2131427398;
        public static final int home_item = 2131427399;
        public static final int main_activity_all_item = 2131427407;
        public static final int mojar_golpo = 2131427422;
        public static final int nav_header_main = 2131427455;
        public static final int netconnection_dialog = 2131427456;
        public static final int player = 2131427464;
        public static final int questions_lay = 2131427465;
        public static final int sadharon_gan_lay = 2131427466;
        public static final int second_all_home_lay = 2131427467;
        public static final int video_itemaa = 2131427472;

        /**
         * Private constructor, so the class can be used only for its static constants.
         */
        private layout() {
        }
    }

    /**
     * Holds a single menu constant, 2131558400.
     */
    public static final class menu {
        public static final int nav_menu_item = 2131558400;

        /**
         * Private constructor, so the class can be used only for its static constant.
         */
        private menu() {
        }
    }

    /**
     * Three launcher constants with the consecutive values 2131623936 to 2131623938.
     * ic_launcher_foreground here differs from the drawable of the same name, which is 2131165439.
     */
    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        /**
         * Private constructor, so the class can be used only for its static constants.
         */
        private mipmap() {
        }
    }

    /**
     * Constants for raw resources. Unlike most other groups, the 32 names from banor to ziraffe
     * have the 32 consecutive values 2131755008 to 2131755039, with no gaps. Several names, such
     * as banor, chagol, gadha, horin, ut, valluk and zebra, also appear in drawable but with
     * different numbers.
     */
    public static final class raw {
        public static final int banor = 2131755008;
        public static final int cat = 2131755009;
        public static final int chagol = 2131755010;
        public static final int clap = 2131755011;
        public static final int cloud1 = 2131755012;
        public static final int cow = 2131755013;
        public static final int dog = 2131755014;
        public static final int elephant = 2131755015;
        public static final int fox = 2131755016;
        public static final int gadha = 2131755017;
        public static final int gorilla = 2131755018;
        public static final int high_score = 2131755019;
        public static final int horin = 2131755020;
        public static final int lion = 2131755021;
        /**
         * loading (2131755022) and loading8 (2131755023) are two separate raw resources. The
         * shorter name sorts first.
         */
        public static final int loading = 2131755022;
        public static final int loading8 = 2131755023;
        public static final int low_score = 2131755024;
        public static final int machi_birokto_funny = 2131755025;
        public static final int medium_score = 2131755026;
        public static final int mohish = 2131755027;
        public static final int next_button_audio = 2131755028;
        public static final int previous_button_audio = 2131755029;
        public static final int quiz2 = 2131755030;
        public static final int red_question = 2131755031;
        public static final int right_sound = 2131755032;
        public static final int somoy_sesh = 2131755033;
        public static final int tiger = 2131755034;
        public static final int ut = 2131755035;
        public static final int valluk = 2131755036;
        public static final int wrong = 2131755037;
        public static final int zebra = 2131755038;
        public static final int ziraffe = 2131755039;

        /**
         * Private constructor, so the class can be used only for its static constants.
         */
        private raw() {
        }
    }

    /**
     * Constants for string resources, from 2131820544 to 2131820836. Close_Drawer and Open_Drawer
     * start with capitals, so they sort before every lowercase name and hold the two lowest
     * values.
     */
    public static final class string {
        public static final int Close_Drawer = 2131820544;
        public static final int Open_Drawer = 2131820545;
        public static final int admob_APP_ID = 2131820573;
        public static final int admob_APP_ID_Test = 2131820574;
        public static final int admob_BANNER_UNIT_ID = 2131820575;
        public static final int admob_BANNER_UNIT_ID_Test = 2131820576;
        public static final int admob_INTERSTITIAL_UNIT_ID = 2131820577;
        public static final int admob_INTERSTITIAL_UNIT_ID_Test = 2131820578;
        public static final int app_name = 2131820580;
        public static final int domain_name = 2131820618;
        public static final int gmailTextt = 2131820627;
        /**
         * The numbered names sort as text, not as numbers, so golpo1 through golpo19 come first
         * and golpo2 follows. As a result golpo1 + 1 is 2131820629, which is golpo10, while golpo2
         * is 2131820639. The same text order holds for kobita and poem, so none of these series
         * can be reached by adding the story number to the first constant.
         */
        public static final int golpo1 = 2131820628;
        public static final int golpo10 = 2131820629;
        public static final int golpo11 = 2131820630;
        public static final int golpo12 = 2131820631;
        public static final int golpo13 = 2131820632;
        public static final int golpo14 = 2131820633;
        public static final int golpo15 = 2131820634;
        public static final int golpo16 = 2131820635;
        public static final int golpo17 = 2131820636;
        public static final int golpo18 = 2131820637;
        public static final int golpo19 = 2131820638;
        public static final int golpo2 = 2131820639;
        public static final int golpo20 = 2131820640;
        public static final int golpo3 = 2131820641;
        public static final int golpo4 = 2131820642;
        public static final int golpo5 = 2131820643;
        public static final int golpo6 = 2131820644;
        public static final int golpo7 = 2131820645;
        public static final int golpo8 = 2131820646;
        public static final int golpo9 = 2131820647;
        /**
         * The kobita series starts at 2131820651, four above golpo9 at 2131820647. Within the
         * series the values are consecutive up to kobita9 at 2131820670.
         */
        public static final int kobita1 = 2131820651;
        public static final int kobita10 = 2131820652;
        public static final int kobita11 = 2131820653;
        public static final int kobita12 = 2131820654;
        public static final int kobita13 = 2131820655;
        public static final int kobita14 = 2131820656;
        public static final int kobita15 = 2131820657;
        public static final int kobita16 = 2131820658;
        public static final int kobita17 = 2131820659;
        public static final int kobita18 = 2131820660;
        public static final int kobita19 = 2131820661;
        public static final int kobita2 = 2131820662;
        public static final int kobita20 = 2131820663;
        public static final int kobita3 = 2131820664;
        public static final int kobita4 = 2131820665;
        public static final int kobita5 = 2131820666;
        public static final int kobita6 = 2131820667;
        public static final int kobita7 = 2131820668;
        public static final int kobita8 = 2131820669;
        public static final int kobita9 = 2131820670;
        public static final int network_LostMessage = 2131820774;
        public static final int phoneNumber = 2131820791;
        /**
         * The poem series takes 2131820792 to 2131820811, the same text order as golpo and kobita.
         * poem1 + 1 gives poem10, not poem2, which is 2131820803.
         */
        public static final int poem1 = 2131820792;
        public static final int poem10 = 2131820793;
        public static final int poem11 = 2131820794;
        public static final int poem12 = 2131820795;
        public static final int poem13 = 2131820796;
        public static final int poem14 = 2131820797;
        public static final int poem15 = 2131820798;
        public static final int poem16 = 2131820799;
        public static final int poem17 = 2131820800;
        public static final int poem18 = 2131820801;
        public static final int poem19 = 2131820802;
        public static final int poem2 = 2131820803;
        public static final int poem20 = 2131820804;
        public static final int poem3 = 2131820805;
        public static final int poem4 = 2131820806;
        public static final int poem5 = 2131820807;
        public static final int poem6 = 2131820808;
        public static final int poem7 = 2131820809;
        public static final int poem8 = 2131820810;
        public static final int poem9 = 2131820811;
        /**
         * Shares its simple name with drawable.privacy_policy, whose value is 2131165575. This
         * string constant is 2131820812.
         */
        public static final int privacy_policy = 2131820812;
        public static final int publisherName = 2131820813;
        public static final int termsAndConditionsUrl = 2131820828;
        /**
         * textToSeachAlerMessage (2131820829) and textToSeachAlerTittle (2131820830) differ only
         * after the shared prefix. The capital M sorts before the capital T.
         */
        public static final int textToSeachAlerMessage = 2131820829;
        public static final int textToSeachAlerTittle = 2131820830;
        /**
         * word10 to word50 take the five consecutive values 2131820832 to 2131820836. Their
         * two-digit suffixes happen to sort the same way as text and as numbers.
         */
        public static final int word10 = 2131820832;
        public static final int word20 = 2131820833;
        public static final int word30 = 2131820834;
        public static final int word40 = 2131820835;
        public static final int word50 = 2131820836;

        /**
         * Private constructor, so the class can be used only for its static constants.
         */
        private string() {
        }
    }

    /**
     * Four style constants. Base_Theme_ChildLearning (2131886169) and Theme_ChildLearning
     * (2131886652) are separate values even though one name ends with the other.
     */
    public static final class style {
        public static final int Base_Theme_ChildLearning = 2131886169;
        public static final int CustomShapeAppearance = 2131886385;
        public static final int NavigationViewMenuItem = 2131886406;
        public static final int Theme_ChildLearning = 2131886652;

        /**
         * Private constructor, so the class can be used only for its static constants.
         */
        private style() {
        }
    }

    /**
     * Two xml constants with the consecutive values 2132017152 and 2132017153. These are the
     * largest numbers in the file and still stay below Integer.MAX_VALUE, 2147483647, by 15466494,
     * so every literal here fits a positive Java int.
     */
    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        /**
         * Private constructor, so the class can be used only for its static constants.
         */
        private xml() {
        }
    }

    /**
     * Private constructor of the outer holder. With the class declared final, nothing can create
     * or extend it, so all access goes through the nested static constants.
     */
    private R_2() {
    }
}
