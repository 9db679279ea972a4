/*
 * Holds 667 named int constants and nothing else: no methods, no instance fields and no other
 * types. The values run without gaps from 2131296256 up to 2131296922, so each field holds
 * 2131296256 plus its position counted from zero, and no two fields share a value. Fields are
 * listed in ascending character-code order of their names, with names starting in uppercase before
 * lowercase ones, so the order of names and the order of values agree. Every field is static,
 * final and set from a literal, so each is a compile-time constant that other classes copy into
 * themselves when they are compiled.
 */
package unnamed;

/**
 * Declared final, so no subclass can add or hide members. With no declared constructor, Java
 * supplies an implicit public no-argument one, but an instance would carry no state because every
 * member is static. Code reads the fields as ViewIds2.NAME without creating anything. As constant
 * variables they can serve as case labels in a switch. A changed value reaches another class only
 * after that class is recompiled, because the old number was copied into it.
 */
public final class ViewIds2 {
  /**
   * Lowest value and the base of the numbering: a field declared n places after this one holds
   * 2131296256 + n, so zoom_out, 666 places later, holds 2131296922. Every value from 2131296256
   * to 2131296922 inclusive belongs to exactly one field here, and values outside that range
   * belong to none.
   */
  public static final int ALT = 2131296256;
  
  /**
   * BOTTOM_END comes before BOTTOM_START because, after the shared BOTTOM_ prefix, 'E' (69) is
   * below 'S' (83). That gives it 2131296257, against 2131296258 for the next field.
   */
  public static final int BOTTOM_END = 2131296257;
  
  public static final int BOTTOM_START = 2131296258;
  
  public static final int CTRL = 2131296259;
  
  public static final int FUNCTION = 2131296260;
  
  /**
   * Sits among the all-capital names rather than the lowercase block because ordering goes by
   * character code: 'L' (76) falls between the 'F' (70) of FUNCTION and the 'M' (77) of META. Its
   * offset of 5 gives 2131296256 + 5 = 2131296261.
   */
  public static final int LinearLayout1 = 2131296261;
  
  public static final int META = 2131296262;
  
  public static final int RelativeLogo = 2131296263;
  
  public static final int SHIFT = 2131296264;
  
  public static final int SYM = 2131296265;
  
  public static final int TOP_END = 2131296266;
  
  /**
   * Last of the 12 names that begin with an uppercase letter, at offset 11 (2131296267). Every
   * uppercase code (65 to 90) is below every lowercase code (97 to 122), so all 12 come before
   * about_recycler_view at 2131296268.
   */
  public static final int TOP_START = 2131296267;
  
  public static final int about_recycler_view = 2131296268;
  
  public static final int about_separator = 2131296269;
  
  public static final int about_txt_description = 2131296270;
  
  public static final int about_txt_name = 2131296271;
  
  /**
   * Comes before the accessibility_custom_action_ run because the first differing characters are
   * 'a' of action and 'c' of custom. Offset 16 gives 2131296272.
   */
  public static final int accessibility_action_clickable_span = 2131296272;
  
  /**
   * Start of 32 fields suffixed _0 through _31, which fill offsets 17 to 48 (2131296273 to
   * 2131296304) but not in numeric suffix order. Adding the suffix to this field's value gives the
   * right result only for _0 and _1.
   */
  public static final int accessibility_custom_action_0 = 2131296273;
  
  public static final int accessibility_custom_action_1 = 2131296274;
  
  /**
   * _10 directly follows _1 because names compare character by character and a shorter prefix
   * sorts first, so _1 and _10 to _19 all come before _2. _10 therefore holds 2131296275, not
   * 2131296273 + 10 = 2131296283.
   */
  public static final int accessibility_custom_action_10 = 2131296275;
  
  public static final int accessibility_custom_action_11 = 2131296276;
  
  public static final int accessibility_custom_action_12 = 2131296277;
  
  public static final int accessibility_custom_action_13 = 2131296278;
  
  public static final int accessibility_custom_action_14 = 2131296279;
  
  public static final int accessibility_custom_action_15 = 2131296280;
  
  public static final int accessibility_custom_action_16 = 2131296281;
  
  public static final int accessibility_custom_action_17 = 2131296282;
  
  public static final int accessibility_custom_action_18 = 2131296283;
  
  public static final int accessibility_custom_action_19 = 2131296284;
  
  /**
   * _2 comes only after _0, _1 and the ten names _10 to _19, which puts it at offset 29
   * (2131296285). _20 to _29 follow it, and _3 waits until offset 40.
   */
  public static final int accessibility_custom_action_2 = 2131296285;
  
  public static final int accessibility_custom_action_20 = 2131296286;
  
  public static final int accessibility_custom_action_21 = 2131296287;
  
  public static final int accessibility_custom_action_22 = 2131296288;
  
  public static final int accessibility_custom_action_23 = 2131296289;
  
  public static final int accessibility_custom_action_24 = 2131296290;
  
  public static final int accessibility_custom_action_25 = 2131296291;
  
  public static final int accessibility_custom_action_26 = 2131296292;
  
  public static final int accessibility_custom_action_27 = 2131296293;
  
  public static final int accessibility_custom_action_28 = 2131296294;
  
  public static final int accessibility_custom_action_29 = 2131296295;
  
  public static final int accessibility_custom_action_3 = 2131296296;
  
  public static final int accessibility_custom_action_30 = 2131296297;
  
  /**
   * _31 is the highest suffix yet sits at offset 42 (2131296298), with _4 to _9 still after it up
   * to offset 48.
   */
  public static final int accessibility_custom_action_31 = 2131296298;
  
