package com.WeldeVan.allgames.Fragment.ImageViewScrolling;

/**
 * Called once when a reel finishes; value is reported modulo 6, stepCount is the step count
 * passed to scrollToValue.
 */
public interface ImageScrollListener {
    void onEventEnd(int value , int stepCount);
}
