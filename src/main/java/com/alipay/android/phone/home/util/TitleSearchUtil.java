/*
 * Holds one shared AtomicBoolean, searching, set to false in the static initializer. Code that
 * uses it can test and flip it atomically, for example with compareAndSet.
 */
package com.alipay.android.phone.home.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class TitleSearchUtil {
    public static final AtomicBoolean searching;
    public static ChangeQuickRedirect redirectTarget;

    static {
        searching = new AtomicBoolean(false);
    }
}
