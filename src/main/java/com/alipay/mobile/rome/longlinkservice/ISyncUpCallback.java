package com.alipay.mobile.rome.longlinkservice;

/** A biz's receiver of upstream send results, registered per biz (no member is called in the tree). */
public interface ISyncUpCallback {
}
