package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** Recognised entity of a lens detail request (JSON model). */
public class Entity implements Serializable {
    public String entityId;
    public Map<String, String> contextData;
    public List<Intent> intents;
}
