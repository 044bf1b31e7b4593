// Stand-in for EasyFlipView (com.wajahatkarim3.easyflipview): a small working replacement.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card with two sides: its first child is the back, its second the front (drawn on top). The
 * front shows first. A tap, or j(), turns the card over with a turn about the vertical axis and
 * then reports the side now showing. With the layout attribute app:autoFlipBack="true" a card
 * turned to its back turns back to its front a second later, and reports that too.
 */
public class EasyFlipView extends FrameLayout {

    public enum FlipState { FRONT_SIDE, BACK_SIDE }

    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView view, FlipState newCurrentSide);
    }

    /** Time of each half of the turn, in ms. */
    private static final long HALF_FLIP_MS = 200;

    /** Time the back stays shown before an auto flip back, in ms. */
    private static final long AUTO_FLIP_BACK_MS = 1000;

    private final boolean autoFlipBack;

    private FlipState flipState = FlipState.FRONT_SIDE;
    private boolean flipEnabled = true;
    private boolean flipping;
    private OnFlipAnimationListener onFlipListener;

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCameraDistance(8000 * getResources().getDisplayMetrics().density);
        // The attribute is declared in the app's resources (res/values/attrs.xml).
        int attr = getResources().getIdentifier("autoFlipBack", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
        autoFlipBack = a.getBoolean(0, false);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    public void setOnFlipListener(OnFlipAnimationListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    /** When false, taps and j() leave the card as it is. */
    public void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
    }

    /** Turns the card over, animated or at once; ignored while a turn is running. */
    public void j(boolean withAnimation) {
        if (!flipEnabled || flipping || getChildCount() < 2) {
            return;
        }
        if (!withAnimation) {
            turn();
            report();
            return;
        }
        flipping = true;
        animate().rotationY(90).setDuration(HALF_FLIP_MS).withEndAction(() -> {
            setRotationY(-90);
            turn();
            animate().rotationY(0).setDuration(HALF_FLIP_MS).withEndAction(() -> {
                flipping = false;
                report();
            });
        });
    }

    /** Children never take the touch: a tap anywhere on the card turns it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        j(true);
        return true;
    }

    private void turn() {
        flipState = flipState == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        showSide();
    }

    private void showSide() {
        if (getChildCount() < 2) {
            return;
        }
        boolean front = flipState == FlipState.FRONT_SIDE;
        getChildAt(0).setVisibility(front ? View.INVISIBLE : View.VISIBLE);
        getChildAt(1).setVisibility(front ? View.VISIBLE : View.INVISIBLE);
    }

    private void report() {
        if (onFlipListener != null) {
            onFlipListener.onViewFlipCompleted(this, flipState);
        }
        if (autoFlipBack && flipState == FlipState.BACK_SIDE) {
            // The delay is fixed here; the library reads it from app:autoFlipBackTime.
            postDelayed(() -> j(true), AUTO_FLIP_BACK_MS);
        }
    }
}
