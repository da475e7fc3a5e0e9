package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import java.io.Serializable;
import java.util.List;

/** Answer of the lens detail generation RPC (JSON model). */
public class GenerationRpcResult implements Serializable {
    public boolean success;
    public String resultCode;
    public String resultMsg;
    public String traceId;
    public EncyclopediaResult encyclopediaResult;
    public List<TextResult> textResults;
}
