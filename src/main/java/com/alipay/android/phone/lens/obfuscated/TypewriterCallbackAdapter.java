/*
 * Serves as one listener object for several unrelated views, casting its stored target to the
 * class that each callback expects. onStateChanged picks the target by type: the audio card for 2,
 * the audio panel for 3, the water-drop layout for 14 and the V2 layout for any other value.
 * onItemLoaded, onInflateFinished, showEditorContainer and onAnimationEnd ignore type and assume
 * one specific target class, so an instance must only receive callbacks that match its target.
 * onTypeStateChanged funnels into onStateChanged, and each method first lets an installed patch
 * redirect take over the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesInputPanelContainer;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkItem;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkItemCallback;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkManager;
import com.alipay.android.phone.lens.emerald.settings.SettingsSwitchItemView;
import com.alipay.android.phone.lens.emerald.widgets.Typewriter;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesWorldModelGuideAnimView;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewContainerV2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewLargeView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarView;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPresetAdapter;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPresetViewHolder;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPreviewContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioCardView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.VideoNv21Decoder;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOverlayView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayout;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV2;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTypewriter;
import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class TypewriterCallbackAdapter implements FilterBatch.EditRequestCallback, EmeraldEyesAudioPanelActionView.Listener, Typewriter.Callback, BaseFunFactContainer.ShowAmaInputBottomLayout, AsyncLayoutInflater.OnInflateFinishedListener, ImaginationPreviewContainer.ImaginationIdProvider, FunFactStarNewLargeView.LargeCardAnimationListener, NewMarkItemCallback, TranslateOverlayView.OnRenderModelTapListener, ImaginationPresetViewHolder.OnClickListener, ImaginationPresetAdapter.OnPresetClickListener, SettingsSwitchItemView.OnCheckedChangedListener, VideoNv21Decoder.FrameSink, WaterDropTypewriter.Callback, EmeraldEyesWorldModelGuideAnimView.OnAnimationEndListener {
    /**
     * Patch hook shared by all instances; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /* Selects which kind of target this adapter forwards to. */
    public final int type;

    /**
     * Cast without a check in each callback, so pairing it with the wrong callback or type throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * A patched construction restores both fields from the patch instead of from the arguments.
     */
    public TypewriterCallbackAdapter(int type, Object target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(type), target});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.target = target;
    }

    /** WaterDropTypewriter's name for the same typing-state change. */
    @Override
    public void onTypeStateChanged(boolean z, boolean z2) {
        onStateChanged(z, z2);
    }

    @Override
    public void onStateChanged(boolean z, boolean z2) {
        // The log lines below label z as finished and z2 as empty.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // The patch arguments hold the two values at indexes 0 and 1, their parameter
                // types at 2 and 3 and the return type at 4; the order of assignment does not
                // matter.
                Object[] args = new Object[5];
                args[0] = z;
                args[2] = boolean.class;
                args[1] = z2;
                args[3] = boolean.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                    return;
                }
            }
            switch (this.type) {
                case 2:
                    EmeraldEyesAudioCardView emeraldEyesAudioCardView = (EmeraldEyesAudioCardView) this.target;
                    // The audio card first forwards to its own typeCallback. A finished state (z
                    // true) hides the answer when it is not visible, and unless stateFlag is set,
                    // CardPostRunnable is posted onto the scroll view so that it runs later on the
                    // view's thread.
                    Typewriter.Callback callback = emeraldEyesAudioCardView.typeCallback;
                    if (callback != null) {
                        callback.onStateChanged(z, z2);
                    }
                    if (z && !emeraldEyesAudioCardView.answerVisible) {
                        emeraldEyesAudioCardView.hideAnswerAnim();
                    }
                    View view = emeraldEyesAudioCardView.answerScrollView;
                    if (view != null && !emeraldEyesAudioCardView.stateFlag) {
                        CardPostRunnable cardPostRunnable = new CardPostRunnable(7, emeraldEyesAudioCardView);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(cardPostRunnable);
                        view.post(cardPostRunnable);
                    }
                    return;
                case 3:
                    EmeraldEyesAudioPanelView emeraldEyesAudioPanelView = (EmeraldEyesAudioPanelView) this.target;
                    Typewriter.Callback callback2 = emeraldEyesAudioPanelView.typeCallback;
                    // Forwarding to the panel's own callback is suppressed while the panel is
                    // preparing. Unless an answer is pending, both flags travel in a
                    // TypingStateRunnable posted onto the scroll view.
                    if (callback2 != null && !emeraldEyesAudioPanelView.preparing) {
                        callback2.onStateChanged(z, z2);
                    }
                    View view2 = emeraldEyesAudioPanelView.scrollView;
                    if (view2 != null && !emeraldEyesAudioPanelView.answerPending) {
                        TypingStateRunnable typingPanelRunnable = new TypingStateRunnable(emeraldEyesAudioPanelView, z, z2);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(typingPanelRunnable);
                        view2.post(typingPanelRunnable);
                        return;
                    }
                    return;
                case 14:
                    WaterDropTextLayout waterDropTextLayout = (WaterDropTextLayout) this.target;
                    WaterDropTypewriter waterDropTypewriter = waterDropTextLayout.typewriter;
                    CharSequence text = waterDropTypewriter.getText();
                    LogCatLog.d("WaterDropTextLayout", "onTyping, finished=" + z + ", empty=" + z2 + ", text=" + ((Object) text));
                    // Not finished moves the layout to state 5. Finished with empty text (for
                    // example z=true, text "") clears the typewriter's progress to index 0 with no
                    // text, moves to state 4 and resets the layout. Finished with text moves to
                    // state 6. Every path redraws through invalidate().
                    if (!z) {
                        waterDropTextLayout.changeState(5);
                    } else if (TextUtils.isEmpty(text)) {
                        waterDropTypewriter.isTyping = false;
                        waterDropTypewriter.typeIndex = 0;
                        waterDropTypewriter.typeText = null;
                        waterDropTextLayout.changeState(4);
                        waterDropTextLayout.resetLayout();
                    } else {
                        waterDropTextLayout.changeState(6);
                    }
                    waterDropTextLayout.invalidate();
                    return;
                default:
                    // Same flow as type 14, except that the states are 6, 4 and 7 and the log also
                    // carries mid.
                    WaterDropTextLayoutV2 waterDropTextLayoutV2 = (WaterDropTextLayoutV2) this.target;
                    WaterDropTypewriter waterDropTypewriter2 = waterDropTextLayoutV2.typewriter;
                    CharSequence text2 = waterDropTypewriter2.getText();
                    LogCatLog.d("WaterDropTextLayoutV2", "onTyping, finished=" + z + ", empty=" + z2 + ", mid=" + waterDropTextLayoutV2.mid + ", text=" + ((Object) text2));
                    if (!z) {
                        waterDropTextLayoutV2.changeState(6);
                    } else if (TextUtils.isEmpty(text2)) {
                        waterDropTypewriter2.isTyping = false;
                        waterDropTypewriter2.typeIndex = 0;
                        waterDropTypewriter2.typeText = null;
                        waterDropTextLayoutV2.changeState(4);
                        waterDropTextLayoutV2.resetLayout();
                    } else {
                        waterDropTextLayoutV2.changeState(7);
                    }
                    waterDropTextLayoutV2.invalidate();
                    return;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onItemLoaded(NewMarkItem newMarkItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(newMarkItem, this, redirect, "2", NewMarkItem.class, void.class).isSupported) {
            return;
        }
        FunFactStarView starView = ((FunFactAnimatorListener) this.target).starView;
        LogCatLog.d("FunFactStarView", "findNewMarkItem, callback, intentType=" + starView.funFactItem.getIntentType() + ", intentId=" + starView.funFactItem.getIntentId() + ", newMarkItem=" + newMarkItem + ", isPlayBubbleAnim=" + starView.isPlayBubbleAnim);
        if (newMarkItem != null) {
            // The manager is read from its holder before the match check; it is used only on the
            // matched path.
            NewMarkManager manager = NewMarkManagerHolder.manager;
            String intentType = starView.funFactItem.getIntentType();
            String intentId = starView.funFactItem.getIntentId();
            if (NewMarkManager.matches(intentType, intentId, newMarkItem)) {
                starView.newMarkItem = newMarkItem;
                starView.setBubbleMessage(newMarkItem.bubbleMessage);
                starView.setBubbleShow(true);
                View iconView = starView.icon;
                iconView.setAlpha(0.3F);
                starView.newMarkShowing = true;
                if (starView.isPlayBubbleAnim) {
                    // The flag is cleared first, so the 400 ms entrance animation plays once and
                    // later matches use the 250 ms fade.
                    starView.isPlayBubbleAnim = false;
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(iconView, "alpha", new float[]{0.3F, 1.0F});
                    ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(iconView, "rotation", new float[]{-30.0F, 8.0F, 0.0F});
                    // ObjectAnimator with a single value animates from the property's current
                    // value. The pivot moves to 0.1 px, near the icon's top-left corner, so the
                    // rotation and scale swing from there.
                    ObjectAnimator pivotXAnimator = ObjectAnimator.ofFloat(iconView, "pivotX", new float[]{0.1F});
                    ObjectAnimator pivotYAnimator = ObjectAnimator.ofFloat(iconView, "pivotY", new float[]{0.1F});
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(iconView, "scaleX", new float[]{0.7F, 1.0F});
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(iconView, "scaleY", new float[]{0.7F, 1.0F});
                    ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(iconView, "translationY", new float[]{-10.0F, 0.0F});
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(alphaAnimator, pivotYAnimator, pivotXAnimator, rotationAnimator, scaleXAnimator, scaleYAnimator, translationYAnimator);
                    set.setInterpolator(new DecelerateInterpolator());
                    set.setDuration(400L);
                    set.start();
                } else {
                    // Clearing the listener before cancel() keeps an earlier animation's end
                    // callbacks from running when it is cut off by this fade.
                    iconView.animate().setListener(null).cancel();
                    iconView.animate().alpha(1.0F).setDuration(250L).setInterpolator(new DecelerateInterpolator()).start();
                }
                // Reports the item that was stored on the star view just above.
                manager.feedbackShow(starView.newMarkItem);
                TreeContext context = Torch.forView(iconView).setSpm("a4435.b101915.c372488.d550911").setBizCode("explore");
                EmeraldEyesFunFactItem funFactItem = starView.funFactItem;
                context.addExtParam(funFactItem != null ? funFactItem.getTrackParams() : null).setCloseExpose(false).addManualSpm(true).bind();
                return;
            }
        }
        starView.newMarkShowing = false;
    }

    @Override
    public void onInflateFinished(View view, int resId, ViewGroup parent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = view;
            args[3] = View.class;
            args[1] = resId;
            args[4] = int.class;
            args[2] = parent;
            args[5] = ViewGroup.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        // Hands the inflated view to the container's static setup. The other callback arguments
        // are used only for the patch check.
        EmeraldEyesInputPanelContainer.setupInflatedPanel((EmeraldEyesInputPanelContainer) this.target, view);
    }

    public void showEditorContainer() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        View view = ((EmeraldEyesEditorContainer) this.target).multiModalBottomLayout;
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).setDuration(750L).start();
    }

    /**
     * Makes the left-bottom view VISIBLE once the guide animation ends.
     */
    @Override
    public void onAnimationEnd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        ((FunFactStarNewContainerV2) this.target).leftBottomView.setVisibility(View.VISIBLE);
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets onStateChanged write
        // "throw rethrow(t)" so that checked throwables pass through undeclared.
        throw (T) thrown;
    }
}
