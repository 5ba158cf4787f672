/*
 * Re-exports the SmartTabLayout library's stl_SmartTabLayout styleable array and its attribute
 * indices from one class in this package. The tab view can then read a TypedArray for that array
 * without importing the library's R. Each index constant is the position of one attribute inside
 * stl_SmartTabLayout. It only has meaning with a TypedArray obtained for that same array.
 */
package app.tabs;

import com.ogaclejapan.smarttablayout.R;

/**
 * The SmartTabLayout library's stl_SmartTabLayout attributes that TabIndicatorView reads.
 */
public final class Styleable {

    /**
     * Pass this array to obtainStyledAttributes; every constant below indexes into the TypedArray
     * it returns.
     */
    public static final int[] stl_SmartTabLayout = R.styleable.stl_SmartTabLayout;
    /**
     * A single divider colour and a list of divider colours are separate attributes. These
     * constants say nothing about which one takes precedence.
     */
    public static final int stl_SmartTabLayout_stl_dividerColor = R.styleable.stl_SmartTabLayout_stl_dividerColor;
    public static final int stl_SmartTabLayout_stl_dividerColors = R.styleable.stl_SmartTabLayout_stl_dividerColors;
    public static final int stl_SmartTabLayout_stl_dividerThickness = R.styleable.stl_SmartTabLayout_stl_dividerThickness;
    public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = R.styleable.stl_SmartTabLayout_stl_drawDecorationAfterTab;
    public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = R.styleable.stl_SmartTabLayout_stl_indicatorAlwaysInCenter;
    /**
     * The indicator also has both a single-colour and a colour-list attribute. The tests set only
     * the single colour, as red.
     */
    public static final int stl_SmartTabLayout_stl_indicatorColor = R.styleable.stl_SmartTabLayout_stl_indicatorColor;
    public static final int stl_SmartTabLayout_stl_indicatorColors = R.styleable.stl_SmartTabLayout_stl_indicatorColors;
    public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = R.styleable.stl_SmartTabLayout_stl_indicatorCornerRadius;
    public static final int stl_SmartTabLayout_stl_indicatorGravity = R.styleable.stl_SmartTabLayout_stl_indicatorGravity;
    public static final int stl_SmartTabLayout_stl_indicatorInFront = R.styleable.stl_SmartTabLayout_stl_indicatorInFront;
    /**
     * The tests set this by name as "linear". A strip built without it moves its indicator
     * smoothly, as the smooth-blending test shows.
     */
    public static final int stl_SmartTabLayout_stl_indicatorInterpolation = R.styleable.stl_SmartTabLayout_stl_indicatorInterpolation;
    public static final int stl_SmartTabLayout_stl_indicatorThickness = R.styleable.stl_SmartTabLayout_stl_indicatorThickness;
    public static final int stl_SmartTabLayout_stl_indicatorWidth = R.styleable.stl_SmartTabLayout_stl_indicatorWidth;
    public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = R.styleable.stl_SmartTabLayout_stl_indicatorWithoutPadding;
    public static final int stl_SmartTabLayout_stl_overlineColor = R.styleable.stl_SmartTabLayout_stl_overlineColor;
    public static final int stl_SmartTabLayout_stl_overlineThickness = R.styleable.stl_SmartTabLayout_stl_overlineThickness;
    public static final int stl_SmartTabLayout_stl_underlineColor = R.styleable.stl_SmartTabLayout_stl_underlineColor;
    public static final int stl_SmartTabLayout_stl_underlineThickness = R.styleable.stl_SmartTabLayout_stl_underlineThickness;
}
