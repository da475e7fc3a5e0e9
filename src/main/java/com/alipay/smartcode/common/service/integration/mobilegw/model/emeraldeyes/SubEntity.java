package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import java.io.Serializable;

/** Sub-entity of a lens detail result, as the detail pages read it (JSON model). */
public class SubEntity implements Serializable {
    public String entityId;
    public String entityName;
    public String displayEntityName;
    public Path path;
    public GenerationActivityInfo generationActivityInfo;
}
