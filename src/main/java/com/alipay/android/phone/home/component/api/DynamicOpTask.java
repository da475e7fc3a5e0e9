/*
 * Builds and sends one dynamic-operation request for an app when run. It turns the app id,
 * business type and add/remove flag captured at construction into a DynamicOpReq. It attaches a
 * JSON ext holding a cover image and, for one business type, recent-image placeholders and the
 * triggering app id. It passes the request to RpcUtil.query with a DynamicOpResultCallback. run()
 * is the entry point: it either hands off to DexAOPEntry or calls __run_stub_private, which does
 * the work.
 */
package com.alipay.android.phone.home.component.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.beehiverpc.OpDynamicDataRunnable;
import com.alipay.android.phone.home.beehiverpc.RpcUtil;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobileappconfig.biz.shared.model.DynamicOpReq;

import java.util.UUID;

@MpaasClassInfo(ExportJarName="unknown",BundleName="android-phone-wallet-openplatformhome",Level="product",Product=":android-phone-wallet-openplatformhome")
public class DynamicOpTask
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects how the request's appId and bizId are filled; only the three literal values tested
     * in the run body are recognised.
     */
    public final String bizType;
    public final String appId;
    /**
     * true sends opType ADD and false sends DEL.
     */
    public final boolean isAdd;

    public DynamicOpTask(HomeAppManageCPServiceImpl homeAppManageCPServiceImpl, String string, String string2, boolean bl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch redirect supplies constructor code, the three final fields come from
            // its stored values in the order bizType, appId, isAdd instead of from the arguments.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{homeAppManageCPServiceImpl, string, string2, Boolean.valueOf(bl)});
            if (constructorCode != null) {
                this.bizType = (String) constructorCode.getFieldValue(0);
                this.appId = (String) constructorCode.getFieldValue(1);
                this.isAdd = (Boolean) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.bizType = string;
        this.appId = string2;
        this.isAdd = bl;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ItemAnimationManager itemAnimationManager = ItemAnimationManager.getInstance();
        // Called on every run before the request is built, whatever bizType holds.
        itemAnimationManager.clearRpcRequestTime();
        DynamicOpReq dynamicOpReq = new DynamicOpReq();
        // XCX-PTHFZH sends no appId and a fixed bizId; the app id travels instead in
        // ext.param.triggerAppid below. GGHF0001 and GGHF0002 send both the app id and the
        // bizType. Any other bizType leaves appId and bizId as this code never sets them.
        if (TextUtils.equals(this.bizType, "XCX-PTHFZH")) {
            dynamicOpReq.appId = null;
            dynamicOpReq.bizId = "XCX-PTHFZH";
        } else if (TextUtils.equals(this.bizType, "GGHF0001") || TextUtils.equals(this.bizType, "GGHF0002")) {
            dynamicOpReq.appId = this.appId;
            dynamicOpReq.bizId = this.bizType;
        }
        dynamicOpReq.opType = this.isAdd ? "ADD" : "DEL";
        // A fresh random UUID is made per run, so running the same task twice produces two
        // requests with different uniqueId values.
        dynamicOpReq.uniqueId = UUID.randomUUID().toString();
        // If the app is not found locally, an empty icon URL is passed to cropCircleIconUrl
        // together with the app id.
        App app = AppManagerUtils.getAppById(this.appId);
        String coverImg = ToolUtils.cropCircleIconUrl(app != null ? app.getIconUrl(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE) : "", this.appId);
        JSONObject ext = new JSONObject();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("@cover_img@", coverImg);
        // For XCX-PTHFZH only, the loop adds keys @recent_img1@ through @recent_img4@ (n + 1 runs
        // from 1 to 4), each with an empty string value.
        if (TextUtils.equals(this.bizType, "XCX-PTHFZH")) {
            int n = 0;
            while (n < 4) {
                Object[] objectArray = new Object[]{n + 1};
                jSONObject.put(String.format("@recent_img%d@", objectArray), "");
                ++n;
            }
        }
        // Resulting ext for XCX-PTHFZH:
        // {"lottieParams":{"@cover_img@":url,"@recent_img1@":"",...,"@recent_img4@":""},"param":{"triggerAppid":appId}}.
        // The other types get only lottieParams with the cover image.
        ext.put("lottieParams", jSONObject);
        if (TextUtils.equals(this.bizType, "XCX-PTHFZH")) {
            JSONObject param = new JSONObject();
            param.put("triggerAppid", this.appId);
            ext.put("param", param);
        }
        dynamicOpReq.ext = ext.toJSONString();
        HomeLoggerUtils.debug("HomeAppManageCPServiceImpl",
                "appId: " + this.appId + ", bizType: " + this.bizType + ", isAdd: " + this.isAdd + ", ext: " + dynamicOpReq.ext);
        // The outcome is delivered to DynamicOpResultCallback, which only logs it.
        RpcUtil.query(dynamicOpReq, new OpDynamicDataRunnable(), new DynamicOpResultCallback(this));
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag routes the run through DexAOPEntry, but only for this
            // exact class; a subclass always runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DynamicOpTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DynamicOpTask.class, this);
                return;
            }
            this.__run_stub_private();
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the AOP hooks without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
