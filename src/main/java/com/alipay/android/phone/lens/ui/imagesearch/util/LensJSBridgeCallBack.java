/*
 * Final subclass of JSBridgeCallBack that declares no members of its own.
 */
package com.alipay.android.phone.lens.ui.imagesearch.util;

import com.alipay.android.phone.lens.jsbridge.JSBridgeCallBack;

public final class LensJSBridgeCallBack extends JSBridgeCallBack {
}
