/*
 * Micro-application entry point: onStart opens ArchivesMainActivity through the framework's
 * micro-application context and stamps the launch time into the static LaunchTimes fields, while
 * the other lifecycle callbacks only log. The static startVerifyActivity helper launches
 * VerifySimpleActivity with verification ids, a title and a target name packed as intent extras.
 */
package com.alipay.mobile.myarchivesapp.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.myarchivesapp.activity.ArchivesMainActivity;
import com.alipay.mobile.myarchivesapp.activity.VerifySimpleActivity;
import com.alipay.mobile.myarchivesapp.log.ArchivesLogger;
import com.alipay.mobile.myarchivesapp.monitor.LaunchTimes;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class MyArchivesApp extends ActivityApplication {

    public static final String APP_ID = "20002102";

    public static final String APP_LABEL = "MyArchives";
    ArchivesLogger log = ArchivesLogger.getLogger(MyArchivesApp.class);

    public static void startVerifyActivity(Context context, String target, String verifyid,
                                           String verfyBizid, String title) {
        Intent intent = new Intent(context, VerifySimpleActivity.class);
        intent.putExtra("verifyid", verifyid);
        intent.putExtra("verifyBizId", verfyBizid);
        // TextUtils.isEmpty covers both null and empty, so the caller's own class name becomes the
        // target; a call from an activity class named MainActivity stores "MainActivity".
        intent.putExtra("target", TextUtils.isEmpty(target) ? context.getClass().getSimpleName() : target);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public String getEntryClassName() {
        // Returns no entry class; the main screen is started explicitly in onStart instead.
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        log.info("onCreate");
    }

    @Override
    public void onDestroy(Bundle bundle) {
        log.info("onDestroy");
    }

    @Override
    public void onRestart(Bundle bundle) {
        log.info("onRestart");
    }

    @Override
    public void onStart() {
        log.info("onStart");
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startActivity(this, ArchivesMainActivity.class.getName());
        // 记录启动时间
        LaunchTimes.startElapsedTime = SystemClock.elapsedRealtime();
        LaunchTimes.startWallTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        log.info("onStop");
    }
}
