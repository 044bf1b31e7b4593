package app.games.spin.wheel.util;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Turns a wheel image about its centre and tells the listener when the turn starts and ends.
 */
public class WheelAnimator {

    /** How long one spin takes, in milliseconds. */
    private static final long SPIN_DURATION = 5000;

    /** Start and end of a spin; a repeat never happens. */
    public abstract static class SpinListener implements Animation.AnimationListener {
        /**
         * Empty because spin never sets a repeat count, so each animation runs once.
         */
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private final SpinListener listener;

    public WheelAnimator(SpinListener listener) {
        this.listener = listener;
    }

    /** Turns the image clockwise by the given degrees, slowing down to a stop, and keeps it there. */
    public void spin(ImageView wheel, int degrees) {
        // Every spin starts from 0 degrees, so degrees is the final angle, not an addition to the
        // last stop. Pivots of 0.5 relative to self put the centre of rotation at the view's
        // middle.
        RotateAnimation rotation = new RotateAnimation(0, degrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(SPIN_DURATION);
        // Keeps the end angle drawn after the animation; the view's own rotation property is not
        // changed.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        rotation.setAnimationListener(listener);
        wheel.startAnimation(rotation);
    }
}
