/*
 * Serves several unrelated view and loader callbacks from one class, and each callback casts the
 * untyped host and payload fields to the types it needs. For the camera-switch click these are an
 * EmeraldEyesVideoContainer4 and its callback. For keyboard changes they are an editor container
 * and a Context. For a finished download they are a directory File and a file name. For a loaded
 * new-mark item they are a FunFactBubbleLayout and a fun-fact item. The int mode is read only for
 * keyboard changes. An instance must be registered only for the callback its host and payload were
 * built for, or the casts throw ClassCastException.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.TranslateLanguageAdapter;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkItem;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkItemCallback;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkManager;
import com.alipay.android.phone.lens.emerald.utils.KeyboardVisibilityListener;
import com.alipay.android.phone.lens.emerald.utils.ScreenUtils;
import com.alipay.android.phone.lens.emerald.widgets.FunFactBubbleLayout;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPresetSwitcher;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.android.phone.lens.utils.FileUtils;
import com.alipay.android.phone.lens.utils.FontUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.io.File;

public final class FunFactEventListener implements KeyboardVisibilityListener.KeyboardListener, ShadowImageView.OnImageClickListener, TranslateLanguageAdapter.OnLanguageSelectedListener, WaterDropTextLayoutV3.OnStateChangedListener, FileUtils.OnDownloadListener, NewMarkItemCallback, ImaginationPresetSwitcher.OnPresetSelectedListener {

    /**
     * Static redirect hook; when set, PatchProxy is offered each call first under keys "0" to "4".
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Zero selects EmeraldEyesEditorContainer and any other value EmeraldEyesEditorContainerV2 in
     * onKeyboardVisibilityChanged; no other shown callback reads it.
     */
    public final int mode;

    // host and payload are cast according to the callback that fires
    public final Object payload;

    /**
     * Owner object the callback acts on; it is final, so one instance always targets the same
     * host.
     */
    public final Object host;


    public FunFactEventListener(Object host, Object payload, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Under the patch path, the final fields come from ConstructorCode slots in the order
            // mode, payload, host; slot 0 is unboxed from Integer, so a null there throws
            // NullPointerException.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{host, payload, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.payload = code.getFieldValue(1);
                this.host = code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.host = host;
        this.payload = payload;
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.ShadowImageView.OnImageClickListener
    public void onClick() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        boolean isPatchEnable = EmeraldEyesVideoContainer4.debuggable;
        // The getClass call dereferences host, so a null host fails here with NullPointerException
        // before any work.
        EmeraldEyesVideoContainer4 emeraldEyesVideoContainer4 = (EmeraldEyesVideoContainer4) host;
        emeraldEyesVideoContainer4.getClass();
        LogCatLog.d("EmeraldEyesVideoContainer4", "onClickSwitchCamera");
        // A click during a switch in progress is ignored by the container but still reported to
        // the callback below, which sits outside this check.
        if (!emeraldEyesVideoContainer4.isSwitchingCamera) {
            emeraldEyesVideoContainer4.switchCamera();
            emeraldEyesVideoContainer4.updateCameraUi();
            // When the torch was on, it is turned off after switching, with "switchCamera" passed
            // as the first argument.
            if (!emeraldEyesVideoContainer4.isTorchOff) {
                emeraldEyesVideoContainer4.setTorchEnabled("switchCamera", false);
            }
        }
        // Payload may be null; when present it is cast on to EmeraldEyesUiController, so any other
        // Callback implementation throws ClassCastException.
        EmeraldEyesVideoContainer.Callback callback = (EmeraldEyesVideoContainer.Callback) payload;
        if (callback != null) {
            ((EmeraldEyesUiController) callback).onClickSwitchCamera();
        }
    }

    @Override // com.alipay.android.phone.lens.emerald.utils.KeyboardVisibilityListener.KeyboardListener
    public void onKeyboardVisibilityChanged(int keyboardHeight, boolean softInputShowed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{keyboardHeight, softInputShowed, int.class, boolean.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        if (mode != 0) {
            EmeraldEyesEditorContainerV2 emeraldEyesEditorContainerV2 = (EmeraldEyesEditorContainerV2) host;
            // Only the V2 container records softInputShowed; the other path only forwards it.
            emeraldEyesEditorContainerV2.softInputShowed = softInputShowed;
            int visibleHeight = ScreenUtils.getScreenHeight((Context) payload) - keyboardHeight;
            LogCatLog.d("EmeraldEyesEditorContainerV2", "onKeyboardVisible, visibleHeight=" + visibleHeight + ", keyboardHeight=" + keyboardHeight + ", softInputShowed=" + softInputShowed);
            BaseFunFactContainer funFactContainer = emeraldEyesEditorContainerV2.funFactContainer;
            // A null funFactContainer drops the update without logging.
            if (funFactContainer != null) {
                funFactContainer.onKeyBoardHeightChanged(visibleHeight, keyboardHeight, softInputShowed);
            }
            return;
        }
        EmeraldEyesEditorContainer emeraldEyesEditorContainer = (EmeraldEyesEditorContainer) host;
        emeraldEyesEditorContainer.getClass();
        int visibleHeight = ScreenUtils.getScreenHeight((Context) payload) - keyboardHeight;
        LogCatLog.d("EmeraldEyesEditorContainer", "onKeyboardVisible, visibleHeight=" + visibleHeight + ", keyboardHeight=" + keyboardHeight + ", softInputShowed=" + softInputShowed);
        BaseFunFactContainer funFactContainer = emeraldEyesEditorContainer.funFactContainer;
        if (funFactContainer != null) {
            funFactContainer.onKeyBoardHeightChanged(visibleHeight, keyboardHeight, softInputShowed);
        }
    }

    @Override // com.alipay.android.phone.lens.utils.FileUtils.OnDownloadListener
    public void onDownloaded(String path) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(path, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        File file = (File) host;
        String fileName = (String) payload;
        LogCatLog.d("[Lens]FontUtils", "download success, path: " + path);
        synchronized (FontUtils.class) {
            File downloaded = new File(path);
            boolean loaded;
            // Both the downloaded file and the destination directory must exist; otherwise loaded
            // is false and nothing is moved.
            if (downloaded.exists() && file.exists()) {
                File target = new File(file, fileName);
                // An existing target counts as loaded without renaming, so a repeat download
                // leaves the new file at path; otherwise renameTo moves it, and its result becomes
                // loaded.
                loaded = target.exists() || downloaded.renameTo(target);
            } else {
                loaded = false;
            }
            // The outcome is only logged; no caller learns of success or failure.
            LogCatLog.d("[Lens]FontUtils", "loadFont=" + loaded + ", copyFile, path=" + path);
        }
    }

    @Override // com.alipay.android.phone.lens.emerald.newmark.NewMarkItemCallback
    public void onItemLoaded(final NewMarkItem newMarkItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(newMarkItem, this, redirect, "2", NewMarkItem.class, void.class).isSupported) {
            return;
        }
        FunFactBubbleLayout funFactBubbleLayout = (FunFactBubbleLayout) host;
        final EmeraldEyesFunFactItem emeraldEyesFunFactItem = (EmeraldEyesFunFactItem) payload;
        int initFlag = FunFactBubbleLayout.sInitFlag;
        funFactBubbleLayout.getClass();
        LogCatLog.d("FunFactBubbleLayout", "setBubble, callback, intentType=" + emeraldEyesFunFactItem.getIntentType() + ", intentId=" + emeraldEyesFunFactItem.getIntentId() + ", newMarkItem=" + newMarkItem);
        // All three bubble views and the new-mark item must be present before anything is shown.
        if (funFactBubbleLayout.mBubbleContainer == null || funFactBubbleLayout.mBubbleTv == null || funFactBubbleLayout.mBubbleIv == null) {
            LogCatLog.w("FunFactBubbleLayout", "setBubble, mBubbleContainer or mBubbleTv or mBubbleIv is null");
        } else if (newMarkItem == null) {
            LogCatLog.w("FunFactBubbleLayout", "setBubble, newMarkItem is null");
        } else {
            // The bubble is shown only when NewMarkManager.matches pairs this item's intent type
            // and id with the loaded new-mark item; on no match nothing happens, not even a log
            // line.
            final NewMarkManager newMarkManager = NewMarkManagerHolder.manager;
            String intentType = emeraldEyesFunFactItem.getIntentType();
            String intentId = emeraldEyesFunFactItem.getIntentId();
            newMarkManager.getClass();
            if (NewMarkManager.matches(intentType, intentId, newMarkItem)) {
                funFactBubbleLayout.setBubbleShow(true);
                // Alpha starts at 0.3, so both animation paths fade up to 1.0 from the same value.
                funFactBubbleLayout.mBubbleContainer.setAlpha(0.3f);
                LogCatLog.d("FunFactBubbleLayout", "animBubbleForContent, isFirstPlayBubbleAnim=" + funFactBubbleLayout.isFirstPlayBubbleAnim);
                View view = funFactBubbleLayout.mBubbleContainer;
                if (view == null) {
                    LogCatLog.w("FunFactBubbleLayout", "animBubbleForContent, mBubbleContainer is null");
                } else {
                    // Clears the listener and cancels any running property animation, so an
                    // earlier fade cannot run alongside the new one.
                    view.animate().setListener(null).cancel();
                    // The first showing clears the flag and plays a 400 ms combined entrance. It
                    // fades from 0.3 to 1, rotates from -30 through 8 to 0 degrees, scales from
                    // 0.7 to 1, slides translationY from -10 px to 0, and animates both pivots to
                    // 0.1 from their current values. Later loads take the plain 250 ms fade below.
                    if (funFactBubbleLayout.isFirstPlayBubbleAnim) {
                        funFactBubbleLayout.isFirstPlayBubbleAnim = false;
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(funFactBubbleLayout.mBubbleContainer, "alpha", 0.3f, 1.0f);
                        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(funFactBubbleLayout.mBubbleContainer, "rotation", -30.0f, 8.0f, 0.0f);
                        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(funFactBubbleLayout.mBubbleContainer, "pivotX", 0.1f);
                        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(funFactBubbleLayout.mBubbleContainer, "pivotY", 0.1f);
                        ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(funFactBubbleLayout.mBubbleContainer, "scaleX", 0.7f, 1.0f);
                        ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(funFactBubbleLayout.mBubbleContainer, "scaleY", 0.7f, 1.0f);
                        ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat(funFactBubbleLayout.mBubbleContainer, "translationY", -10.0f, 0.0f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ofFloat, ofFloat4, ofFloat3, ofFloat2, ofFloat5, ofFloat6, ofFloat7);
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.setDuration(400L);
                        animatorSet.start();
                    } else {
                        funFactBubbleLayout.mBubbleContainer.animate().alpha(1.0f).setDuration(250L).setInterpolator(new DecelerateInterpolator()).start();
                    }
                }
                // After the animation starts, the show is reported to the manager, and exposure
                // tracking is bound to the bubble view with the item's track params attached.
                newMarkManager.feedbackShow(newMarkItem);
                Torch.forView(funFactBubbleLayout.mBubbleContainer).setSpm("a4435.b101915.c372488.d550911").setBizCode("explore").addExtParam(emeraldEyesFunFactItem.getTrackParams()).setCloseExpose(false).addManualSpm(true).bind();
            }
        }
    }

}
