/*
 * Response payload tree: PaySettingResultPB holds a success flag and a PaySettingDataPB. That data
 * object carries lists of PaySettingItemPB and PaySettingGroupPB entries, plus a context id and
 * its own success flag. All four classes are plain public-field holders whose constructors assign
 * nothing, so lists and strings stay null and flags stay false until a caller fills them.
 */
package com.pelrilia.leopard.payment.setting;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
public class PaySettingResultPB {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PaySettingDataPB data;
    /**
     * This flag is separate from data.success, and nothing here keeps the two in step, so readers
     * must check the one they rely on.
     */
    public boolean success;

    public PaySettingResultPB() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * One setting entry whose text, icon, url and spmC/spmD strings are held as given; showRedDot
     * defaults to false.
     */
    @MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
    public static class PaySettingItemPB {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String action;
        public String code;
        /**
         * It has the same name as PaySettingGroupPB.groupCode, but no code here links an item to a
         * group.
         */
        public String groupCode;
        public String icon;
        public String desc;

        public String title;
        public boolean showRedDot;
        public String url;
        public String spmC;
        public String spmD;

        public PaySettingItemPB() {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
    public static class PaySettingGroupPB {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        /**
         * It defaults to 0 when unset, so a missing index cannot be told apart from a real index
         * of 0.
         */
        public int groupIndex;
        public String groupCode;
        public String title;
        public String icon;

        public PaySettingGroupPB() {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
    public static class PaySettingDataPB {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Either list may be null rather than empty, since the constructor creates neither.
         */
        public List<PaySettingItemPB> paySettingItems;
        public List<PaySettingGroupPB> paySettingGroups;

        public String channelContextId;
        public boolean success;

        public PaySettingDataPB() {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
}
