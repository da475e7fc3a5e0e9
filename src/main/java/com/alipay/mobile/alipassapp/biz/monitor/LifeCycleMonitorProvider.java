/*
 * Uploads life-cycle stages as behaviour log events. The shared instance is reached through
 * getInstance as an ILifeCycleMonitor. Each call builds one Behavor with product alipass, the
 * event id as seed, bizType, stage and any extra entries, then hands it to the behaviour logger.
 */
package com.alipay.mobile.alipassapp.biz.monitor;

import com.alipay.mobile.alipassapp.lifecycle.ILifeCycleMonitor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.Map;

/** The card pack's life-cycle monitor: each stage is a behaviour event (seed = event id) with bizType, stage and the extras. */
public class LifeCycleMonitorProvider implements ILifeCycleMonitor {
    private static final LifeCycleMonitorProvider INSTANCE = new LifeCycleMonitorProvider();

    public static ILifeCycleMonitor getInstance() {
        return INSTANCE;
    }

    @Override
    public void lifeCycleUpload(String bizType, String eventId, String stage, Map<String, String> expand) {
        try {
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("alipass");
            behavor.setSeedID(eventId);
            // A null bizType is sent as an empty string, while stage and the extras go in as
            // given.
            behavor.addExtParam("bizType", bizType == null ? "" : bizType);
            behavor.addExtParam("stage", stage);
            if (expand != null) {
                for (Map.Entry<String, String> entry : expand.entrySet()) {
                    behavor.addExtParam(entry.getKey(), entry.getValue());
                }
            }
            LoggerFactory.getBehavorLogger().event(null, behavor);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("LifeCycleMonitor", "upload " + eventId + stage, e);
        }
    }
}
