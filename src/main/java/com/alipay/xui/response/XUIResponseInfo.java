/*
 * Wraps a response from the LUI layer and turns its protobuf payload into XUI content objects.
 * getContent picks a converter by comparing the requested class with the class constants, asks the
 * superclass to decode the payload as the matching PB type, and passes the result to one of the
 * build methods. Stream responses go through buildStreamResponseInfo, which calls
 * buildStreamContentInfo for each chat item. When an XUIContext is held, that method merges
 * incremental children into a per-item cache via mergeXUIChildrenArray and findItemObject. Every
 * method, and the XUIContext constructor, first checks changeQuickRedirect; when PatchProxy
 * reports the call supported, its result is returned instead of running the body.
 */
package com.alipay.xui.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.mobile.lui.pb.MapStringString;
import com.alipay.mobile.lui.pb.XUIBizResponseInfoPB;
import com.alipay.mobile.lui.pb.XUICardResponseInfoPB;
import com.alipay.mobile.lui.pb.XUIMessageContentPB;
import com.alipay.mobile.lui.pb.XUIMultiModalResponseInfoPB;
import com.alipay.mobile.lui.pb.XUISecurityContentInfoPB;
import com.alipay.mobile.lui.pb.XUISecurityResponseInfoPB;
import com.alipay.mobile.lui.pb.XUIStreamChatInfoPB;
import com.alipay.mobile.lui.pb.XUIStreamContentInfoPB;
import com.alipay.mobile.lui.pb.XUIStreamResponseInfoPB;
import com.alipay.mobile.lui.pb.XUIWorkflowContentInfoPB;
import com.alipay.mobile.lui.pb.XUIWorkflowResponseInfoPB;
import com.alipay.mobile.lui.util.LUIException;
import com.alipay.mobile.lui.util.LUIMessageUtil;
import com.alipay.mobile.xui.XUIMultiModalResponseInfo;
import com.alipay.xui.model.XUIMessageContent;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.runtime.XUIContext;
import com.alipay.xui.utils.XUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@MpaasClassInfo( BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUIResponseInfo extends LUIResponseInfo {

    /**
     * When non-null, each method below first routes through PatchProxy with it. Each call site
     * passes its own string key, so every method keeps a distinct entry.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Content type of a multimodal (audio/image) message content. */
    public final static String MESSAGE_TYPE_MULTI_MODAL = "XUIMultiModalInfo";

    /**
     * getContent has no branch for this class, so a String request falls through to the superclass
     * unchanged.
     */
    public final static Class<String> BIZ_MESSAGE_CONTENT_CLASS = String.class;

    /**
     * getContent compares the requested class by identity with these constants. A match decodes
     * the payload as the paired PB type and converts it.
     */
    public final static Class<XUICardResponseInfo> TEMPLATE_MESSAGE_CONTENT_CLASS = XUICardResponseInfo.class;

    public final static Class<XUIStreamResponseInfo> DISPLAY_MESSAGE_CONTENT_CLASS = XUIStreamResponseInfo.class;

    public final static Class<XUIMultiModalResponseInfo> MULTIMODEL_MESSAGE_CONTENT_CLASS = XUIMultiModalResponseInfo.class;

    public final static Class<XUISecurityResponseInfo> SECURITY_MESSAGE_CONTENT_CLASS = XUISecurityResponseInfo.class;

    public final static Class<XUIBizResponseInfo> XUIBIZ_MESSAGE_CONTENT_CLASS = XUIBizResponseInfo.class;

    public final static Class<XUIWorkflowResponseInfo> XUIWORKFLOW_MESSAGE_CONTENT_CLASS = XUIWorkflowResponseInfo.class;

    public String sessionId;
    /**
     * Holds the per-item children cache that incremental stream slices merge into. Without it
     * such slices are not merged.
     */
    private XUIContext mXUIContext;

    private static final String TAG = "XUIResponseInfo";

    /** A response of the stream hub taken over as it is (no XUI context: stream slices are not merged). */
    public XUIResponseInfo(LUIResponseInfo response) {
        super();
        // Header fields are copied one by one. contents and extParams are reference assignments,
        // so this object and response share those objects. This constructor skips the redirect
        // check and leaves mXUIContext null.
        this.protocolVersion = response.protocolVersion;
        this.chatId = response.chatId;
        this.chunkId = response.chunkId;
        this.turn = response.turn;
        this.actionType = response.actionType;
        this.contentType = response.contentType;
        this.contentEncoding = response.contentEncoding;
        this.hasNext = response.hasNext;
        this.contents = response.contents;
        this.extParams = response.extParams;
        try {
            // The raw payload is read as bytes and stored again, so this object's getContent can
            // decode it later. A LUIException becomes an unchecked IllegalStateException, so
            // construction fails rather than leaving the content unset.
            setContent(response.getContent(byte[].class));
        } catch (LUIException e) {
            throw new IllegalStateException(e);
        }
    }

    public XUIResponseInfo(XUIContext xuiContext) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns constructor code, that code runs after super() and the body
            // is skipped, so mXUIContext stays unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{xuiContext});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // A non-null context enables incremental merging in buildStreamContentInfo. With null,
        // incremental slices are used exactly as received.
        this.mXUIContext = xuiContext;
    }

    /**
     * Converts a stream PB into chat items in PB order. A null pb or null chatList yields an
     * empty, non-null chatList. A null item id becomes "", and that string is also the cache key
     * given to buildStreamContentInfo, so all items without an id share one cache entry.
     */
    public final XUIStreamResponseInfo buildStreamResponseInfo(XUIStreamResponseInfoPB pb) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(pb, this, redirect, "7", XUIStreamResponseInfoPB.class, XUIStreamResponseInfo.class);
            if (proxyResult.isSupported) {
                return (XUIStreamResponseInfo) proxyResult.result;
            }
        }
        XUIStreamResponseInfo result = new XUIStreamResponseInfo();
        result.chatList = new ArrayList<>();
        if (pb != null) {
            if (pb.chatList != null) {
                for (XUIStreamChatInfoPB chat : pb.chatList) {
                    XUIStreamChatInfo chatInfo = new XUIStreamChatInfo();
                    chatInfo.itemId = chat.itemId == null ? "" : chat.itemId;
                    chatInfo.hasNext = chat.hasNext;
                    // Content is built with this item's id, so incremental slices of the same item
                    // in later responses merge into the same cached children.
                    chatInfo.content = buildStreamContentInfo(chatInfo.itemId, chat.content);
                    chatInfo.extInfo = LUIMessageUtil.convertToMap(chat.extInfo);
                    result.chatList.add(chatInfo);
                }
            }
        }
        return result;
    }

    /**
     * A null pb gives an object with no field set here. Otherwise extInfo and content are never
     * null: an absent PB map becomes an empty HashMap.
     */
    public final XUIBizResponseInfo buildBizInfo(XUIBizResponseInfoPB pb) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(pb, this, redirect, "2", XUIBizResponseInfoPB.class, XUIBizResponseInfo.class);
            if (proxyResult.isSupported) {
                return (XUIBizResponseInfo) proxyResult.result;
            }
        }
        XUIBizResponseInfo result = new XUIBizResponseInfo();
        if (pb != null) {
            result.itemId = pb.itemId;
            result.hasNext = pb.hasNext;
            if (pb.extInfo != null) {
                result.extInfo = LUIMessageUtil.convertToMap(pb.extInfo);
            } else {
                result.extInfo = new HashMap<>();
            }
            if (pb.content != null) {
                result.content = LUIMessageUtil.convertToMap(pb.content);
            } else {
                result.content = new HashMap<>();
            }
        }
        return result;
    }

    /**
     * Copies the payload bytes out of pb.data and takes modalType as contentType. A null pb
     * returns an object with nothing set; otherwise extMap is never null.
     */
    public final XUIMultiModalResponseInfo buildMultiModalInfo(XUIMultiModalResponseInfoPB pb) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(pb, this, redirect, "3", XUIMultiModalResponseInfoPB.class, XUIMultiModalResponseInfo.class);
            if (proxyResult.isSupported) {
                return (XUIMultiModalResponseInfo) proxyResult.result;
            }
        }
        XUIMultiModalResponseInfo result = new XUIMultiModalResponseInfo();
        if (pb != null) {
            result.data = pb.data.toByteArray();
            result.contentType = pb.modalType;
            result.itemId = pb.itemId;
            if (pb.extParams != null) {
                result.extMap = LUIMessageUtil.convertToMap(pb.extParams);
            } else {
                result.extMap = new HashMap<>();
            }
        }
        return result;
    }

    /**
     * content is always built, so for a non-null pb it is a non-null XUISecurityContentInfo even
     * when pb.content is null.
     */
    public final XUISecurityResponseInfo buildSecurityInfo(XUISecurityResponseInfoPB pb) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(pb, this, redirect, "5", XUISecurityResponseInfoPB.class, XUISecurityResponseInfo.class);
            if (proxyResult.isSupported) {
                return (XUISecurityResponseInfo) proxyResult.result;
            }
        }
        XUISecurityResponseInfo result = new XUISecurityResponseInfo();
        if (pb != null) {
            result.itemId = pb.itemId;
            result.hasNext = pb.hasNext;
            if (pb.extInfo != null) {
                result.extInfo = LUIMessageUtil.convertToMap(pb.extInfo);
            } else {
                result.extInfo = new HashMap<>();
            }
            result.content = buildSecurityContentInfo(pb.content);
        }
        return result;
    }

    /**
     * Same null rules as buildSecurityInfo: content is always built for a non-null pb, and a
     * missing extInfo becomes an empty map.
     */
    public final XUIWorkflowResponseInfo buildWorkflowInfo(XUIWorkflowResponseInfoPB pb) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(pb, this, redirect, "9", XUIWorkflowResponseInfoPB.class, XUIWorkflowResponseInfo.class);
            if (proxyResult.isSupported) {
                return (XUIWorkflowResponseInfo) proxyResult.result;
            }
        }
        XUIWorkflowResponseInfo result = new XUIWorkflowResponseInfo();
        if (pb != null) {
            result.itemId = pb.itemId;
            result.hasNext = pb.hasNext;
            result.content = buildWorkflowContentInfo(pb.content);
            if (pb.extInfo != null) {
                result.extInfo = LUIMessageUtil.convertToMap(pb.extInfo);
            } else {
                result.extInfo = new HashMap<>();
            }
        }
        return result;
    }

    /**
     * text is copied as is, possibly null. extInfo is an empty map when the PB has none, and a
     * null pb returns an empty object.
     */
    public final XUISecurityContentInfo buildSecurityContentInfo(XUISecurityContentInfoPB pb) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(pb, this, redirect, "4", XUISecurityContentInfoPB.class, XUISecurityContentInfo.class);
            if (proxyResult.isSupported) {
                return (XUISecurityContentInfo) proxyResult.result;
            }
        }
        XUISecurityContentInfo result = new XUISecurityContentInfo();
        if (pb != null) {
            result.text = pb.text;
            if (pb.extInfo != null) {
                result.extInfo = LUIMessageUtil.convertToMap(pb.extInfo);
            } else {
                result.extInfo = new HashMap<>();
            }
        }
        return result;
    }

    /**
     * config is copied as is. extInfo is never null for a non-null pb, and a null pb returns an
     * empty object.
     */
    public final XUIWorkflowContentInfo buildWorkflowContentInfo(XUIWorkflowContentInfoPB pb) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(pb, this, redirect, "8", XUIWorkflowContentInfoPB.class, XUIWorkflowContentInfo.class);
            if (proxyResult.isSupported) {
                return (XUIWorkflowContentInfo) proxyResult.result;
            }
        }
        XUIWorkflowContentInfo result = new XUIWorkflowContentInfo();
        if (pb != null) {
            result.config = pb.config;
            if (pb.extInfo != null) {
                result.extInfo = LUIMessageUtil.convertToMap(pb.extInfo);
            } else {
                result.extInfo = new HashMap<>();
            }
        }
        return result;
    }

    /**
     * Missing dataType, protocol, layout and children become "", so the comparisons below work on
     * strings, not nulls. A null pb returns an object with nothing set.
     */
    public final XUIStreamContentInfo buildStreamContentInfo(String itemId, XUIStreamContentInfoPB pb) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemId, pb, String.class, XUIStreamContentInfoPB.class, XUIStreamContentInfo.class}, this, redirect, "6");
            if (proxyResult.isSupported) {
                return (XUIStreamContentInfo) proxyResult.result;
            }
        }
        // With an XUI context, incremental slices merge into the children cached under itemId, and the first
        // incremental slice for an item seeds that cache. Full slices set children without reading
        // or writing the cache.
        XUIStreamContentInfo result = new XUIStreamContentInfo();
        if (pb != null) {
            result.extInfo = LUIMessageUtil.convertToMap(pb.extInfo);
            result.dataType = pb.dataType == null ? "" : pb.dataType;
            result.protocol = pb.protocol == null ? "" : pb.protocol;
            result.layout = pb.layout == null ? "" : pb.layout;
            String children = pb.children == null ? "" : pb.children;
            XLog.d(TAG, "buildStreamContentInfo children：" + children + " itemId: " + itemId);
            // The children text is parsed before the dataType check, so both full and incremental
            // slices carry parsed JSON.
            JSONArray patchChildren = JSON.parseArray(children);
            if (mXUIContext != null && TextUtils.equals(result.dataType, "incremental")) {
                // The array returned from the map is the cached one itself, so merging into it
                // updates the cache in place.
                JSONArray mergeData = mXUIContext.getXUIChildrenMap().get(itemId);
                if (mergeData != null) {
                    result.children = mergeXUIChildrenArray(mergeData, patchChildren);
                } else {
                    result.children = patchChildren;
                    // The same array object is both returned and cached, so later merges for this
                    // itemId also change the children of this earlier result.
                    mXUIContext.getXUIChildrenMap().put(itemId, patchChildren);
                }
            } else {
                // Full slices, and every slice when no context is held, replace children outright
                // and leave the cache as it was.
                result.children = patchChildren;
            }
            // Because any merge has already happened above, a non-null pb always comes out marked
            // "full", even when the input was incremental.
            result.dataType = "full"; //只支持全量
        }
        return result;
    }


    // children的结构：[{unitId, params: {key: value}} ]
    public final JSONArray mergeXUIChildrenArray(JSONArray cacheData, JSONArray patchData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheData, patchData, JSONArray.class, JSONArray.class, JSONArray.class}, this, redirect, "14");
            if (proxyResult.isSupported) {
                return (JSONArray) proxyResult.result;
            }
        }
        // A null patch leaves the cache unchanged.
        if (patchData != null) {
            for (int i = 0; i < patchData.size(); i++) {
                JSONObject patchItemObject = patchData.getJSONObject(i);
                // Null entries in the patch are skipped.
                if (patchItemObject != null) {
                    //从缓存中找到当前patch组件，按照规则merge
                    JSONWrapperItem wrapperItem = findItemObject(patchItemObject.getString("unitId"), cacheData);
                    if (wrapperItem != null) {
                        // Despite the names, cacheParams holds the patch item's params and
                        // patchParams holds the cached item's params.
                        JSONObject cacheParams = patchItemObject.getJSONObject("params");
                        JSONObject patchParams = wrapperItem.object.getJSONObject("params");
                        // If either item lacks a params object, nothing is written: the cached
                        // item stays and the patch item is dropped.
                        if (patchParams != null && cacheParams != null) {
                            // 替换值操作
                            String addStr = cacheParams.getString("text");
                            // With no text in the patch, the patch item still replaces the cached
                            // one, and the cached text is discarded with it.
                            if (addStr != null) {
                                String oldText = patchParams.getString("text");
                                // A cached item without text counts as "", so the patch text is
                                // kept as it is.
                                String fullStr = (oldText == null ? "" : oldText) + addStr;
                                XLog.i(TAG, "mergeXUIChildrenArray addStr：" + addStr + " full: " + fullStr);
                                cacheParams.put("text", fullStr);
                            }
                            // Only text carries over from the cached item; its other params are
                            // dropped when the patch item takes its slot.
                            cacheData.set(wrapperItem.index, patchItemObject);
                        }
                    } else {
                        // An appended item can be found by later items of the same patch, so a
                        // repeated new unitId in one patch merges into the first one.
                        cacheData.add(patchItemObject);
                    }
                }

            }
        }
        return cacheData;
    }

    /**
     * Pairs a matched cache item with its position, so mergeXUIChildrenArray can replace it in
     * place with set.
     */
    @MpaasClassInfo( BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
    public static class JSONWrapperItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 组件对象
         */
        public JSONObject object;
        /**
         * 在 JSONArray 中的 index
         */
        public int index;

        public JSONWrapperItem() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }


    /**
     * Scans in order and returns the first item whose unitId equals the given one, or null if none
     * matches. array must not be null. TextUtils.equals treats two nulls as equal, so a patch
     * without a unitId matches the first cached item that also has none.
     */
    public final JSONWrapperItem findItemObject(String unitId, JSONArray array) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{unitId, array, String.class, JSONArray.class, JSONWrapperItem.class}, this, redirect, "10");
            if (proxyResult.isSupported) {
                return (JSONWrapperItem) proxyResult.result;
            }
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (item != null && TextUtils.equals(unitId, item.getString("unitId"))) {
                JSONWrapperItem jsonWrapperItem = new JSONWrapperItem();
                jsonWrapperItem.object = item;
                jsonWrapperItem.index = i;
                return jsonWrapperItem;
            }
        }
        return null;
    }

    /**
     * For a matching constant, the nested getContent call passes a PB class that matches no
     * constant, so it reaches the superclass, which decodes the stored payload. The method returns
     * null when the decoded object is not the expected PB type. Any other class goes straight to
     * the superclass.
     */
    @Override
    public Object getContent(Class clazz) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(clazz, this, redirect, "11", Class.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        if (clazz == TEMPLATE_MESSAGE_CONTENT_CLASS) {
            Object contentPb = getContent(XUICardResponseInfoPB.class);
            //当Class为client枚举时，进行转换XUICardResponseInfo
            if (contentPb instanceof XUICardResponseInfoPB) {
                return XUIUtils.buildCardResponseInfo((XUICardResponseInfoPB) contentPb);
            }
        } else if (clazz == DISPLAY_MESSAGE_CONTENT_CLASS) {
            Object contentPb = getContent(XUIStreamResponseInfoPB.class);
            if (contentPb instanceof XUIStreamResponseInfoPB) {
                return buildStreamResponseInfo((XUIStreamResponseInfoPB) contentPb);
            }
        } else if (clazz == MULTIMODEL_MESSAGE_CONTENT_CLASS) {
            Object contentPb = getContent(XUIMultiModalResponseInfoPB.class);
            if (contentPb instanceof XUIMultiModalResponseInfoPB) {
                return buildMultiModalInfo((XUIMultiModalResponseInfoPB) contentPb);
            }
        } else if (clazz == SECURITY_MESSAGE_CONTENT_CLASS) {
            Object contentPb = getContent(XUISecurityResponseInfoPB.class);
            if (contentPb instanceof XUISecurityResponseInfoPB) {
                return buildSecurityInfo((XUISecurityResponseInfoPB) contentPb);
            }
        } else if (clazz == XUIBIZ_MESSAGE_CONTENT_CLASS) {
            Object contentPb = getContent(XUIBizResponseInfoPB.class);
            if (contentPb instanceof XUIBizResponseInfoPB) {
                return buildBizInfo((XUIBizResponseInfoPB) contentPb);
            }
        } else if (clazz == XUIWORKFLOW_MESSAGE_CONTENT_CLASS) {
            Object contentPb = getContent(XUIWorkflowResponseInfoPB.class);
            if (contentPb instanceof XUIWorkflowResponseInfoPB) {
                return buildWorkflowInfo((XUIWorkflowResponseInfoPB) contentPb);
            }
        } else {
            return super.getContent(clazz);
        }
        return null;
    }

    /**
     * Builds a new list in the order of contents, keeping only entries whose contentType is
     * "XUICardInfo". Other types are skipped, and null contents gives an empty list. extParams
     * stays unset when the PB has none.
     */
    public List<XUIMessageContent> getContents() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "12", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<XUIMessageContent> list = new ArrayList<>();
        final List<XUIMessageContentPB> pbs = this.contents;
        if (pbs != null) {
            for (XUIMessageContentPB pb : pbs) {
                if (TextUtils.equals(pb.contentType, "XUICardInfo")) {
                    XUIMessageContent content = new XUIMessageContent();
                    content.contentType = pb.contentType;
                    content.contentEncoding = pb.contentEncoding;
                    content.packNo = pb.packNo;
                    MapStringString extParams = pb.extParams;
                    if (extParams != null) {
                        content.extParams = LUIMessageUtil.convertToMap(extParams);
                    }
                    content.content = XUIUtils.buildXUICardInfo(pb.content);
                    list.add(content);
                }

            }
        }
        return list;
    }


    /**
     * Returns the context passed to the XUIContext constructor. Objects made by copying an
     * LUIResponseInfo return null.
     */
    public XUIContext getXUIContext() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "13", XUIContext.class);
            if (proxyResult.isSupported) {
                return (XUIContext) proxyResult.result;
            }
        }
        return mXUIContext;
    }
}