  public static final int accessibility_custom_action_4 = 2131296299;
  
  public static final int accessibility_custom_action_5 = 2131296300;
  
  public static final int accessibility_custom_action_6 = 2131296301;
  
  public static final int accessibility_custom_action_7 = 2131296302;
  
  public static final int accessibility_custom_action_8 = 2131296303;
  
  public static final int accessibility_custom_action_9 = 2131296304;
  
  /**
   * First of the action_ names, at offset 49 (2131296305). The run ends with actions at offset 67
   * (2131296323), after every action_ name because '_' (95) is below 's' (115).
   */
  public static final int action_ads = 2131296305;
  
  public static final int action_bar = 2131296306;
  
  public static final int action_bar_activity_content = 2131296307;
  
  public static final int action_bar_container = 2131296308;
  
  public static final int action_bar_root = 2131296309;
  
  public static final int action_bar_spinner = 2131296310;
  
  public static final int action_bar_subtitle = 2131296311;
  
  public static final int action_bar_title = 2131296312;
  
  public static final int action_container = 2131296313;
  
  public static final int action_context_bar = 2131296314;
  
  public static final int action_divider = 2131296315;
  
  public static final int action_image = 2131296316;
  
  public static final int action_menu_divider = 2131296317;
  
  public static final int action_menu_presenter = 2131296318;
  
  public static final int action_mode_bar = 2131296319;
  
  public static final int action_mode_bar_stub = 2131296320;
  
  public static final int action_mode_close_button = 2131296321;
  
  public static final int action_text = 2131296322;
  
  public static final int actions = 2131296323;
  
  public static final int activity_chooser_view_content = 2131296324;
  
  public static final int activity_photo_edit = 2131296325;
  
  public static final int activity_photos_editor = 2131296326;
  
  public static final int activity_preview = 2131296327;
  
  /**
   * The ad_ names come before add, add_ and adds_ because '_' (95) is below 'd' (100).
   * ad_advertiser at offset 72 (2131296328) opens a block that reaches ad_view at 2131296344, and
   * add follows at 2131296345.
   */
  public static final int ad_advertiser = 2131296328;
  
  public static final int ad_attribution = 2131296329;
  
  public static final int ad_body = 2131296330;
  
  public static final int ad_call_to_action = 2131296331;
  
  public static final int ad_choices_linearLayout = 2131296332;
  
  public static final int ad_gms_media = 2131296333;
  
  public static final int ad_headline = 2131296334;
  
  public static final int ad_icon = 2131296335;
  
  public static final int ad_indicator = 2131296336;
  
  public static final int ad_loading_view = 2131296337;
  
  public static final int ad_media = 2131296338;
  
  public static final int ad_notification_view = 2131296339;
  
  public static final int ad_price = 2131296340;
  
  public static final int ad_stars = 2131296341;
  
  public static final int ad_store = 2131296342;
  
  public static final int ad_text_view = 2131296343;
  
  public static final int ad_view = 2131296344;
  
  public static final int add = 2131296345;
  
  public static final int add_border = 2131296346;
  
  public static final int add_font_ar = 2131296347;
  
  public static final int add_font_en = 2131296348;
  
  public static final int add_text = 2131296349;
  
  public static final int adds_indicator = 2131296350;
  
  public static final int adds_options = 2131296351;
  
  public static final int adds_tab = 2131296352;
  
  /**
   * alertTitle (2131296353) comes before alert_parent (2131296354) because 'T' (84) is below '_'
   * (95) at the sixth character. Had underscores sorted first, the two values would be swapped.
   */
  public static final int alertTitle = 2131296353;
  
  public static final int alert_parent = 2131296354;
  
  public static final int alignment_indicator = 2131296355;
  
  public static final int alignment_options = 2131296356;
  
  public static final int alignment_tab = 2131296357;
  
  public static final int all = 2131296358;
  
  public static final int always = 2131296359;
  
  public static final int animatedAdIc = 2131296360;
  
  public static final int app_description = 2131296361;
  
  public static final int app_dev_name = 2131296362;
  
  public static final int app_icon = 2131296363;
  
  public static final int app_name = 2131296364;
  
  public static final int app_view = 2131296365;
  
  /**
   * appinstall_ names start at 2131296366, after the five app_ names, because '_' (95) is below
   * 'i' (105) at the fourth character. Thirteen appinstall_ fields run to appinstall_title at
   * 2131296378.
   */
  public static final int appinstall_action = 2131296366;
  
  public static final int appinstall_app_icon = 2131296367;
  
  public static final int appinstall_body = 2131296368;
  
  public static final int appinstall_call_to_action = 2131296369;
  
  public static final int appinstall_detail = 2131296370;
  
  public static final int appinstall_headline = 2131296371;
  
  public static final int appinstall_icon = 2131296372;
  
  public static final int appinstall_image = 2131296373;
  
  public static final int appinstall_media = 2131296374;
  
  public static final int appinstall_price = 2131296375;
  
  public static final int appinstall_stars = 2131296376;
  
  public static final int appinstall_store = 2131296377;
  
  public static final int appinstall_title = 2131296378;
  
  public static final int async = 2131296379;
  
  public static final int auto = 2131296380;
  
  public static final int avAppIcon = 2131296381;
  
  public static final int back = 2131296382;
  
  public static final int background = 2131296383;
  
  public static final int banner = 2131296384;
  
  public static final int barrier = 2131296385;
  
