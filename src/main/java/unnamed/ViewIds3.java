/*
 * Holds integer view id constants, one per name, listed in name order with values rising from
 * 2131296306 to 2131296916. Every field is a static final int with a literal value, so Java
 * inlines each one into any class compiled against it. A changed value only takes effect in those
 * classes after they are recompiled.
 */
package unnamed;

public final class ViewIds3 {
    /**
     * The action_bar ids run one apart from 2131296306 to 2131296312, and the run continues
     * unbroken to 2131296324 at activity_chooser_view_content.
     */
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
    /**
     * The values jump from 2131296324 to 2131296345 here, a gap of 21, so ids are not contiguous
     * and no id can be found from a neighbour by adding an offset.
     */
    public static final int add = 2131296345;
    /**
     * alertTitle sorts before always because names compare character by character and 'e' comes
     * before 'w'; the values follow that same order.
     */
    public static final int alertTitle = 2131296353;
    public static final int always = 2131296359;
    public static final int beginning = 2131296386;
    public static final int bottom = 2131296395;
    public static final int buttonPanel = 2131296416;
    public static final int checkbox = 2131296432;
    public static final int chronometer = 2131296436;
    public static final int collapseActionView = 2131296442;
    public static final int contentPanel = 2131296458;
    public static final int custom = 2131296473;
    public static final int customPanel = 2131296474;
    public static final int decor_content_parent = 2131296477;
    public static final int default_activity_button = 2131296479;
    /**
     * The eleven dialog_rating ids form one consecutive block, 2131296486 to 2131296496, with the
     * button, feedback and title entries ordered by name.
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
    public static final int disableHome = 2131296499;
    public static final int edit_query = 2131296518;
    public static final int end = 2131296520;
    public static final int expand_activities_button = 2131296533;
    public static final int expanded_menu = 2131296535;
    public static final int home = 2131296563;
    public static final int homeAsUp = 2131296564;
    public static final int icon = 2131296572;
    public static final int icon_group = 2131296575;
    public static final int ifRoom = 2131296577;
    public static final int image = 2131296578;
    public static final int info = 2131296584;
    /**
     * line1 and line3 sit one apart, at 2131296620 and 2131296621, so the digit in a name says
     * nothing about where its value falls.
     */
    public static final int line1 = 2131296620;
    public static final int line3 = 2131296621;
    public static final int listMode = 2131296624;
    public static final int list_item = 2131296625;
    public static final int middle = 2131296650;
    public static final int multiply = 2131296677;
    public static final int never = 2131296689;
    public static final int none = 2131296692;
    public static final int normal = 2131296693;
    /**
     * The three notification ids follow none and normal without a gap, running from 2131296694 to
     * 2131296696.
     */
    public static final int notification_background = 2131296694;
    public static final int notification_main_column = 2131296695;
    public static final int notification_main_column_container = 2131296696;
    public static final int parentPanel = 2131296706;
    public static final int progress_circular = 2131296722;
    public static final int progress_horizontal = 2131296723;
    public static final int radio = 2131296738;
    public static final int right_icon = 2131296752;
    public static final int right_side = 2131296753;
    public static final int screen = 2131296773;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView take 2131296775 to 2131296777; Down
     * comes before Up only because of name order.
     */
    public static final int scrollIndicatorDown = 2131296775;
    public static final int scrollIndicatorUp = 2131296776;
    public static final int scrollView = 2131296777;
    /**
     * The ten search ids run unbroken from 2131296779 to 2131296788, ordered by the text after the
     * prefix.
     */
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
    public static final int select_dialog_listview = 2131296790;
    public static final int shortcut = 2131296795;
    /**
     * showCustom, showHome and showTitle are consecutive, at 2131296796 to 2131296798.
     */
    public static final int showCustom = 2131296796;
    public static final int showHome = 2131296797;
    public static final int showTitle = 2131296798;
    public static final int spacer = 2131296808;
    public static final int split_action_bar = 2131296811;
    /**
     * src_atop, src_in and src_over are consecutive, at 2131296815 to 2131296817.
     */
    public static final int src_atop = 2131296815;
    public static final int src_in = 2131296816;
    public static final int src_over = 2131296817;
    public static final int submenuarrow = 2131296822;
    public static final int submit_area = 2131296823;
    public static final int tabMode = 2131296824;
    /**
     * text and text2 are adjacent, at 2131296835 and 2131296836.
     */
    public static final int text = 2131296835;
    public static final int text2 = 2131296836;
    public static final int textSpacerNoButtons = 2131296841;
    public static final int textSpacerNoTitle = 2131296842;
    /**
     * time, title and titleDividerNoCustom run from 2131296853 to 2131296855, then title_template
     * skips to 2131296857; the uppercase D sorts before the underscore.
     */
    public static final int time = 2131296853;
    public static final int title = 2131296854;
    public static final int titleDividerNoCustom = 2131296855;
    public static final int title_template = 2131296857;
    public static final int top = 2131296863;
    public static final int topPanel = 2131296864;
    /**
     * up jumps to 2131296900 after topPanel at 2131296864, a gap of 36.
     */
    public static final int up = 2131296900;
    public static final int useLogo = 2131296901;
    public static final int withText = 2131296913;
    /**
     * wrap_content, at 2131296916, holds the largest value in the class.
     */
    public static final int wrap_content = 2131296916;
}
