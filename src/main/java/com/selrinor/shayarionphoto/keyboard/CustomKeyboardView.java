/*
 * A KeyboardView whose only addition is a helper that makes the view visible and then runs the
 * given animation on it.
 */
package com.selrinor.shayarionphoto.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.animation.Animation;

/**
 * The editor's on-screen Hindi keyboard.
 */
public class CustomKeyboardView extends KeyboardView {

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the keyboard with the given animation.
     */
    public void showWithAnimation(Animation animation) {
        // Visibility comes first so the animation runs on a drawn view.
        setVisibility(VISIBLE);
        startAnimation(animation);
    }
}
