/*
 * Where a permission change is started from; a single value is defined.
 */
package com.alipay.android.phone.mobilesdk.permission.fortress.model;

public enum TriggerType { PERMISSION_MANAGER }
