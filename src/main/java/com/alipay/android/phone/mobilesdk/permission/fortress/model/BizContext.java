package com.alipay.android.phone.mobilesdk.permission.fortress.model;

/** The business context a permission change is asked for. */
public class BizContext {
}
