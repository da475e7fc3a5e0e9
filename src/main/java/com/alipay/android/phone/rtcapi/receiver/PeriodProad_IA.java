/*
 * Empty marker type, used only to select PeriodProad's registering constructor.
 */
package com.alipay.android.phone.rtcapi.receiver;

public final class PeriodProad_IA {
}
