package game.core.util.common.helper;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/** Turns a wheel image about its centre and reports the start and end of the spin. */
public class WheelAnimator {

    public interface SpinListener {
        void onSpinStart(Animation animation);

        void onSpinEnd(Animation animation);
    }

    /** Length of one spin, slowing towards the end. */
    private static final int SPIN_MILLIS = 5000;

    private final SpinListener listener;

    public WheelAnimator(SpinListener listener) {
        this.listener = listener;
    }

    /** Rotates the wheel from 0 to the given degrees and keeps it where it stops. */
    public void spin(ImageView wheel, int degrees) {
        RotateAnimation rotate = new RotateAnimation(0, degrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(SPIN_MILLIS);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.onSpinStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onSpinEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        wheel.startAnimation(rotate);
    }
}
