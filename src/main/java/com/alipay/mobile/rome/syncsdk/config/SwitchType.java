package com.alipay.mobile.rome.syncsdk.config;

/** Value kinds of the sync switches (how SwitchCenter reads each key from the config JSON). */
public enum SwitchType { GRAY, BOOL, STRING, NUMBER, LIST }
