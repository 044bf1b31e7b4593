package game.core.util.common.helper;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Turns a wheel image about its centre and reports the start and end of the spin; the turn itself
 * is the spin wheels' own app.games.spin.wheel.util.WheelAnimator.
 */
public class WheelAnimator {

    public interface SpinListener {
        void onSpinStart(Animation animation);

        void onSpinEnd(Animation animation);
    }

    private final app.games.spin.wheel.util.WheelAnimator animator;

    public WheelAnimator(final SpinListener listener) {
        // The listener is wrapped so that callers depend only on this SpinListener and not on the
        // spin wheels' listener type.
        animator = new app.games.spin.wheel.util.WheelAnimator(new app.games.spin.wheel.util.WheelAnimator.SpinListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The same Animation object is passed on unchanged, both at start and at end.
                listener.onSpinStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onSpinEnd(animation);
            }
        });
    }

    /** Rotates the wheel from 0 to the given degrees and keeps it where it stops. */
    public void spin(ImageView wheel, int degrees) {
        animator.spin(wheel, degrees);
    }
}
