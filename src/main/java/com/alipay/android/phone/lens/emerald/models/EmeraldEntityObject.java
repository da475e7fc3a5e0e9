package com.alipay.android.phone.lens.emerald.models;

import com.alipay.android.phone.lens.emerald.constants.PathType;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;

import java.util.List;

/** A recognised entity with the outline chosen for it; shapes (TShapeD) are built from the outline when first needed. */
public class EmeraldEntityObject {
    public EntityPB entity;
    public PathType pathType;
    public List shapes;
}
