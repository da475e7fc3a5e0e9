/*
 * JavaScript plugin that starts a "deposit" flow in the phone cashier service and returns its
 * outcome synchronously. execute builds a PhoneCashierOrder with empty identifiers and boots the
 * cashier with an InvokeDepositPlugin$1 callback, which shares a result JSONObject and a
 * ConditionVariable with it. It then blocks the calling thread until that callback opens the
 * variable, and returns the filled object as a JSON string.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.os.ConditionVariable;

import com.alipay.android.app.template.JSPlugin;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.phonecashier.PhoneCashierOrder;
import com.alipay.mobile.framework.service.ext.phonecashier.PhoneCashierServcie;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokeDepositPlugin extends JSPlugin {
    public static ChangeQuickRedirect redirectTarget;

    public InvokeDepositPlugin() {
        super();
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public Object execute(FromCall fromCall, String action, String param) {
        if (redirectTarget != null) {
            // arguments first, then their types, then the return type
            Object[] args = new Object[7];
            args[0] = fromCall;
            args[3] = FromCall.class;
            args[1] = action;
            args[4] = String.class;
            args[2] = param;
            args[5] = String.class;
            args[6] = Object.class;
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirectTarget, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Non-INVOKE calls return -1 before any order is created.
        if (fromCall != FromCall.INVOKE) {
            return -1;
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            boolean showBizResultPage = true;
            // displayPayResult defaults to true when absent. When present, optBoolean accepts a
            // boolean or the strings "true" and "false", and reads any other value as false.
            if (jsonObject.has("displayPayResult")) {
                showBizResultPage = jsonObject.optBoolean("displayPayResult");
            }
            PhoneCashierOrder order = new PhoneCashierOrder();
            order.setBizType("deposit");
            order.setBizSubType("");
            order.setOrderNo("");
            order.setPartnerID("");
            order.setShowBizResultPage(showBizResultPage);
            // A new ConditionVariable starts closed, so the block below waits until the callback
            // calls open.
            ConditionVariable variable = new ConditionVariable();
            JSONObject resultObject = new JSONObject();
            PhoneCashierServcie phService = (PhoneCashierServcie) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(PhoneCashierServcie.class.getName());
            phService.boot(order, new InvokeDepositPlugin$1(this, resultObject, variable));
            // wait until the cashier callback has filled in the result
            variable.block();
            return resultObject.toString();
        } catch (JSONException ex) {
            FBLogger.e(getClass().getName(), ex);
            return 0;
        }
    }
}
