/*
 * Animator listener for a FunFactStarView whose behaviour depends on an action type fixed at
 * construction. Type 1 handles the icon, 2 the text, 0 the new-mark bubble lookup, and any other
 * value hides the bubble. For types 1 and 2, start sets a deferred flag and end clears it, resets
 * the translation and runs whatever runnable is stored in the matching pending field.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarView;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;

public final class FunFactAnimatorListener extends AnimatorListenerAdapter {
    /** 状态Type*/
    public final int actionType;
    /** 控件 */
    public final FunFactStarView starView;

    /*
     * @param starView 控件
     * @param actionType 状态Type
     */
    public FunFactAnimatorListener(FunFactStarView starView, int actionType) {
        this.actionType = actionType;
        this.starView = starView;
    }

    /**
     * @param animation the animation which reached its end
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        FunFactStarView starView = this.starView;
        switch (actionType) {
            case 1:
                // The drawable is cleared and translation reset before the pending image load
                // runs, which is then released.
                starView.imageDeferred = false;
                starView.icon.setImageDrawable(null);
                starView.icon.setTranslationX(0.0F);
                Runnable imageLoader = starView.pendingImageLoad;
                if (imageLoader != null) {
                    imageLoader.run();
                    starView.pendingImageLoad = null;
                }
                break;
            case 2:
                // Text mirrors the icon case: the deferred flag is cleared and the offset removed
                // before the stored text setter runs.
                starView.textDeferred = false;
                starView.contentText.setTranslationX(0.0F);
                Runnable textSetter = starView.pendingTextSet;
                if (textSetter != null) {
                    textSetter.run();
                    starView.pendingTextSet = null;
                }
                break;
            case 0:
                if (AlipayUtils.isFunFactBubbleEnabled()) {
                    EmeraldEyesFunFactItem item = starView.funFactItem;
                    if (item != null && starView.bubbleView != null) {
                        // The lookup runs only with the fun-fact bubble switch on and both a
                        // fun-fact item and bubble view present. The result goes to a
                        // TypewriterCallbackAdapter of type 8 that wraps this listener.
                        NewMarkManagerHolder.manager.findNewMarkItem(item.getIntentType(), starView.funFactItem.getIntentId(), new TypewriterCallbackAdapter(8, this));
                    }
                }
                break;
            default:
                // Hides the bubble and sets its alpha back to 1.
                starView.setBubbleShow(false);
                starView.bubbleView.setAlpha(1.0F);
                break;
        }
    }

    /**
     * @param animation the animation which will start
     */
    @Override
    public void onAnimationStart(Animator animation) {
        FunFactStarView starView = this.starView;
        switch (actionType) {
            case 1:
                starView.imageDeferred = true;
                break;
            case 2:
                starView.textDeferred = true;
                break;
            default:
                // Types 0 and the default add nothing of their own at animation start.
                super.onAnimationStart(animation);
                break;
        }
    }
}
