/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.alipay.android.phone.rtcapi.impl;

public final class SignalModelManager_IA {
}
