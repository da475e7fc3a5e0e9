/*
 * Runs in two stages to show an image reveal on an AIGCDetailActivity. Stage 0 loads the origin
 * and generated bitmaps from the activity's file names into the activity's own fields; only if
 * both succeed does it post a stage-1 instance to the activity's main handler. Stage 1 makes the
 * reveal container visible and gives the reveal view copies of both bitmaps scaled to its size. It
 * then starts a linear sweep animation on that view. The stages share data only through the
 * activity's bitmap fields, so stage 1 relies on stage 0 having stored both.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.alipay.android.phone.lens.emerald.aigc.AIGCDetailActivity;
import com.alipay.android.phone.lens.emerald.aigc.ImageRevealView;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ImageRevealStarter implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AIGCDetailActivity activity;
    /**
     * 0 selects the loading step. Any other value runs the display and animation step.
     */
    public final int stage;

    /**
     * When a redirect supplies constructor code, field value 0 becomes the stage and field value 1
     * the activity, and the arguments are ignored.
     */
    public ImageRevealStarter(AIGCDetailActivity activity2, int stage2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity2, Integer.valueOf(stage2)});
            if (code != null) {
                this.stage = (Integer) code.getFieldValue(0);
                this.activity = (AIGCDetailActivity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.stage = stage2;
        this.activity = activity2;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AIGCDetailActivity aIGCDetailActivity = this.activity;
        if (this.stage == 0) {
            // Load both bitmaps off the main thread, then start the reveal on the main handler.
            LogCatLog.d("AIGCDetailActivity_TAG", "mOriginFileName  mGenFileName --->" + aIGCDetailActivity.originImageFileName + "  " + aIGCDetailActivity.generationImageFileName);
            aIGCDetailActivity.originBitmap = BitmapUtils.loadImage(aIGCDetailActivity.originImageFileName, true);
            aIGCDetailActivity.genBitmap = BitmapUtils.loadImage(aIGCDetailActivity.generationImageFileName, false);
            // If either load returns null, nothing is posted. The loading view and container are
            // left as they were, and no animation starts.
            if (aIGCDetailActivity.originBitmap == null || aIGCDetailActivity.genBitmap == null) {
                LogCatLog.d("AIGCDetailActivity_TAG", "startAnimation get bitmap on Error!");
            } else {
                Handler handler = aIGCDetailActivity.mainHandler;
                // The display step runs as a new instance with stage 1 posted to the main handler,
                // so its view changes run on that handler's thread and not on the thread that did
                // the loading.
                ImageRevealStarter revealTask = new ImageRevealStarter(aIGCDetailActivity, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(revealTask);
                DexAOPEntry.hanlerPostProxy(handler, revealTask);
            }
        } else {
            // The container is switched on only when it is GONE, and the loading view is hidden in
            // the same step. A container that is INVISIBLE or already VISIBLE is left unchanged.
            if (aIGCDetailActivity.revealContainer != null && aIGCDetailActivity.revealContainer.getVisibility() == View.GONE) {
                if (aIGCDetailActivity.loadingView != null) {
                    aIGCDetailActivity.loadingView.setVisibility(View.GONE);
                }
                aIGCDetailActivity.revealContainer.setVisibility(View.VISIBLE);
            }
            if (aIGCDetailActivity.mImageRevealView != null) {
                Bitmap originBitmap = aIGCDetailActivity.originBitmap;
                Bitmap genBitmap = aIGCDetailActivity.genBitmap;
                ImageRevealView revealView = aIGCDetailActivity.mImageRevealView;
                // Bitmaps the view already holds are recycled before being replaced, so a repeated
                // reveal frees the previous pixel buffers.
                if (revealView.originBitmap != null) {
                    revealView.originBitmap.recycle();
                }
                if (revealView.genBitmap != null) {
                    revealView.genBitmap.recycle();
                }
                // Before layout the view reports 0 by 0, so 1080 by 1920 is used instead. The same
                // width also sets the end value of the animation.
                int viewWidth = revealView.getWidth() > 0 ? revealView.getWidth() : 1080;
                int viewHeight = revealView.getHeight() > 0 ? revealView.getHeight() : 1920;
                revealView.originBitmap = ImageRevealView.scaleBitmap(originBitmap, viewWidth, viewHeight);
                revealView.genBitmap = ImageRevealView.scaleBitmap(genBitmap, viewWidth, viewHeight);
                LogCatLog.d("ImageRevealView", "mOriginBitmap--->w:h = " + revealView.originBitmap.getWidth() + " : " + revealView.originBitmap.getHeight());
                LogCatLog.d("ImageRevealView", "mGenBitmap--->w:h = " + revealView.genBitmap.getWidth() + " : " + revealView.genBitmap.getHeight());
                revealView.prepareBitmaps();
                revealView.invalidate();
                ImageRevealView revealView2 = aIGCDetailActivity.mImageRevealView;
                // Any running animator is cancelled before a new one is assigned, so two animators
                // never drive the same view at once.
                if (revealView2.revealAnimator != null) {
                    revealView2.revealAnimator.cancel();
                }
                // The revealing flag is set before the animator starts.
                revealView2.revealing = true;
                float startOffset = 0.0f;
                // The offset runs linearly from 0 to the width used for scaling over 1500 ms. A
                // width of 1080 gives 0.72 px per ms.
                float endOffset = (float) viewWidth;
                revealView2.revealAnimator = ValueAnimator.ofFloat(startOffset, endOffset);
                revealView2.revealAnimator.setDuration(1500);
                revealView2.revealAnimator.setInterpolator(new LinearInterpolator());
                revealView2.revealAnimator.addUpdateListener(new AnimationUpdateDispatcher(12, revealView2));
                revealView2.revealAnimator.addListener(new AnimatorActionListener(24, revealView2));
                revealView2.revealAnimator.start();
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // When bit 2 of DexAOPCenter.sFlag is set, the run is passed to DexAOPEntry's Runnable
        // proxy; otherwise the body runs directly.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ImageRevealStarter.class, this);
            return;
        }
        __run_stub_private();
    }
}
