package com.alipay.android.phone.mobilecommon.dynamicrelease.v2.model.metainfo;

import com.alipay.android.phone.mobilecommon.dynamicrelease.v2.api.model.ResourceTypePb;

import java.util.List;

/** One resource of a dynamic release: its kind and the names of the resources it makes obsolete. */
public class DrResource {
    public final ResourceTypePb type;
    public final List<String> obsoletes;

    public DrResource(ResourceTypePb type, List<String> obsoletes) {
        this.type = type;
        this.obsoletes = obsoletes;
    }

    @Override
    public String toString() {
        return "DrResource{type=" + type + ", obsoletes=" + obsoletes + '}';
    }
}
