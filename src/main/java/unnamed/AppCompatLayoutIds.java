/*
 * Holds integer identifiers for layout resources, one public static final int per layout name.
 * Twenty of the fields are blank finals whose values are set in the static initializer, and the
 * rest carry their value inline. Taken together, the abc_ values rise by one in alphabetical name
 * order from 2131492864 to 2131492891. The later names jump to higher, separate runs.
 */
package unnamed;

/**
 * Layout resource identifiers.
 */
public final class AppCompatLayoutIds {
    /**
     * Blank final whose value, 2131492864, is set in the static initializer below. It is not a
     * constant expression, so code that uses it loads this class and reads the field at run time
     * instead of inlining the number.
     */
    public final static int abc_action_bar_title_item;

    /**
     * Has a constant initializer, so it is a compile-time constant that javac copies into every
     * class that reads it. Changing the value here means those classes must be recompiled to see
     * it.
     */
    public final static int abc_action_bar_up_container = 2131492865;
    public final static int abc_action_menu_item_layout;
    public final static int abc_action_menu_layout;

    public final static int abc_action_mode_bar = 2131492868;
    public final static int abc_action_mode_close_item_material;

    public final static int abc_activity_chooser_view = 2131492870;
    public final static int abc_activity_chooser_view_list_item = 2131492871;
    public final static int abc_alert_dialog_button_bar_material = 2131492872;
    public final static int abc_alert_dialog_material = 2131492873;
    public final static int abc_alert_dialog_title_material = 2131492874;
    public final static int abc_cascading_menu_item_layout;
    public final static int abc_dialog_title_material;
    public final static int abc_expanded_menu_layout;
    public final static int abc_list_menu_item_checkbox;
    public final static int abc_list_menu_item_icon;
    public final static int abc_list_menu_item_layout;
    public final static int abc_list_menu_item_radio;
    public final static int abc_popup_menu_header_item_layout;
    public final static int abc_popup_menu_item_layout;

    public final static int abc_screen_content_include = 2131492884;
    public final static int abc_screen_simple;
    public final static int abc_screen_simple_overlay_action_mode;
    public final static int abc_screen_toolbar;
    public final static int abc_search_dropdown_item_icons_2line;
    public final static int abc_search_view;
    public final static int abc_select_dialog_material = 2131492890;

    public final static int abc_tooltip;

    /**
     * Values after the abc_ group are not contiguous: custom_dialog is 2131492947, the
     * notification_ entries run from 2131493008 to 2131493013, and the select_dialog_ entries run
     * from 2131493018 to 2131493020.
     */
    public final static int custom_dialog = 2131492947;
    public final static int notification_action = 2131493008;
    public final static int notification_action_tombstone = 2131493009;
    public final static int notification_template_custom_big = 2131493010;
    public final static int notification_template_icon_group = 2131493011;
    public final static int notification_template_part_chronometer = 2131493012;
    public final static int notification_template_part_time = 2131493013;
    public final static int select_dialog_item_material = 2131493018;
    public final static int select_dialog_multichoice_material = 2131493019;
    public final static int select_dialog_singlechoice_material = 2131493020;
    public final static int support_simple_spinner_dropdown_item;

    static {
            // Each blank final above must be assigned exactly once here, and a missing or repeated
            // assignment fails compilation. The numbers fill the gaps between the inline ones: for
            // example, 2131492866 and 2131492867 follow the inline 2131492865.
            abc_action_bar_title_item = 2131492864;
            abc_action_menu_item_layout = 2131492866;
            abc_action_menu_layout = 2131492867;
            abc_action_mode_close_item_material = 2131492869;
            abc_cascading_menu_item_layout = 2131492875;
            abc_dialog_title_material = 2131492876;
            abc_expanded_menu_layout = 2131492877;
            abc_list_menu_item_checkbox = 2131492878;
            abc_list_menu_item_icon = 2131492879;
            abc_list_menu_item_layout = 2131492880;
            abc_list_menu_item_radio = 2131492881;
            abc_popup_menu_header_item_layout = 2131492882;
            abc_popup_menu_item_layout = 2131492883;
            abc_screen_simple = 2131492885;
            abc_screen_simple_overlay_action_mode = 2131492886;
            abc_screen_toolbar = 2131492887;
            abc_search_dropdown_item_icons_2line = 2131492888;
            abc_search_view = 2131492889;
            abc_tooltip = 2131492891;
            support_simple_spinner_dropdown_item = 2131493026;
    }
}
