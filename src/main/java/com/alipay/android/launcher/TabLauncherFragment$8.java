/*
 * Reacts to metadata changes by calling access$300(fragment, false, true, false), which the logs
 * label as a tab host reload. With the "TL_Optimize_OnMetaDataChange_10_5_30" switch on, it scans
 * each key equal to "90000001" or starting with "90000001." and reloads once, at the first entry
 * whose old and new ext differ. With the switch off, it reads only "90000001" and reloads when
 * "TL_MetaChangeRefresh_10_5_30" is on or the new ext is non-null, even if that ext is unchanged.
 * Any Exception is logged and swallowed.
 */
package com.alipay.android.launcher;

import android.text.TextUtils;
import android.util.Pair;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.meta.MetaData;
import com.alipay.mobile.tablauncher.util.ConfigHelper;

import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$8
  implements MicroApplicationContext.MetaDataChangeListener
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  
  public TabLauncherFragment$8(TabLauncherFragment paramTabLauncherFragment)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabLauncherFragment });
      if (localConstructorCode != null)
      {
        this.fragment = (TabLauncherFragment)localConstructorCode.getFieldValue(0);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.fragment = paramTabLauncherFragment;
  }
  
  @Override
  public void onMetaDataChange(Map<String, Pair<MetaData, MetaData>> paramMap)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramMap, this, redirectTarget, "1", Map.class, void.class).isSupported)) {
      return;
    }
    try
    {
      LogCatLog.i("TL_TabLauncherFragment", "onMetaDataChange: map=" + paramMap);
      if (ConfigHelper.getBoolean("TL_Optimize_OnMetaDataChange_10_5_30", false, true))
      {
        // Example: for keys "90000001.a" and "90000002", with ext going from "x" to "y", the first
        // key triggers the reload and the second is skipped.
        for (Map.Entry<String, Pair<MetaData, MetaData>> localEntry : paramMap.entrySet())
        {
          String str = localEntry.getKey();
          // Only the tab bar container's entries are considered here
          if ((str == null) || ((!str.equals("90000001")) && (!str.startsWith("90000001.")))) {
            continue;
          }
          Pair<MetaData, MetaData> localPair = localEntry.getValue();
          if (localPair != null)
          {
            String oldExt = localPair.first.getExt();
            String newExt = localPair.second.getExt();
            LogCatLog.i("TL_TabLauncherFragment", "onMetaDataChange: containerId=" + str + ",oldData=" + oldExt + ",newData=" + newExt);
            // TextUtils.equals treats two nulls as equal, so a null-to-null entry does not trigger
            // a reload.
            if (!TextUtils.equals(oldExt, newExt))
            {
              LogCatLog.i("TL_TabLauncherFragment", "onMetaDataChange: reloadTabHostOnMainThread");
              TabLauncherFragment.access$300(this.fragment, false, true, false);
              // Returning after the first reload keeps one change set from reloading more than
              // once.
              return;
            }
          }
        }
      }
      else
      {
        // Only the exact key is read, so "90000001.a" entries are ignored in this branch.
        Pair<MetaData, MetaData> localPair = paramMap.get("90000001");
        if (localPair != null)
        {
          String oldExt = localPair.first.getExt();
          String newExt = localPair.second.getExt();
          LogCatLog.i("TL_TabLauncherFragment", "onMetaDataChange: oldData=" + oldExt + ",newData=" + newExt);
          // With this switch on, the reload happens whatever the ext values are, equal ones
          // included.
          if (ConfigHelper.getBoolean("TL_MetaChangeRefresh_10_5_30", false, true))
          {
            LogCatLog.i("TL_TabLauncherFragment", "onMetaDataChange: metaChangeRefresh, reloadTabHostOnMainThread");
            TabLauncherFragment.access$300(this.fragment, false, true, false);
            return;
          }
          // Example: old "x" and new "x" still reloads here, while old "x" and new null does not.
          if (newExt != null)
          {
            LogCatLog.i("TL_TabLauncherFragment", "onMetaDataChange: reloadTabHostOnMainThread");
            TabLauncherFragment.access$300(this.fragment, false, true, false);
          }
        }
      }
    }
    catch (Exception localException)
    {
      // A null first or second in a pair throws from getExt and lands here, which ends the scan.
      LogCatLog.e("TL_TabLauncherFragment", localException);
    }
  }
}
