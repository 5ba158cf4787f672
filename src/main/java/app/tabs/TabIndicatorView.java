/*
 * Draws the decorations of a tab strip whose child views are the tabs: a colored indicator at the
 * selected tab, an overline and an underline across the full width, and vertical dividers between
 * neighbouring tabs. The constructor reads every setting from the stl_SmartTabLayout styled
 * attributes, falling back to density-scaled defaults. setScrollPosition stores the selected index
 * and the swipe offset and then invalidates. drawIndicator then moves, resizes and recolors the
 * indicator between the current and the next tab using the chosen TabInterpolator. drawAfterTab
 * decides whether drawIndicator runs from onDraw, behind the tabs, or from dispatchDraw, on top of
 * them.
 */
package app.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import d.d.b.b.f0.d_2;

/**
 * Tab strip that draws the indicator, the overline, the underline and the dividers between tabs.
 */
public class TabIndicatorView extends LinearLayout {
    public final float indicatorCornerRadius;
    public final int indicatorThickness;
    public final int indicatorWidth;
    public final int indicatorGravity;

    /**
     * Fraction of the strip height given to each divider, clamped to 0..1 when drawing; at 0.5 a
     * 48 px strip gets 24 px dividers running from 12 to 36.
     */
    public final float verticalCenter;

    public final Paint indicatorPaint;
    public final Paint dividerPaint;

    public final int underlineThickness;

    public final int dividerThickness;

    /**
     * Reused on every draw so that drawing allocates no rectangle.
     */
    public final RectF indicatorRect = new RectF();

    /**
     * Used whenever the colorizer field is null.
     */
    public final SimpleTabColorizer defaultColorizer;
    public final int overlineColor;
    public final int overlineThickness;
    public final int underlineColor;
    public final Paint borderPaint;
    public final boolean alwaysInCenter;
    public final boolean indicatorWithoutPadding;
    public final boolean indicatorInFront;
    public final boolean drawAfterTab;

    public TabInterpolator interpolator;
    /**
     * selectedPosition is the tab the indicator starts from, and a positionOffset above 0 moves
     * and blends the indicator toward the next tab.
     */
    public int selectedPosition;
    public float positionOffset;
    public SmartTabLayout.TabColorizer colorizer;
    /**
     * Updated only when positionOffset is exactly 0, so it holds the last settled tab index.
     */
    public int lastPosition;

    public TabIndicatorView(Context context, AttributeSet attrs) {
        // attrs is not passed to the superclass; it is read only for the styled attributes below.
        super(context);
        // ViewGroups skip onDraw by default, and without this call the decorations drawn from
        // onDraw would never appear.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int foreground = outValue.data;

        // Defaults are in dp scaled by density: at density 2.0 the indicator is 16 px, the
        // underline 4 px and the dividers 2 px.
        final int defaultDividerThickness = (int) (density * 1.0f);
        final int defaultIndicatorThickness = (int) (8.0f * density);
        final float defaultIndicatorCornerRadius = 0f * density;
        final int defaultOverlineColor = withAlpha(foreground, (byte) 0x26);
        // The default corner radius is 0, so the overline defaults to 0 px and is not drawn unless
        // its thickness attribute is set.
        final int defaultOverlineThickness = (int) (defaultIndicatorCornerRadius);
        final int defaultUnderlineColor = withAlpha(foreground, (byte) 0x26);
        final int defaultUnderlineThickness = (int) (2.0f * density);
        final int defaultDividerColor = withAlpha(foreground, (byte) 0x20);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.stl_SmartTabLayout);

        boolean indicatorAlwaysInCenter = a.getBoolean(Styleable.stl_SmartTabLayout_stl_indicatorAlwaysInCenter, false);
        boolean indicatorWithoutPadding = a.getBoolean(Styleable.stl_SmartTabLayout_stl_indicatorWithoutPadding, false);
        boolean indicatorInFront = a.getBoolean(Styleable.stl_SmartTabLayout_stl_indicatorInFront, false);
        // Defaults to 0, the smooth style; any value other than 0 or 1 makes
        // TabInterpolator.fromId throw at the end of this constructor.
        int indicatorInterpolation = a.getInt(Styleable.stl_SmartTabLayout_stl_indicatorInterpolation, 0);
        int indicatorGravity = a.getInt(Styleable.stl_SmartTabLayout_stl_indicatorGravity, 0);

