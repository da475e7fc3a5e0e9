/*
 * Carries the upgrade response from the pool-thread check back to the UI thread and passes it to
 * updateViews.
 */
package com.evdetra.account.activity;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeResPbPB;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class AboutLeopardUpgradeResultTask
  implements Runnable
{
  final AboutLeopardUpgradeCheckTask parent;
  final ClientUpgradeResPbPB queryResultPB;

  public AboutLeopardUpgradeResultTask(AboutLeopardUpgradeCheckTask parent, ClientUpgradeResPbPB queryResultPB)
  {
    this.parent = parent;
    this.queryResultPB = queryResultPB;
  }

  public void run()
  {
    // Reaches the activity through the parent check task's field and runs inside runOnUiThread, so
    // the views can be changed here.
    this.parent.activity.updateViews(this.queryResultPB);
  }
}
