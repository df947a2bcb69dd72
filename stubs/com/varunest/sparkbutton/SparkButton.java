// Replacement for SparkButton (not served here): an ImageView whose animation is a short pop.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SparkButton extends ImageView {
    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                animate().scaleX(1f).scaleY(1f).setDuration(150);
            }
        });
    }
}
