/*
 * Holds int constants for the round-corner progress bar's parts: background, progress holder,
 * progress, secondary progress, text and icon.
 */
package d.a.a;

public final class b_2 {

    public static final int layout_background = 2131361985;
    public static final int layout_progress = 2131361986;
    public static final int layout_progress_holder = 2131361987;
    public static final int tv_progress = 2131362161;
    public static final int iv_progress_icon = 2131361982;
    public static final int layout_secondary_progress = 2131361988;
}
