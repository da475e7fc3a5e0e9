/*
 * Groups the string constants for the manufacturer layer into four nested classes: function names,
 * service names, bundle names and device manufacturer names. The outer class and each nested class
 * hold only these constants, plus a changeQuickRedirect field and a constructor that defers to
 * PatchProxy when that field is set. Each class keeps its own field, so setting one does not
 * affect the others.
 */
package com.alipay.mobile.wallet.manufacture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", BundleName="android-phone-wallet-manufacturebiz", Level="base-component", Product="厂商技术")
public class ManufactureConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * If PatchProxy returns constructor code, afterSuper runs on this instance and the constructor
     * returns early; otherwise the constructor does nothing.
     */
    public ManufactureConstants() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(ExportJarName="api", BundleName="android-phone-wallet-manufacturebiz", Level="base-component", Product="厂商技术")
    public static final class MFFunctionName {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These are compile-time constants, so their values are copied into the classes that use
         * them, and changing one means recompiling those callers too.
         */
        public static final String MF_FUNCTION_ACTIVE = "active";
        public static final String MF_FUNCTION_STORE_UPDATE = "store_update";
        /**
         * The value is feedback, not scene_feedback, so code that matches on the string must use
         * feedback.
         */
        public static final String MF_FUNCTION_SCENE_FEEDBACK = "feedback";
        public static final String MF_FUNCTION_CHANNEL = "channel";
        /**
         * Case matters here: an equals check against get_oneid fails.
         */
        public static final String MF_FUNCTION_GET_ONE_ID = "get_oneID";

        public MFFunctionName() {
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }
    }
    @MpaasClassInfo(ExportJarName="api", BundleName="android-phone-wallet-manufacturebiz", Level="base-component", Product="厂商技术")
    public static final class MFServiceName {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This has the same value as MFFunctionName.MF_FUNCTION_ACTIVE, so a plain string
         * comparison cannot tell a service name from a function name.
         */
        public static final String MF_SERVICE_ACTIVE = "active";
        public static final String MF_SERVICE_UPDATE = "update";
        public static final String MF_SERVICE_SCENE = "scene";
        public static final String MF_SERVICE_COMMUNICATION = "communication";

        public MFServiceName() {
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }
    }
    @MpaasClassInfo(ExportJarName="api", BundleName="android-phone-wallet-manufacturebiz", Level="base-component", Product="厂商技术")
    public static final class MFBundleName {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * All five bundle names share the android-phone-wallet- prefix and the service suffix, and
         * differ only in the manufacturer part.
         */
        public static final String MF_OPPO_BUNDLE = "android-phone-wallet-opposervice";
        public static final String MF_VIVO_BUNDLE = "android-phone-wallet-vivoservice";
        public static final String MF_HONOR_BUNDLE = "android-phone-wallet-honorservice";
        public static final String MF_HUAWEI_BUNDLE = "android-phone-wallet-huaweiservice";
        public static final String MF_XIOAMI_BUNDLE = "android-phone-wallet-xiaomiservice";

        public MFBundleName() {
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }
    }
    @MpaasClassInfo(ExportJarName="api", BundleName="android-phone-wallet-manufacturebiz", Level="base-component", Product="厂商技术")
    public static final class MFName {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The eight names use mixed case (vivo and realme are lowercase, HUAWEI and HONOR are all
         * caps), so an exact-case comparison must use these spellings. Xiaomi and Redmi are
         * separate entries, while MFBundleName holds five bundles.
         */
        public static final String MF_OPPO_NAME = "OPPO";
        public static final String MF_VIVO_NAME = "vivo";
        public static final String MF_HUAWEI_NAME = "HUAWEI";
        public static final String MF_HONOR_NAME = "HONOR";
        public static final String MF_XIAOMI_NAME = "Xiaomi";
        public static final String MF_REDMI_NAME = "Redmi";
        public static final String MF_ONEPLUS_NAME = "OnePlus";
        public static final String MF_REALME_NAME = "realme";

        public MFName() {
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }
    }

}
