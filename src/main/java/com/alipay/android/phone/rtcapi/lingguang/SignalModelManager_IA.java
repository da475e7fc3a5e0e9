/*
 * Declares an empty final class with no fields or methods.
 */
package com.alipay.android.phone.rtcapi.lingguang;

public final class SignalModelManager_IA {

}
