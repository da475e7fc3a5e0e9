/*
 * Shows the activity's iv_ant_forest_tip image, loaded from the dark icon URL, and records the
 * first item id from the template data. It does neither in half-screen mode or while the
 * red-envelope tip is visible. The result goes into the activity's mIconItemId, the value
 * LoginActivity$2 puts into spmParams. Any failure is counted through PerfMonitorManager with the
 * caller's log parameters and then logged. run and __run_stub dispatch as in the other runnables.
 */
package com.evdetra.account.activity;

import android.view.View;
import android.widget.ImageView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.middleware.api.image.ImageService;

import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginActivity$15 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // when set, calls may be redirected to a patch
    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginActivity this$0;
    /**
     * Image URL handed to ImageService for the tip.
     */
    final String val$darkIcon;
    /**
     * Extra fields attached to the failure count.
     */
    final Map val$logParamsMap;
    /**
     * Expected to hold actionData.itemList. Only the first item's itemId is used.
     */
    final JSONObject val$templateData;

    public LoginActivity$15(LoginActivity activity, String darkIcon, JSONObject templateData, Map logParamsMap) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, darkIcon, templateData, logParamsMap});
            // Patch values are read in field declaration order. Index 2 is therefore the log map
            // and index 3 the template data, unlike the constructor's parameter order.
            if (code != null) {
                this.this$0 = (LoginActivity) code.getFieldValue(0);
                this.val$darkIcon = (String) code.getFieldValue(1);
                this.val$logParamsMap = (Map) code.getFieldValue(2);
                this.val$templateData = (JSONObject) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = activity;
        this.val$darkIcon = darkIcon;
        this.val$templateData = templateData;
        this.val$logParamsMap = logParamsMap;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // In half-screen mode the method returns before touching any view, so the tip stays as
            // it was.
            if (this.this$0.isHalfScreen) {
                SmartAssistantUserLog.d("ZhiXiaoBaoLoginActivity", "getGuestData isHalfScreen: " + this.this$0.isHalfScreen);
                return;
            }
            ImageView ivImage = this.this$0.findViewById(R.id.iv_ant_forest_tip);
            // A visible red-envelope tip takes precedence: the forest tip is not shown and no item
            // id is recorded.
            if (this.this$0.findViewById(R.id.iv_red_envelope_tip).getVisibility() == View.VISIBLE) {
                SmartAssistantUserLog.d("ZhiXiaoBaoLoginActivity", "getGuestData iv_red_envelope_tip is visible: " + this.this$0.isHalfScreen);
                return;
            }
            ivImage.setVisibility(View.VISIBLE);
            ImageService.INSTANCE.build(ivImage.getContext()).withUrl(this.val$darkIcon).into(ivImage);
            // fastjson returns null for a missing key, so a template without actionData throws
            // here and ends in the catch block. A missing itemList is handled by the null check
            // below.
            JSONArray itemList = this.val$templateData.getJSONObject("actionData").getJSONArray("itemList");
            if (itemList != null && !itemList.isEmpty()) {
                // Example: itemList [{"itemId":"a"},{"itemId":"b"}] sets mIconItemId to "a". An
                // empty list leaves the earlier value in place.
                this.this$0.mIconItemId = itemList.getJSONObject(0).getString("itemId");
            }
        } catch (Exception e) {
            // A failure is both counted for monitoring, with logParamsMap as extra fields, and
            // logged with its stack trace.
            PerfMonitorManager.commonFailed("4102", 3001, "err:" + e.getMessage(), this.val$logParamsMap);
            SmartAssistantUserLog.e("ZhiXiaoBaoLoginActivity", "load image error: " + e.getMessage(), e);
        }
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // let the AOP hook run this runnable when it is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LoginActivity$15.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(LoginActivity$15.class, this);
            return;
        }
        __run_stub_private();
    }
}
