/*
 * The confirm action of the logout dialog. When invoked, it logs and starts account deletion
 * through SmartAssistantUserManager, passing a new $6$1$1 callback built with the activity held by
 * the outer click listener. Deletion results are handled by that callback, not here.
 */
package com.evdetra.account.activity;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.SmartAssistantUserManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class PersonalAccountActivity$6$1 implements Function0<Unit> {
    public static ChangeQuickRedirect patchRedirect;
    final PersonalAccountActivity$6 outer;

    public PersonalAccountActivity$6$1(PersonalAccountActivity$6 personalAccountActivity$6) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{personalAccountActivity$6});
            if (proxy != null) {
                // On the patched path the outer listener comes from the proxy's field slot 0.
                this.outer = (PersonalAccountActivity$6) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.outer = personalAccountActivity$6;
    }

    @Override
    public Unit invoke() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A supported redirect returns its own result as the Unit, and no deletion starts.
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", Unit.class);
            if (proxy.isSupported) {
                return (Unit) proxy.result;
            }
        }
        SmartAssistantUserLog.d("PersonalAccountActivity", "logout");
        // this.outer.activity is both the Activity given to the callback's superclass and, through
        // the outer chain, the activity the finish task later closes.
        SmartAssistantUserManager.smartAssistantAccountDelete(new PersonalAccountActivity$6$1$1(this, this.outer.activity));
        return null;
    }
}
