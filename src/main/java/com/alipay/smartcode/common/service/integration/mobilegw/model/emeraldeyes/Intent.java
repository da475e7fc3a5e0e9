package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import java.io.Serializable;
import java.util.List;

/** Intent (one fun-fact / question entry) of a lens detail result (JSON model). */
public class Intent implements Serializable {
    public String intentId;
    public String intentType;
    public String intentName;
    public String contentStyleType;
    public List<SubEntity> subEntityList;
}
