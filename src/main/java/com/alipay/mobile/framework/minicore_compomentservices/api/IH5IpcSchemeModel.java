package com.alipay.mobile.framework.minicore_compomentservices.api;

/** A scheme handed across processes to the H5 IPC server (H5IpcServerCompService.process); no member is read in the tree. */
public interface IH5IpcSchemeModel {
}
