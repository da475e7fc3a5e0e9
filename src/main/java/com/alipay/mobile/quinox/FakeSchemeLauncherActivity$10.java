package com.alipay.mobile.quinox;

import android.net.Uri;

import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.DialogHelper;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$10 implements SchemeLauncherMgr.Callback<Uri> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FakeSchemeLauncherActivity this$0;
    final DialogHelper val$dialogHelper;
    final boolean val$isDialogShow;

    public FakeSchemeLauncherActivity$10(FakeSchemeLauncherActivity activity, DialogHelper dialogHelper, boolean isDialogShow) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead of the original constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, dialogHelper, Boolean.valueOf(isDialogShow)});
            if (code != null) {
                this$0 = (FakeSchemeLauncherActivity) code.getFieldValue(0);
                val$dialogHelper = (DialogHelper) code.getFieldValue(1);
                val$isDialogShow = (Boolean) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = activity;
        val$dialogHelper = dialogHelper;
        val$isDialogShow = isDialogShow;
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = errorCode;
            args[2] = String.class;
            args[1] = errorMsg;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // On failure nothing about the uri changes; the dialog is dismissed and doSchemeJumpUrl() runs
        // directly.
        val$dialogHelper.dismissProgressDialog();
        this$0.doSchemeJumpUrl(val$isDialogShow);
    }

    @Override
    public void onSuccess(Uri uri) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(uri, this, redirect, "2", Uri.class, void.class).isSupported) {
            return;
        }
        val$dialogHelper.dismissProgressDialog();
        // The new uri is stored, then its string form, then it is set as data on the object from
        // mIntent. All of this happens before updateSourceUri() and doSchemeJumpUrl() run. A null uri
        // would throw NullPointerException at toString.
        this$0.mUri = uri;
        this$0.mScheme = uri.toString();
        this$0.mIntent.setData(uri);
        this$0.updateSourceUri();
        this$0.doSchemeJumpUrl(val$isDialogShow);
    }
}
