/*
 * Authorization state of a business permission: either not granted or granted.
 */
package com.alipay.android.phone.mobilesdk.permission.fortress.model;

public enum BizAuthStatusEnum { NO_AUTH, AUTH }
