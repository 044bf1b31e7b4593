/*
 * Animates one slot reel in which two images in a FrameLayout slide up together in 150 ms steps
 * until a chosen symbol is reached. scrollToValue starts a step. The end callback on nextImage
 * redraws currentImage and starts the next step until imageIndex equals stepCount. At that point
 * it shows the final value on nextImage and calls the listener set by setEventEnd. imageIndex is
 * shared by the whole chain and is reset only when the chain ends.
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

public class VFYImageViewScrollingActivity extends FrameLayout {
    ImageView currentImage,nextImage;
    int imageIndex = 0,cycleCount;
    ImageScrollListener listener;
    /**
     * This is the length of one step in milliseconds, and because it is static every instance of
     * this class shares it.
     */
    private static int animDuration  = 150;

    public  VFYImageViewScrollingActivity(Context context , AttributeSet attributeSet) {
        super(context,attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.image_view_scrolling,this);
        // This is called from the constructor before the view has a parent, so getRootView() is
        // this view and the lookups stay inside this reel. getHeight() is still 0 here, and
        // scrollToValue places nextImage again on each step.
        currentImage = getRootView().findViewById(R.id.current_image);
        nextImage = getRootView().findViewById(R.id.next_image);
        nextImage.setTranslationY(getHeight());
    }
    public void setImageForValue(ImageView imageView,int value){
        // Values that match no symbol constant show the gold icon, and the tag keeps the raw value
        // for getValue.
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
     * Each call animates one step and re-enters itself from the end callback, so a spin of
     * stepCount steps runs as a chain of 150 ms animations.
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
                // The recursive call below only starts animations, so the increment after it lands
                // before the next callback. With stepCount 2 the callbacks see index 0, 1 and 2,
                // which is three slides taking 450 ms.
                setImageForValue(currentImage,(imageIndex % 6));
                currentImage.setTranslationY(0);

                // imageIndex starts at 0 and rises by one per step, so a negative stepCount
                // never matches and the chain does not stop.
                if (imageIndex != stepCount){
                    currentImage.setVisibility(VISIBLE);

                    scrollToValue(value,stepCount);

                    imageIndex += 1;
                }else {
                    cycleCount = 0;
                    imageIndex = 0;
                    currentImage.setVisibility(GONE);
                    // listener must be set by now because it is called without a check. The
                    // listener receives value % 6, while nextImage and its tag keep the raw value.
                    setImageForValue(nextImage,value);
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
        // This parses the Integer tag that setImageForValue writes on nextImage when a spin ends.
        return Integer.parseInt(nextImage.getTag().toString());
    }

    public void setEventEnd(ImageScrollListener imageScrollListener) {
        listener = imageScrollListener;
    }

}
