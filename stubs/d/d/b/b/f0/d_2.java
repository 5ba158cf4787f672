package d.d.b.b.f0;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the view geometry helpers the tab strip calls: start and end x of a view, with or
 * without its padding, its end margin, and its layout direction.
 */
public final class d_2 {
    /** Whether the view is laid out right to left. */
    public static boolean f(View v) {
        return v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The x where the view starts; without padding, inside its start padding. */
    public static int b(View v, boolean withoutPadding) {
        if (v == null) return 0;
        if (f(v)) return withoutPadding ? v.getRight() - v.getPaddingStart() : v.getRight();
        return withoutPadding ? v.getLeft() + v.getPaddingStart() : v.getLeft();
    }

    /** The x where the view ends; without padding, inside its end padding. */
    public static int a(View v, boolean withoutPadding) {
        if (v == null) return 0;
        if (f(v)) return withoutPadding ? v.getLeft() + v.getPaddingEnd() : v.getLeft();
        return withoutPadding ? v.getRight() - v.getPaddingEnd() : v.getRight();
    }

    /** The view's end margin, 0 without margin layout parameters. */
    public static int a(View v) {
        if (v == null || !(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return 0;
        return ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).getMarginEnd();
    }
}
