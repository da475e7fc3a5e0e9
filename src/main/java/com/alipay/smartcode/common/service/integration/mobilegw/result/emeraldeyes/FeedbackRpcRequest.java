package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import java.io.Serializable;

/** Feedback on a recognition result; the feedback page gets its fields as URL parameters. */
public class FeedbackRpcRequest implements Serializable {
    public String traceId;
    public String scanImageUrl;
    public String category;
}