  public static final int beginning = 2131296386;
  
  public static final int blocking = 2131296387;
  
  public static final int bnAppInstall = 2131296388;
  
  public static final int body = 2131296389;
  
  public static final int body_frame_layout = 2131296390;
  
  public static final int body_linear_layout = 2131296391;
  
  public static final int body_relative_layout = 2131296392;
  
  public static final int border = 2131296393;
  
  public static final int border_color = 2131296394;
  
  public static final int bottom = 2131296395;
  
  public static final int browser_actions_header_text = 2131296396;
  
  public static final int browser_actions_menu_item_icon = 2131296397;
  
  public static final int browser_actions_menu_item_text = 2131296398;
  
  public static final int browser_actions_menu_items = 2131296399;
  
  public static final int browser_actions_menu_view = 2131296400;
  
  /**
   * Names with a capital right after btn come first: btnAccept through btnShareApp hold 2131296401
   * to 2131296406. btn_cancel follows at 2131296407.
   */
  public static final int btnAccept = 2131296401;
  
  public static final int btnMoreApps = 2131296402;
  
  public static final int btnOk = 2131296403;
  
  public static final int btnRateApp = 2131296404;
  
  public static final int btnSelectImage = 2131296405;
  
  public static final int btnShareApp = 2131296406;
  
  public static final int btn_cancel = 2131296407;
  
  public static final int btn_done = 2131296408;
  
  public static final int btn_eu_consent_disagree = 2131296409;
  
  public static final int btn_eu_consent_remove_ads = 2131296410;
  
  public static final int btn_install = 2131296411;
  
  public static final int btn_pause = 2131296412;
  
  public static final int btn_permissions_confirm = 2131296413;
  
  public static final int btn_revoke_consent = 2131296414;
  
  public static final int btn_slideshow = 2131296415;
  
  public static final int buttonPanel = 2131296416;
  
  public static final int buttons_layout = 2131296417;
  
  public static final int cancel_btn = 2131296418;
  
  public static final int cancel_button = 2131296419;
  
  public static final int cardView = 2131296420;
  
  public static final int card_relative_layout = 2131296421;
  
  public static final int center = 2131296422;
  
  public static final int center_align = 2131296423;
  
  public static final int center_horizontal = 2131296424;
  
  public static final int center_vertical = 2131296425;
  
  public static final int chains = 2131296426;
  
  public static final int changing = 2131296427;
  
  /**
   * Java identifiers are case-sensitive, so checkBox here (2131296428) and checkbox four places
   * later (2131296432) are separate fields with different values. check_toggle falls between them
   * because 'B' (66) is below '_' (95), which is below 'b' (98).
   */
  public static final int checkBox = 2131296428;
  
  public static final int checkBoxAcceptLinear = 2131296429;
  
  public static final int checkBoxAcceptText = 2131296430;
  
  public static final int check_toggle = 2131296431;
  
  public static final int checkbox = 2131296432;
  
  public static final int checked = 2131296433;
  
  public static final int chip = 2131296434;
  
  public static final int chip_group = 2131296435;
  
  public static final int chronometer = 2131296436;
  
  public static final int circle = 2131296437;
  
  public static final int clear_text = 2131296438;
  
  public static final int clip_horizontal = 2131296439;
  
  public static final int clip_vertical = 2131296440;
  
  public static final int close = 2131296441;
  
  public static final int collapseActionView = 2131296442;
  
  public static final int color = 2131296443;
  
  public static final int color_icon = 2131296444;
  
  public static final int color_indicator = 2131296445;
  
  public static final int color_options = 2131296446;
  
  public static final int color_palette = 2131296447;
  
  public static final int color_picker = 2131296448;
  
  public static final int color_slider = 2131296449;
  
  public static final int color_tab = 2131296450;
  
  public static final int color_txt = 2131296451;
  
  public static final int colorpicker_base = 2131296452;
  
  public static final int confirm_button = 2131296453;
  
  public static final int consent_ad_view_banner = 2131296454;
  
  public static final int consent_body_parent = 2131296455;
  
  public static final int container = 2131296456;
  
  /**
   * Names sharing the prefix content are ordered by the next character. The bare name comes first
   * (content, 2131296457), then 'P', 'V', '_' and finally 'a', so contentad_advertiser lands six
   * places later at 2131296463.
   */
  public static final int content = 2131296457;
  
  public static final int contentPanel = 2131296458;
  
  public static final int contentView = 2131296459;
  
  public static final int content_container = 2131296460;
  
  public static final int content_linear_layout = 2131296461;
  
  public static final int content_relative_layout = 2131296462;
  
  public static final int contentad_advertiser = 2131296463;
  
  public static final int contentad_body = 2131296464;
  
  public static final int contentad_call_to_action = 2131296465;
  
  public static final int contentad_headline = 2131296466;
  
  public static final int contentad_image = 2131296467;
  
  public static final int contentad_logo = 2131296468;
  
  public static final int coordinator = 2131296469;
  
  public static final int crop_image = 2131296470;
  
  public static final int crop_ratio_group = 2131296471;
  
  public static final int cta = 2131296472;
  
  public static final int custom = 2131296473;
  
  public static final int customPanel = 2131296474;
  
  public static final int cut = 2131296475;
  
  public static final int date_picker_actions = 2131296476;
  
  public static final int decor_content_parent = 2131296477;
  
  public static final int defaultMenu = 2131296478;
  
  public static final int default_activity_button = 2131296479;
  
  public static final int design_bottom_sheet = 2131296480;
  
