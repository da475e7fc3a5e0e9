/*
 * Adapts the multimodal service's data callback to XUILensListener. Each incoming JSON payload is
 * read for its bizStreamText object, copied into a new XUITextInfo of the biz stream-text subtype,
 * and handed to the listener. XUILensComponent.init creates one instance per service and registers
 * it with setDataListener. Payloads without bizStreamText are logged and dropped.
 */
package com.alipay.xui.runtime.component.lens;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.sts.DataListener;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.monitor.track.api.XLog;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
public class XUILensComponent$1 implements DataListener {
    /**
     * Static hot-patch hook shared by every instance; while it is null, each method runs its own
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;
    final XUILensListener listener;
    final XUILensComponent component;

    /**
     * When a patch supplies a ConstructorCode, both final fields are taken from its field values
     * in the same order instead of from the arguments, and the plain assignments below are
     * skipped.
     */
    public XUILensComponent$1(XUILensComponent component, XUILensListener listener) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, listener});
            if (code != null) {
                this.component = (XUILensComponent) code.getFieldValue(0);
                this.listener = (XUILensListener) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.listener = listener;
    }

    @Override // com.alipay.multimodal.sts.DataListener
    public void onData(JSONObject data) {
        ChangeQuickRedirect redirect = patchRedirect;
        // A patch that reports isSupported has handled the payload, so the rest of the method is
        // skipped.
        if (redirect != null && PatchProxy.proxy(data, this, redirect, "1", JSONObject.class, Void.TYPE).isSupported) {
            return;
        }
        XLog.i("XUILensComponent", "xui onData:" + data.toJSONString());
        JSONObject streamText = data.getJSONObject("bizStreamText");
        if (streamText == null) {
            XLog.e("XUILensComponent", "bizStreamText is invalid");
            return;
        }
        XLog.i("XUILensComponent", "xui onData bizStreamTextObject:" + streamText.toJSONString());
        XUITextInfo textInfo = new XUITextInfo();
        textInfo.subType = XUITextInfo.SubType.SUBTYPE_BIZ_STREAMTEXT;
        textInfo.content = streamText.getString("text");
        // hasNext is the inverse of the "end" value. When the key is absent, the XUITextInfo
        // default is kept.
        if (streamText.containsKey("end")) {
            textInfo.hasNext = !streamText.getBooleanValue("end");
        }
        textInfo.itemId = streamText.getString("queryId");
        textInfo.extParams = streamText.getString("bizExt");
        // With a null listener the payload is still parsed and logged, but nothing is delivered.
        if (this.listener != null) {
            this.listener.onData(textInfo);
            XLog.i("XUILensComponent", "xui onData callback textInfo:" + textInfo.toString());
        }
    }
}
