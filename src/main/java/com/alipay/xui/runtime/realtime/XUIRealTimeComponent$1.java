/*
 * Receives structured data pushed by the real-time component and turns it into a response for the
 * caller's callback. onData works through a nested payload: a bizStreamText object whose text
 * field is itself a JSON string, which in turn holds a messageInfo object that fastjson maps onto
 * LUIMessageInfo. When messageInfo has a non-empty Base64 content field, that field is decoded and
 * stored back as UTF-8 bytes. The response then goes out through callback.output. Instances are
 * built by the XUIRealTimeComponent constructor from that component and its callback.
 */
package com.alipay.xui.runtime.realtime;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.util.LUIMessageInfo;
import com.alipay.mobileaix.luisdk.LUISDKResponseInfo;
import com.alipay.multimodal.sts.DataListener;
import com.alipay.xui.monitor.track.api.XLog;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIRealTimeComponent$1 implements DataListener {
    /**
     * When set, the constructor and onData first offer the call to PatchProxy, and a call it
     * reports as handled skips the body shown here.
     */
    public static ChangeQuickRedirect redirectTarget;
    final XUIRealTimeComponentCallback callback;
    final XUIRealTimeComponent outer;

    public XUIRealTimeComponent$1(final XUIRealTimeComponent component, final XUIRealTimeComponentCallback callback) {
        if (redirectTarget != null) {
            // If PatchProxy yields a ConstructorCode, both final fields are filled from its values
            // 0 and 1, and the plain assignments below are skipped.
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{component, callback});
            if (constructorCode != null) {
                this.outer = (XUIRealTimeComponent) constructorCode.getFieldValue(0);
                this.callback = (XUIRealTimeComponentCallback) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = component;
        this.callback = callback;
    }

    @Override
    public void onData(JSONObject jsonObject) {
        if (redirectTarget != null && PatchProxy.proxy(jsonObject, this, redirectTarget, "1", JSONObject.class, void.class).isSupported) {
            return;
        }

        // A null payload only logs an error. If bizStreamText, its text, the parsed object or
        // messageInfo is missing, the method ends silently without calling the callback.
        if (jsonObject != null) {
            XLog.i("XUI.XUIRealTimeComponent", "onData:" + jsonObject.toJSONString());

            JSONObject bizStreamTextObj = jsonObject.getJSONObject("bizStreamText");
            if (bizStreamTextObj != null) {
                String bizStreamTextStr = bizStreamTextObj.getString("text");

                if (!TextUtils.isEmpty(bizStreamTextStr)) {
                    // The text field holds JSON encoded as a string, so it needs a second parse
                    // into its own object.
                    JSONObject parseObj = JSON.parseObject(bizStreamTextStr);
                    if (parseObj != null) {
                        JSONObject messageInfoObj = parseObj.getJSONObject("messageInfo");
                        if (messageInfoObj != null) {
                            LUISDKResponseInfo dkResponseInfo = new LUISDKResponseInfo();

                            try {
                                // Every field of messageInfo is mapped first. Content is then
                                // replaced only when the raw content string is non-empty; an empty
                                // one leaves the mapped value in place.
                                LUIMessageInfo messageInfo = messageInfoObj.toJavaObject(LUIMessageInfo.class);
                                String contentStr = messageInfoObj.getString("content");
                                if (!TextUtils.isEmpty(contentStr)) {
                                    // NO_WRAP decoding expects Base64 without line breaks.
                                    // Malformed input throws IllegalArgumentException, which the
                                    // catch below logs.
                                    byte[] decode = Base64.decode(contentStr, Base64.NO_WRAP);
                                    String decodeStr = new String(decode);
                                    XLog.d("XUI.XUIRealTimeComponent", "onData decoded:" + decodeStr);
                                    // The content is stored as the UTF-8 bytes of the decoded
                                    // text. getBytes with a charset name can throw
                                    // UnsupportedEncodingException, which the catch also covers.
                                    messageInfo.setContent(decodeStr.getBytes("UTF-8"));
                                }

                                // These fields are assigned only after decoding succeeds. On any
                                // exception the response still reaches the callback, but with
                                // messageInfo and actionType left unset.
                                dkResponseInfo.messageInfo = messageInfo;
                                dkResponseInfo.actionType = messageInfo.actionType;

                            } catch (Exception e) {
                                XLog.e("XUI.XUIRealTimeComponent", e);
                            } finally {
                                // the response is delivered even when parsing failed
                                if (callback != null) {
                                    //call back
                                    callback.output(dkResponseInfo);

                                    // messageInfo is null here when parsing failed before the
                                    // assignment above, so it is checked before its content is
                                    // read back for the log.
                                    String output = dkResponseInfo.messageInfo != null
                                            ? dkResponseInfo.messageInfo.getContent(String.class) : null;
                                    XLog.i("XUI.XUIRealTimeComponent", "onData output contentStr:" + output);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            XLog.e("XUI.XUIRealTimeComponent", "onData error");
        }
    }
}
