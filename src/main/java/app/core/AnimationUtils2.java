/*
 * Builds an entrance animation for a view. The view slides vertically from translateYFromDelta
 * pixels away to its own position while fading from transparent to opaque, both over 500 ms.
 */
package app.core;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class AnimationUtils2 {
    /**
     * 设置一个位移加渐显的动画
     */
    public static Animation createSlideFadeIn(Context context, int translateYFromDelta) {

        AnimationSet set = new AnimationSet(context, null);
        // Keeps the view at its final, fully visible position after the animation ends instead of
        // snapping back.
        set.setFillAfter(true);
        TranslateAnimation translate = new TranslateAnimation(0, 0, translateYFromDelta, 0);
        translate.setDuration(500);
        set.addAnimation(translate);

        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(500);
        set.addAnimation(alpha);
        return set;
    }
}
