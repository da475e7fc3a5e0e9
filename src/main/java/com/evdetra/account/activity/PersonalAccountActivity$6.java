/*
 * A click listener for the logout entry of PersonalAccountActivity that asks for confirmation
 * before anything else happens. A click builds a CommonDialog with title, content, confirm and
 * cancel texts from the activity's string resources. It sets the confirm colour to
 * ColorToken.COLOR_RED1 and attaches a $6$1 function as the confirm listener, so the account is
 * untouched until that function runs. Dispatch from onClick follows the same hook and DexAOPEntry
 * pattern as the other click listeners of this activity.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.chat.dialog.CommonDialog;
import com.pelrilia.leopard.token.ColorToken;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class PersonalAccountActivity$6 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    final PersonalAccountActivity activity;

    public PersonalAccountActivity$6(PersonalAccountActivity personalAccountActivity) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{personalAccountActivity});
            if (proxy != null) {
                // On the patched path the activity is read from the proxy's field slot 0.
                this.activity = (PersonalAccountActivity) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.activity = personalAccountActivity;
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            SmartAssistantUserLog.d("PersonalAccountActivity", "account logout clicked");
            // A new dialog is built on each click. Only the agree side gets a listener; the cancel
            // text is set, but nothing is attached to it here.
            new CommonDialog().setTitle(this.activity.getString(R.string.alert_logout_title)).setContent(this.activity.getString(R.string.alert_logout_subtitle)).setAgree(this.activity.getString(R.string.alert_logout)).setDisagree(this.activity.getString(R.string.alert_permission_to_cancel)).setAgreeColor(ColorToken.COLOR_RED1.getColor()).setAgreeListener(new PersonalAccountActivity$6$1(this)).show(this.activity);
        }
    }

    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // A subclass runs the body directly; an instance of exactly this class is handed to
            // DexAOPEntry.
            if (getClass() != PersonalAccountActivity$6.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PersonalAccountActivity$6.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
