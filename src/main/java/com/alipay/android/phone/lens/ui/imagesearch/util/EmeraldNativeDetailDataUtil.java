/*
 * Turns a recognition result for one entity into the fastjson JSONObject used as native detail
 * data. The top level holds ids, the intent, the version and entity data. An extInfo object merges
 * the server's extension map with client values such as chat ids, query text, bar heights and
 * tracking data. The single static method only reads its inputs and returns a new object, so it
 * needs no instance or shared state.
 */
package com.alipay.android.phone.lens.ui.imagesearch.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.emerald.utils.EmeraldPbTools;
import com.alipay.android.phone.lens.emerald.utils.ProductVersionUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
/**
 * 灵瞳原生data数据构建类
 */
public abstract class EmeraldNativeDetailDataUtil {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * sceneResultPB and entityPB must be non-null, since their fields are read without checks.
     * imageId, intentId, intentType, index and version are always put; questionId, entity and
     * extInfo depend on the cases below.
     */
    public static JSONObject buildSceneRequestResult(SceneResultPB sceneResultPB, EntityPB entityPB, String intentId, String intentType, String openPage, String chatSessionId, String chatQueryId, String queryContent, String queryIcon, String questionId, Map clientTrackInfo, String clientImageUrl, int titleBarHeight, int miniTitleBarHeight, int keyboardBarHeight, String sessionId) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // Arguments go to the proxy as one array: slots 0 to 15 hold the sixteen values, slots
            // 16 to 31 their declared types in the same order, and slot 32 the return type.
            Object[] args = new Object[33];
            args[0] = sceneResultPB;
            args[16] = SceneResultPB.class;
            args[1] = entityPB;
            args[17] = EntityPB.class;
            args[2] = intentId;
            args[18] = String.class;
            args[3] = intentType;
            args[19] = String.class;
            args[4] = openPage;
            args[20] = String.class;
            args[5] = chatSessionId;
            args[21] = String.class;
            args[6] = chatQueryId;
            args[22] = String.class;
            args[7] = queryContent;
            args[23] = String.class;
            args[8] = queryIcon;
            args[24] = String.class;
            args[9] = questionId;
            args[25] = String.class;
            args[10] = clientTrackInfo;
            args[26] = Map.class;
            args[11] = clientImageUrl;
            args[27] = String.class;
            args[12] = titleBarHeight;
            args[28] = int.class;
            args[13] = miniTitleBarHeight;
            args[29] = int.class;
            args[14] = keyboardBarHeight;
            args[30] = int.class;
            args[15] = sessionId;
            args[31] = String.class;
            args[32] = JSONObject.class;
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "0");
            if (result.isSupported) {
                return (JSONObject) result.result;
            }
        }
        LogCatLog.d("EmeraldNativeDetailDataUtil", "notifySceneRequestResult, intentId=" + intentId + ", intentType=" + intentType + ", clientTitleBarHeight=" + titleBarHeight + ", clientMiniTitleBarHeight=" + miniTitleBarHeight + ", clientKeyboardBarHeight=" + keyboardBarHeight);
        JSONObject result = new JSONObject();
        result.put("imageId", (Object) sceneResultPB.imageId);
        result.put("intentId", (Object) intentId);
        result.put("intentType", (Object) intentType);
        result.put("index", (Object) 0);
        result.put("version", (Object) ProductVersionUtils.INSTANCE.productVersion);
        // FUN_FACT results carry no questionId, here or in extInfo; a null intentType is not equal
        // to FUN_FACT, so it still gets the questionId.
        if (!TextUtils.equals(intentType, "FUN_FACT")) {
            result.put("questionId", (Object) questionId);
        }
        List<IntentPB> intents = entityPB.intents;
        // The entity's own intent type wins over the requested one for the first matching intent
        for (IntentPB next : intents == null ? Collections.<IntentPB>emptyList() : intents) {
            // TextUtils.equals counts two nulls as equal, so a null intentId matches the first
            // intent whose id is also null. With no match, or a null list, the requested
            // intentType stays.
            if (TextUtils.equals(next.intentId, intentId)) {
                result.put("intentType", (Object) next.intentType);
                break;
            }
        }
        // The entity key is left out, rather than stored as null, when the helper returns null.
        JSONObject entityJson = EmeraldPbTools.getEntityJson(entityPB, false);
        if (entityJson != null) {
            result.put("entity", (Object) entityJson);
        }
        JSONObject extInfoJson = EmeraldPbTools.getMapJson(sceneResultPB.extInfo);
        // Every client value below lives only inside extInfo. When getMapJson returns null,
        // openPage, chat ids, heights, track info and sessionId are all absent from the result.
        if (extInfoJson != null) {
            extInfoJson.put("openPage", (Object) openPage);
            extInfoJson.put("chatSessionId", (Object) chatSessionId);
            extInfoJson.put("chatQueryId", (Object) chatQueryId);
            if (!TextUtils.equals(intentType, "FUN_FACT")) {
                extInfoJson.put("questionId", (Object) questionId);
            }
            extInfoJson.put("queryContent", (Object) queryContent);
            extInfoJson.put("queryIcon", (Object) queryIcon);
            extInfoJson.put("clientImageUrl", (Object) clientImageUrl);
            extInfoJson.put("clientTitleBarHeight", (Object) Integer.valueOf(titleBarHeight));
            extInfoJson.put("clientMiniTitleBarHeight", (Object) Integer.valueOf(miniTitleBarHeight));
            extInfoJson.put("clientKeyboardBarHeight", (Object) Integer.valueOf(keyboardBarHeight));
            // The safe area is reported as zero on all four sides, whatever bar heights were
            // passed in.
            HashMap hashMap = new HashMap();
            hashMap.put("top", 0);
            hashMap.put("bottom", 0);
            hashMap.put("left", 0);
            hashMap.put("right", 0);
            extInfoJson.put("clientSafeArea", (Object) hashMap);
            extInfoJson.put("clientTrackInfo", (Object) clientTrackInfo);
            extInfoJson.put("sessionId", (Object) sessionId);
            result.put("extInfo", (Object) extInfoJson);
        }
        return result;
    }
}
