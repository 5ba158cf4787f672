/*
 * Holds int constants for three round-corner progress bar layouts: plain, with an icon, and with
 * text.
 */
package d.a.a;

public final class c_2 {

    public static final int layout_round_corner_progress_bar = 2131558461;
    public static final int layout_icon_round_corner_progress_bar = 2131558460;
    public static final int layout_text_round_corner_progress_bar = 2131558462;
}
