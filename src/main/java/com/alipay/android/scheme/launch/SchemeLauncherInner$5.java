/*
 * Reports one click event for the increase task to SpmTracker, carrying the rewritten URI, the
 * start type and the original URI as string parameters. A null URI is sent as an empty string. The
 * constructor takes the new URI before the type and the origin URI. It runs on the async executor,
 * and any exception is only logged, so reporting cannot change the launch result.
 */
package com.alipay.android.scheme.launch;

import android.net.Uri;

import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.android.scheme.launch.utils.SLLog;

import java.util.HashMap;

public class SchemeLauncherInner$5 implements Runnable {
    final SchemeLauncherInner outer;
    final Uri newUri;
    final Uri originUri;
    final String type;

    public SchemeLauncherInner$5(SchemeLauncherInner outer, Uri uri, String str, Uri uri2) {
        this.outer = outer;
        this.newUri = uri;
        this.type = str;
        this.originUri = uri2;
    }

    @Override
    public void run() {
        try {
            HashMap<String, String> map = new HashMap<>();
            String str = "hzhdSecSchema";
            String str2 = "";
            map.put(str, this.newUri == null ? str2 : this.newUri.toString());
            map.put("hzhdStartType", this.type);
            str = "schema";
            if (this.originUri != null) {
                str2 = this.originUri.toString();
            }
            map.put(str, str2);
            SpmTracker.click(null, "a2444.b110540.c381376.d493812", "growth", map);
        } catch (Exception e) {
            SLLog.error("SLInner", "optimizationSchemaSpm error: " + e.getMessage());
        }
    }
}
