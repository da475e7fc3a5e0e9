/*
 * Micro-application entry that hands its launch parameters to a transparent certify activity.
 * onCreate and onRestart store the incoming bundle in launchBundle. onStart reads clientTraceId
 * from that bundle. If the id is missing or empty, it finishes the app through safeExit; otherwise
 * it starts CertifyTransparentActivity with every extra of the bundle copied into the intent.
 * onRestart must set the bundle before it calls onStart, because onStart reads only that field.
 */
package com.alipay.mobile.certify.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.certify.page.CertifyTransparentActivity;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;

@MpaasClassInfo(BundleName = "multiplatform-phone-ralvalix", ExportJarName = "unknown", Level = "base-component", Product = "账户认证")
public class CertifyCaprApp extends ActivityApplication {

    public static final String TAG = "CertifyCaprApp";

    public static final String CLIENT_TRACEID = "clientTraceId";

    /**
     * A null context is ignored; otherwise the app is finished, with the same fixed id given for
     * both id arguments.
     */
    public static void safeExit(final MicroApplicationContext microApplicationContext) {
        if (microApplicationContext != null) {
            microApplicationContext.finishApp("20002255", "20002255", null);
        }
    }

    @Override
    public String getEntryClassName() {
        // The empty entry class name means launching is driven by onStart instead.
        return "";
    }

    public Bundle launchBundle;

    @Override
    public final void onCreate(Bundle bundle) {
        launchBundle = bundle;
    }

    @Override
    public final void onDestroy(Bundle bundle) {
    }

    @Override
    public final void onRestart(Bundle bundle) {
        launchBundle = bundle;
        onStart();
    }

    @Override
    public final void onStart() {
        String traceId = null;
        if (launchBundle != null) {
            traceId = launchBundle.getString(CLIENT_TRACEID);
        }

        // This covers a null bundle and a bundle lacking the key: traceId stays null, isEmpty
        // returns true, and the app exits without starting the activity.
        if (TextUtils.isEmpty(traceId)) {
            safeExit(getMicroApplicationContext());
            return;
        }

        Intent intent = new Intent(getMicroApplicationContext().getApplicationContext(),
        		CertifyTransparentActivity.class);
        // All extras are forwarded, so the activity reads clientTraceId from its own intent.
        intent.putExtras(launchBundle);
        getMicroApplicationContext().startActivity(CertifyCaprApp.this, intent);
    }

    @Override
    public final void onStop() {
    }

}