        final int indicatorColor = a.getColor(Styleable.stl_SmartTabLayout_stl_indicatorColor, 0xFF33B5E5);
        final int indicatorColorResId = a.getResourceId(Styleable.stl_SmartTabLayout_stl_indicatorColors, -1);
        final int indicatorThickness = a.getDimensionPixelSize(Styleable.stl_SmartTabLayout_stl_indicatorThickness, defaultIndicatorThickness);
        // The default -1 is also the value match_parent yields and makes the indicator span the
        // whole tab, while 0 turns the indicator off and other values give a width in pixels.
        final int indicatorWidth = a.getLayoutDimension(Styleable.stl_SmartTabLayout_stl_indicatorWidth, -1);
        final float indicatorCornerRadius = a.getDimension(Styleable.stl_SmartTabLayout_stl_indicatorCornerRadius, defaultIndicatorCornerRadius);

        final int overlineColor = a.getColor(Styleable.stl_SmartTabLayout_stl_overlineColor, defaultOverlineColor);
        final int overlineThickness = a.getDimensionPixelSize(Styleable.stl_SmartTabLayout_stl_overlineThickness, defaultOverlineThickness);

        final int underlineColor = a.getColor(Styleable.stl_SmartTabLayout_stl_underlineColor, defaultUnderlineColor);
        final int underlineThickness = a.getDimensionPixelSize(Styleable.stl_SmartTabLayout_stl_underlineThickness, defaultUnderlineThickness);

        final int dividerColor = a.getColor(Styleable.stl_SmartTabLayout_stl_dividerColor, defaultDividerColor);
        final int dividerColorsResId = a.getResourceId(Styleable.stl_SmartTabLayout_stl_dividerColors, -1);
        final int dividerThickness = a.getDimensionPixelSize(Styleable.stl_SmartTabLayout_stl_dividerThickness, defaultDividerThickness);

        final boolean drawDecorationAfterTab = a.getBoolean(Styleable.stl_SmartTabLayout_stl_drawDecorationAfterTab, false);

        // Every value is copied into locals before this point because the TypedArray must not be
        // read after recycle.
        a.recycle();

        // Without a color array resource, each array holds the single color, so every tab gets
        // that color.
        int[] indicatorColors = indicatorColorResId == -1
                ? new int[] { indicatorColor }
                : getResources().getIntArray(indicatorColorResId);
        int[] dividerColors = dividerColorsResId == -1
                ? new int[] { dividerColor }
                : getResources().getIntArray(dividerColorsResId);

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setIndicatorColors(indicatorColors);
        defaultColorizer.setDividerColors(dividerColors);
        this.overlineThickness = overlineThickness;
        this.overlineColor = overlineColor;
        this.underlineThickness = underlineThickness;
        this.underlineColor = underlineColor;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        alwaysInCenter = indicatorAlwaysInCenter;
        this.indicatorWithoutPadding = indicatorWithoutPadding;
        this.indicatorInFront = indicatorInFront;
        this.indicatorThickness = indicatorThickness;
        this.indicatorWidth = indicatorWidth;
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.indicatorCornerRadius = indicatorCornerRadius;
        this.indicatorGravity = indicatorGravity;

        verticalCenter = 0.5f;

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(dividerThickness);
        this.dividerThickness = dividerThickness;
        drawAfterTab = drawDecorationAfterTab;

