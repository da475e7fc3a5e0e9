// Stand-in for the mPaaS dynamic-release framework (outside code): what a bundle download request was made for.
package com.alipay.android.phone.mobilecommon.dynamicrelease.download;

public enum Trigger {
    Preload
}
