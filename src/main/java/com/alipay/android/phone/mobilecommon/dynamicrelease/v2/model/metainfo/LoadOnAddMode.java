package com.alipay.android.phone.mobilecommon.dynamicrelease.v2.model.metainfo;

/** When a dynamic release's bundle is loaded after it is added (DynamicInfo.loadOnAdd). */
public enum LoadOnAddMode {
}
