// Stand-in for the face-liveness SDK's component service (ZIM). The real checker reports the device's liveness
// capabilities that a certify init sends to the server; there is no face SDK here, so the stand-in reports only the
// device model and OS version, and no liveness check can run.
package com.alipay.mobile.security.liveness.api;

import android.content.Context;
import android.os.Build;

import com.alipay.mobile.framework.component.Impl;

import java.util.HashMap;
import java.util.Map;

@Impl("com.alipay.mobile.security.liveness.api.LivenessCpService$Local")
public interface LivenessCpService {
    ZimLivenessCheck getZimLivenessCheck();

    interface ZimLivenessCheck {
        Map<String, String> getMetaInfo(Context context);
    }

    final class Local implements LivenessCpService, ZimLivenessCheck {
        @Override
        public ZimLivenessCheck getZimLivenessCheck() {
            return this;
        }

        @Override
        public Map<String, String> getMetaInfo(Context context) {
            Map<String, String> meta = new HashMap<>();
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            return meta;
        }
    }
}
