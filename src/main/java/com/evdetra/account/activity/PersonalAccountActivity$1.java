/*
 * A one-argument callback that receives a UserProfile. It first passes the profile to the activity
 * through _$$Nest$mcheckAlipayItemByRegion, and only then calls
 * AccountManagerService.removeObserveBaseInfo with the same activity. A redirect installed through
 * PatchProxy can replace both the constructor and invoke.
 */
package com.evdetra.account.activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.middleware.api.account.model.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class PersonalAccountActivity$1 implements Function1<UserProfile, Unit> {
    public static ChangeQuickRedirect patchRedirect;
    final PersonalAccountActivity activity;

    public PersonalAccountActivity$1(PersonalAccountActivity activity2) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity2});
            if (proxy != null) {
                // On the patched path the activity is read from the proxy's field slot 0 rather
                // than from the argument.
                this.activity = (PersonalAccountActivity) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.activity = activity2;
    }

    @Override
    public Unit invoke(UserProfile userProfile) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A supported redirect returns its own result cast to Unit and skips both calls below.
            PatchProxyResult proxy = PatchProxy.proxy(userProfile, this, changeQuickRedirect, "2", UserProfile.class, Unit.class);
            if (proxy.isSupported) {
                return (Unit) proxy.result;
            }
        }
        // The check runs before the removal, so the profile passed in is handled even though
        // observation is dropped right after.
        PersonalAccountActivity._$$Nest$mcheckAlipayItemByRegion(this.activity, userProfile);
        AccountManagerService.INSTANCE.removeObserveBaseInfo(this.activity);
        return null;
    }
}
