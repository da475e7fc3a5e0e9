package com.alipay.android.phone.lens.emerald.models;

import com.alipay.android.phone.lens.emerald.constants.PathType;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;

/** The main entity of a result, outlined by the given path type. */
public class EmeraldDefaultEntity extends EmeraldEntityObject {
    public EmeraldDefaultEntity(EntityPB entity, PathType pathType) {
        this.entity = entity;
        this.pathType = pathType;
    }
}