  public static final int design_menu_item_action_area = 2131296481;
  
  public static final int design_menu_item_action_area_stub = 2131296482;
  
  public static final int design_menu_item_text = 2131296483;
  
  public static final int design_navigation_view = 2131296484;
  
  public static final int dialog_button = 2131296485;
  
  /**
   * Eleven dialog_rating_ names fill offsets 230 to 240 (2131296486 to 2131296496). Within them,
   * dialog_rating_feedback at 2131296491 comes before dialog_rating_feedback_buttons at 2131296492
   * because a name that is a prefix of another sorts first.
   */
  public static final int dialog_rating_button_feedback_cancel = 2131296486;
  
  public static final int dialog_rating_button_feedback_submit = 2131296487;
  
  public static final int dialog_rating_button_negative = 2131296488;
  
  public static final int dialog_rating_button_positive = 2131296489;
  
  public static final int dialog_rating_buttons = 2131296490;
  
  public static final int dialog_rating_feedback = 2131296491;
  
  public static final int dialog_rating_feedback_buttons = 2131296492;
  
  public static final int dialog_rating_feedback_title = 2131296493;
  
  public static final int dialog_rating_icon = 2131296494;
  
  public static final int dialog_rating_rating_bar = 2131296495;
  
  public static final int dialog_rating_title = 2131296496;
  
  public static final int dimensions = 2131296497;
  
  public static final int direct = 2131296498;
  
  public static final int disableHome = 2131296499;
  
  public static final int disagree_body_parent = 2131296500;
  
  public static final int disagree_bottom_ll = 2131296501;
  
  public static final int disagree_btn_non_personalized_agree = 2131296502;
  
  public static final int disagree_container_ll = 2131296503;
  
  public static final int disagree_icon = 2131296504;
  
  public static final int disagree_img_back = 2131296505;
  
  public static final int disagree_privacy = 2131296506;
  
  public static final int disagree_text = 2131296507;
  
  public static final int disagree_title = 2131296508;
  
  public static final int disagree_top_ll = 2131296509;
  
  /**
   * discard (offset 254, 2131296510) follows disableHome and the ten disagree_ names because its
   * fourth character 'c' (99) is above the 'a' (97) they share.
   */
  public static final int discard = 2131296510;
  
  public static final int done = 2131296511;
  
  public static final int done_cancel_bar = 2131296512;
  
  public static final int dots = 2131296513;
  
  public static final int doubleRipple = 2131296514;
  
  public static final int drawer_layout = 2131296515;
  
  public static final int dropdown_menu = 2131296516;
  
  public static final int edit = 2131296517;
  
  public static final int edit_query = 2131296518;
  
  public static final int editedMenu = 2131296519;
  
  public static final int end = 2131296520;
  
  public static final int enterAlways = 2131296521;
  
  public static final int enterAlwaysCollapsed = 2131296522;
  
  public static final int error_connection_view = 2131296523;
  
  public static final int error_server_view = 2131296524;
  
  public static final int eu_consent_change_setting = 2131296525;
  
  public static final int eu_consent_icon = 2131296526;
  
  public static final int eu_consent_personalized_agree = 2131296527;
  
  public static final int eu_consent_question = 2131296528;
  
  public static final int eu_consent_text = 2131296529;
  
  public static final int eu_consent_title = 2131296530;
  
  public static final int eu_consent_top_ll = 2131296531;
  
  public static final int exitUntilCollapsed = 2131296532;
  
  public static final int expand_activities_button = 2131296533;
  
  public static final int expand_view = 2131296534;
  
  public static final int expanded_menu = 2131296535;
  
  public static final int fade = 2131296536;
  
  public static final int fast_web_view = 2131296537;
  
  /**
   * fill, fill_horizontal and fill_vertical (2131296538 to 2131296540) come before filled
   * (2131296541) because '_' (95) is below 'e' (101). filled then comes before filter_chip
   * (2131296542) because 'l' (108) is below 't' (116).
   */
  public static final int fill = 2131296538;
  
  public static final int fill_horizontal = 2131296539;
  
  public static final int fill_vertical = 2131296540;
  
  public static final int filled = 2131296541;
  
  public static final int filter_chip = 2131296542;
  
  public static final int fitToContents = 2131296543;
  
  public static final int fixed = 2131296544;
  
  public static final int fl_ad_body = 2131296545;
  
  public static final int font = 2131296546;
  
  public static final int font_list = 2131296547;
  
  public static final int forever = 2131296548;
  
  public static final int framelayout = 2131296549;
  
  public static final int frames = 2131296550;
  
  /**
   * freDown1 (2131296551) comes before free_crop (2131296552) because its fourth character 'D'
   * (68) is below 'e' (101).
   */
  public static final int freDown1 = 2131296551;
  
  public static final int free_crop = 2131296552;
  
  public static final int full_banner = 2131296553;
  
  public static final int ghost_view = 2131296554;
  
  public static final int glide_custom_view_target_tag = 2131296555;
  
  public static final int gone = 2131296556;
  
  public static final int grid_view = 2131296557;
  
  public static final int group_divider = 2131296558;
  
  public static final int groups = 2131296559;
  
  public static final int headline = 2131296560;
  
  public static final int height = 2131296561;
  
  public static final int hideable = 2131296562;
  
  public static final int home = 2131296563;
  
  public static final int homeAsUp = 2131296564;
  
  public static final int home_icon = 2131296565;
  
  public static final int ib_camera = 2131296566;
  
  public static final int ib_gallery = 2131296567;
  
  public static final int ib_home = 2131296568;
  
