package com.alipay.mobile.alipassapp.lifecycle;

import java.util.Map;

/** Uploads one stage of a page's life cycle (event id, stage letter, extra values) for a biz type. */
public interface ILifeCycleMonitor {
    void lifeCycleUpload(String bizType, String eventId, String stage, Map<String, String> expand);
}
