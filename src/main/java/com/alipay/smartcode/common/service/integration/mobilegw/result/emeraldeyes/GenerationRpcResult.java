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
    /** How the page presents the result (e.g. "ITEM"). */
    public String showType;
    /** Related products of the recognised item. */
    public ItemResult itemResult;
    public com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GenerationActivityInfo generationActivityInfo;
}
