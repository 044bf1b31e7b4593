/*
 * Maps animation progress t to 1 - e^(-t/amplitude) * cos(period * t), a cosine wave whose swing
 * shrinks as t grows.
 */
package com.WeldeVan.allgames.Activity;

import android.view.animation.Interpolator;

//Custom interpolator
public class DampedCosineInterpolator implements Interpolator {
    private double amplitude = 1.0;
    private double period = 10;

    public DampedCosineInterpolator(double amplitude, double period) {
        this.amplitude = amplitude;
        this.period = period;
    }

    @Override
    public float getInterpolation(float time) {
        // At t = 0 this is 1 - 1 * 1 = 0, so the animation starts at its first value.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(period * time) + 1);
    }
}
