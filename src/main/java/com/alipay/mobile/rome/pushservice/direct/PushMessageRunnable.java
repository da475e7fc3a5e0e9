/*
 * Shows one push message in the main process from a Bundle that a Worker hands over. The run reads
 * the message key and a display-style string, and parses the style to an int that defaults to 0.
 * Style 0 shows a plain notification. A non-zero style is read as bits that choose a status-bar
 * notice, a dialog activity and a penetrate processor, and each of these can happen independently.
 * The outer service of the Worker is the Context for all three. run sends the call to the AOP
 * dispatcher when bit 2 of DexAOPCenter.sFlag is set, and otherwise runs the private body.
 */
package com.alipay.mobile.rome.pushservice.direct;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ap.ps.notification.PushNoticeDisplay;
import ap.ps.penetrate.PenetrateMsgProcessor;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.rome.pushservice.integration.PushDialogActivity;

public final class PushMessageRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The Worker's outerService is the Context used for notices, the dialog intent and the
     * penetrate processor.
     */
    public PushDirectMainProcessService.Worker worker;
    public TraceLogger logger;
    public Bundle pushData;

    public PushMessageRunnable(PushDirectMainProcessService.Worker worker, TraceLogger logger,
                               Bundle pushData) {
        // Hot-patch hook
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch supplies constructor code, the return skips the three assignments, so
            // every field stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{worker, logger, pushData});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.worker = worker;
        this.logger = logger;
        this.pushData = pushData;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            PushDirectMainProcessService service = worker.outerService;
            int msgShowStyle = 0;

            TraceLogger logger = this.logger;
            Bundle data = pushData;

            // A null bundle is logged and dropped, and nothing is shown.
            if (data == null) {
                logger.error("PushDirect.PushDirectMainProcessService", "processPushMessage, data is null");
                return;
            }

            String msgKey = data.getString("push_msg_key");
            String msgShowStyleStr = data.getString("push_show_style");
            logger.debug("PushDirect.PushDirectMainProcessService", "processPushMessage, msgKey: " + msgKey
                    + ", msgShowStyle: " + msgShowStyleStr);

            // A missing or empty style keeps the default 0, which leads to a plain notification.
            if (!TextUtils.isEmpty(msgShowStyleStr)) {
                try {
                    // An unparseable value such as "abc" is logged and leaves 0. A value of "-1"
                    // parses to all bits set, so all three displays run.
                    msgShowStyle = Integer.parseInt(msgShowStyleStr);
                } catch (NumberFormatException e) {
                    logger.error("PushDirect.PushDirectMainProcessService", "processPushMessage, parse msgShowStyle error, "
                            + "msgKey: " + msgKey + ", msgShowStyleStr: " + msgShowStyleStr, e);
                }
            }

            // 0: plain notification; otherwise a bit mask of 2 (status bar), 1 (dialog) and 4 (penetrate)
            if (msgShowStyle == 0) {
                // Style 0 and style 2 both end in the same showMsg call.
                new PushNoticeDisplay(service, data).showMsg(null);

                logger.debug("PushDirect.PushDirectMainProcessService", "processPushMessage, push normal message has been shown, "
                        + "msgKey: " + msgKey);

            } else {
                // Example: style 3 gives 3 & 2 = 2 and 3 & 1 = 1, so both the notice and the
                // dialog show, and 3 & 4 = 0 means no penetrate. Style 8 is non-zero but matches
                // none of the bits, so nothing is shown.
                if ((msgShowStyle & 2) == 2) {
                    new PushNoticeDisplay(service, data).showMsg(null);

                    logger.debug("PushDirect.PushDirectMainProcessService", "processPushMessage, push status bar message has been shown, "
                            + "msgKey: " + msgKey);
                }

                if ((msgShowStyle & 1) == 1) {

                    Intent dialog = new Intent(PushDialogActivity.DIALOG_ACTION);
                    dialog.setClass(service, PushDialogActivity.class);
                    // The dialog activity receives every extra from the push bundle, not just the
                    // key.
                    dialog.putExtras(data);
                    // NEW_TASK is needed because a service rather than an activity starts it.
                    // SINGLE_TOP reuses a dialog activity that is already on top instead of
                    // stacking a new one.
                    dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialog.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    DexAOPEntry.android_content_Context_startActivity_proxy(service, dialog);

                    logger.debug("PushDirect.PushDirectMainProcessService", "processPushMessage, push dialog message has been shown, "
                            + "msgKey: " + msgKey);
                }

                if ((msgShowStyle & 4) == 4) {

                    TraceLogger traceLogger = LoggerFactory.getTraceLogger();
                    try {
                        traceLogger.debug("PushDirect.PushDirectMainProcessService", "processPenetrateMsg, data: " + data);
                        // This reads the same key as msgKey, from the same bundle.
                        String penetrateMsgKey = data.getString("push_msg_key");
                        String penetrateMsgData = data.getString("push_msg_data");
                        new PenetrateMsgProcessor(service).process(penetrateMsgKey, penetrateMsgData, data);
                    } catch (Throwable e) {
                        // Penetrate failures are contained here, so the notice or dialog already
                        // shown for this message is not affected. Errors elsewhere pass out
                        // through sneakyThrow.
                        traceLogger.error("PushDirect.PushDirectMainProcessService", "processPenetrateMsg, unexpected error", e);
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This stub entry checks the patch under its own index "1" before forwarding to the
        // private body.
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
            // Route through the AOP dispatcher when runnable hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // When the dispatcher is used, the direct call below is skipped.
                DexAOPEntry.java_lang_Runnable_run_proxy(PushMessageRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable goes out unchanged without being
        // declared.
        throw (T) thrown;
    }

}
