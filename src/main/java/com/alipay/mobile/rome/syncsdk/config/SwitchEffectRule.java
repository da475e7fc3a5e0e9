package com.alipay.mobile.rome.syncsdk.config;

/** When a switch change takes effect: DELAY keeps a held value from turning on until next start; IMMEDIATE applies it at once. */
public enum SwitchEffectRule { DELAY, IMMEDIATE }
