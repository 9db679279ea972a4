/*
 * Holds a flat table of named int constants with no methods or state. Each value is a public
 * static final compile-time constant, so Java code that reads one gets the number copied in at
 * compile time, and changing a value here has no effect on such callers until they are recompiled.
 * The values rise strictly from top to bottom and follow the alphabetical order of the names,
 * which makes a misplaced or edited entry easy to spot.
 */
package unnamed;

public final class ColorRes {
    /**
     * Most names come in _dark/_light pairs, and within each pair the _light value is exactly one
     * above the _dark value, for example 2131099648 and 2131099649 here.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099653;
    public static final int abc_hint_foreground_material_light = 2131099654;
    /**
     * abc_input_method_navigation_guard has no light or dark partner, so it takes a single value
     * between the hint_foreground pair and the next pair.
     */
    public static final int abc_input_method_navigation_guard = 2131099655;
    public static final int abc_primary_text_disable_only_material_dark = 2131099656;
    public static final int abc_primary_text_disable_only_material_light = 2131099657;
    public static final int abc_primary_text_material_dark = 2131099658;
    public static final int abc_primary_text_material_light = 2131099659;
    /**
     * The four search_url_text entries run from 2131099660 to 2131099663 in alphabetical name
     * order, with the bare name sorting before _normal, _pressed and _selected.
     */
    public static final int abc_search_url_text = 2131099660;
    public static final int abc_search_url_text_normal = 2131099661;
    public static final int abc_search_url_text_pressed = 2131099662;
    public static final int abc_search_url_text_selected = 2131099663;
    public static final int abc_secondary_text_material_dark = 2131099664;
    public static final int abc_secondary_text_material_light = 2131099665;
    /**
     * The six abc_tint entries have no dark or light variant and take the consecutive values
     * 2131099666 through 2131099671.
     */
    public static final int abc_tint_btn_checkable = 2131099666;
    public static final int abc_tint_default = 2131099667;
    public static final int abc_tint_edittext = 2131099668;
    public static final int abc_tint_seek_thumb = 2131099669;
    public static final int abc_tint_spinner = 2131099670;
    public static final int abc_tint_switch_track = 2131099671;
    /**
     * The sequence is not contiguous: accent_material_dark is 2131099673, so no constant in this
     * class uses 2131099672.
     */
    public static final int accent_material_dark = 2131099673;
    public static final int accent_material_light = 2131099674;
    /**
     * Between name groups the gaps grow larger, for example from 2131099674 to 2131099710 here,
     * but the ascending order still holds.
     */
    public static final int background_floating_material_dark = 2131099710;
    public static final int background_floating_material_light = 2131099711;
    public static final int background_material_dark = 2131099712;
    public static final int background_material_light = 2131099713;
    public static final int bright_foreground_disabled_material_dark = 2131099745;
    public static final int bright_foreground_disabled_material_light = 2131099746;
    public static final int bright_foreground_inverse_material_dark = 2131099747;
    public static final int bright_foreground_inverse_material_light = 2131099748;
    public static final int bright_foreground_material_dark = 2131099749;
    public static final int bright_foreground_material_light = 2131099750;
    public static final int button_material_dark = 2131099766;
    public static final int button_material_light = 2131099767;
    public static final int dim_foreground_disabled_material_dark = 2131099995;
    public static final int dim_foreground_disabled_material_light = 2131099996;
    public static final int dim_foreground_material_dark = 2131099997;
    public static final int dim_foreground_material_light = 2131099998;
    public static final int error_color_material_dark = 2131100006;
    public static final int error_color_material_light = 2131100007;
    public static final int foreground_material_dark = 2131100008;
    public static final int foreground_material_light = 2131100009;
    public static final int highlighted_text_material_dark = 2131100066;
    public static final int highlighted_text_material_light = 2131100067;
    /**
     * The material_ names are single shades rather than dark/light pairs, numbered consecutively
     * from 2131100129 to 2131100140.
     */
    public static final int material_blue_grey_800 = 2131100129;
    public static final int material_blue_grey_900 = 2131100130;
    public static final int material_blue_grey_950 = 2131100131;
    public static final int material_deep_teal_200 = 2131100132;
    public static final int material_deep_teal_500 = 2131100133;
    public static final int material_grey_100 = 2131100134;
    public static final int material_grey_300 = 2131100135;
    /**
     * The order follows the name text, not the shade number: material_grey_50 comes after
     * material_grey_300, so its value 2131100136 is one above 2131100135.
     */
    public static final int material_grey_50 = 2131100136;
    public static final int material_grey_600 = 2131100137;
    public static final int material_grey_800 = 2131100138;
    public static final int material_grey_850 = 2131100139;
    public static final int material_grey_900 = 2131100140;
    public static final int notification_action_color_filter = 2131100200;
    public static final int notification_icon_bg_color = 2131100201;
    /**
     * primary_dark_material sorts before primary_material because 'd' comes before 'm', so its
     * pair (2131100235, 2131100236) comes first.
     */
    public static final int primary_dark_material_dark = 2131100235;
    public static final int primary_dark_material_light = 2131100236;
    public static final int primary_material_dark = 2131100237;
    public static final int primary_material_light = 2131100238;
    public static final int primary_text_default_material_dark = 2131100239;
    public static final int primary_text_default_material_light = 2131100240;
    public static final int primary_text_disabled_material_dark = 2131100241;
    public static final int primary_text_disabled_material_light = 2131100242;
    public static final int ripple_material_dark = 2131100281;
    public static final int ripple_material_light = 2131100282;
    public static final int secondary_text_default_material_dark = 2131100285;
    public static final int secondary_text_default_material_light = 2131100286;
    public static final int secondary_text_disabled_material_dark = 2131100287;
    public static final int secondary_text_disabled_material_light = 2131100288;
    /**
     * The switch_thumb group holds three pairs, disabled, material and normal, in alphabetical
     * order with the consecutive values 2131100294 to 2131100299.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100294;
    public static final int switch_thumb_disabled_material_light = 2131100295;
    public static final int switch_thumb_material_dark = 2131100296;
    public static final int switch_thumb_material_light = 2131100297;
    public static final int switch_thumb_normal_material_dark = 2131100298;
    public static final int switch_thumb_normal_material_light = 2131100299;
    /**
     * tooltip_background_light, at 2131100326, is the largest value in the class.
     */
    public static final int tooltip_background_dark = 2131100325;
    public static final int tooltip_background_light = 2131100326;
}
