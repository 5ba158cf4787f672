/*
 * Holds int constants for a round-corner progress bar's default background, progress and secondary
 * progress.
 */
package d.a.a;

public final class a_2 {

    public static final int round_corner_progress_bar_background_default = 2131099856;
    public static final int round_corner_progress_bar_progress_default = 2131099857;
    public static final int round_corner_progress_bar_secondary_progress_default = 2131099858;
}
