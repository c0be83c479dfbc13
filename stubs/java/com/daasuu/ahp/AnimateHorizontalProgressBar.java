/*
 * Stand-in for AnimateHorizontalProgressBar of com.daasuu:animateHorizontalProgressBar (not served
 * from Maven Central): a horizontal ProgressBar that draws its value as a bar; only
 * setProgressWithAnim is added to what ProgressBar has.
 */
package com.daasuu.ahp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimateHorizontalProgressBar extends ProgressBar {

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * Moves the bar to the new value with an animation.
     */
    public void setProgressWithAnim(int progress) {
        setProgress(progress, true);
    }
}
