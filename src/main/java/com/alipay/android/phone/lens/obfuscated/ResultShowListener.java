/*
 * Dialog show listener tied to an EmeraldEyesResultViewV2 and a tag string. When the dialog shows,
 * it reads the result view's amaInputDialog and, if that is non-null, compares tag with "AMA"
 * using TextUtils.equals, which accepts a null tag. onShow routes through the DexAOPEntry proxy
 * and __onShow_stub calls the handler directly; each yields first to PatchProxy when
 * changeRedirect is set and supports the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesResultViewV2;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ResultShowListener implements DialogInterface.OnShowListener, DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect changeRedirect;
    public EmeraldEyesResultViewV2 resultView;
    public String tag;

    public ResultShowListener(EmeraldEyesResultViewV2 resultView, String tag) {
        if (changeRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "0", new Object[]{resultView, tag});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.resultView = resultView;
        this.tag = tag;
    }

    private final void __onShow_stub_private(DialogInterface dialogInterface) {
        if (changeRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeRedirect, "2", DialogInterface.class, void.class).isSupported) {
            // resultView must be non-null by the time the dialog shows, or this read throws
            // NullPointerException.
            if (this.resultView.amaInputDialog != null) {
                TextUtils.equals(this.tag, "AMA");
            }
        }
    }

    @Override // com.alipay.dexaop.stub.android.content.DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub
    public final void __onShow_stub(DialogInterface dialogInterface) {
        if (changeRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeRedirect, "1", DialogInterface.class, void.class).isSupported) {
            __onShow_stub_private(dialogInterface);
        }
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        if (changeRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeRedirect, "3", DialogInterface.class, void.class).isSupported) {
            DexAOPEntry.android_content_DialogInterface_OnShowListener_onShow_proxy(ResultShowListener.class, this, dialogInterface);
        }
    }
}
