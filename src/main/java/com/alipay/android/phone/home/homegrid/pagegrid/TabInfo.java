/*
 * Tab title and stage code for one grid page. Two tabs match when both strings are equal, and
 * toString shows only the title.
 */
package com.alipay.android.phone.home.homegrid.pagegrid;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TabInfo {

    public String tabName;
    public String stageCode;

    public TabInfo() {
    }

    public TabInfo(String tabName, String stageCode) {
        this.tabName = tabName;
        this.stageCode = stageCode;
    }

    @Override
    public String toString() {
        return "TabInfo{" +
                "tabName=" + tabName +
                '}';
    }

    /**
     * This overloads Object.equals rather than overriding it, so it is chosen only when the
     * argument's static type is TabInfo, as in isSameModel; two null strings count as equal
     * through TextUtils.equals.
     */
    public boolean equals(@Nullable TabInfo other) {
        return this == other || (other != null
                && TextUtils.equals(other.tabName, this.tabName)
                && TextUtils.equals(other.stageCode, this.stageCode));
    }
}