  public static final int ib_save = 2131296569;
  
  public static final int ib_saved = 2131296570;
  
  public static final int ib_share = 2131296571;
  
  public static final int icon = 2131296572;
  
  public static final int icon_confirm = 2131296573;
  
  public static final int icon_frame_layout = 2131296574;
  
  public static final int icon_group = 2131296575;
  
  public static final int icon_progress_bar = 2131296576;
  
  public static final int ifRoom = 2131296577;
  
  public static final int image = 2131296578;
  
  /**
   * imageView (2131296579), imageView6 (2131296580), imageViewLogo (2131296581) and image_view
   * (2131296582) are four distinct fields. Digits sort below capitals, and capitals below '_',
   * which fixes their order.
   */
  public static final int imageView = 2131296579;
  
  public static final int imageView6 = 2131296580;
  
  public static final int imageViewLogo = 2131296581;
  
  public static final int image_view = 2131296582;
  
  public static final int inbody_linear_layout = 2131296583;
  
  public static final int info = 2131296584;
  
  public static final int invisible = 2131296585;
  
  public static final int italic = 2131296586;
  
  public static final int item = 2131296587;
  
  public static final int item_cancel = 2131296588;
  
  /**
   * Midpoint of the table: offset 333 (2131296589), with exactly 333 fields on each side. Halving
   * the 667 sorted names first lands on this entry.
   */
  public static final int item_delete = 2131296589;
  
  public static final int item_edit = 2131296590;
  
  public static final int item_rate = 2131296591;
  
  public static final int item_select_all = 2131296592;
  
  public static final int item_share = 2131296593;
  
  public static final int item_touch_helper_previous_elevation = 2131296594;
  
  public static final int ivAppIcon = 2131296595;
  
  public static final int ivThumbnail = 2131296596;
  
  public static final int iv_ad_close = 2131296597;
  
  public static final int iv_ad_icon = 2131296598;
  
  public static final int iv_error_icon = 2131296599;
  
  public static final int iv_fill = 2131296600;
  
  public static final int iv_no_connection = 2131296601;
  
  public static final int iv_permission_denied_icon = 2131296602;
  
  public static final int iv_progress_finish = 2131296603;
  
  public static final int iv_stars = 2131296604;
  
  public static final int labeled = 2131296605;
  
  public static final int largeLabel = 2131296606;
  
  public static final int large_banner = 2131296607;
  
  public static final int layout_camera = 2131296608;
  
  public static final int layout_gallery = 2131296609;
  
  public static final int layout_home = 2131296610;
  
  public static final int layout_loading = 2131296611;
  
  public static final int layout_save = 2131296612;
  
  public static final int layout_saved = 2131296613;
  
  public static final int layout_share = 2131296614;
  
  public static final int left = 2131296615;
  
  /**
   * leftRotate (2131296616) comes before left_align (2131296617) because 'R' (82) is below '_'
   * (95). The like-named rotateLeft sits 146 places later at 2131296762, since sorting starts from
   * the first character.
   */
  public static final int leftRotate = 2131296616;
  
  public static final int left_align = 2131296617;
  
  public static final int like_button_collapse = 2131296618;
  
  public static final int lin_main = 2131296619;
  
  public static final int line1 = 2131296620;
  
  public static final int line3 = 2131296621;
  
  public static final int linear_checks = 2131296622;
  
  public static final int linear_image_back = 2131296623;
  
  public static final int listMode = 2131296624;
  
  public static final int list_item = 2131296625;
  
  /**
   * llContent (2131296626) and ll_content (2131296635) are nine places apart. The five ll names
   * with a capital third letter come first, then ll_ad_top, ll_ad_top_info, ll_back_to_home and
   * ll_brand sit between the two.
   */
  public static final int llContent = 2131296626;
  
  public static final int llMoreApps = 2131296627;
  
  public static final int llRateApp = 2131296628;
  
  public static final int llSelectImage = 2131296629;
  
  public static final int llShareApp = 2131296630;
  
  public static final int ll_ad_top = 2131296631;
  
  public static final int ll_ad_top_info = 2131296632;
  
  public static final int ll_back_to_home = 2131296633;
  
  public static final int ll_brand = 2131296634;
  
  public static final int ll_content = 2131296635;
  
  public static final int ll_error_try_again = 2131296636;
  
  public static final int ll_eu_consent_container = 2131296637;
  
  public static final int ll_eu_consent_scroll_view = 2131296638;
  
  public static final int ll_more = 2131296639;
  
  public static final int ll_negative = 2131296640;
  
  public static final int ll_positive = 2131296641;
  
  public static final int ll_terms_title = 2131296642;
  
  public static final int loading_progress_bar = 2131296643;
  
  public static final int logo = 2131296644;
  
  public static final int ltr = 2131296645;
  
  public static final int masked = 2131296646;
  
  public static final int media_view = 2131296647;
  
  public static final int medium_rectangle = 2131296648;
  
  public static final int message = 2131296649;
  
  public static final int middle = 2131296650;
  
  public static final int mini = 2131296651;
  
  public static final int month_grid = 2131296652;
  
  public static final int month_navigation_bar = 2131296653;
  
  public static final int month_navigation_fragment_toggle = 2131296654;
  
  public static final int month_navigation_next = 2131296655;
  
  public static final int month_navigation_previous = 2131296656;
  
  public static final int month_title = 2131296657;
  
