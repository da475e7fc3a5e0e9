/*
 * Click listener for the link that leaves one-tap login for phone-number and SMS-code entry. After
 * the hot-patch checks, it logs the tap and records an SPM click. It then replaces whatever
 * occupies the fl_login_input_container slot in the owning fragment's manager with a new
 * InputPhoneFragment. onClick routes exact instances through DexAOPEntry's onClick proxy and
 * subclasses straight to the private body.
 */
package com.evdetra.account.login;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Product = "登录", Level = "product")
public class CarrierAuthLoginFragment$3 implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CarrierAuthLoginFragment this$0;

    public CarrierAuthLoginFragment$3(CarrierAuthLoginFragment carrierAuthLoginFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction takes the fragment from the patch's field 0 and skips the plain
            // assignment.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{carrierAuthLoginFragment});
            if (code != null) {
                this.this$0 = (CarrierAuthLoginFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = carrierAuthLoginFragment;
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(CarrierAuthLoginFragment.TAG, "login back with sms");
        LPSpmUtil.click("a5053.b141251.c451246.d654828", new HashMap());
        //回退到手机号-验证码
        FragmentTransaction mTransaction = this.this$0.getFragmentManager().beginTransaction();
        // Replace removes the fragments previously added to that container before adding the new
        // phone-input screen.
        mTransaction.replace(R.id.fl_login_input_container, new InputPhoneFragment());
        // Committing while allowing state loss lets the switch go ahead even after the activity
        // has saved its state, at the cost that the change may not survive a later restore.
        mTransaction.commitAllowingStateLoss();
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses run the body directly; exact instances go through the onClick proxy.
            if (getClass() != CarrierAuthLoginFragment$3.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CarrierAuthLoginFragment$3.class, this, v);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable leaves unchanged.
        throw (T) thrown;
    }
}
