/*
 * Carries eight public boxed Boolean flags that callers read and write directly, plus a text form
 * of their values. Only the constructor and toString go through the static hook, under keys 0 and
 * 1.
 */
package com.alipay.android.phone.home.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MicroConfigParam {
    // Hot-patch hook; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect instantRedirect;
    /**
     * Boxed Booleans start as null, which gives three states: unset, true and false. Unboxing a
     * null flag in a condition such as if (param.isShowHintWord) throws NullPointerException.
     */
    public Boolean isAppCenterPoint;
    public Boolean isKingKongRedPoint;
    public Boolean isLeftDrawerEnable;
    public Boolean isOtherSwitch;
    public Boolean isShowHintWord;
    public Boolean isShowIconAnim;
    public Boolean isShowIconAnim2;
    public Boolean isShowStudentRecommend;

    public MicroConfigParam() {
        if (instantRedirect != null) {
            ConstructorCode patch = PatchProxy.proxy(instantRedirect, "0");
            if (patch != null) {
                patch.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String toString() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Unset flags print as null, as in isAppCenterPoint=null, which tells them apart from an
        // explicit false.
        return "MicroConfigParam{isAppCenterPoint=" + this.isAppCenterPoint + ", isKingKongRedPoint=" + this.isKingKongRedPoint + ", isShowHintWord=" + this.isShowHintWord + ", isShowIconAnim=" + this.isShowIconAnim + ", isShowIconAnim2=" + this.isShowIconAnim2 + ", isShowStudentRecommend=" + this.isShowStudentRecommend + ", isLeftDrawerEnable=" + this.isLeftDrawerEnable + '}';
    }
}
