package com.alipay.mobile.framework.meta;

/** A block of a container page, created with the container's meta data and told when it changes. */
public class MicroViewGroup {
    protected MetaData metaData;

    public MicroViewGroup(MetaData metaData) {
        this.metaData = metaData;
    }

    public void onMetaDataChanged(MetaData oldMetaData, MetaData newMetaData) {
        this.metaData = newMetaData;
    }
}
