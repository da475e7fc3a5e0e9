/*
 * Adjusts the status bar appearance of web container activities opened from the about screen. Once
 * AboutLeopardActivity registers it on the Application, onActivityResumed runs for every activity
 * in the app but acts only on classes whose name ends in .NebulaActivity. All other lifecycle
 * callbacks do nothing.
 */
package com.evdetra.account.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsetsController;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class AboutLeopardStatusBarFixCallback
  implements Application.ActivityLifecycleCallbacks
{
  final AboutLeopardActivity activity;

  public AboutLeopardStatusBarFixCallback(AboutLeopardActivity activity)
  {
    this.activity = activity;
  }

  public void onActivityCreated(Activity activity, Bundle savedInstanceState)
  {
  }

  public void onActivityDestroyed(Activity activity)
  {
  }

  public void onActivityPaused(Activity activity)
  {
  }

  // Switches the web container's status bar to dark icons
  public void onActivityResumed(Activity activity)
  {
    try
    {
      if (activity.getClass().getName().endsWith(".NebulaActivity"))
        if (Build.VERSION.SDK_INT < 30)
        {
          View decorView = activity.getWindow().getDecorView();
          decorView.setSystemUiVisibility(0x2000 | decorView.getSystemUiVisibility());
        }
      else
      {
        WindowInsetsController insetsController = activity.getWindow().getInsetsController();
        // A null controller is skipped without logging.
        if (insetsController != null)
          insetsController.setSystemBarsAppearance(8, 8);
      }
    }
    catch (Exception e)
    {
      // Any failure is only logged, so it never breaks the resume of the other activity.
      SmartAssistantUserLog.e("AboutLeopardActivity", "registerNebulaStatusBarFix error: " + e.getMessage());
    }
  }

  public void onActivitySaveInstanceState(Activity activity, Bundle outState)
  {
  }

  public void onActivityStarted(Activity activity)
  {
  }

  public void onActivityStopped(Activity activity)
  {
  }
}
