/*
 * Event that bundles session ids, a fun-fact item, a scene result, an input hint and an extras
 * map; every field is public and unset until the sender assigns it after construction.
 */
package com.alipay.android.phone.lens.emerald.event;

import android.content.Context;

import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ShowAmaInputDialogEvent extends BaseEvent {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String chatSessionId, sessionId;
    public EmeraldEyesFunFactItem funFactItem;
    /**
     * Raw HashMap, so key and value types are unchecked and readers must cast what they take out.
     */
    public HashMap extras;
    public String inputHint;
    public SceneResultPB sceneResult;

    public ShowAmaInputDialogEvent(Context context, Object context2) {
        super(context, context2);
    }
}
