/*
 * Tests TabIndicatorView by drawing it onto a Recorder canvas and comparing the recorded strings.
 * The Recorder turns each drawRect, drawRoundRect and drawLine call into a string of edges and
 * colour. Each strip gets attributes that make the indicator red, the underline green and the
 * dividers blue. It holds 100 px by 48 px tabs and is measured and laid out exactly before
 * drawing. setScrollPosition chooses the tab and offset before each draw, and one test checks
 * TabInterpolator's values directly.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import com.rennenex.commentsforinstagram.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tab strip draws its indicator, lines and dividers from its attributes and scroll position. */
@RunWith(RobolectricTestRunner.class)
public class TabIndicatorViewTest {
    /**
     * Colours are written as #AARRGGBB text, the form attributes take. The Recorder prints them
     * back the same way, so RED shows as #FFFF0000.
     */
    private static final String RED = "#FFFF0000", GREEN = "#FF00FF00", BLUE = "#FF0000FF";

    /** Writes down what is drawn: shape, edges and colour. */
    static class Recorder extends Canvas {
        final List<String> calls = new ArrayList<>();

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            // %.0f rounds coordinates to whole pixels, so expectations use integers. #%08X prints
            // the ARGB colour as eight upper-case hex digits.
            calls.add(String.format("rect %.0f %.0f %.0f %.0f #%08X", left, top, right, bottom, paint.getColor()));
        }

