/*
 * Plain holder with public mutable fields; all but extInfo start null.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes;

import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.Entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Request of the lens detail generation RPC (JSON model). */
public class GenerationRequest implements Serializable {
    public Entity entity;
    public String intentId;
    public String subEntityId;
    public String imageId;
    public String version;
    public String chatSessionId;
    public String chatQueryId;
    public String queryContent;
    public String sourceLang;
    public String targetLang;
    /**
     * Starts as an empty HashMap, so callers can put entries at once without a null check;
     * assigning null to it drops that guarantee.
     */
    public Map<String, String> extInfo = new HashMap<>();
}
