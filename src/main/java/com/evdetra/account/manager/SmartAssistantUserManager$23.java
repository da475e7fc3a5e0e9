/*
 * Checks for a newer app version and, if one exists, shows an upgrade dialog on the UI thread.
 * run() reads the current login user from AccountService, builds a ClientUpgradeReqPbPB through
 * UpdateUtils with scene "manual", and sends it through the ClientUpgradeFacade RPC proxy. It then
 * converts the reply and asks AboutLeopardActivity.hasNewVersion whether to post
 * SmartAssistantUserManager$23$1, which reads this task's activity and texts. An RpcException is
 * only logged, so no dialog appears and nothing is reported back.
 */
package com.evdetra.account.manager;

import android.app.Activity;
import android.os.Bundle;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.about.service.UpdateUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobileappcommon.biz.rpc.upgrade.ClientUpgradeFacade;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeReqPbPB;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeRes;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeResPbPB;
import com.pelrilia.leopard.middleware.api.util.ThreadUtil;
import com.evdetra.account.activity.AboutLeopardActivity;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class SmartAssistantUserManager$23 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serves both as the host passed on to the dialog and as the target for reaching the UI
     * thread.
     */
    final Activity activity;
    final String msg;
    final String positive;
    final String title;

    /**
     * In the patched path the slots follow the order activity, msg, positive, title, which differs
     * from the parameter order.
     */
    public SmartAssistantUserManager$23(Activity activity, String title, String msg, String positive) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, title, msg, positive});
            if (code != null) {
                this.activity = (Activity) code.getFieldValue(0);
                this.msg = (String) code.getFieldValue(1);
                this.positive = (String) code.getFieldValue(2);
                this.title = (String) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.title = title;
        this.msg = msg;
        this.positive = positive;
    }

    private void __run_stub_private() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
            try {
                // Stays empty when AccountService is missing or no user is logged in; the request
                // is sent either way.
                String userId = "";
                AccountService accountService = (AccountService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AccountService.class.getName());
                if (accountService != null && accountService.getCurrentLoginState()) {
                    userId = accountService.getCurrentLoginUserId();
                }
                Bundle args = new Bundle();
                // These two Bundle entries are the only inputs passed to
                // UpdateUtils.buildClientUpgradePbReq.
                args.putString("scene", "manual");
                args.putString("userId", userId);
                ClientUpgradeReqPbPB reqPB = UpdateUtils.buildClientUpgradePbReq(args);
                // The RPC proxy is fetched anew on each run from the micro-application context's
                // RpcService.
                ClientUpgradeFacade upgradeFacade = ((RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName())).getRpcProxy(ClientUpgradeFacade.class);
                SmartAssistantUserLog.d("SmartAssistantUser", "requestUpgradeLeopard queryUpdateVersion: request: " + reqPB);
                ClientUpgradeResPbPB clientUpgradeResPbPB = upgradeFacade.versionUpdateCheckNew(reqPB);
                ClientUpgradeRes upgradeRes = UpdateUtils.convert(clientUpgradeResPbPB);
                // Whether a dialog is shown depends only on hasNewVersion; the raw resultStatus
                // and memo are only logged below.
                boolean hasNewVersion = AboutLeopardActivity.hasNewVersion(upgradeRes);
                SmartAssistantUserLog.d("SmartAssistantUser", "hasNewVersion :" + hasNewVersion + " currentVersion:" + LoggerFactory.getLogContext().getProductVersion());
                if (hasNewVersion) {
                    Activity currentActivity = this.activity;
                    // Passing this lets the UI task read title, msg and positive. upgradeRes is
                    // the converted reply, not the raw protobuf.
                    SmartAssistantUserManager$23$1 task = new SmartAssistantUserManager$23$1(this, upgradeRes);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    ThreadUtil.runOnUiThread(currentActivity, task);
                } else {
                    SmartAssistantUserLog.d("SmartAssistantUser", "no new version");
                }
                // These logs run in both branches; at this point the dialog task has only been
                // queued, not shown.
                SmartAssistantUserLog.d("SmartAssistantUser", "queryUpdateVersion: queryResultPB: " + clientUpgradeResPbPB);
                SmartAssistantUserLog.d("SmartAssistantUser", "queryUpdateVersion: response: " + clientUpgradeResPbPB.resultStatus + " " + clientUpgradeResPbPB.memo);
            } catch (RpcException e) {
                SmartAssistantUserLog.e("SmartAssistantUser", "queryUpdateVersion error: " + e.getMsg());
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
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
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Let DexAOP intercept the call when its Runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$23.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$23.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