        interpolator = TabInterpolator.fromId(indicatorInterpolation);
    }

    /**
     * Keeps the RGB of color and replaces its alpha; for example, white with alpha 0x26 becomes
     * 0x26FFFFFF.
     */
    public static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * set indicator position
     */
    public void setScrollPosition(int selectedPosition, float positionOffset) {
        // Called as the pager scrolls; the invalidate at the end redraws the strip at the new
        // position.
        this.selectedPosition = selectedPosition;
        this.positionOffset = positionOffset;
        if(positionOffset == 0.0f && lastPosition != this.selectedPosition ) {
            lastPosition = this.selectedPosition;
        }

        invalidate();
    }

    public final void drawOverline(Canvas canvas, int from, int to) {
        if (overlineThickness > 0) {
            borderPaint.setColor(overlineColor);
            canvas.drawRect(from, 0, to, overlineThickness, borderPaint);
        }
    }

    public final void drawUnderline(Canvas canvas, int from, int to, int height) {
        if (underlineThickness > 0) {
            borderPaint.setColor(underlineColor);
            canvas.drawRect(from, height - underlineThickness, to, height, borderPaint);
        }
    }

    /**
     * Draws in a fixed order. With indicatorInFront set, the borders are drawn first and the
     * indicator covers them; otherwise the indicator is drawn first and the borders over it. The
     * dividers always come last.
     */
    public final void drawIndicator(Canvas canvas) {

        final int height = getHeight();
        final int width = getWidth();
        final int tabCount = getChildCount();

        final SmartTabLayout.TabColorizer tabColorizer
                = colorizer != null
                ? colorizer
                : defaultColorizer;

        final boolean rtl = d_2.f(this);

        if (indicatorInFront) {
            drawOverline(canvas, 0, width);
            drawUnderline(canvas, 0, width, height);
        }

        // Thick colored indicator
        if (tabCount > 0) {
            View currentTabView = getChildAt(selectedPosition);
            int currentLeft = d_2.b(currentTabView, indicatorWithoutPadding);
            int currentRight = d_2.a(currentTabView, indicatorWithoutPadding);

            if (rtl) {
                int tmpCurrentLeft = currentLeft;
                currentLeft = currentRight;
                currentRight = tmpCurrentLeft;
            }

            int left = currentLeft;
            int right = currentRight;

            int[] indicatorColors = ((SimpleTabColorizer) tabColorizer).indicatorColors;
            // Colors cycle by position: with two colors, tab 3 uses index 1.
            int color = indicatorColors[selectedPosition % indicatorColors.length];
            float thickness = indicatorThickness;

            // The second condition keeps getChildAt(selectedPosition + 1) inside the strip, so on
            // the last tab the indicator stays in place.
            if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {

                int nextColor = indicatorColors[(selectedPosition + 1) % indicatorColors.length];
                if (color != nextColor) {
                    // Blend the current color towards the next tab's color
                    final float inverseRatio = 1f - positionOffset;
                    // Channels mix linearly, and the result is opaque because Color.rgb sets full
                    // alpha. For example, red 0xFFFF0000 blending toward blue 0xFF0000FF at offset
                    // 0.25 gives r 191 and b 63 after truncation.
                    float r = (Color.red(color) * inverseRatio) + (Color.red(nextColor) * positionOffset);
                    float g = (Color.green(color) * inverseRatio) + (Color.green(nextColor) * positionOffset);
                    float b = (Color.blue(color) * inverseRatio) + (Color.blue(nextColor) * positionOffset);
                    color = Color.rgb((int) r, (int) g, (int) b);
                }

                // Draw the selection partway between the tabs
                float leftInterpolation = interpolator.getLeftInterpolation(positionOffset);
                float rightInterpolation = interpolator.getRightInterpolation(positionOffset);
                float scale = interpolator.getIndicatorScale(positionOffset);

                // The two edges move on separate curves; with the linear style, edges 0..100
                // moving toward 100..250 at offset 0.4 give left 40 and right 160.
                View nextTab = getChildAt(selectedPosition + 1);
                int nextLeft = d_2.b(nextTab, indicatorWithoutPadding);
                int nextRight = d_2.a(nextTab, indicatorWithoutPadding);

                if (rtl) {
                    right = (int) ((1.0f - leftInterpolation) * currentRight + nextLeft * leftInterpolation);
                    left = (int) ((1.0f - rightInterpolation) * currentLeft + nextRight * rightInterpolation);
                }
                else {
                    left = (int) ((1.0f - leftInterpolation) * currentLeft + nextLeft * leftInterpolation);
                    right = (int) ((1.0f - rightInterpolation) * currentRight + nextRight * rightInterpolation);
                }
                // Only the thickness scales; its center line stays fixed by the gravity chosen
                // below.
                thickness *= scale;
            }

            if (indicatorThickness > 0 && indicatorWidth != 0) {
                float center;

                // Gravity: 1 = top, 2 = center, anything else = bottom
                switch (indicatorGravity) {
                    case 1:
                        // Centers use the unscaled indicatorThickness, so a scaled indicator
                        // shrinks around a fixed line; for example, height 48, thickness 8 and
                        // bottom gravity give center 44, spanning 40 to 48.
                        center = indicatorThickness / 2f;
                        break;

                    case 2:
                        center = height / 2f;
                        break;

                    default:
                        center = height - indicatorThickness / 2f;
                        break;
                }
                float half = thickness / 2f;

                float top = center - half;
                float bottom = center + half;

                indicatorPaint.setColor(color);
                if(indicatorWidth == -1) {
                    indicatorRect.set(left, top, right, bottom);
                } else {
                    // A fixed width is centered within the tab span: edges 100 and 300 with width
                    // 80 give padding 60 and a rectangle from 160 to 240.
                    float distance = Math.abs(left - right);
                    float padding = (distance - indicatorWidth) / 2f;
                    indicatorRect.set(left + padding, top, right - padding, bottom);
                }
                if(indicatorCornerRadius > 0f){
                    canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
                }
                else {
                    canvas.drawRect(indicatorRect, indicatorPaint);
                }
            }
        }

        if(!indicatorInFront) {
            drawOverline(canvas, 0, width);
            drawUnderline(canvas, 0, getWidth(), height);
        }

        // Dividers between the tabs
        if (dividerThickness > 0) {
            final int tabDividerHeight = (int) (Math.min(Math.max(0f, verticalCenter), 1f) * height);
            final SmartTabLayout.TabColorizer tabDividerColorizer
                    = colorizer != null
                    ? colorizer
                    : defaultColorizer;
            final int top = (height - tabDividerHeight) / 2;
            final int bottom = top + tabDividerHeight;

            final boolean linRtl = d_2.f(this);

            // n tabs get n-1 dividers, one after each tab except the last.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = getChildAt(i);

                // Draw the tab divider
                int right = d_2.a(tab, false);
                // The divider x is the first value shifted by the second, subtracting when linRtl
                // is set and adding otherwise.
                int left = d_2.a(tab);

                if (linRtl) {
                    int offset = left;
                    right = right - offset;
                }
                else {
                    int offset = left;
                    right = right + offset;
                }

                int[] dividerColors = ((SimpleTabColorizer) tabDividerColorizer).dividerColors;
                // Divider colors cycle by tab index, the same way indicator colors do.
                dividerPaint.setColor(dividerColors[i % dividerColors.length]);
                canvas.drawLine(right, top, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawing after super.dispatchDraw places the decorations on top of the tab views.
        super.dispatchDraw(canvas);
        if(drawAfterTab) {
            drawIndicator(canvas);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Decorations go behind the tabs unless they are drawn after them
        if(!drawAfterTab) {
            drawIndicator(canvas);
        }
    }


    /**
     * Stores the arrays it is given as they are, without copying. Lookups wrap by modulo, and an
     * empty array makes a lookup throw ArithmeticException.
     */
    public static class SimpleTabColorizer implements SmartTabLayout.TabColorizer {
        public int[] indicatorColors;
        public int[] dividerColors;

        public void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        public void setDividerColors(int... colors) {
            dividerColors = colors;
        }

        @Override
        public int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }
    }
}
