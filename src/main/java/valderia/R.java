package valderia;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int com_google_android_gms_fonts_certs=0x7f030000;

    public static final int com_google_android_gms_fonts_certs_dev=0x7f030001;

    public static final int com_google_android_gms_fonts_certs_prod=0x7f030002;

    public static final int preloaded_fonts=0x7f030003;

    public static final int spinner_list_item_array=0x7f030004;
  }

  public static final class color {
    private color() {}

    public static final int black=0x7f060021;

    public static final int blue=0x7f060022;

    public static final int colorAccent=0x7f060034;

    public static final int colorPrimary=0x7f060035;

    public static final int colorPrimaryDark=0x7f060036;

    public static final int green=0x7f060065;

    public static final int ic_launcher_background=0x7f060068;

    public static final int lotto=0x7f060069;

    public static final int red=0x7f0600ca;

    public static final int white=0x7f0600db;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin=0x7f070052;

    public static final int activity_vertical_margin=0x7f070053;

    public static final int fab_margin=0x7f070094;

    public static final int nav_header_height=0x7f070188;

    public static final int nav_header_vertical_spacing=0x7f070189;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ads1=0x7f080056;

    public static final int arrow_dot=0x7f080057;

    public static final int dog=0x7f080067;

    public static final int ic_action_name=0x7f080068;

    public static final int ic_dashboard_black_24dp=0x7f08006a;

    public static final int ic_home_black_24dp=0x7f08006b;

    public static final int ic_launcher_background=0x7f08006d;

    public static final int ic_launcher_foreground=0x7f08006e;

    public static final int ic_location_city_black_24dp=0x7f08006f;

    public static final int ic_lock_black_24dp=0x7f080070;

    public static final int ic_menu_camera=0x7f080071;

    public static final int ic_menu_gallery=0x7f080072;

    public static final int ic_menu_manage=0x7f080073;

    public static final int ic_menu_send=0x7f080074;

    public static final int ic_menu_share=0x7f080075;

    public static final int ic_menu_slideshow=0x7f080076;

    public static final int ic_message_black_24dp=0x7f080077;

    public static final int ic_more_vert_black_24dp=0x7f080078;

    public static final int ic_notifications_black_24dp=0x7f08007d;

    public static final int ic_person_black_vec=0x7f08007e;

    public static final int ic_phone_android_black_24dp=0x7f08007f;

    public static final int ic_phone_black_24dp=0x7f080080;

    public static final int ic_stat_name=0x7f080081;

    public static final int logo=0x7f080082;

    public static final int loto_logo=0x7f080083;

    public static final int nplpbpro=0x7f0800a5;

    public static final int side_nav_bar=0x7f0800a6;

    public static final int slide01=0x7f0800a7;

    public static final int textinputborder=0x7f0800a9;

    public static final int unnamed=0x7f0800ac;

    public static final int unnamed10by10=0x7f0800ad;

    public static final int whatsappicon=0x7f0800ae;

    public static final int wp=0x7f0800af;
  }

  public static final class font {
    private font() {}

    public static final int acme=0x7f090000;

    public static final int allerta=0x7f090001;

    public static final int convergence=0x7f090002;

    public static final int finger_paint=0x7f090003;

    public static final int fira_sans_thin=0x7f090004;
  }

  public static final class id {
    private id() {}

    public static final int RelativeLayout01=0x7f0a0011;

    public static final int action_settings=0x7f0a0050;

    public static final int actionbar_service_toggle=0x7f0a0051;

    public static final int adView=0x7f0a0055;

    public static final int city=0x7f0a0081;

    public static final int clear_all=0x7f0a0082;

    public static final int combine_mandi_montly_chart=0x7f0a0088;

    public static final int conatct=0x7f0a0089;

    public static final int contact_toolbar=0x7f0a008b;

    public static final int container=0x7f0a008c;

    public static final int daily_help_chart=0x7f0a0096;

    public static final int drawer_layout=0x7f0a00b0;

    public static final int fab=0x7f0a00be;

    public static final int full_screen=0x7f0a00ca;

    public static final int fullname=0x7f0a00cb;

    public static final int game_bolo=0x7f0a00cc;

    public static final int game_bolo_left=0x7f0a00cd;

    public static final int help_chart=0x7f0a00d8;

    public static final int how_to_use=0x7f0a00dd;

    public static final int hscrll1=0x7f0a00de;

    public static final int imageView=0x7f0a00e5;

    public static final int in_date=0x7f0a00e6;

    public static final int login_form=0x7f0a00f7;

    public static final int login_title=0x7f0a00f8;

    public static final int logout=0x7f0a00f9;

    public static final int lottery_lotto=0x7f0a00fa;

    public static final int lottery_nepal=0x7f0a00fb;

    public static final int lottery_predection=0x7f0a00fc;

    public static final int lottery_punjab=0x7f0a00fd;

    public static final int lotto=0x7f0a00fe;

    public static final int lottoday_image=0x7f0a00ff;

    public static final int lottoday_image2=0x7f0a0100;

    public static final int mandi_montly_chart=0x7f0a0101;

    public static final int mandi_montly_chart_yearly=0x7f0a0102;

    public static final int mandi_prediction=0x7f0a0103;

    public static final int mandi_result=0x7f0a0104;

    public static final int mandi_web_view=0x7f0a0105;

    public static final int message=0x7f0a011a;

    public static final int message_box=0x7f0a011b;

    public static final int monthly=0x7f0a0124;

    public static final int nav_view=0x7f0a013e;

    public static final int navigation=0x7f0a013f;

    public static final int navigation_dashboard=0x7f0a0144;

    public static final int navigation_home=0x7f0a0146;

    public static final int navigation_notifications=0x7f0a0147;

    public static final int nepal=0x7f0a0148;

    public static final int notification=0x7f0a014d;

    public static final int notification_progress_bar=0x7f0a0151;

    public static final int notification_switch=0x7f0a0152;

    public static final int p1=0x7f0a0157;

    public static final int password=0x7f0a015e;

    public static final int password_change=0x7f0a015f;

    public static final int password_confirmation=0x7f0a0160;

    public static final int progressBar=0x7f0a0169;

    public static final int progressBarMonthly=0x7f0a016a;

    public static final int punjab=0x7f0a016d;

    public static final int punjab_photo_progress=0x7f0a016e;

    public static final int punjab_photo_web_view=0x7f0a016f;

    public static final int pwd_toolbar=0x7f0a0170;

    public static final int refresh=0x7f0a0174;

    public static final int refresh_btn=0x7f0a0175;

    public static final int reverse_sheet=0x7f0a0177;

    public static final int scrollView1=0x7f0a0187;

    public static final int share_app=0x7f0a0196;

    public static final int spinner=0x7f0a01a4;

    public static final int spinner_game=0x7f0a01a5;

    public static final int spinner_game_type=0x7f0a01a6;

    public static final int switchAB=0x7f0a01ba;

    public static final int switchId=0x7f0a01bb;

    public static final int table_main=0x7f0a01bd;

    public static final int table_monthly=0x7f0a01be;

    public static final int toolbar=0x7f0a01e5;

    public static final int toolbar_punjab=0x7f0a01e6;

    public static final int top_section=0x7f0a01e9;

    public static final int user_notification_web=0x7f0a01f8;

    public static final int username=0x7f0a01f9;

    public static final int wp1_btn=0x7f0a0202;

    public static final int wp2_btn=0x7f0a0203;
  }

  public static final class layout {
    private layout() {}

    public static final int actionbar_service_toggle=0x7f0d001c;

    public static final int activity_bottom=0x7f0d001d;

    public static final int activity_change_password=0x7f0d001e;

    public static final int activity_contact=0x7f0d001f;

    public static final int activity_login=0x7f0d0020;

    public static final int activity_lotto_day=0x7f0d0021;

    public static final int activity_main=0x7f0d0022;

    public static final int activity_main2=0x7f0d0023;

    public static final int activity_mandi=0x7f0d0024;

    public static final int activity_monthly=0x7f0d0025;

    public static final int activity_navgination=0x7f0d0026;

    public static final int activity_punjab_photo=0x7f0d0027;

    public static final int activity_sign_up=0x7f0d0028;

    public static final int activity_splash_screen=0x7f0d0029;

    public static final int activity_user_notification=0x7f0d002a;

    public static final int android_actionbar_toolbar_spinner_example_layout=0x7f0d002b;

    public static final int app_bar_navgination=0x7f0d002c;

    public static final int content_change_password=0x7f0d002f;

    public static final int content_login=0x7f0d0030;

    public static final int content_lotto_day=0x7f0d0031;

    public static final int content_navgination=0x7f0d0032;

    public static final int nav_header_navgination=0x7f0d006e;

    public static final int switch_item=0x7f0d0079;

    public static final int switch_layout=0x7f0d007a;
  }

  public static final class menu {
    private menu() {}

    public static final int activity_navgination_drawer=0x7f0e0000;

    public static final int android_action_bar_spinner_menu=0x7f0e0001;

    public static final int menu=0x7f0e0002;

    public static final int navgination=0x7f0e0003;

    public static final int navigation=0x7f0e0004;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher=0x7f0f0000;

    public static final int ic_launcher_background=0x7f0f0001;

    public static final int ic_launcher_foreground=0x7f0f0002;

    public static final int ic_launcher_round=0x7f0f0003;
  }

  public static final class string {
    private string() {}

    public static final int action_settings=0x7f11001b;

    public static final int app_name=0x7f11001d;

    public static final int app_name_login=0x7f11001e;

    public static final int app_name_register=0x7f11001f;

    public static final int condition=0x7f110029;

    public static final int condition1=0x7f11002a;

    public static final int condition2=0x7f11002b;

    public static final int condition3=0x7f11002c;

    public static final int default_notification_channel_id=0x7f11002d;

    public static final int default_web_client_id=0x7f11002e;

    public static final int gcm_defaultSenderId=0x7f110034;

    public static final int google_api_key=0x7f110035;

    public static final int google_app_id=0x7f110036;

    public static final int google_crash_reporting_api_key=0x7f110037;

    public static final int google_storage_bucket=0x7f110038;

    public static final int nav_header_desc=0x7f110073;

    public static final int nav_header_subtitle=0x7f110074;

    public static final int nav_header_title=0x7f110075;

    public static final int navigation_drawer_close=0x7f110076;

    public static final int navigation_drawer_open=0x7f110077;

    public static final int no_whatsapp=0x7f110078;

    public static final int number_activate=0x7f110079;

    public static final int number_forget=0x7f11007a;

    public static final int project_id=0x7f110087;

    public static final int title_activity_bottom=0x7f110091;

    public static final int title_activity_change_password=0x7f110092;

    public static final int title_activity_login=0x7f110093;

    public static final int title_activity_lotto_day=0x7f110094;

    public static final int title_activity_navgination=0x7f110095;

    public static final int title_activity_user_notification=0x7f110096;

    public static final int title_dashboard=0x7f110097;

    public static final int title_home=0x7f110098;

    public static final int title_notifications=0x7f110099;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme=0x7f120008;

    public static final int AppTheme_AppBarOverlay=0x7f120009;

    public static final int AppTheme_NoActionBar=0x7f12000a;

    public static final int AppTheme_PopupOverlay=0x7f12000b;
  }
}
