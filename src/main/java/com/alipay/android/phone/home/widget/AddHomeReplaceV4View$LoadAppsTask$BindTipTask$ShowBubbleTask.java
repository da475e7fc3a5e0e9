/*
 * Runs on the main handler after the configured bubble delay, reaching the view through its bind
 * task and load task, then marks the tip ready and asks the view to refresh its pop tip.
 */
package com.alipay.android.phone.home.widget;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV4View$LoadAppsTask$BindTipTask$ShowBubbleTask
  implements Runnable
{
  public final AddHomeReplaceV4View$LoadAppsTask$BindTipTask bindTask;
  
  public AddHomeReplaceV4View$LoadAppsTask$BindTipTask$ShowBubbleTask(AddHomeReplaceV4View$LoadAppsTask$BindTipTask bindTask)
  {
    this.bindTask = bindTask;
  }
  
  @Override
  public void run()
  {
    AddHomeReplaceV4View replaceView = this.bindTask.loadTask.replaceView;
    // tipReady is one of the flags refreshPopTip tests, so it is set before that call.
    replaceView.tipReady = true;
    replaceView.refreshPopTip();
  }
}
