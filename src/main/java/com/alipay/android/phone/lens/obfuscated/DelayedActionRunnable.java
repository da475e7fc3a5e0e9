/*
 * Runs one of several UI jobs chosen by kind, casting target to the type that job needs: blurring
 * a preview, stepping a scroller for two containers, a last-frame resend loop, a periodic tracking
 * report, dismissing a dialog or resetting a zoom view. run() and __run_stub() both reach
 * __run_stub_private() after an optional patch-redirect check, and run() may defer to the DexAOP
 * proxy instead. The scroller jobs re-post themselves each animation frame until the scroller
 * stops, and the resend and report jobs re-arm a 1000 ms handler post.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorViewModel;
import com.alipay.android.phone.lens.emerald.EmeraldEyesResultViewV2;
import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorContainerV2;
import com.alipay.android.phone.lens.emerald.aigc.FileDownloadingDialog;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.stackblur.StackBlur;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DelayedActionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁重定向入口 */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runnable 种类: 0: 编辑容器滚动 1: 模糊预览图 2: 结果页滚动 3: 循环发送最后一帧
     * 4: 定时上报埋点 5: 关闭下载对话框 其他: 重置缩放视图状态
     */
    public final int kind;
    
    /**
     * 按种类使用的目标对象<br/>
     * 此处不安排统一的基类，根据业务的需要安排
     */
    public final Object target;
    
    /**
     * Nothing here checks that target fits kind; a mismatch throws ClassCastException only when
     * the job runs. When a patch redirect yields a ConstructorCode, both final fields come from
     * its field values instead of the arguments.
     */
    public DelayedActionRunnable(int kind, Object target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(kind), target});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.target = target;
    }
    
    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            switch (kind) {
                case 1: {
                    EmeraldEyesEditorViewModel viewModel = (EmeraldEyesEditorViewModel) target;
                    if (viewModel.previewBitmap == null || viewModel.previewBitmap.isRecycled()) {
                        // 位图不可用时不做模糊处理
                        break;
                    }
                    
                    try {
                        // dismissTask is posted only after scaledBitmap is assigned; if blurring
                        // throws, the error is logged and dismissTask is never posted.
                        viewModel.scaledBitmap = StackBlur.blurBitmap(viewModel.previewBitmap, 80);
                        DexAOPEntry.hanlerPostProxy(viewModel.mainHandler, viewModel.dismissTask);
                    } catch (Throwable t) {
                        String tag = "EmeraldEyesEditorViewModel";
                        String msg = "mBlurExecuteRunnable";
                        LogCatLog.e(tag, msg, t);
                    }
                    break;
                }
                case 2: {
                    // 控制滚动动画
                    EmeraldEyesResultViewV2 targetView2 = (EmeraldEyesResultViewV2) target;
                    if (targetView2.scroller == null) {
                        break;
                    }
                    // While the scroller still runs, the view moves only by the gap from its
                    // current offset, e.g. offset 100 and currY 140 give moveContentViewBy(40),
                    // and this same runnable is queued for the next animation frame.
                    if (targetView2.scroller.computeScrollOffset()) {
                        int newOffset = targetView2.scroller.getCurrY();
                        int currentOffset = targetView2.offset;
                        if (currentOffset != newOffset) {
                            targetView2.moveContentViewBy(newOffset - currentOffset);
                        }
                        targetView2.postOnAnimation(this);
                        break;
                    }
                    
                    // 动画完毕
                    if (targetView2.offset == 0) {
                        // Offsets are tested against 0, the down-state offset and the view height
                        // in that order, so if two of these are equal the earlier one wins; any
                        // other offset falls back to changeStateTo(1).
                        targetView2.changeStateTo(3);
                    } else if (targetView2.offset == targetView2.getDownStateOffset()) {
                        targetView2.changeStateTo(0);
                    } else if (targetView2.offset == targetView2.getHeight()) {
                        targetView2.changeStateTo(4);
                    } else {
                        targetView2.changeStateTo(1);
                    }
                    break;
                }
                case 3: {
                    // 每秒循环发送最后一帧
                    EmeraldEyesUiController controller = (EmeraldEyesUiController) target;
                    // Continues only while isSendingLastFrame is true and videoContainer exists;
                    // each pass resends the frame and re-posts this same instance 1000 ms later.
                    if (controller.isSendingLastFrame && controller.videoContainer != null) {
                        controller.videoContainer.onVideoFrameDetectedFromTakePhoto();
                        LogCatLog.d("EmeraldEyesUiController", "sendLastFrame executed");
                        DexAOPEntry.hanlerPostDelayedProxy(controller.mainHandler, this, 1000L);
                        break;
                    }
                    
                    LogCatLog.d("EmeraldEyesUiController", "sendLastFrameLoop stopped");
                    // Also reached when the flag was still true but videoContainer was null; the
                    // flag is reset and nothing is re-posted, so the loop ends.
                    controller.isSendingLastFrame = false;
                    break;
                }
                case 4: {
                    // 定时统计上报
                    final EmeraldEyesVideoViewModel viewModel = (EmeraldEyesVideoViewModel) target;
                    try {
                        boolean empty = viewModel.sessionParams.isEmpty();
                        final CopyOnWriteArrayList<?> localParams = viewModel.sessionParams;
                        if (!empty) {
                            // Entries are joined by their toString() into a bracketed list, e.g.
                            // two entries a and b give [a,b]; an empty list records nothing but is
                            // still cleared and the timer is still re-armed.
                            String combinedParams = "[" + TextUtils.join(",", localParams) + "]";
                            BuryRecord.recordLiveSendFrame(viewModel.roomId, viewModel.sessionId, viewModel.tid, viewModel.trackToken, combinedParams);
                        }
                        localParams.clear();
                        // The next tick posts viewModel.trackInfoRunnable, not this, 1000 ms
                        // later; if anything above throws, the error is logged and no further tick
                        // is posted.
                        DexAOPEntry.hanlerPostDelayedProxy(viewModel.mainHandler, viewModel.trackInfoRunnable, 1000L);
                    } catch (Throwable t) {
                        String tag = "EmeraldEyesVideoViewModel";
                        String msg = "mTrackInfoRunnable";
                        LogCatLog.e(tag, msg, t);
                    }
                    break;
                }
                case 0: {
                    EmeraldEyesEditorContainerV2 editorContainerV2 = (EmeraldEyesEditorContainerV2) target;
                    if (editorContainerV2.scroller == null) {
                        break;
                    }
                    if (editorContainerV2.scroller.computeScrollOffset()) {
                        int newOffset = editorContainerV2.scroller.getCurrY();
                        int currentOffset = editorContainerV2.childOffset;
                        if (currentOffset != newOffset) {
                            // Like kind 2, but the offset is applied here and clamped at 0, e.g.
                            // childOffset 30 with currY -10 gives delta -40, then -10, clamped to
                            // 0; a failure is only logged and the frame loop still continues.
                            int delta = newOffset - currentOffset;
                            try {
                                editorContainerV2.childOffset += delta;
                                if (editorContainerV2.childOffset < 0) {
                                    editorContainerV2.childOffset = 0;
                                }
                                LogCatLog.d("EmeraldEyesEditorContainerV2", "moveContentViewBy, mOffset=" + editorContainerV2.childOffset);
                                View contentView = editorContainerV2.contentView;
                                // Only an AigcEditorContainerV2 content view is translated; with
                                // any other content view childOffset still changes but nothing
                                // moves on screen.
                                if (contentView instanceof AigcEditorContainerV2) {
                                    contentView.setTranslationY(editorContainerV2.childOffset);
                                }
                            } catch (Exception e) {
                                String tag = "EmeraldEyesEditorContainerV2";
                                String msg = "moveContentViewBy";
                                LogCatLog.e(tag, msg, e);
                            }
                        }
                        editorContainerV2.postOnAnimation(this);
                        break;
                    }
                    
                    // Unlike kind 2, an offset matching none of 0, the down-state offset or the
                    // height leaves the state unchanged.
                    if (editorContainerV2.childOffset == 0) {
                        editorContainerV2.changeStateTo(2);
                    } else if (editorContainerV2.childOffset == editorContainerV2.getDownStateOffset()) {
                        editorContainerV2.changeStateTo(0);
                    } else if (editorContainerV2.childOffset == editorContainerV2.getHeight()) {
                        editorContainerV2.changeStateTo(3);
                    }
                    break;
                }
                case 5: {
                    FileDownloadingDialog dialog = (FileDownloadingDialog) target;
                    if (dialog.dialog != null) {
                        boolean showing = dialog.dialog.isShowing();
                        if (!showing) {
                            break;
                        }
                        dialog.dialog.dismiss();
                    }
                    break;
                }
                default: {
                    // Any kind other than 0 to 5 is treated as a zoom view reset; postInvalidate()
                    // is the Android call that may be made from any thread to request a redraw.
                    ZoomView zoomView = (ZoomView) target;
                    zoomView.touchActive = false;
                    zoomView.notifying = false;
                    zoomView.postInvalidate();
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void __run_stub() {
        // Runs the job after the patch check without the DexAOP flag test that run() performs.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }
    
    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // DexAOP 开启时交由代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DelayedActionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, is thrown without
     * wrapping; the RuntimeException return type only lets callers write throw sneakyThrow(...),
     * since the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
