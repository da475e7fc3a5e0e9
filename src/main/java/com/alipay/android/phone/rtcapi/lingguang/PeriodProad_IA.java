/*
 * Declares an empty final class that has no fields or methods.
 */
package com.alipay.android.phone.rtcapi.lingguang;

public final class PeriodProad_IA {
}