        @Override
        public void drawRect(RectF rect, Paint paint) {
            // Routed to the four-float overload so both forms of drawRect record identically.
            drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
        }

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            // Rounded rects record the x radius but not the colour.
            calls.add(String.format("round %.0f %.0f %.0f %.0f r%.0f", rect.left, rect.top, rect.right, rect.bottom, rx));
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            calls.add(String.format("line %.0f %.0f %.0f %.0f #%08X", startX, startY, stopX, stopY, paint.getColor()));
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static AttributeSetBuilder attrs() {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.stl_indicatorColor, RED)
                .addAttribute(R.attr.stl_underlineColor, GREEN).addAttribute(R.attr.stl_dividerColor, BLUE);
    }

    /** A 48 px strip of 100 px tabs. */
    private TabIndicatorView strip(AttributeSetBuilder attrs, int tabs, int direction) {
        // Builds the view directly from the attribute set, without a parent or inflation.
        TabIndicatorView strip = new TabIndicatorView(context, attrs.build());
        strip.setLayoutDirection(direction);
        for (int i = 0; i < tabs; i++) strip.addView(new View(context), new LinearLayout.LayoutParams(100, 48));
        // Exact specs of 100 px per tab and 48 px high fix the geometry the expected strings rely
        // on; three tabs span 0 to 300.
        strip.measure(View.MeasureSpec.makeMeasureSpec(100 * tabs, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 100 * tabs, 48);
        return strip;
    }

    private static List<String> draw(TabIndicatorView strip, int position, float offset) {
        strip.setScrollPosition(position, offset);
        Recorder canvas = new Recorder();
        strip.draw(canvas);
        return canvas.calls;
    }

    @Test
    public void drawsIndicatorUnderlineAndDividersForItsTabs() {
        TabIndicatorView strip = strip(attrs().addAttribute(R.attr.stl_indicatorInterpolation, "linear"), 3, View.LAYOUT_DIRECTION_LTR);
        // At tab 0, offset 0, the indicator fills tab 0 at the bottom, 8 px thick (40 to 48). The
        // underline spans the whole width, 2 px thick (46 to 48). A divider runs from y 12 to 36
        // between each pair of tabs.
        assertEquals(Arrays.asList("rect 0 40 100 48 #FFFF0000", "rect 0 46 300 48 #FF00FF00",
                "line 100 12 100 36 #FF0000FF", "line 200 12 200 36 #FF0000FF"), draw(strip, 0, 0f));
        // Linear at offset 0.5 from tab 1 toward tab 2: left = 100 + 0.5 * 100 = 150 and right =
        // 200 + 0.5 * 100 = 250.
        assertEquals("rect 150 40 250 48 #FFFF0000", draw(strip, 1, 0.5f).get(0));
        // In RTL the first tab is laid out on the right, so position 0 puts the indicator at 100
        // to 200 in a 200 px strip.
        assertEquals(Arrays.asList("rect 100 40 200 48 #FFFF0000", "rect 0 46 200 48 #FF00FF00",
                "line 100 12 100 36 #FF0000FF"), draw(strip(attrs(), 2, View.LAYOUT_DIRECTION_RTL), 0, 0f).subList(0, 3));
    }

    @Test
    public void interpolatorsMoveTheEdgesAndScaleTheThickness() {
        // Ids 0 and 1 map to SMOOTH and LINEAR; any other id throws with the id in its message.
        assertSame(TabInterpolator.SMOOTH, TabInterpolator.fromId(0));
        assertSame(TabInterpolator.LINEAR, TabInterpolator.fromId(1));
        // Smooth at 0.5: the left edge has barely moved (0.015625) while the right edge is nearly
        // across (0.984375). The scale is 1 / 1.96875, about 0.508, and it is exactly 1 at offset
        // 0.
        assertEquals(0.015625f, TabInterpolator.SMOOTH.getLeftInterpolation(0.5f), 1e-6f);
        assertEquals(0.984375f, TabInterpolator.SMOOTH.getRightInterpolation(0.5f), 1e-6f);
        assertEquals(1 / 1.96875f, TabInterpolator.SMOOTH.getIndicatorScale(0.5f), 1e-6f);
        assertEquals(1f, TabInterpolator.SMOOTH.getIndicatorScale(0f), 0f);
        assertEquals(0.3f, TabInterpolator.LINEAR.getLeftInterpolation(0.3f), 0f);
        assertEquals(1f, TabInterpolator.LINEAR.getIndicatorScale(0.5f), 0f);
        try {
            TabInterpolator.fromId(2);
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException expected) {
            assertEquals("Unknown id: 2", expected.getMessage());
        }
    }

    @Test
    public void indicatorBlendsColoursAndThinsWhileMovingSmoothly() {
        TabIndicatorView strip = strip(attrs(), 2, View.LAYOUT_DIRECTION_LTR);
        // Gives each of the two tabs its own indicator colour. At offset 0.5 each channel is
        // halfway: 0xC8 / 2 = 0x64 for both red and blue.
        strip.defaultColorizer.setIndicatorColors(0xFFC80000, 0xFF0000C8);
        // Smooth at 0.5: left (int) 1.56, right 100 + 0.984 * 100, thickness 8 * 0.508.
        assertEquals("rect 1 42 198 46 #FF640064", draw(strip, 0, 0.5f).get(0));
    }

    @Test
    public void gravityWidthCornersAndOrderFollowTheAttributes() {
        // Top gravity moves the 8 px indicator to y 0 to 8. A direction of 0 is
        // LAYOUT_DIRECTION_LTR.
        assertEquals("rect 0 0 100 8 #FFFF0000",
                draw(strip(attrs().addAttribute(R.attr.stl_indicatorGravity, "top"), 1, 0), 0, 0f).get(0));
        // Center gravity with a 40 px width: horizontally (100 - 40) / 2 = 30 to 70, and
        // vertically (48 - 8) / 2 = 20 to 28.
        assertEquals("rect 30 20 70 28 #FFFF0000", draw(strip(attrs().addAttribute(R.attr.stl_indicatorGravity, "center")
                .addAttribute(R.attr.stl_indicatorWidth, "40px"), 1, 0), 0, 0f).get(0));
        // A corner radius switches the indicator to a rounded rect with that radius.
        assertEquals("round 0 40 100 48 r4", draw(strip(attrs().addAttribute(R.attr.stl_indicatorCornerRadius, "4px"), 1, 0), 0, 0f).get(0));
        // A 0 px width draws no indicator at all. Only the underline remains, and a single tab has
        // no divider.
        assertEquals(Arrays.asList("rect 0 46 100 48 #FF00FF00"),
                draw(strip(attrs().addAttribute(R.attr.stl_indicatorWidth, "0px"), 1, 0), 0, 0f));
        // With indicatorInFront, the overline (3 px, 0 to 3) and the underline are drawn first and
        // the indicator last, on top.
        assertEquals(Arrays.asList("rect 0 0 100 3 #FF0000FF", "rect 0 46 100 48 #FF00FF00", "rect 0 40 100 48 #FFFF0000"),
                draw(strip(attrs().addAttribute(R.attr.stl_indicatorInFront, "true").addAttribute(R.attr.stl_overlineThickness, "3px")
                        .addAttribute(R.attr.stl_overlineColor, BLUE), 1, 0), 0, 0f));
    }
}