  /**
   * mtrl_calendar_day_selector_frame (2131296658) comes before mtrl_calendar_days_of_week
   * (2131296659) because, after the shared mtrl_calendar_day, '_' (95) is below 's' (115).
   */
  public static final int mtrl_calendar_day_selector_frame = 2131296658;
  
  public static final int mtrl_calendar_days_of_week = 2131296659;
  
  public static final int mtrl_calendar_frame = 2131296660;
  
  public static final int mtrl_calendar_selection_frame = 2131296661;
  
  public static final int mtrl_calendar_text_input_frame = 2131296662;
  
  public static final int mtrl_calendar_viewpager = 2131296663;
  
  public static final int mtrl_calendar_year_selector_frame = 2131296664;
  
  public static final int mtrl_card_checked_layer_id = 2131296665;
  
  public static final int mtrl_child_content_container = 2131296666;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296667;
  
  public static final int mtrl_picker_fullscreen = 2131296668;
  
  public static final int mtrl_picker_header = 2131296669;
  
  public static final int mtrl_picker_header_selection_text = 2131296670;
  
  public static final int mtrl_picker_header_title_and_selection = 2131296671;
  
  public static final int mtrl_picker_header_toggle = 2131296672;
  
  public static final int mtrl_picker_text_input_date = 2131296673;
  
  public static final int mtrl_picker_text_input_range_end = 2131296674;
  
  public static final int mtrl_picker_text_input_range_start = 2131296675;
  
  public static final int mtrl_picker_title_text = 2131296676;
  
  public static final int multiply = 2131296677;
  
  public static final int my_template = 2131296678;
  
  public static final int native_ad_view = 2131296679;
  
  public static final int native_layout = 2131296680;
  
  /**
   * The two native_ names come before nav_about (2131296681) because 't' (116) is below 'v' (118)
   * at the third character. navigation_header_container (2131296687) follows nav_view (2131296686)
   * because '_' is below 'i'.
   */
  public static final int nav_about = 2131296681;
  
  public static final int nav_help = 2131296682;
  
  public static final int nav_moreApps = 2131296683;
  
  public static final int nav_rateIt = 2131296684;
  
  public static final int nav_share = 2131296685;
  
  public static final int nav_view = 2131296686;
  
  public static final int navigation_header_container = 2131296687;
  
  public static final int negative = 2131296688;
  
  public static final int never = 2131296689;
  
  /**
   * noScroll (2131296690), no_data (2131296691) and none (2131296692) show the three tiers of the
   * ordering in one place: 'S' (83) is below '_' (95), which is below 'n' (110).
   */
  public static final int noScroll = 2131296690;
  
  public static final int no_data = 2131296691;
  
  public static final int none = 2131296692;
  
  public static final int normal = 2131296693;
  
  public static final int notification_background = 2131296694;
  
  public static final int notification_main_column = 2131296695;
  
  public static final int notification_main_column_container = 2131296696;
  
  public static final int off = 2131296697;
  
  public static final int on = 2131296698;
  
  public static final int option_icon = 2131296699;
  
  public static final int option_name = 2131296700;
  
  public static final int our_apps = 2131296701;
  
  public static final int outline = 2131296702;
  
  public static final int packed = 2131296703;
  
  public static final int parallax = 2131296704;
  
  public static final int parent = 2131296705;
  
  public static final int parentPanel = 2131296706;
  
  public static final int parent_matrix = 2131296707;
  
  public static final int password_toggle = 2131296708;
  
  public static final int pb_ad_loading = 2131296709;
  
  public static final int pb_loading_more_apps = 2131296710;
  
  public static final int pb_progress_status = 2131296711;
  
  public static final int peekHeight = 2131296712;
  
  public static final int percent = 2131296713;
  
  public static final int photo = 2131296714;
  
  public static final int pin = 2131296715;
  
  public static final int positive = 2131296716;
  
  public static final int preview = 2131296717;
  
  public static final int primary = 2131296718;
  
  public static final int progressBar = 2131296719;
  
  public static final int progressBarLoading = 2131296720;
  
  public static final int progress_bar_status = 2131296721;
  
  public static final int progress_circular = 2131296722;
  
  public static final int progress_horizontal = 2131296723;
  
  /**
   * The fourteen provider_ fields fill offsets 468 to 481 (2131296724 to 2131296737).
   * provider_container_ll comes before provider_container_parent because 'l' (108) is below 'p'
   * (112).
   */
  public static final int provider_body_parent = 2131296724;
  
  public static final int provider_bottom_ll = 2131296725;
  
  public static final int provider_container_ll = 2131296726;
  
  public static final int provider_container_parent = 2131296727;
  
  public static final int provider_icon = 2131296728;
  
  public static final int provider_img_back = 2131296729;
  
  public static final int provider_label = 2131296730;
  
  public static final int provider_link = 2131296731;
  
  public static final int provider_list = 2131296732;
  
  public static final int provider_name = 2131296733;
  
  public static final int provider_privacy = 2131296734;
  
  public static final int provider_ripple_parent = 2131296735;
  
  public static final int provider_title = 2131296736;
  
  public static final int provider_top_ll = 2131296737;
  
  public static final int radio = 2131296738;
  
  public static final int radio_btn_non_personalized_ads = 2131296739;
  
  public static final int radio_btn_personalized_ads = 2131296740;
  
  public static final int rate_app = 2131296741;
  
  public static final int rating_bar = 2131296742;
  
  public static final int rating_bar_reviews = 2131296743;
  
  public static final int rbAppReview = 2131296744;
  
  public static final int rectangle = 2131296745;
  
  public static final int rectangle_crop = 2131296746;
  
