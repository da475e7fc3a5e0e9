/*
 * Turns protobuf message data into fastjson structures for display or logging.
 * AntBoxXUIMessageContents maps each XUIMessageContentPB to a JSONObject and picks an XUIUtils
 * builder by the contentType string. antBoxGetXUIContent first decodes a stream session model
 * through LUIMessageUtil. It then uses actionType and contentType to choose the protobuf class
 * that the content is read as. Both static methods first offer the call to PatchProxy when a
 * redirect is installed, and they return its result instead when it reports the call as supported.
 */
package com.alipay.xui.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.pb.LUIStreamSessionModelPB;
import com.alipay.mobile.lui.pb.XUICardResponseInfoPB;
import com.alipay.mobile.lui.pb.XUIMessageContentPB;
import com.alipay.mobile.lui.pb.XUIStreamResponseInfoPB;
import com.alipay.mobile.lui.pb.XUITextQueryInfoPB;
import com.alipay.mobile.lui.util.LUIMessageInfo;
import com.alipay.mobile.lui.util.LUIMessageUtil;
import com.alipay.xui.model.XUIAudioInfo;
import com.alipay.xui.model.XUITextInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
public class XUIAntBoxParse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public XUIAntBoxParse() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * A null list yields an empty array. Each element yields exactly one object holding
     * contentType, packNo, contentEncoding and extParams. The "content" key is added only for the
     * seven recognised contentType values, so an element of any other type still appears, just
     * without content.
     */
    public static JSONArray AntBoxXUIMessageContents(List<XUIMessageContentPB> contents) {
        JSONArray array;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(contents, null, changeQuickRedirect, "1", List.class, JSONArray.class);
            // When a patch redirect is installed and handles this call, its result replaces the
            // whole conversion below.
            if (result.isSupported) {
                array = (JSONArray) result.result;
                return array;
            }
        }

        array = new JSONArray();
        if (contents != null) {
            Iterator iterator = contents.iterator();

            while (iterator.hasNext()) {
                XUIMessageContentPB content = (XUIMessageContentPB) iterator.next();
                JSONObject object = new JSONObject();
                object.put("contentType", content.contentType);
                object.put("packNo", content.packNo);
                object.put("contentEncoding", content.contentEncoding);
                Map extParams = null;
                // Missing extParams become an empty HashMap, so the field is always present; an
                // empty map prints as "{}".
                if (content.extParams != null) {
                    extParams = LUIMessageUtil.convertToMap(content.extParams);
                } else {
                    extParams = new HashMap();
                }

                // extParams is stored as the map's toString text, not as a nested JSON object.
                object.put("extParams", extParams.toString());
                if (TextUtils.equals(content.contentType, "XUICardInfo")) {
                    // Most types are converted by building the model object and letting fastjson
                    // serialise all of its fields.
                    object.put("content", JSON.toJSON(XUIUtils.buildXUICardInfo(content.content)));
                } else if (TextUtils.equals(content.contentType, "XUITextInfo")) {
                    // Text and audio are copied field by field into hand-built objects rather than
                    // serialised whole. For text, subType is reduced to its label string.
                    XUITextInfo textInfo = XUIUtils.buildTextInfo(content.content);
                    JSONObject textObject = new JSONObject();
                    textObject.put("itemId", textInfo.itemId);
                    textObject.put("subType", textInfo.subType.getLabel());
                    textObject.put("content", textInfo.content);
                    textObject.put("full", textInfo.full);
                    textObject.put("hasNext", textInfo.hasNext);
                    textObject.put("extParams", textInfo.extParams);
                    object.put("content", textObject);
                } else if (TextUtils.equals(content.contentType, "XUIWorkflowInfo")) {
                    object.put("content", JSON.toJSON(XUIUtils.buildWorkflowInfo(content.content)));
                } else if (TextUtils.equals(content.contentType, "XUIToolsInfo")) {
                    object.put("content", JSON.toJSON(XUIUtils.buildToolsInfo(content.content)));
                } else if (TextUtils.equals(content.contentType, "XUIAudioInfo")) {
                    XUIAudioInfo audioInfo = XUIUtils.buildAudioInfo(content.content);
                    JSONObject audioObject = new JSONObject();
                    audioObject.put("itemId", audioInfo.itemId);
                    // only the size of the audio data is kept
                    audioObject.put("data", "length=" + audioInfo.data.length);
                    audioObject.put("hasNext", audioInfo.hasNext);
                    audioObject.put("extParams", audioInfo.extParams);
                    object.put("content", audioObject);
                } else if (TextUtils.equals(content.contentType, "XUICmdInfo")) {
                    object.put("content", JSON.toJSON(XUIUtils.buildCmdInfo(content.content)));
                } else if (TextUtils.equals(content.contentType, "XUIBizInfo")) {
                    object.put("content", JSON.toJSON(XUIUtils.buildBizInfo(content.content)));
                }

                array.add(object);
            }
        }

        return array;
    }

    /**
     * Returns a JSONObject parsed from text content when the encoding is not "pb". For "pb"
     * content it returns the JSON form of a typed protobuf. In every other case, including a null
     * info, it returns an empty JSONObject.
     */
    public static Object antBoxGetXUIContent(LUIStreamSessionModelPB model) {
        Object content;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(model, null, changeQuickRedirect, "2", LUIStreamSessionModelPB.class, Object.class);
            if (result.isSupported) {
                content = result.result;
                return content;
            }
        }

        LUIMessageInfo info = LUIMessageUtil.buildLUIResponseInfo(model);
        JSONObject empty = new JSONObject();

        if (info != null) {
            // Any encoding other than "pb" is read as a string and parsed by fastjson. The cast
            // means the text must parse to a JSON object for this return to succeed.
            if (!TextUtils.equals(info.contentEncoding, "pb")) {
                return (JSONObject) JSON.parse(info.getContent(String.class));
            }

            Object body;

            // actionType is lowercased, so "Request" and "REQUEST" both match, but contentType
            // must equal "text" exactly. The three branches read the body as XUITextQueryInfoPB
            // for request, XUICardResponseInfoPB for template and XUIStreamResponseInfoPB for
            // display.
            if (TextUtils.equals(info.actionType.toLowerCase(), "request") && TextUtils.equals(info.contentType, "text")) {
                body = info.getContent(XUITextQueryInfoPB.class);
                // The instanceof test covers a null or differently typed body; such a body falls
                // through to the empty object.
                if (body instanceof XUITextQueryInfoPB) {
                    return JSON.toJSON(XUIUtils.buildTextQueryInfo((XUITextQueryInfoPB) body));
                }
            } else if (TextUtils.equals(info.actionType.toLowerCase(), "template") && TextUtils.equals(info.contentType, "text")) {
                body = info.getContent(XUICardResponseInfoPB.class);
                if (body instanceof XUICardResponseInfoPB) {
                    return JSON.toJSON(XUIUtils.buildCardResponseInfo((XUICardResponseInfoPB) body));
                }
            } else if (TextUtils.equals(info.actionType.toLowerCase(), "display") && TextUtils.equals(info.contentType, "text")) {
                body = info.getContent(XUIStreamResponseInfoPB.class);
                if (body instanceof XUIStreamResponseInfoPB) {
                    return JSON.toJSON(XUIUtils.buildStreamResponseInfo((XUIStreamResponseInfoPB) body));
                }
            }
        }

        // This is reached when info is null, when no actionType/contentType pair matched, or when
        // the body did not decode to the expected class.
        content = empty;
        return content;
    }
}
