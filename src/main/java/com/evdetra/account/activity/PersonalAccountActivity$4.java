/*
 * A click listener for the phone entry of PersonalAccountActivity that opens the account-modify
 * flow in one of two modes. When the signed-in profile has no mobile number, it routes with the
 * plain "bind_phone" scene. Otherwise it counts a metric and routes with a Bundle that asks for a
 * phone change and carries the current number. Both branches first record the "start" step through
 * LeopardLoginMonitor. Dispatch from onClick to the private body follows the same hook and
 * DexAOPEntry pattern as the other click listeners of this activity.
 */
package com.evdetra.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.SmartAssistantUserManager;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class PersonalAccountActivity$4 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    final PersonalAccountActivity activity;

    public PersonalAccountActivity$4(PersonalAccountActivity personalAccountActivity) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{personalAccountActivity});
            if (proxy != null) {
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
            SmartAssistantUserLog.d("PersonalAccountActivity", "phone clicked");
            // TextUtils.isEmpty treats null and "" alike, so a profile whose mobile is null or
            // blank takes the bind branch. getUserProfile must return a profile here, since its
            // field is read directly.
            if (TextUtils.isEmpty(AccountManagerService.INSTANCE.getUserProfile().mobile)) {
                // The step is counted before routing, so it is recorded even if the route call
                // throws.
                LeopardLoginMonitor.countBindMobileStep("start");
                SmartAssistantUserManager.routeToSmartAssistantModify(this.activity, "bind_phone");
                return;
            }
            LeopardLoginMonitor.countBindMobileStep("start");
            // Counted only on the change branch, with a count of 1 and an empty attribute map.
            PerfMonitorManager.commonCount("4010", 1, new HashMap<>());
            Bundle bundle = new Bundle();
            // The change route passes a Bundle with three keys, where the bind route above passes
            // only a scene string.
            bundle.putString("biz_scene", "BIND_MOBILE");
            bundle.putString("routeType", "change_phone");
            // The subtitle is read from the activity's own mobile field, not from the profile read
            // above.
            bundle.putString("subTitle", this.activity.mobile);
            SmartAssistantUserManager.routeToSmartAssistantModify(this.activity, bundle);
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
            if (getClass() != PersonalAccountActivity$4.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PersonalAccountActivity$4.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