  public static final int recycler_view = 2131296747;
  
  public static final int remove_sticker = 2131296748;
  
  public static final int review_linear_layout = 2131296749;
  
  public static final int right = 2131296750;
  
  public static final int right_align = 2131296751;
  
  public static final int right_icon = 2131296752;
  
  public static final int right_side = 2131296753;
  
  public static final int rlAccept = 2131296754;
  
  public static final int rlBottom = 2131296755;
  
  public static final int rlDelete = 2131296756;
  
  public static final int rlNext = 2131296757;
  
  public static final int rlPrevious = 2131296758;
  
  public static final int rlShare = 2131296759;
  
  public static final int rl_container = 2131296760;
  
  public static final int rl_more_apps = 2131296761;
  
  public static final int rotateLeft = 2131296762;
  
  public static final int rotateRight = 2131296763;
  
  public static final int rounded = 2131296764;
  
  public static final int row_two = 2131296765;
  
  public static final int rtl = 2131296766;
  
  public static final int rv_more_apps = 2131296767;
  
  public static final int save = 2131296768;
  
  public static final int save_image_matrix = 2131296769;
  
  public static final int save_non_transition_alpha = 2131296770;
  
  public static final int save_scale_type = 2131296771;
  
  public static final int scale = 2131296772;
  
  public static final int screen = 2131296773;
  
  /**
   * scroll (2131296774) is followed by scrollIndicatorDown, scrollIndicatorUp and scrollView, and
   * scrollable closes the run at 2131296778. That order holds because 'I' (73) and 'V' (86) are
   * below 'a' (97).
   */
  public static final int scroll = 2131296774;
  
  public static final int scrollIndicatorDown = 2131296775;
  
  public static final int scrollIndicatorUp = 2131296776;
  
  public static final int scrollView = 2131296777;
  
  public static final int scrollable = 2131296778;
  
  public static final int search_badge = 2131296779;
  
  public static final int search_bar = 2131296780;
  
  public static final int search_button = 2131296781;
  
  public static final int search_close_btn = 2131296782;
  
  public static final int search_edit_frame = 2131296783;
  
  public static final int search_go_btn = 2131296784;
  
  public static final int search_mag_icon = 2131296785;
  
  public static final int search_plate = 2131296786;
  
  public static final int search_src_text = 2131296787;
  
  public static final int search_voice_btn = 2131296788;
  
  public static final int secondary = 2131296789;
  
  /**
   * select_dialog_listview (2131296790) comes before selected (2131296791) because '_' (95) is
   * below 'e' (101) at the seventh character.
   */
  public static final int select_dialog_listview = 2131296790;
  
  public static final int selected = 2131296791;
  
  public static final int shadow_view = 2131296792;
  
  public static final int shapes = 2131296793;
  
  public static final int share_app = 2131296794;
  
  public static final int shortcut = 2131296795;
  
  public static final int showCustom = 2131296796;
  
  public static final int showHome = 2131296797;
  
  public static final int showTitle = 2131296798;
  
  public static final int simpleRipple = 2131296799;
  
  public static final int skipCollapsed = 2131296800;
  
  public static final int slide = 2131296801;
  
  public static final int smallLabel = 2131296802;
  
  public static final int smart_banner = 2131296803;
  
  public static final int snackbar_action = 2131296804;
  
  public static final int snackbar_text = 2131296805;
  
  public static final int snap = 2131296806;
  
  public static final int snapMargins = 2131296807;
  
  public static final int spacer = 2131296808;
  
  public static final int splash_progress_bar = 2131296809;
  
  public static final int splash_text_view = 2131296810;
  
  public static final int split_action_bar = 2131296811;
  
  public static final int spread = 2131296812;
  
  public static final int spread_inside = 2131296813;
  
  public static final int square_crop = 2131296814;
  
  public static final int src_atop = 2131296815;
  
  public static final int src_in = 2131296816;
  
  public static final int src_over = 2131296817;
  
  public static final int standard = 2131296818;
  
  public static final int start = 2131296819;
  
  public static final int sticker = 2131296820;
  
  public static final int stretch = 2131296821;
  
  public static final int submenuarrow = 2131296822;
  
  public static final int submit_area = 2131296823;
  
  public static final int tabMode = 2131296824;
  
  /**
   * Eight tag_ names fill offsets 569 to 576 (2131296825 to 2131296832). tabMode comes just before
   * them because 'b' (98) is below 'g' (103) at the third character.
   */
  public static final int tag_accessibility_actions = 2131296825;
  
  public static final int tag_accessibility_clickable_spans = 2131296826;
  
  public static final int tag_accessibility_heading = 2131296827;
  
  public static final int tag_accessibility_pane_title = 2131296828;
  
  public static final int tag_screen_reader_focusable = 2131296829;
  
  public static final int tag_transition_group = 2131296830;
  
  public static final int tag_unhandled_key_event_manager = 2131296831;
  
  public static final int tag_unhandled_key_listeners = 2131296832;
  
  public static final int terms_scroll = 2131296833;
  
  public static final int terms_title = 2131296834;
  
  /**
   * text at offset 579 (2131296835) heads the names that begin with text. The bare name is first,
   * then text2, then the capitalized textEnd to textView6, then the text_ names. textinput_counter
   * arrives fifteen places later at 2131296850, since lowercase 'i' (105) is above both '_' and
   * the capitals.
   */
  public static final int text = 2131296835;
  
  public static final int text2 = 2131296836;
  
  public static final int textEnd = 2131296837;
  
  public static final int textInputField = 2131296838;
  
