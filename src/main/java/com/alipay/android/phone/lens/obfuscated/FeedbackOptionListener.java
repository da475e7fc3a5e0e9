/*
 * Handles a tap on one option of a feedback sheet dialog. The action index fixed at construction
 * decides three things: which of the dialog's three option views is highlighted, which category
 * string is sent, and whether a feedback page is opened. After that the dialog is dismissed.
 * Options 0 and 1 show a toast and send their category directly. Option 2 opens either a
 * configured page or a URL built from the dialog's feedback request and the current environment,
 * then sends "OTHER". The listener holds only the dialog and the index, and each method first lets
 * an installed ChangeQuickRedirect take the call through PatchProxy.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.pelrilia.leopard.utils.EnvUtils;
import com.alipay.android.phone.lens.emerald.widgets.menu.FeedbackSheetDialog;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FeedbackRpcRequest;

public final class FeedbackOptionListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses the branch in the click body: 0, 1 and 2 select the three options, and any other
     * value only dismisses the dialog.
     */
    public final int action;
    public final FeedbackSheetDialog dialog;

    /**
     * When a redirect is installed and PatchProxy returns constructor code, both final fields come
     * from that code's field values instead of the arguments: index 0 gives the action and index 1
     * the dialog.
     */
    public FeedbackOptionListener(FeedbackSheetDialog dialog2, int action2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog2, Integer.valueOf(action2)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.dialog = (FeedbackSheetDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action2;
        this.dialog = dialog2;
    }

    /**
     * Runs the click itself. The view argument is only passed to the proxy check and is never read
     * otherwise.
     */
    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        String feedbackUrl;
        FeedbackSheetDialog dialog2 = this.dialog;
        switch (this.action) {
            case 0:
                // Each option branch sets text colour and background on all three views, not just
                // the tapped one, so exactly one reads as selected whatever state the sheet was in
                // before.
                dialog2.contentErrorView.setTextColor(dialog2.selectedTextColor);
                dialog2.infoInsufficientView.setTextColor(dialog2.normalTextColor);
                dialog2.otherView.setTextColor(dialog2.normalTextColor);
                dialog2.contentErrorView.setBackgroundResource(698679327);
                dialog2.infoInsufficientView.setBackgroundResource(698679326);
                dialog2.otherView.setBackgroundResource(698679326);
                // The toast is built from the dialog's context before dismiss is called. The
                // feedback category is sent only after the toast has been shown.
                DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(dialog2.getContext(), 698679789, 698875969, 0));
                dialog2.sendFeedback("CONTENT_ERROR");
                dialog2.dismiss();
                return;
            case 1:
                dialog2.contentErrorView.setTextColor(dialog2.normalTextColor);
                dialog2.infoInsufficientView.setTextColor(dialog2.selectedTextColor);
                dialog2.otherView.setTextColor(dialog2.normalTextColor);
                dialog2.contentErrorView.setBackgroundResource(698679326);
                dialog2.infoInsufficientView.setBackgroundResource(698679327);
                dialog2.otherView.setBackgroundResource(698679326);
                DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(dialog2.getContext(), 698679789, 698875969, 0));
                dialog2.sendFeedback("INFORMATION_INSUFFICIENT");
                dialog2.dismiss();
                return;
            case 2:
                dialog2.contentErrorView.setTextColor(dialog2.normalTextColor);
                dialog2.infoInsufficientView.setTextColor(dialog2.normalTextColor);
                dialog2.otherView.setTextColor(dialog2.selectedTextColor);
                dialog2.contentErrorView.setBackgroundResource(698679326);
                dialog2.infoInsufficientView.setBackgroundResource(698679326);
                dialog2.otherView.setBackgroundResource(698679327);
                // A non-empty configured URL takes priority: it is opened as is, and no request or
                // environment lookup happens.
                String feedbackViewUrl = AlipayUtils.getConfigValue("scan_emerald_feedback_view_url");
                if (!TextUtils.isEmpty(feedbackViewUrl)) {
                    AlipayUtils.openUrl(feedbackViewUrl);
                } else {
                    FeedbackRpcRequest request = dialog2.buildFeedbackRequest("OTHER");
                    // If no request can be built, feedbackUrl stays null, and openUrl below is
                    // still called with that null.
                    if (request == null) {
                        LogCatLog.w("FeedbackSheetDialog", "buildFeedbackUrl, request is null");
                        feedbackUrl = null;
                    } else {
                        String env = EnvUtils.getEnv();
                        // Only "prod" and "pre" lead to a URL. TextUtils.equals accepts a null
                        // env, so a null environment also ends with a null URL.
                        if (!TextUtils.equals(env, "prod") && !TextUtils.equals(env, "pre")) {
                            LogCatLog.w("FeedbackSheetDialog", "buildFeedbackUrl, env is not prod or pre");
                            feedbackUrl = null;
                        } else {
                            // c starts at 65535, meaning no match. Each hash case is confirmed
                            // with equals before c is set, so env "pre" gives c = 0 and "prod"
                            // gives c = 1.
                            char c = 65535;
                            switch (env.hashCode()) {
                                case 111267:
                                    if (env.equals("pre")) {
                                        c = 0;
                                        break;
                                    }
                                    break;
                                case 3449687:
                                    if (env.equals("prod")) {
                                        c = 1;
                                        break;
                                    }
                                    break;
                            }
                            switch (c) {
                                case 0:
                                    feedbackUrl = "https://feedback-pre.example/p/YOUR_APP_ID/feedback.html";
                                    break;
                                case 1:
                                    feedbackUrl = "https://feedback.example/p/YOUR_APP_ID/feedback.html";
                                    break;
                                default:
                                    LogCatLog.w("FeedbackSheetDialog", "buildFeedbackUrl, env is invalid");
                                    feedbackUrl = null;
                                    break;
                            }
                            // Parameters are appended in a fixed order, and each request field
                            // passes through Uri.encode so reserved characters cannot split the
                            // query. For example, a traceId of "a b&c" is added as "a%20b%26c".
                            if (!TextUtils.isEmpty(feedbackUrl)) {
                                String feedbackUrl2 = feedbackUrl + "?caprMode=sync";
                                String feedbackUrl3 = feedbackUrl2 + "&traceId=" + Uri.encode(request.traceId);
                                String feedbackUrl4 = feedbackUrl3 + "&scanImageUrl=" + Uri.encode(request.scanImageUrl);
                                feedbackUrl = feedbackUrl4 + "&category=" + Uri.encode(request.category);
                            }
                        }
                    }
                    AlipayUtils.openUrl(feedbackUrl);
                }
                // "OTHER" is sent whether the configured URL or the built URL was opened.
                dialog2.sendFeedback("OTHER");
                dialog2.dismiss();
                return;
            default:
                dialog2.dismiss();
                return;
        }
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
            return;
        }
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FeedbackOptionListener.class, this, v);
    }
}
