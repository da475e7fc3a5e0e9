/*
 * Handles the buttons of a fun-fact edit dialog, with the branch picked by the kind given at
 * construction. onClick passes the event to DexAOPEntry after the PatchProxy check.
 * __onClick_stub_private dismisses the dialog, clears the draft, or records a click event and
 * submits the draft. Submitting builds a FunfuctEditRequestPB from the container's FilterBatch and
 * queues it as a BitmapPostRunnable on TaskScheduleService's RPC executor, with a
 * TypewriterCallbackAdapter for the reply. It then hides the confirm button and starts the
 * progress button. Any Throwable raised in the body is rethrown unchanged.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.ProductVersionUtils;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyContentDialog;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyContentListener;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyListener;
import com.alipay.android.phone.lens.rpc.LensRPC;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUProcessButton;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.FunfuctEditRequestPB;

import java.util.List;

public final class FunFactDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect $redirectTarget;
    public final int kind;
    public final FunFactModifyContentDialog dialog;

    public FunFactDialogClickListener(FunFactModifyContentDialog dialog, int kind) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // If the proxy supplies a ConstructorCode, kind is read from index 0 and dialog from
            // index 1 instead of from the arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.dialog = (FunFactModifyContentDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.dialog = dialog;
    }

    // Kind 0: dismiss, 1: clear the input, otherwise: submit the edited text.
    private final void __onClick_stub_private(View view) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            FunFactModifyContentDialog dialog = this.dialog;
            int kind = this.kind;
            if (kind != 0) {
                if (kind != 1) {
                    int flags = FunFactModifyContentDialog.unusedFlags;
                    // The click event is recorded before the empty check. An empty submit
                    // therefore still logs text_prev, text_edited and the dialog's extras.
                    AutoTrackerUtils.createClickEvent(view).spm("a4435.b101915.c372488.d526911")
                            .addParams("text_prev", dialog.originalContent).addParams("text_edited", dialog.draftContent).addParams((java.util.Map<String, String>) (java.util.Map) dialog.extras).click();
                    // An empty or null draft only shows the default hint. No request is built and
                    // neither button changes.
                    if (TextUtils.isEmpty(dialog.draftContent)) {
                        dialog.showDefaultHint();
                        return;
                    }
                    FunFactModifyContentListener contentListener = dialog.contentListener;
                    if (contentListener != null) {
                        String editText = dialog.draftContent;
                        // The cast requires the dialog's listener to be a FunFactModifyListener.
                        // Any other type throws ClassCastException, which the outer catch
                        // rethrows.
                        FunFactModifyListener modifyListener = (FunFactModifyListener) contentListener;
                        BaseFunFactContainer container = modifyListener.container;
                        FilterBatch filterBatch = container.filterBatch;
                        // Without a FilterBatch the whole request step is skipped, but the button
                        // changes below still run.
                        if (filterBatch != null) {
                            List funFacts = container.getItems();
                            TypewriterCallbackAdapter callback = new TypewriterCallbackAdapter(0, modifyListener);
                            String tabType = filterBatch.tabType;
                            String sceneType = filterBatch.sceneType;
                            String filterType = filterBatch.filterType;
                            LogCatLog.i("FilterBatch",
                                    "sendEditRequest, mTabType=" + tabType + ", mSceneType=" + sceneType + ", mFilterType=" + filterType
                                    + ", editText=" + editText + ", funFacts=" + funFacts);
                            int height = filterBatch.imageHeight;
                            int width = filterBatch.imageWidth;
                            // The region spans the full image. For a 720 by 1280 batch, the Rect
                            // is left 0, top 0, right 720, bottom 1280. An empty roi string stops
                            // the request with a warning.
                            String roi = LensRPC.buildRoiString(new Rect(0, 0, width, height));
                            if (TextUtils.isEmpty(roi)) {
                                LogCatLog.w("FilterBatch", "sendEditRequest, roi is empty");
                            } else {
                                FunfuctEditRequestPB pb = new FunfuctEditRequestPB();
                                // The request carries the product version, the batch's tab, scene
                                // and filter types, the edited text, the container's current
                                // items, and extInfo built around the roi.
                                pb.version = ProductVersionUtils.INSTANCE.productVersion;
                                pb.tabType = tabType;
                                pb.sceneType = sceneType;
                                pb.filterType = filterType;
                                pb.editText = editText;
                                pb.funfacts = funFacts;
                                pb.extInfo = filterBatch.buildExtInfo(roi);
                                BitmapPostRunnable task = new BitmapPostRunnable(pb, callback, 24);
                                // The task is registered with DexAOPEntry as soon as it is
                                // created, before any executor sees it.
                                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                                try {
                                    // The service is looked up on every submit. If the lookup
                                    // returns anything other than a TaskScheduleService, the
                                    // request is dropped with a warning. Exceptions from lookup or
                                    // queuing are logged, not thrown, so the button changes below
                                    // still run.
                                    Object service = AlipayApplication.getInstance().getMicroApplicationContext()
                                            .findServiceByInterface(TaskScheduleService.class.getName());
                                    if (service instanceof TaskScheduleService) {
                                        DexAOPEntry.executorExecuteProxy(((TaskScheduleService) service)
                                                .acquireExecutor(TaskScheduleService.ScheduleType.RPC), task);
                                    } else {
                                        LogCatLog.w("FilterBatch", "sendEditRequest, service not found");
                                    }
                                } catch (Exception e) {
                                    LogCatLog.e("FilterBatch", "sendEditRequest", e);
                                }
                            }
                        }
                        // Each button may be null and is checked separately, so one missing button
                        // does not stop the other from changing.
                        ImageView confirmButton = dialog.confirmButton;
                        if (confirmButton != null) {
                            confirmButton.setVisibility(View.GONE);
                        }
                        AUProcessButton processButton = dialog.processButton;
                        if (processButton != null) {
                            processButton.startProcess();
                            // The progress button starts whether or not a
                            // request was actually queued.
                            dialog.processButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // The draft is cleared even when contentInput is null. A later submit then
                    // sees an empty draft and only shows the hint.
                    dialog.draftContent = null;
                    TextView contentInput = dialog.contentInput;
                    if (contentInput != null) {
                        contentInput.setText(null);
                    }
                }
                return;
            }
            int flags = FunFactModifyContentDialog.unusedFlags;
            // Only kind 0 reaches this point; the other branches return above.
            dialog.dismiss();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FunFactDialogClickListener.class, this, view);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The generic cast rethrows the original Throwable without wrapping it, whatever its type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
