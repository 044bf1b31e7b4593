// Stand-in for ScratchView (com.anupkumarpanwar.scratchview): a small working replacement.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A cover laid over whatever lies beneath it. Dragging a finger erases the cover; after each
 * stroke the listener hears the share now uncovered (0 to 1), and once that share reaches
 * REVEAL_SHARE, that the card is revealed.
 */
public class ScratchView extends View {

    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    /** Share of the cover that must be erased for the card to count as revealed. */
    private static final float REVEAL_SHARE = 0.5f;
    private static final int COVER_COLOR = 0xFFB8B8B8;
    /** Every SAMPLE_STEP-th pixel in each direction is read to measure the uncovered share. */
    private static final int SAMPLE_STEP = 4;

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap cover;
    private Canvas coverCanvas;
    private float lastX;
    private float lastY;
    private float revealedShare;
    private boolean revealed;
    private IRevealListener revealListener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
    }

    public void setRevealListener(IRevealListener revealListener) {
        this.revealListener = revealListener;
    }

    /** Clears the whole cover; the card counts as revealed. Reports nothing. */
    public void g() {
        revealed = true;
        revealedShare = 1;
        if (cover != null) {
            cover.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    /** Lays the whole cover on again, for a new round. */
    public void k() {
        revealed = false;
        revealedShare = 0;
        if (cover != null) {
            cover.eraseColor(COVER_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cover.eraseColor(revealed ? Color.TRANSPARENT : COVER_COLOR);
        coverCanvas = new Canvas(cover);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cover == null || revealed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                coverCanvas.drawPoint(x, y, erasePaint);
                break;
            case MotionEvent.ACTION_MOVE:
                coverCanvas.drawLine(lastX, lastY, x, y, erasePaint);
                break;
            case MotionEvent.ACTION_UP:
                coverCanvas.drawLine(lastX, lastY, x, y, erasePaint);
                performClick();
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        checkRevealed();
        return true;
    }

    /** Measures the uncovered share from the cover's transparent pixels and reports a change. */
    private void checkRevealed() {
        int seen = 0;
        int clear = 0;
        for (int y = 0; y < cover.getHeight(); y += SAMPLE_STEP) {
            for (int x = 0; x < cover.getWidth(); x += SAMPLE_STEP) {
                seen++;
                if (Color.alpha(cover.getPixel(x, y)) == 0) {
                    clear++;
                }
            }
        }
        float share = (float) clear / seen;
        if (share == revealedShare) {
            return;
        }
        revealedShare = share;
        if (share >= REVEAL_SHARE) {
            revealed = true;
        }
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, share);
            if (revealed) {
                revealListener.onRevealed(this);
            }
        }
    }
}
