/*
 * BroadcastReceiver that reacts to a region change. When the intent's "toRegion" string extra
 * equals "CN" and the agent's access$600 value is non-null, it calls onLeaveInternationalRegion on
 * that value, clears it through access$602 and sets the flag from access$700() to false. Every
 * received action is logged, but only the extra decides whether anything happens.
 */
package com.alipay.mobile.quinox.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.android.launcher.util.TabLauncherLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipayInternationalActivityAgent$5 extends BroadcastReceiver {
    public static ChangeQuickRedirect redirectRegionReceiver;
    final AlipayInternationalActivityAgent agent;

    public AlipayInternationalActivityAgent$5(AlipayInternationalActivityAgent agent) {
        if (redirectRegionReceiver != null) {
            ConstructorCode code = PatchProxy.proxy(redirectRegionReceiver, "0", new Object[]{agent});
            if (code != null) {
                this.agent = (AlipayInternationalActivityAgent) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.agent = agent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This proxy call packs the arguments and their types into one array instead of passing
        // them separately.
        if ((redirectRegionReceiver != null) && (PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, Void.TYPE}, this, redirectRegionReceiver, "1").isSupported))
            return;
        TabLauncherLogger.info("TL_AlipayInternational", "onReceiveRegionBroadCast... action = " + intent.getAction());
        // TextUtils.equals handles null, so an intent without the extra simply fails the test.
        if ((TextUtils.equals(intent.getStringExtra("toRegion"), "CN")) && (AlipayInternationalActivityAgent.access$600(this.agent) != null)) {
            AlipayInternationalActivityAgent.access$600(this.agent).onLeaveInternationalRegion();
            // Clearing the reference makes a repeated "CN" broadcast a no-op, so
            // onLeaveInternationalRegion runs at most once per stored value.
            AlipayInternationalActivityAgent.access$602(this.agent, null);
            AlipayInternationalActivityAgent.access$700().set(false);
        }
    }
}
