/*
 * Starts the client download when the update row is tapped, logging the response it was bound
 * with.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeResPbPB;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class AboutLeopardUpgradeClickListener
  implements View.OnClickListener
{
  final AboutLeopardActivity activity;
  final ClientUpgradeResPbPB upgradeRes;

  public AboutLeopardUpgradeClickListener(AboutLeopardActivity activity, ClientUpgradeResPbPB upgradeRes)
  {
    this.activity = activity;
    this.upgradeRes = upgradeRes;
  }

  public void onClick(View view)
  {
    SmartAssistantUserLog.d("AboutLeopardActivity", "begin update upgradeRes:" + String.valueOf(this.upgradeRes));
    // startDownload reads the activity's upgradeRes field, so this listener's own response object
    // is used only in the log line above.
    this.activity.startDownload();
  }
}