  public static final int textSelectImage = 2131296839;
  
  public static final int textShareApp = 2131296840;
  
  public static final int textSpacerNoButtons = 2131296841;
  
  public static final int textSpacerNoTitle = 2131296842;
  
  public static final int textStart = 2131296843;
  
  public static final int textView = 2131296844;
  
  public static final int textView6 = 2131296845;
  
  public static final int text_input_end_icon = 2131296846;
  
  public static final int text_input_start_icon = 2131296847;
  
  public static final int text_layout = 2131296848;
  
  public static final int text_no_connection = 2131296849;
  
  public static final int textinput_counter = 2131296850;
  
  public static final int textinput_error = 2131296851;
  
  public static final int textinput_helper_text = 2131296852;
  
  public static final int time = 2131296853;
  
  public static final int title = 2131296854;
  
  public static final int titleDividerNoCustom = 2131296855;
  
  public static final int title_container = 2131296856;
  
  public static final int title_template = 2131296857;
  
  public static final int toast_icon = 2131296858;
  
  public static final int toast_root = 2131296859;
  
  public static final int toast_text = 2131296860;
  
  /**
   * toolbar (2131296861) comes before tools (2131296862) because 'b' (98) is below 's' (115) at
   * the fifth character. Both come before top (2131296863) because 'o' (111) is below 'p' (112) at
   * the third character.
   */
  public static final int toolbar = 2131296861;
  
  public static final int tools = 2131296862;
  
  public static final int top = 2131296863;
  
  public static final int topPanel = 2131296864;
  
  public static final int touch_outside = 2131296865;
  
  public static final int transition_current_scene = 2131296866;
  
  public static final int transition_layout_save = 2131296867;
  
  public static final int transition_position = 2131296868;
  
  public static final int transition_scene_layoutid_cache = 2131296869;
  
  public static final int transition_transform = 2131296870;
  
  public static final int try_again = 2131296871;
  
  public static final int tvAppDeveloperName = 2131296872;
  
  public static final int tvAppName = 2131296873;
  
  /**
   * tvAppDeveloperName and tvAppName (2131296872, 2131296873) come before the tv_ group, which
   * opens with tv_ad_action at 2131296874, because 'A' (65) is below '_' (95).
   */
  public static final int tv_ad_action = 2131296874;
  
  public static final int tv_ad_badge = 2131296875;
  
  public static final int tv_ad_detail = 2131296876;
  
  public static final int tv_ad_title = 2131296877;
  
  public static final int tv_date_non_personalized_ads = 2131296878;
  
  public static final int tv_date_personalized_ads = 2131296879;
  
  public static final int tv_error_message = 2131296880;
  
  public static final int tv_eu_learn_more = 2131296881;
  
  public static final int tv_fill = 2131296882;
  
  public static final int tv_loading = 2131296883;
  
  public static final int tv_loading_status = 2131296884;
  
  public static final int tv_permission_denied_label = 2131296885;
  
  public static final int tv_permission_denied_text = 2131296886;
  
  public static final int tv_progress_status = 2131296887;
  
  public static final int tv_text_non_personalized_ads = 2131296888;
  
  public static final int tv_text_personalized_ads = 2131296889;
  
  public static final int txt = 2131296890;
  
  public static final int txtMoreApps = 2131296891;
  
  public static final int txtRateApp = 2131296892;
  
  public static final int txt_color = 2131296893;
  
  public static final int txt_new = 2131296894;
  
  /**
   * una_adview to unlabeled (2131296895 to 2131296899) run una, unc, uni, uni, unl. uniform comes
   * before unit_ad because 'f' (102) is below 't' (116) at the fourth character.
   */
  public static final int una_adview = 2131296895;
  
  public static final int unchecked = 2131296896;
  
  public static final int uniform = 2131296897;
  
  public static final int unit_ad = 2131296898;
  
  public static final int unlabeled = 2131296899;
  
  public static final int up = 2131296900;
  
  public static final int useLogo = 2131296901;
  
  public static final int valueAgreementMsg = 2131296902;
  
  public static final int view_offset_helper = 2131296903;
  
  public static final int view_pager = 2131296904;
  
  public static final int view_permission_denied = 2131296905;
  
  public static final int view_section = 2131296906;
  
  public static final int visible = 2131296907;
  
  public static final int web_view = 2131296908;
  
  public static final int web_view_progress_bar = 2131296909;
  
  public static final int welcome_body_text = 2131296910;
  
  public static final int welcome_to_arc_text_view = 2131296911;
  
  public static final int width = 2131296912;
  
  public static final int withText = 2131296913;
  
  public static final int workspace = 2131296914;
  
  /**
   * wrap (2131296915) comes before wrap_content (2131296916) because it is a prefix of it. Both
   * come before write_indicator (2131296917) because 'a' (97) is below 'i' (105) at the third
   * character.
   */
  public static final int wrap = 2131296915;
  
  public static final int wrap_content = 2131296916;
  
  public static final int write_indicator = 2131296917;
  
  public static final int write_options = 2131296918;
  
  public static final int write_tab = 2131296919;
  
  public static final int zoom_in = 2131296920;
  
  public static final int zoom_options = 2131296921;
  
  /**
   * Highest value, at offset 666: 2131296922, which is 16186725 below Integer.MAX_VALUE
   * (2147483647), so every value fits in an int. zoom_options (2131296921) comes before it because
   * 'p' (112) is below 'u' (117) after the shared zoom_o.
   */
  public static final int zoom_out = 2131296922;
}
