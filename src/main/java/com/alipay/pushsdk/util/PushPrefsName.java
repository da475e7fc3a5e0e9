package com.alipay.pushsdk.util;

/** Names of the push SDK's preference files (the constant's name is the file name). */
public enum PushPrefsName {
    push_pref,
    push_sp_tp
}
