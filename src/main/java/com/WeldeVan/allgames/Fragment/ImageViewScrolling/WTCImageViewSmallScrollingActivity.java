/*
 * Drives one smaller slot reel from the image_view_small_scrolling layout, where a spin is a chain
 * of 150 ms steps. In each step currentImage slides up out of view and nextImage slides in from
 * below. Each end callback sets currentImage to the symbol for imageIndex % 6 and resets its
 * position. It then either starts the next step or, once imageIndex equals stepCount, puts the
 * target symbol on nextImage and notifies the listener.
 */
package com.WeldeVan.allgames.Fragment.ImageViewScrolling;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.WeldeVan.allgames.R;

import game.common.data.util.helpers.GameValues;

public class WTCImageViewSmallScrollingActivity extends FrameLayout {
    ImageView currentImage,nextImage;
    int imageIndex = 0,cycleCount;
    ImageScrollListener listener;
    private static int animDuration  = 150;

    public WTCImageViewSmallScrollingActivity(Context context , AttributeSet attributeSet) {
        super(context,attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.image_view_small_scrolling,this);
        // The view has no parent yet during construction, so getRootView() returns this view and
        // finds its own children. getHeight() is 0 until layout, so this first translation is
        // zero.
        currentImage = getRootView().findViewById(R.id.current_image);
        nextImage = getRootView().findViewById(R.id.next_image);
        nextImage.setTranslationY(getHeight());
    }
    public void setImageForValue(ImageView imageView,int value){
        // Unknown values fall through to the gold icon, and setTag stores the value that getValue
        // parses back.
        if (value == GameValues.SYMBOL_CANDY){
            imageView.setImageResource(R.drawable.ktb_icn_candy);
        }else if (value == GameValues.SYMBOL_CAP){
            imageView.setImageResource(R.drawable.ghb_icn_cap);
        }else if (value == GameValues.SYMBOL_DIAMOND){
            imageView.setImageResource(R.drawable.vme_icn_diamond_purpul);
        }else if (value == GameValues.SYMBOL_DOLLAR){
            imageView.setImageResource(R.drawable.vme_icn_doller);
        }else if (value == GameValues.SYMBOL_HAT){
            imageView.setImageResource(R.drawable.rkdmj_icn_hat_blue);
        }else{
            imageView.setImageResource(R.drawable.edmr_icn_gold);
        }
        imageView.setTag(value);
    }

    /**
     * One step per call; the end callback starts the next step until imageIndex reaches
     * stepCount, each step lasting 150 ms.
     */
    public void scrollToValue(final int value, final int stepCount){
        currentImage.animate().translationY(-getHeight()).setDuration(animDuration).start();

        nextImage.setTranslationY(nextImage.getHeight());
        nextImage.animate().translationY(0).setDuration(animDuration).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // imageIndex is incremented after the recursive call, but that call only schedules
                // animations, so the next callback sees the new count. With stepCount 1 the
                // callbacks see 0 and then 1, which is two steps or 300 ms.
                setImageForValue(currentImage,(imageIndex % 6));
                currentImage.setTranslationY(0);

                // A negative stepCount is never reached because imageIndex only counts up from
                // 0.
                if (imageIndex != stepCount){
                    currentImage.setVisibility(VISIBLE);

                    scrollToValue(value,stepCount);

                    imageIndex += 1;
                }else {
                    cycleCount = 0;
                    imageIndex = 0;
                    currentImage.setVisibility(GONE);
                    setImageForValue(nextImage,value);
                    // listener has no null check, so setEventEnd must be called before any spin
                    // ends.
                    listener.onEventEnd((value % 6),stepCount);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }



    public int getValue() {
        return Integer.parseInt(nextImage.getTag().toString());
    }

    public void setEventEnd(ImageScrollListener imageScrollListener) {
        listener = imageScrollListener;
    }

}
