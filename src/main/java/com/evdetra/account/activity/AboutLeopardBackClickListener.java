/*
 * Closes the about screen when its back button is tapped, logging the tap first.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class AboutLeopardBackClickListener
  implements View.OnClickListener
{
  final AboutLeopardActivity activity;

  public AboutLeopardBackClickListener(AboutLeopardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    SmartAssistantUserLog.i("AboutLeopardActivity", "back clicked");
    this.activity.finish();
  }
}
