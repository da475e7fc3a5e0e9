package com.alipay.mobile.framework.collection;

/** Read-only start parameters handed to a micro window (MicroWindow.callOnCreate); no member is read in the tree. */
public interface IImmutableBundle {
}
