package com.alipay.android.phone.lens.emerald.newmark;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Describes one marked item tied to an advertising space. It holds the space code and object id
 * that NewMarkManager sends with show and click feedback, display text, and the intent type and id
 * that NewMarkManager.matches compares. bubbleMessage is not set by the constructor.
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-phone-product_lens", Product=":multiplatform-phone-product_lens")
public class NewMarkItem {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String bubbleMessage;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String intentId;
    public String intentType;
    public String objectId;
    public String spaceCode;
    public String text;

    /**
     * The parameter order (space code, object id, text, intent type, intent id) differs from the
     * field order, so check positions when adding arguments.
     */
    public NewMarkItem(String spaceCode, String objectId, String text, String intentType, String intentId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{spaceCode, objectId, text, intentType, intentId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.spaceCode = spaceCode;
        this.objectId = objectId;
        this.text = text;
        this.intentType = intentType;
        this.intentId = intentId;
    }

    @Override
    public final String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Omits bubbleMessage, and labels the fields with m-prefixed names that differ from the
        // field names.
        return "NewMarkItem{mSpaceCode='" + this.spaceCode + "', mObjectId='" + this.objectId + "', mText='" + this.text + "', mIntentType='" + this.intentType + "', mIntentId='" + this.intentId + "'}";
    }
}
