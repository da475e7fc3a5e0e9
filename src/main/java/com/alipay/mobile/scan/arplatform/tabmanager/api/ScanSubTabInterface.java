package com.alipay.mobile.scan.arplatform.tabmanager.api;

/** A sub tab of the scan page served by another bundle: its engine and page callback classes, by name. */
public interface ScanSubTabInterface {
    String getSubTabEngineClassName();

    String getSubTabEnginePageCallbackName();

    boolean isSubTabBundleSupported();
}
