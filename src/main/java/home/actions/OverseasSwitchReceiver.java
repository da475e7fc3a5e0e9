/*
 * Broadcast receiver that handles the overseas services switch action by calling
 * HomeHeadV2View.access$000 on the held header view, but only when it was built with enabled true.
 * onReceive and __onReceive_stub both reach the same private body, which filters the intent.
 * onReceive may first hand the call to DexAOPEntry. The constructor and every method can be
 * short-circuited by PatchProxy while the static changeQuickRedirect is set.
 */
package home.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * overseas switch event receiver
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class OverseasSwitchReceiver extends BroadcastReceiver
        implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final HomeHeadV2View headView;
    /**
     * Fixed at construction. When false, the receiver still accepts the broadcast but does nothing
     * with it.
     */
    public final boolean enabled;

    public OverseasSwitchReceiver(HomeHeadV2View headView, boolean enabled) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headView, Boolean.valueOf(enabled)});
            if (code != null) {
                // Patched construction reads enabled from index 0 and headView from index 1, the
                // reverse of the parameter order. The Boolean is unboxed into the field.
                this.enabled = (Boolean) code.getFieldValue(0);
                this.headView = (HomeHeadV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.headView = headView;
        this.enabled = enabled;
    }

    private void __onReceive_stub_private(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] objArr = {context, intent, Context.class, Intent.class, void.class};
            if (PatchProxy.proxy(objArr, this, redirect, "2").isSupported) {
                return;
            }
        }
        // A null intent or any other action is ignored. Because equals is called on the constant,
        // a null action is ignored too.
        if (intent == null || !"com.alipay.app.mode.overseas_services_switch".equals(intent.getAction())) {
            return;
        }
        if (this.enabled) {
            HomeHeadV2View.access$000(this.headView);
        }
    }

    @Override
    public void __onReceive_stub(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] objArr = {context, intent, Context.class, Intent.class, void.class};
            if (PatchProxy.proxy(objArr, this, redirect, "1").isSupported) {
                return;
            }
        }
        __onReceive_stub_private(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] objArr = {context, intent, Context.class, Intent.class, void.class};
            if (PatchProxy.proxy(objArr, this, redirect, "3").isSupported) {
                return;
            }
        }
        // Delegation to DexAOPEntry happens only for this exact class and only while bit 2 of
        // DexAOPCenter.sFlag is set. Subclasses, and the case where the bit is clear, run the body
        // directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == OverseasSwitchReceiver.class) {
            DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(OverseasSwitchReceiver.class, this, context, intent);
            return;
        }
        __onReceive_stub_private(context, intent);
    }
}
