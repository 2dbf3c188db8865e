package rs.rts;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int fade_in_out = 0x7f01001c;

    public static final int simple_grow = 0x7f010025;

    public static final int simple_hide = 0x7f010026;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int ep_blue = 0x7f050064;

    public static final int ep_green = 0x7f050065;

    public static final int ep_red = 0x7f050066;

    public static final int ep_white_separator = 0x7f050067;

    public static final int ep_yellow = 0x7f050068;

    public static final int gray_line_separator = 0x7f05006e;

    public static final int gray_short_stories_bg = 0x7f05006f;

    public static final int ic_launcher_background = 0x7f050072;

    public static final int live_outer_circle = 0x7f050073;

    public static final int oi_gold = 0x7f0500cb;

    public static final int oi_gray_color = 0x7f0500cc;

    public static final int oi_light_gold = 0x7f0500cd;

    public static final int on_surface = 0x7f0500ce;

    public static final int red_selection = 0x7f0500d9;

    public static final int rts_red = 0x7f0500dc;

    public static final int rts_red_gradient_end = 0x7f0500dd;

    public static final int rts_red_gradient_start = 0x7f0500de;

    public static final int story_big_image_gradient_bottom_color = 0x7f0500e3;

    public static final int story_big_image_gradient_top_color = 0x7f0500e4;

    public static final int surface = 0x7f0500e5;

    public static final int tertiary_container = 0x7f0500ec;

    public static final int top_navigation_background_color = 0x7f0500f1;

    public static final int transparent = 0x7f0500f2;

    public static final int white = 0x7f0500f5;
  }

  public static final class dimen {
    private dimen() {}

    public static final int app_bar_height = 0x7f060052;

    public static final int corner_radius = 0x7f06005f;

    public static final int mini_corner_radius = 0x7f0600c3;

    public static final int navigation_icon_size = 0x7f060187;

    public static final int progress_bar_top_margin = 0x7f06019e;

    public static final int progress_bar_top_margin_plus_app_bar = 0x7f06019f;
  }

  public static final class drawable {
    private drawable() {}

    public static final int arrow_down = 0x7f07005a;

    public static final int arrow_left = 0x7f07005b;

    public static final int arrow_up = 0x7f07005c;

    public static final int bg_app_bar_gradient = 0x7f07005f;

    public static final int bg_gradient = 0x7f070060;

    public static final int burger_2 = 0x7f070069;

    public static final int burger_flipped = 0x7f07006a;

    public static final int circle_filled = 0x7f07006b;

    public static final int circle_selected = 0x7f07006c;

    public static final int comment_icon = 0x7f07006d;

    public static final int edit_comment = 0x7f070088;

    public static final int ep_story_badge = 0x7f070089;

    public static final int ic_big_letters = 0x7f070090;

    public static final int ic_launcher_icon_foreground = 0x7f070093;

    public static final int ic_medium_letters = 0x7f070094;

    public static final int ic_small_letters = 0x7f070099;

    public static final int live_center = 0x7f07009c;

    public static final int live_outer_circle = 0x7f07009d;

    public static final int naslovna = 0x7f0700b2;

    public static final int oi_bronze = 0x7f0700c0;

    public static final int oi_gold = 0x7f0700c1;

    public static final int oi_header = 0x7f0700c2;

    public static final int oi_row_badge = 0x7f0700c3;

    public static final int oi_row_badge_dark = 0x7f0700c4;

    public static final int oi_silver = 0x7f0700c5;

    public static final int oi_story_badge = 0x7f0700c6;

    public static final int radio_2 = 0x7f0700c8;

    public static final int rts_default_placeholder_2 = 0x7f0700c9;

    public static final int rts_default_placeholder_navigation = 0x7f0700ca;

    public static final int rts_logo = 0x7f0700cb;

    public static final int rts_logo_big = 0x7f0700cc;

    public static final int rts_logo_svg = 0x7f0700cd;

    public static final int search_2 = 0x7f0700ce;

    public static final int settings_2 = 0x7f0700cf;

    public static final int shorties_bg = 0x7f0700d0;

    public static final int splash_layer = 0x7f0700d1;

    public static final int story_big_image_gradient = 0x7f0700d2;

    public static final int tv_2 = 0x7f0700d7;

    public static final int ic_back_arrow = 0x7f0700d8;

    public static final int ic_date_loader = 0x7f0700d9;

    public static final int logo_urchin_white = 0x7f0700da;
  }

  public static final class font {
    private font() {}

    public static final int inter_black = 0x7f080000;

    public static final int inter_bold = 0x7f080001;

    public static final int inter_extrabold = 0x7f080002;

    public static final int inter_extralight = 0x7f080003;

    public static final int inter_light = 0x7f080004;

    public static final int inter_medium = 0x7f080005;

    public static final int inter_regular = 0x7f080006;

    public static final int inter_semibold = 0x7f080007;

    public static final int inter_thin = 0x7f080008;

    public static final int rtssans_bold = 0x7f080009;

    public static final int rtssans_italic = 0x7f08000a;

    public static final int rtssans_regular = 0x7f08000b;
  }

  public static final class id {
    private id() {}

    public static final int appBarContainer = 0x7f09004e;

    public static final int bigImageCardContainer = 0x7f09005a;

    public static final int bigImageContainer = 0x7f09005b;

    public static final int bottomTabLayoutRecycler = 0x7f09005e;

    public static final int bottomTabSectionBackground = 0x7f09005f;

    public static final int bottomTabSectionContainer = 0x7f090060;

    public static final int bronze_medals_icon = 0x7f090062;

    public static final int bronze_medals_text = 0x7f090063;

    public static final int cardView = 0x7f090066;

    public static final int composeMenuView = 0x7f09007b;

    public static final int composeMenuViewContainer = 0x7f09007c;

    public static final int composeProgramSchemeView = 0x7f09007d;

    public static final int composeRadioSchemeView = 0x7f09007e;

    public static final int composeToolbarView = 0x7f09007f;

    public static final int containerForShortStories = 0x7f090084;

    public static final int epColorsLayout = 0x7f0900b1;

    public static final int epColorsLayoutRoot = 0x7f0900b2;

    public static final int fake_splash = 0x7f0900b7;

    public static final int fragment_container_view = 0x7f0900c1;

    public static final int frameLayout = 0x7f0900c3;

    public static final int gold_medals_icon = 0x7f0900c7;

    public static final int gold_medals_text = 0x7f0900c8;

    public static final int homeContentSectionStoryRecyclerView = 0x7f0900d4;

    public static final int homeRecyclerView = 0x7f0900d5;

    public static final int homeSectionTitleContainer = 0x7f0900d6;

    public static final int imageView2 = 0x7f0900e0;

    public static final int innerHomeProgressBar = 0x7f0900e2;

    public static final int innerHomeRecyclerView = 0x7f0900e3;

    public static final int innerHomeSwipeRefresh = 0x7f0900e4;

    public static final int live_inner_circle_image = 0x7f0900f7;

    public static final int live_view_ep = 0x7f0900f8;

    public static final int live_view_ep_parent_layout = 0x7f0900f9;

    public static final int live_view_oi = 0x7f0900fa;

    public static final int live_view_oi_parent_layout = 0x7f0900fb;

    public static final int main_activity_root_layout = 0x7f0900fe;

    public static final int match_1_layout = 0x7f090100;

    public static final int match_1_separator = 0x7f090101;

    public static final int match_1_text = 0x7f090102;

    public static final int match_1_text_result = 0x7f090103;

    public static final int match_2_layout = 0x7f090104;

    public static final int match_2_separator = 0x7f090105;

    public static final int match_2_text = 0x7f090106;

    public static final int match_2_text_result = 0x7f090107;

    public static final int match_3_layout = 0x7f090108;

    public static final int match_3_separator = 0x7f090109;

    public static final int match_3_text = 0x7f09010a;

    public static final int match_3_text_result = 0x7f09010b;

    public static final int match_4_layout = 0x7f09010c;

    public static final int match_4_text = 0x7f09010d;

    public static final int match_4_text_result = 0x7f09010e;

    public static final int match_text = 0x7f09010f;

    public static final int no_internet_connection_layout = 0x7f09014e;

    public static final int no_internet_connection_text = 0x7f09014f;

    public static final int oi_badge_icon = 0x7f090156;

    public static final int progressBar = 0x7f09016c;

    public static final int rowContainer = 0x7f090179;

    public static final int rtsLogo = 0x7f09017c;

    public static final int sectionLayoutContainer = 0x7f090191;

    public static final int sectionRecyclerView = 0x7f090192;

    public static final int sectionText = 0x7f090193;

    public static final int sectionTextContainer = 0x7f090194;

    public static final int sectionTitle = 0x7f090195;

    public static final int short_story_item_container = 0x7f09019b;

    public static final int short_story_time = 0x7f09019c;

    public static final int short_story_title = 0x7f09019d;

    public static final int silver_medals_icon = 0x7f0901a2;

    public static final int silver_medals_text = 0x7f0901a3;

    public static final int storyImage = 0x7f0901c1;

    public static final int storySeparator = 0x7f0901c2;

    public static final int storyTime = 0x7f0901c3;

    public static final int storyTimeContainer = 0x7f0901c4;

    public static final int storyTitle = 0x7f0901c5;

    public static final int subsectionRecyclerView = 0x7f0901c9;

    public static final int swipeRefresh = 0x7f0901ca;

    public static final int textView2 = 0x7f0901e5;

    public static final int topAppBarLogo = 0x7f0901f5;

    public static final int topAppBarMenu = 0x7f0901f6;

    public static final int topAppBarRadio = 0x7f0901f7;

    public static final int topAppBarSearch = 0x7f0901f8;

    public static final int topAppBarSettings = 0x7f0901f9;

    public static final int topAppBarTv = 0x7f0901fa;

    public static final int topText = 0x7f0901fc;

    public static final int view = 0x7f09020b;

    public static final int viewPager = 0x7f09020c;

    public static final int weirdErrorMessage = 0x7f090214;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_comments = 0x7f0c001c;

    public static final int activity_main = 0x7f0c001d;

    public static final int activity_new_comment = 0x7f0c001e;

    public static final int activity_program_scheme = 0x7f0c001f;

    public static final int activity_radio_scheme = 0x7f0c0020;

    public static final int activity_search = 0x7f0c0021;

    public static final int activity_separate_inner = 0x7f0c0022;

    public static final int activity_settings = 0x7f0c0023;

    public static final int activity_story = 0x7f0c0024;

    public static final int activity_subsection = 0x7f0c0025;

    public static final int fragment_home = 0x7f0c0037;

    public static final int fragment_inner_home = 0x7f0c0038;

    public static final int fragment_program_scheme = 0x7f0c0039;

    public static final int fragment_radio_scheme = 0x7f0c003a;

    public static final int fragment_section = 0x7f0c003b;

    public static final int fragment_separate_inner = 0x7f0c003c;

    public static final int fragment_splash = 0x7f0c003d;

    public static final int fragment_subsection = 0x7f0c003e;

    public static final int row_big_image = 0x7f0c0081;

    public static final int row_bottom_tab_sections = 0x7f0c0082;

    public static final int row_home_content_fragment = 0x7f0c0083;

    public static final int row_image_with_text = 0x7f0c0084;

    public static final int row_inner_home_content_fragment = 0x7f0c0085;

    public static final int row_inner_story_text = 0x7f0c0086;

    public static final int row_live_ep = 0x7f0c0087;

    public static final int row_live_ep_item = 0x7f0c0088;

    public static final int row_live_oi = 0x7f0c0089;

    public static final int row_short_story = 0x7f0c008a;

    public static final int row_story_text = 0x7f0c008b;

    public static final int view_colors_bar = 0x7f0c00a0;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_foreground = 0x7f0d0001;
  }

  public static final class string {
    private string() {}

    public static final int all_categories = 0x7f10001b;

    public static final int app_name = 0x7f10001d;

    public static final int body = 0x7f10001f;

    public static final int broj_rezultata = 0x7f100022;

    public static final int cancel = 0x7f100023;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f10002b;

    public static final int default_web_client_id = 0x7f100041;

    public static final int font_size = 0x7f10004b;

    public static final int gcm_defaultSenderId = 0x7f10004c;

    public static final int google_api_key = 0x7f10004d;

    public static final int google_app_id = 0x7f10004e;

    public static final int google_crash_reporting_api_key = 0x7f10004f;

    public static final int google_storage_bucket = 0x7f100050;

    public static final int language_settings = 0x7f100056;

    public static final int lorem_ipsum = 0x7f100057;

    public static final int name = 0x7f10008f;

    public static final int new_comment_error_message = 0x7f100093;

    public static final int new_comment_success = 0x7f100094;

    public static final int notifications = 0x7f100097;

    public static final int notifications_alert_negative_button = 0x7f100098;

    public static final int notifications_alert_positive_button = 0x7f100099;

    public static final int notifications_are_disabled = 0x7f10009a;

    public static final int notifications_are_disabled_twice = 0x7f10009b;

    public static final int notifications_are_disabled_twice_positive_button = 0x7f10009c;

    public static final int notifications_rationale_info = 0x7f10009d;

    public static final int number_of_comments = 0x7f10009e;

    public static final int powered_by_rts = 0x7f1000a6;

    public static final int pretraga = 0x7f1000a8;

    public static final int project_id = 0x7f1000a9;

    public static final int reply = 0x7f1000ac;

    public static final int rules_of_use = 0x7f1000ad;

    public static final int send = 0x7f1000b0;

    public static final int settings = 0x7f1000b1;

    public static final int subject = 0x7f1000b3;

    public static final int want_to_follow = 0x7f1000b9;

    public static final int write_comment = 0x7f1000ba;
  }

  public static final class style {
    private style() {}

    public static final int AlertDialogTheme = 0x7f110002;

    public static final int PositiveButtonStyle = 0x7f11010c;

    public static final int Theme_RTS_AppCompat = 0x7f1101fe;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f130000;

    public static final int data_extraction_rules = 0x7f130001;
  }
}
