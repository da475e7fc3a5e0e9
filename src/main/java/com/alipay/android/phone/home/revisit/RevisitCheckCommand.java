/*
 * Runnable, posted to the main thread by RevisitCheckTask, that hands the collected app-id map and
 * query parameters to the root view model of the task's manager.
 */
package com.alipay.android.phone.home.revisit;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class RevisitCheckCommand implements Runnable {

    public final HashMap appIdMap;
    public final HashMap extInfo;
    public final RevisitCheckTask task;

    public RevisitCheckCommand(RevisitCheckTask task, HashMap appIdMap, HashMap extInfo) {
        this.task = task;
        this.appIdMap = appIdMap;
        this.extInfo = extInfo;
    }

    @Override
    public void run() {
        // The first argument is always false here; the task's skipUnchanged flag only decides
        // whether this command gets posted at all.
        task.manager.mRootViewModel.cmd_checkRevisitToolInfo(false, appIdMap, extInfo);
    }
}
