/*
 * Plain data holder for one flicker item: four public string fields that callers set directly, and
 * a toString that renders all four on one line.
 */
package com.alipay.mobile.voiceshortcut.xui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-product_voiceshortcut_api", Level="container", Product="语音快捷")
public class FlickerItemModel {
    /**
     * When set, the constructor and toString first hand the call to PatchProxy, and a non-null or
     * supported result replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String textId;
    public String text;
    public String algo_scm;
    public String spmId;

    public FlickerItemModel() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public String toString() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }
        // A null field prints as the text null, so textId=null gives textId='null' and cannot be
        // told apart from the string "null".
        return "FlickerItemModel{textId='" + this.textId + '\'' + ", text='" + this.text + '\'' + ", algo_scm='" + this.algo_scm + '\'' + ", spmId='" + this.spmId + '\'' + '}';
    }
}
