package com.alipay.mobile.beehive.rpc;

/** How the caller's page shows a running RPC (no loading, a title bar spinner, or nothing at all). */
public enum LoadingMode {
    UNAWARE, SILENT, TITLEBAR_LOADING
}
