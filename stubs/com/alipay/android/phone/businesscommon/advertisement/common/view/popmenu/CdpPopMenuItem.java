/* Stand-in for the ad SDK's feedback menu item (the ad feedback menu is not rebuilt; no item is ever shown). */
package com.alipay.android.phone.businesscommon.advertisement.common.view.popmenu;

public class CdpPopMenuItem {
}
