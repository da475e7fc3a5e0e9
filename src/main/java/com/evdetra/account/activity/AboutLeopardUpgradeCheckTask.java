/*
 * Runs on a pool thread to ask the upgrade service whether a newer client exists, then hands the
 * response to the UI thread. It builds a manual-scene request that carries the current user id and
 * sends it through versionUpdateCheckNew on the activity's RpcService proxy. It then posts
 * AboutLeopardUpgradeResultTask so that updateViews changes the views on the UI thread.
 */
package com.evdetra.account.activity;

import android.os.Bundle;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.about.service.UpdateUtils;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobileappcommon.biz.rpc.upgrade.ClientUpgradeFacade;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeReqPbPB;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeResPbPB;
import com.pelrilia.leopard.middleware.api.util.ThreadUtil;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class AboutLeopardUpgradeCheckTask
  implements Runnable
{
  final AboutLeopardActivity activity;

  public AboutLeopardUpgradeCheckTask(AboutLeopardActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    try
    {
      AccountService accountService = (AccountService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AccountService.class.getName());
      // Stays empty when the account service is missing or nobody is logged in.
      String userId = "";
      if (accountService != null)
      {
        boolean loggedIn = accountService.getCurrentLoginState();
        userId = "";
        if (loggedIn)
          userId = accountService.getCurrentLoginUserId();
      }
      Bundle bundle = new Bundle();
      bundle.putString("scene", "manual");
      bundle.putString("userId", userId);
      ClientUpgradeReqPbPB request = UpdateUtils.buildClientUpgradePbReq(bundle);
      ClientUpgradeFacade upgradeFacade = this.activity.getRpcService().getRpcProxy(ClientUpgradeFacade.class);
      SmartAssistantUserLog.d("AboutLeopardActivity", "queryUpdateVersion: request: " + request);
      ClientUpgradeResPbPB queryResultPB = upgradeFacade.versionUpdateCheckNew(request);
      // Posted before the logging below, so the UI update is queued as soon as the response
      // arrives.
      ThreadUtil.runOnUiThread(this.activity, new AboutLeopardUpgradeResultTask(this, queryResultPB));
      SmartAssistantUserLog.d("AboutLeopardActivity", "queryUpdateVersion: queryResultPB: " + queryResultPB);
      SmartAssistantUserLog.d("AboutLeopardActivity", "queryUpdateVersion: response: " + queryResultPB.resultStatus + " " + queryResultPB.memo);
      return;
    }
    catch (RpcException e)
    {
      // An RPC failure is only logged; updateViews is not called, so the screen keeps its current
      // version text and update row.
      SmartAssistantUserLog.e("AboutLeopardActivity", "queryUpdateVersion error: " + e.getMsg());
    }
  }
}
