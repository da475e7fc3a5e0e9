/*
 * Reads the topActivity field of an ActivityManager.RunningTaskInfo without further checks;
 * passing null throws NullPointerException.
 */
package com.pelrilia.leopard.task;

import android.app.ActivityManager;
import android.content.ComponentName;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class RunningTaskHelper {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ComponentName getTopActivity(ActivityManager.RunningTaskInfo runningTaskInfo) {
    return runningTaskInfo.topActivity;
  }
}
