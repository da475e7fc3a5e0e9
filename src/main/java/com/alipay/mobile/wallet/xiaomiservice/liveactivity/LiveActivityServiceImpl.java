/*
 * Sends an already built TemplateData card straight to LiveActivity.transmitData. It skips the
 * message parsing, expiry check and permission check that LiveActivityService applies to pushed
 * messages.
 */
package com.alipay.mobile.wallet.xiaomiservice.liveactivity;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.active.LiveActiveHandler;
import com.alipay.mobile.wallet.manufacture.liveactivity.data.TemplateData;

@MpaasClassInfo(BundleName="android-phone-wallet-xiaomiservice", ExportJarName="unknown", Level="base-component", Product="厂商技术")
public class LiveActivityServiceImpl implements LiveActiveHandler {
    public static ChangeQuickRedirect instantRunRedirect;
    private static final String TAG = "xiaomi_live_activity_LiveActivity";
    /**
     * Private to this class and separate from LiveActivityService.mContext; it is overwritten on
     * every update.
     */
    private static Context mContext;

    public LiveActivityServiceImpl() {
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void updateLiveActivityCard(TemplateData tempdata) {
        if (instantRunRedirect != null && PatchProxy.proxy(tempdata, this, instantRunRedirect, "1", TemplateData.class, void.class).isSupported) {
            return;
        }
        // The context is fetched again on each call, so this class needs no init step.
        mContext = AlipayApplication.getInstance().getBaseContext();
        // tempdata must not be null: dereferencing it here throws outside transmitData's catch. A
        // null cardJson is passed through unchanged.
        LiveActivity.transmitData(mContext, tempdata.outBizId, tempdata.cardJson);
    }
}
