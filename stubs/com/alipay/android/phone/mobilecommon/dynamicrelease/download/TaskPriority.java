// Stand-in for the mPaaS dynamic-release framework (outside code): the priority of a bundle download request.
package com.alipay.android.phone.mobilecommon.dynamicrelease.download;

public enum TaskPriority {
    Normal
}
