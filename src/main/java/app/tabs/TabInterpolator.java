/*
 * Maps a swipe offset to how far the indicator's left and right edges have moved toward the next
 * tab, plus a thickness scale. fromId turns the stored attribute value into one of the two shared
 * instances, and TabIndicatorView applies the edge values and the scale as it draws.
 */
package app.tabs;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Interpolation styles for the movement of the tab indicator.
 */
@SuppressWarnings("WeakerAccess")
public abstract class TabInterpolator {
    public static final TabInterpolator SMOOTH = new SmoothInterpolator();
    public static final TabInterpolator LINEAR = new LinearInterpolator();

    public abstract float getLeftInterpolation(float offset);

    public abstract float getRightInterpolation(float offset);

    /**
     * The default of 1 keeps the thickness constant; only the smooth style overrides it.
     */
    public float getIndicatorScale(float offset) {
        return 1.0f;
    }

    /**
     * 0 and 1 map to the shared instances, and any other id throws IllegalArgumentException.
     */
    public static TabInterpolator fromId(int id) {
        switch (id) {
            case 0:
                return SMOOTH;
            case 1:
                return LINEAR;
            default:
                throw new IllegalArgumentException("Unknown id: " + id);
        }
    }

    public static class SmoothInterpolator extends TabInterpolator {
        /**
         * With factor 3, the accelerate curve is t^6 and the decelerate curve is 1-(1-t)^6, so one
         * edge lags while the other leads.
         */
        public final Interpolator accelerateInterpolator = new AccelerateInterpolator(3.0f);
        public final Interpolator decelerateInterpolator = new DecelerateInterpolator(3.0f);

        @Override
        public float getLeftInterpolation(float positionOffset) {
            return accelerateInterpolator.getInterpolation(positionOffset);
        }

        @Override
        public float getRightInterpolation(float positionOffset) {
            return decelerateInterpolator.getInterpolation(positionOffset);
        }

        @Override
        public float getIndicatorScale(float positionOffset) {
            // Thins the indicator while it is stretched. At offset 0.5 the curves give 0.015625
            // and 0.984375, the divisor is 1.96875 and the scale is about 0.508. At offsets 0 and
            // 1 the scale is 1.
            return 1.0f / (1.0f - getLeftInterpolation(positionOffset) + getRightInterpolation(positionOffset));
        }
    }

    /**
     * Both edges move by the same fraction, so the indicator slides without stretching and keeps
     * the default scale of 1.
     */
    public static class LinearInterpolator extends TabInterpolator {
        @Override
        public float getLeftInterpolation(float positionOffset) {
            return positionOffset;
        }

        @Override
        public float getRightInterpolation(float positionOffset) {
            return positionOffset;
        }
    }
}
