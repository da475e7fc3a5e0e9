/*
 * Sends a named event to every item of one chat that an XUIContext tracks, with the item id as the
 * event data. The ExtHub route is taken only for items whose bizType is "cardsdk" and that have an
 * ExtHub context. All other items get the event through their API context.
 */
package com.alipay.xui.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import android.text.TextUtils;

import com.alibaba.exthub.event.ExtHubEventUtil;
import com.alibaba.fastjson.JSONObject;
import com.alipay.xui.runtime.XUIContext;
import com.alipay.xui.runtime.XUIItemContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
public class EventUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This map is static and backed by a ConcurrentHashMap, so one instance is shared by every
     * caller and thread. sendEvent neither reads nor writes it.
     */
    public static Map<String, String> extEventMap;

    static {
        extEventMap = new ConcurrentHashMap();
    }

    public EventUtils() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Sends the named event to every running card of the chat: card-sdk cards through their ExtHub page, others
     * through their API context. The data carries the item id.
     */
    public static void sendEvent(XUIContext context, String chatId, String eventName) {
        // A null chatId still goes on. It matches only items whose chatId is also null, because
        // TextUtils.equals treats two nulls as equal.
        if (context == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        for (XUIItemContext itemContext : context.getItemContextMap().values()) {
            // An item with no apiContext is skipped even when it would have used the ExtHub route.
            if (!TextUtils.equals(itemContext.chatId, chatId) || itemContext.apiContext == null) {
                continue;
            }
            JSONObject data = new JSONObject();
            data.put("itemId", itemContext.itemId);
            JSONObject extMap = new JSONObject();
            // Both routes receive the same payload shape, {"data":{"itemId":...}}.
            extMap.put("data", data);
            if (TextUtils.equals(itemContext.bizType, "cardsdk") && itemContext.extHubContext != null) {
                ExtHubEventUtil.sendEvent(itemContext.page, itemContext.extHubContext.getEventContext().get(),
                        eventName, extMap, null);
            } else {
                itemContext.apiContext.sendEvent(eventName, extMap, null);
            }
        }
    }
}
