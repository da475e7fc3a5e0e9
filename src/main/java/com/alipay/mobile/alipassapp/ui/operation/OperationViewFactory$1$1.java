/*
 * Copies the text of a long-pressed TextView to the clipboard when the user taps the dialog entry,
 * then closes that dialog. The TextView and its Context are read from the long-click listener that
 * created this handler, so each tap uses the view the dialog was opened for. Failures while
 * copying are logged and dropped, so the dismiss step still runs.
 */
package com.alipay.mobile.alipassapp.ui.operation;

import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.clipboard.ClipboardService;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.R;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.ui.util.ViewTextHelper;
import com.alipay.mobile.antui.dialog.AUListDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.widget.SimpleToast;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class OperationViewFactory$1$1 implements AUListDialog.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AUListDialog dialog;
    final OperationViewFactory$1 listener;

    /**
     * When the static redirect supplies a ConstructorCode, both fields are taken from it by index
     * (0 is the dialog, 1 is the listener) and the assignments below are skipped.
     */
    public OperationViewFactory$1$1(OperationViewFactory$1 param1, AUListDialog paramAUListDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{param1, paramAUListDialog});
            if (code != null) {
                dialog = (AUListDialog) code.getFieldValue(0);
                listener = (OperationViewFactory$1) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        listener = param1;
        dialog = paramAUListDialog;
    }

    @Override
    public void onItemClick(int paramInt) {
        // Any Throwable from the body is rethrown unchanged through rethrow$, so checked
        // exceptions leave this method without being declared.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(Integer.valueOf(paramInt), this, redirect, "1", int.class, void.class).isSupported) {
                return;
            }
            // A null text skips copying entirely, but the dialog is still dismissed below.
            if (listener.view.getText() != null) {
                String str = ViewTextHelper.getCopyText(listener.view);
                // If getCopyText gives null or "", the displayed text is copied instead; otherwise
                // the helper's text wins even when it differs from what is shown.
                if (TextUtils.isEmpty(str)) {
                    str = listener.view.getText().toString();
                }
                //复制
                try {
                    ClipboardService copyService = (ClipboardService) LauncherApplicationAgent.getInstance()
                            .getMicroApplicationContext().findServiceByInterface(ClipboardService.class.getName());
                    // Copying and the success toast happen only when the permission checker allows
                    // the "ALPPass" page; when it refuses, nothing is copied and nothing is shown.
                    if (copyService.getPermissionChecker().allowReadForCurrentPage("ALPPass")) {
                        copyService.getClipboardManager(listener.context, "ALPPass")
                                .setPrimaryClip(DexAOPEntry.android_content_ClipData_newPlainText_proxy(str, str));
                        DexAOPEntry.android_widget_Toast_show_proxy(SimpleToast.makeToast(listener.context, 0,
                                AlipassHelper.getString(R.string.alipass_success_msg), 1));
                    }
                } catch (Exception e) {
                    // This also catches a null service lookup. Only the message is logged, at
                    // debug level.
                    LoggerFactory.getTraceLogger().debug("bindLongClickCopy:exception", e.getMessage());
                }
            }

            // This is reached whether or not the copy worked, because the inner catch absorbs
            // clipboard errors.
            dialog.dismiss();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets the compiler accept a checked Throwable here. The method never
     * returns, and its return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
