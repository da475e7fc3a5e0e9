/*
 * Converts between the protobuf messages used by the XUI layer and its Java model objects. It also
 * builds pb-encoded XUIMessageContentPB envelopes for outgoing audio, command and text content.
 * Finally, it wraps platform services for config, location, account, task scheduling and the top
 * activity. Decoders take a ByteString or a PB object and, for absent input, return either null or
 * an object filled with empty-string defaults; nested parts go to sibling builders such as
 * buildCardContentInfo and convertToMap. Timeout getters read remote config and keep values in the
 * shared static configChache. All methods except getQueryTimeOutConfig first offer their call to
 * PatchProxy when instantRunRedirect is set.
 */
package com.alipay.xui.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.lbs.LBSRequestRule;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.transport.ext.ProtobufCodecFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.framework.service.OnLBSLocationListener;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.mobile.lui.pb.EntryStringString;
import com.alipay.mobile.lui.pb.MapStringString;
import com.alipay.mobile.lui.pb.XUIAudioQueryInfoPB;
import com.alipay.mobile.lui.pb.XUICardChatInfoPB;
import com.alipay.mobile.lui.pb.XUICardContentInfoPB;
import com.alipay.mobile.lui.pb.XUICardResponseInfoPB;
import com.alipay.mobile.lui.pb.XUICardTemplateInfoPB;
import com.alipay.mobile.lui.pb.XUIMcpToolsRequestInfoPB;
import com.alipay.mobile.lui.pb.XUIMcpToolsResponseInfoPB;
import com.alipay.mobile.lui.pb.XUIMessageContentPB;
import com.alipay.mobile.lui.pb.XUIStreamChatInfoPB;
import com.alipay.mobile.lui.pb.XUIStreamContentInfoPB;
import com.alipay.mobile.lui.pb.XUIStreamResponseInfoPB;
import com.alipay.mobile.lui.pb.XUITextQueryInfoPB;
import com.alipay.mobile.lui.pb.XUITextQueryItemInfoPB;
import com.alipay.mobile.lui.util.LUIException;
import com.alipay.mobile.lui.util.LUIMessageUtil;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityPickerService;
import com.alipay.mobile.xui.XUIMultiModalQueryInfo;
import com.alipay.multimodal.sts.EventOutput;
import com.alipay.xui.XUIService;
import com.alipay.xui.model.XUIAudioInfo;
import com.alipay.xui.model.XUIBizInfo;
import com.alipay.xui.model.XUICardContent;
import com.alipay.xui.model.XUICardInfoModel;
import com.alipay.xui.model.XUICardTemplate;
import com.alipay.xui.model.XUICmdInfo;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.model.XUIToolsContent;
import com.alipay.xui.model.XUIToolsInfo;
import com.alipay.xui.model.XUIWorkflowContent;
import com.alipay.xui.model.XUIWorkflowInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.pb.EntryStringStringPB;
import com.alipay.xui.pb.MapStringStringPB;
import com.alipay.xui.pb.XUIAudioInfoPB;
import com.alipay.xui.pb.XUIBizInfoPB;
import com.alipay.xui.pb.XUICardContentPB;
import com.alipay.xui.pb.XUICardInfoPB;
import com.alipay.xui.pb.XUICardTemplatePB;
import com.alipay.xui.pb.XUICmdInfoPB;
import com.alipay.xui.pb.XUITextInfoPB;
import com.alipay.xui.pb.XUIToolsContentPB;
import com.alipay.xui.pb.XUIToolsInfoPB;
import com.alipay.xui.pb.XUIWorkflowContentPB;
import com.alipay.xui.pb.XUIWorkflowInfoPB;
import com.alipay.xui.request.XUIMcpToolsRequestInfo;
import com.alipay.xui.request.XUIStatusInfoSubCode;
import com.alipay.xui.request.XUITextQueryInfo;
import com.alipay.xui.request.XUITextQueryItemInfo;
import com.alipay.xui.response.XUICardChatInfo;
import com.alipay.xui.response.XUICardContentInfo;
import com.alipay.xui.response.XUICardResponseInfo;
import com.alipay.xui.response.XUICardTemplateInfo;
import com.alipay.xui.response.XUIMcpToolsResponseInfo;
import com.alipay.xui.response.XUIResponseInfo;
import com.alipay.xui.response.XUIStreamChatInfo;
import com.alipay.xui.response.XUIStreamContentInfo;
import com.alipay.xui.response.XUIStreamResponseInfo;
import com.alipay.xui.response.XUIUserMessageInfo;
import com.alipay.xui.runtime.XUIContext;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import okio.ByteString;

/**
 * Holds only static helpers. The public constructor does nothing beyond its PatchProxy check, so
 * an instance carries no state of its own and all shared state lives in the static fields below.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
public class XUIUtils {
    private static final String TAG = "XUIUtils";
    /**
     * When non-null, each method passes its arguments, parameter types and return type to
     * PatchProxy.proxy under its own string id, from "1" for the constructor up to "58". Whenever
     * isSupported is true, the method returns the proxied result instead of running its own body.
     * When this field is null, every method runs its body directly.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Config key whose value is read as a JSON array of instance ids. Any id listed there makes
     * enableXUILiteAutoDestory return false for that instance.
     */
    private static final String CONFIG_XUILITE_DISABLE_AUTO_DESTROY = "XUI_XUILITE_DISABLE_AUTO_DESTROY";
    /**
     * Config key read unchanged by getConfigChatHistoryRecord; nothing in this class parses its
     * value.
     */
    private static final String CONFIG_CHAT_HISTORY_RECORD = "XUI_CHAT_HISTORY_RECORD";
    /**
     * A single JSONObject created at class load. getmEventObject hands out this same instance, so
     * anything one caller puts into it is seen by every later caller.
     */
    private static JSONObject mEventObject = new JSONObject();
    /**
     * 首次Token响应消息，等待超时失败时间(毫秒)
     */
    private static final String CONFIG_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT = "XUI_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT";
    /**
     * Fallback of 60000 ms, used by getQueryFirstTokenTimeOutConfig for an empty scene code, for a
     * scene code not found in the config, and for a cached null.
     */
    private static final long CONFIG_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT_DEFAULT = 60000;

    /**
     * 查询结束状态响应消息，等待超时失败时间(毫秒)
     */
    private static final String CONFIG_SCENECODE_QUERY_END_TIMEOUT_END = "XUI_SCENECODE_QUERY_END_TIMEOUT";
    /**
     * Fallback of 180000 ms for getQueryEndTimeOutConfig, applied in the same cases as the
     * first-token fallback above.
     */
    private static final long CONFIG_SCENECODE_QUERY_END_TIMEOUT_DEFAULT = 180000;

    /**
     * A ConcurrentHashMap shared by the timeout getters, holding three kinds of entry. A bare
     * config key maps to 1 as a marker that its scene-code config was already loaded. Keys of the
     * form sceneCode_configKey map to milliseconds. The gRPC cost key maps to its resolved
     * timeout. Entries are only ever added here, never removed, so config changes after the first
     * read are not seen.
     */
    private static Map<String, Long> configChache = new ConcurrentHashMap<String, Long>();

    /**
     * 首次Token响应消息，等待超时失败时间(毫秒)
     */
    private static final String CONFIG_AUDIOQUERY_FIRSTTOKEN_TIMEOUT = "XUI_AUDIOQUERY_FIRST_TOKEN_TIMEOUT";
    private static final long CONFIG_AUDIOQUERY_FIRSTTOKEN_TIMEOUT_DEFAULT = 30000;

    public XUIUtils() {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Copies the header fields of an LUIResponseInfo into a new XUIResponseInfo bound to
     * xuiContext. Fields are assigned, not copied, so any mutable objects among them, such as
     * contents, are shared with luiResponseInfo. The payload is pulled as a byte[] through
     * getContent and passed to setContent. A LUIException from either call is rethrown wrapped in
     * an unchecked RuntimeException, so callers need not declare it. A null luiResponseInfo throws
     * NullPointerException at the first field read.
     */
    public static XUIResponseInfo BuildXUIResponseInfo(XUIContext xuiContext, LUIResponseInfo luiResponseInfo)
    {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{xuiContext, luiResponseInfo, XUIContext.class, LUIResponseInfo.class, XUIResponseInfo.class}, null, instantRunRedirect, "2");
            if (localPatchProxyResult.isSupported) {
                return (XUIResponseInfo) localPatchProxyResult.result;
            }
        }
        XUIResponseInfo xuiResponseInfo = new XUIResponseInfo(xuiContext);
        xuiResponseInfo.actionType = luiResponseInfo.actionType;
        xuiResponseInfo.chatId = luiResponseInfo.chatId;
        xuiResponseInfo.extParams = luiResponseInfo.extParams;
        xuiResponseInfo.contentType = luiResponseInfo.contentType;
        xuiResponseInfo.chunkId = luiResponseInfo.chunkId;
        xuiResponseInfo.hasNext = luiResponseInfo.hasNext;
        xuiResponseInfo.contentEncoding = luiResponseInfo.contentEncoding;
        xuiResponseInfo.turn = luiResponseInfo.turn;
        xuiResponseInfo.protocolVersion = luiResponseInfo.protocolVersion;
        xuiResponseInfo.contents = luiResponseInfo.contents;
        try {
            xuiResponseInfo.setContent(luiResponseInfo.getContent(byte[].class));
        } catch (LUIException luiException) {
            throw new RuntimeException(luiException);
        }
        return xuiResponseInfo;
    }

    /**
     * Decodes a ByteString holding an XUIAudioInfoPB using the default protobuf codec. Returns
     * null when byteString is null or the codec yields null. hasNext is copied only when the
     * decoded Boolean is set, so an absent flag leaves the model's own default in place. The audio
     * bytes are copied out of the PB's ByteString into a plain byte[].
     */
    public static XUIAudioInfo buildAudioInfo(ByteString byteString) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(byteString, null, instantRunRedirect, "3", ByteString.class, XUIAudioInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIAudioInfo) localPatchProxyResult.result;
            }
        }
        XUIAudioInfo xuiAudioInfo = null;
        if (byteString != null) {
            byte[] data = byteString.toByteArray();
            // The same default codec from ProtobufCodecFactory is used here for decoding and in
            // buildAudioMessageContentPB for encoding, so both directions read and write one
            // format.
            XUIAudioInfoPB audioInfoPB = ProtobufCodecFactory.getDefaultProtobufCodec().deserialize(XUIAudioInfoPB.class, data);
            if (audioInfoPB != null) {
                xuiAudioInfo = new XUIAudioInfo();
                xuiAudioInfo.itemId = audioInfoPB.itemId;
                xuiAudioInfo.extParams = audioInfoPB.extParams;
                Boolean hasNext = audioInfoPB.hasNext;
                if (hasNext != null) {
                    xuiAudioInfo.hasNext = hasNext;
                }
                xuiAudioInfo.data = audioInfoPB.data.toByteArray();
            }
        }
        return xuiAudioInfo;
    }

    /**
     * Encodes audio for sending. The model is copied into an XUIAudioInfoPB, serialized with the
     * default protobuf codec, and wrapped in an envelope tagged contentEncoding "pb" and
     * contentType "XUIAudioInfo". buildAudioInfo is the matching decoder for those content bytes.
     * xuiAudioInfo must be non-null.
     */
    public static XUIMessageContentPB buildAudioMessageContentPB(XUIAudioInfo xuiAudioInfo) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(xuiAudioInfo, null, instantRunRedirect, "4", XUIAudioInfo.class, XUIMessageContentPB.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIMessageContentPB) localPatchProxyResult.result;
            }
        }
        XUIAudioInfoPB audioInfoInternalPB = new XUIAudioInfoPB();
        audioInfoInternalPB.itemId = xuiAudioInfo.itemId;
        byte[] audioData = xuiAudioInfo.data;
        // A null data array is sent as an empty ByteString, so the serialized message always
        // carries a data field. For example, a final chunk with hasNext false and no bytes still
        // encodes.
        if (audioData != null) {
            audioInfoInternalPB.data = ByteString.of(audioData);
        } else {
            audioInfoInternalPB.data = ByteString.of();
        }
        audioInfoInternalPB.hasNext = xuiAudioInfo.hasNext;
        audioInfoInternalPB.extParams = xuiAudioInfo.extParams;
        XUIMessageContentPB xuiMessageContentPB = new XUIMessageContentPB();
        xuiMessageContentPB.contentEncoding = "pb";
        xuiMessageContentPB.contentType = "XUIAudioInfo";
        xuiMessageContentPB.content = ByteString.of(ProtobufCodecFactory.getDefaultProtobufCodec().serialize(audioInfoInternalPB));
        return xuiMessageContentPB;
    }

    /**
     * Decodes an XUIBizInfoPB; null input or a null decode result gives null. Unlike
     * buildAudioInfo, hasNext is assigned directly without a null check. content is flattened from
     * its key/value entry list by convertToMap, so it comes out as an empty map when the PB
     * carries no content entries.
     */
    public static XUIBizInfo buildBizInfo(ByteString byteString) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(byteString, null, instantRunRedirect, "5", ByteString.class, XUIBizInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIBizInfo) localPatchProxyResult.result;
            }
        }
        XUIBizInfo bizInfo = null;
        if (byteString != null) {
            byte[] data = byteString.toByteArray();
            XUIBizInfoPB bizInfoPB = ProtobufCodecFactory.getDefaultProtobufCodec().deserialize(XUIBizInfoPB.class, data);
            if (bizInfoPB != null) {
                bizInfo = new XUIBizInfo();
                bizInfo.itemId = bizInfoPB.itemId;
                bizInfo.hasNext = bizInfoPB.hasNext;
                bizInfo.content = convertToMap(bizInfoPB.content);
                bizInfo.extParams = bizInfoPB.extParams;
                bizInfo.errorMsg = bizInfoPB.errorMsg;
                bizInfo.errorCode = bizInfoPB.errorCode;
            }
        }
        return bizInfo;
    }

    /**
     * Maps a card content PB to its response model and fills gaps so consumers need fewer null
     * checks: templateData defaults to "[]" (an empty JSON array) and templateId to "". A null PB
     * still returns a new, unfilled XUICardContentInfo rather than null. extInfo goes through
     * LUIMessageUtil.convertToMap. templateInfo goes through buildCardTemplateInfo, whose own body
     * never returns null.
     */
    public static XUICardContentInfo buildCardContentInfo(XUICardContentInfoPB cardContentInfoPB) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(cardContentInfoPB, null, instantRunRedirect, "6", XUICardContentInfoPB.class, XUICardContentInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (XUICardContentInfo) localPatchProxyResult.result;
            }
        }
        XUICardContentInfo cardContentInfo = new XUICardContentInfo();
        if (cardContentInfoPB != null) {
            cardContentInfo.extInfo = LUIMessageUtil.convertToMap(cardContentInfoPB.extInfo);
            String templateData = cardContentInfoPB.templateData;
            if (templateData == null) {
                templateData = "[]";
            }
            cardContentInfo.templateData = templateData;
            String templateId = cardContentInfoPB.templateId;
            if (templateId == null) {
                templateId = "";
            }
            cardContentInfo.templateId = templateId;
            cardContentInfo.templateInfo = buildCardTemplateInfo(cardContentInfoPB.templateInfo);
        }
        return cardContentInfo;
    }

    /**
     * Builds the card response from each chat entry in order. chatList is created up front, so a
     * null PB or a null chat list gives an empty list, not null. For every entry, itemId and
     * cardType default to "", bizInfo and extInfo are flattened by LUIMessageUtil.convertToMap,
     * and content is built by buildCardContentInfo. A null element inside chatList throws
     * NullPointerException at the itemId read.
     */
    public static XUICardResponseInfo buildCardResponseInfo(XUICardResponseInfoPB cardResponseInfoPB) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(cardResponseInfoPB, null, instantRunRedirect, "7", XUICardResponseInfoPB.class, XUICardResponseInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (XUICardResponseInfo) localPatchProxyResult.result;
            }
        }
        XUICardResponseInfo cardResponseInfo = new XUICardResponseInfo();
        cardResponseInfo.chatList = new ArrayList<XUICardChatInfo>();
        if (cardResponseInfoPB != null && cardResponseInfoPB.chatList != null) {
            for (XUICardChatInfoPB cardChatInfoPB : cardResponseInfoPB.chatList) {
                XUICardChatInfo chatInfo = new XUICardChatInfo();
                String itemId = cardChatInfoPB.itemId;
                if (itemId == null) {
                    itemId = "";
                }
                chatInfo.itemId = itemId;
                chatInfo.bizInfo = LUIMessageUtil.convertToMap(cardChatInfoPB.bizInfo);
                chatInfo.hasNext = cardChatInfoPB.hasNext;
                String cardType = cardChatInfoPB.cardType;
                if (cardType == null) {
                    cardType = "";
                }
                chatInfo.cardType = cardType;
                chatInfo.content = buildCardContentInfo(cardChatInfoPB.content);
                chatInfo.extInfo = LUIMessageUtil.convertToMap(cardChatInfoPB.extInfo);
                cardResponseInfo.chatList.add(chatInfo);
            }
        }
        return cardResponseInfo;
    }

    /**
     * Copies template metadata, replacing each null string with "" so callers can compare without
     * null checks. version is turned into text with String.valueOf; for example, a version of 3
     * becomes "3". By contrast, buildXUICardTemplate returns null for null input and copies
     * strings unchanged.
     */
    public static XUICardTemplateInfo buildCardTemplateInfo(XUICardTemplateInfoPB cardTemplateInfoPB) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(cardTemplateInfoPB, null, instantRunRedirect, "8", XUICardTemplateInfoPB.class, XUICardTemplateInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (XUICardTemplateInfo) localPatchProxyResult.result;
            }
        }
        XUICardTemplateInfo cardTemplateInfo = new XUICardTemplateInfo();
        if (cardTemplateInfoPB != null) {
            String templateId = cardTemplateInfoPB.templateId;
            if (templateId == null) {
                templateId = "";
            }
            cardTemplateInfo.templateId = templateId;
            String bizCode = cardTemplateInfoPB.bizCode;
            if (bizCode == null) {
                bizCode = "";
            }
            cardTemplateInfo.bizCode = bizCode;
            String md5 = cardTemplateInfoPB.md5;
            if (md5 == null) {
                md5 = "";
            }
            cardTemplateInfo.md5 = md5;
            String fileId = cardTemplateInfoPB.fileId;
            if (fileId == null) {
                fileId = "";
            }
            cardTemplateInfo.fileId = fileId;
            cardTemplateInfo.version = String.valueOf(cardTemplateInfoPB.version);
            String ext = cardTemplateInfoPB.ext;
            if (ext == null) {
                ext = "";
            }
            cardTemplateInfo.ext = ext;
            String tplType = cardTemplateInfoPB.tplType;
            if (tplType == null) {
                tplType = "";
            }
            cardTemplateInfo.tplType = tplType;
        }
        return cardTemplateInfo;
    }

    /**
     * Decodes an XUICmdInfoPB into the model, copying cmd, message and extParams as they are.
     * Returns null when the input or the decode result is null.
     */
    public static XUICmdInfo buildCmdInfo(ByteString byteString) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(byteString, null, instantRunRedirect, "9", ByteString.class, XUICmdInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (XUICmdInfo) localPatchProxyResult.result;
            }
        }
        XUICmdInfo cmdInfo = null;
        if (byteString != null) {
            byte[] data = byteString.toByteArray();
            XUICmdInfoPB cmdInfoPB = ProtobufCodecFactory.getDefaultProtobufCodec().deserialize(XUICmdInfoPB.class, data);
            if (cmdInfoPB != null) {
                cmdInfo = new XUICmdInfo();
                cmdInfo.cmd = cmdInfoPB.cmd;
                cmdInfo.message = cmdInfoPB.message;
                cmdInfo.extParams = cmdInfoPB.extParams;
            }
        }
        return cmdInfo;
    }

    /**
     * Builds the outgoing command envelope. The three strings, possibly null, are placed into an
     * XUICmdInfoPB, serialized by the default protobuf codec, and wrapped with contentEncoding
     * "pb" and contentType "XUICmdInfo". buildCmdInfo is the matching decoder for the content
     * bytes.
     */
    public static XUIMessageContentPB buildCmdMessageContentPB(String cmd, String message, String extParams) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{cmd, message, extParams, String.class, String.class, String.class, XUIMessageContentPB.class}, null, instantRunRedirect, "10");
            if (localPatchProxyResult.isSupported) {
                return (XUIMessageContentPB) localPatchProxyResult.result;
            }
        }
        XUICmdInfoPB cmdInfoInternalPB = new XUICmdInfoPB();
        cmdInfoInternalPB.cmd = cmd;
        cmdInfoInternalPB.message = message;
        cmdInfoInternalPB.extParams = extParams;
        XUIMessageContentPB xuiMessageContentPB = new XUIMessageContentPB();
        xuiMessageContentPB.contentEncoding = "pb";
        xuiMessageContentPB.contentType = "XUICmdInfo";
        xuiMessageContentPB.content = ByteString.of(ProtobufCodecFactory.getDefaultProtobufCodec().serialize(cmdInfoInternalPB));
        return xuiMessageContentPB;
    }

    /**
     * Turns an incoming MCP tools request PB into the request model. tool and templateInfo are
     * copied directly. Each of the four map fields is converted only when present in the PB, so an
     * absent one keeps whatever value a new XUIMcpToolsRequestInfo starts with.
     * mcpToolsRequestInfoPB must be non-null.
     */
    public static XUIMcpToolsRequestInfo buildMCPRequest(XUIMcpToolsRequestInfoPB mcpToolsRequestInfoPB) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(mcpToolsRequestInfoPB, null, instantRunRedirect, "11", XUIMcpToolsRequestInfoPB.class, XUIMcpToolsRequestInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIMcpToolsRequestInfo) localPatchProxyResult.result;
            }
        }
        XUIMcpToolsRequestInfo requestInfo = new XUIMcpToolsRequestInfo();
        requestInfo.tool = mcpToolsRequestInfoPB.tool;
        requestInfo.templateInfo = mcpToolsRequestInfoPB.templateInfo;
        if (mcpToolsRequestInfoPB.inputInfo != null) {
            requestInfo.inputInfo = LUIMessageUtil.convertToMap(mcpToolsRequestInfoPB.inputInfo);
        }
        if (mcpToolsRequestInfoPB.outputInfo != null) {
            requestInfo.outputInfo = LUIMessageUtil.convertToMap(mcpToolsRequestInfoPB.outputInfo);
        }
        if (mcpToolsRequestInfoPB.sdkInfo != null) {
            requestInfo.sdkInfo = LUIMessageUtil.convertToMap(mcpToolsRequestInfoPB.sdkInfo);
        }
        if (mcpToolsRequestInfoPB.extInfo != null) {
            requestInfo.extInfo = LUIMessageUtil.convertToMap(mcpToolsRequestInfoPB.extInfo);
        }
        return requestInfo;
    }

    /**
     * Builds the MCP tools response PB from the model, copying tool, status and message directly.
     * outputInfo and extInfo become key/value entry lists through convertToMapStringString, which
     * yields an entry-less MapStringString for a null map. mcpToolsResponseInfo must be non-null.
     */
    public static XUIMcpToolsResponseInfoPB buildMCPResponse(XUIMcpToolsResponseInfo mcpToolsResponseInfo) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(mcpToolsResponseInfo, null, instantRunRedirect, "12", XUIMcpToolsResponseInfo.class, XUIMcpToolsResponseInfoPB.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIMcpToolsResponseInfoPB) localPatchProxyResult.result;
            }
        }
        XUIMcpToolsResponseInfoPB responseInfo = new XUIMcpToolsResponseInfoPB();
        responseInfo.tool = mcpToolsResponseInfo.tool;
        responseInfo.status = mcpToolsResponseInfo.status;
        responseInfo.outputInfo = convertToMapStringString(mcpToolsResponseInfo.outputInfo);
        responseInfo.extInfo = convertToMapStringString(mcpToolsResponseInfo.extInfo);
        responseInfo.message = mcpToolsResponseInfo.message;
        mcpToolsResponseInfo.status = responseInfo.status;
        return responseInfo;
    }

    /**
     * Builds the outgoing text query PB, stamping version 1 on the query and on every sub-item.
     * queryList is always a new list, left empty when the model's list is null or empty. Each
     * item's itemId, query, queryType and queryParams are copied in order. textQueryInfo must be
     * non-null, and buildTextQueryInfo performs the reverse mapping.
     */
    public static XUITextQueryInfoPB buildRequestPB(XUITextQueryInfo textQueryInfo) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(textQueryInfo, null, instantRunRedirect, "14", XUITextQueryInfo.class, XUITextQueryInfoPB.class);
            if (localPatchProxyResult.isSupported) {
                return (XUITextQueryInfoPB) localPatchProxyResult.result;
            }
        }
        XUITextQueryInfoPB textQueryInfoInternalPB = new XUITextQueryInfoPB();
        textQueryInfoInternalPB.version = 1;
        textQueryInfoInternalPB.itemId = textQueryInfo.itemId;
        textQueryInfoInternalPB.query = textQueryInfo.query;
        textQueryInfoInternalPB.queryType = textQueryInfo.queryType;
        textQueryInfoInternalPB.queryParams = textQueryInfo.queryParams;
        textQueryInfoInternalPB.queryList = new ArrayList<XUITextQueryItemInfoPB>();
        if (textQueryInfo.queryList != null && textQueryInfo.queryList.size() > 0) {
            for (XUITextQueryItemInfo queryItemInfo : textQueryInfo.queryList) {
                XUITextQueryItemInfoPB queryItemInfoPB = new XUITextQueryItemInfoPB();
                queryItemInfoPB.version = 1;
                queryItemInfoPB.itemId = queryItemInfo.itemId;
                queryItemInfoPB.query = queryItemInfo.query;
                queryItemInfoPB.queryType = queryItemInfo.queryType;
                queryItemInfoPB.queryParams = queryItemInfo.queryParams;
                textQueryInfoInternalPB.queryList.add(queryItemInfoPB);
            }
        }
        return textQueryInfoInternalPB;
    }

    /**
     * Maps stream content, defaulting dataType, protocol and layout to "". children arrives as a
     * JSON string and is parsed with fastjson into a JSONArray. itemId is used only in the debug
     * log line. A null PB returns a new, unfilled XUIStreamContentInfo.
     */
    public static XUIStreamContentInfo buildStreamContentInfo(String itemId, XUIStreamContentInfoPB xuiStreamContentInfoPB) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{itemId, xuiStreamContentInfoPB, String.class, XUIStreamContentInfoPB.class, XUIStreamContentInfo.class}, null, instantRunRedirect, "15");
            if (localPatchProxyResult.isSupported) {
                return (XUIStreamContentInfo) localPatchProxyResult.result;
            }
        }
        XUIStreamContentInfo streamContentInfo = new XUIStreamContentInfo();
        if (xuiStreamContentInfoPB != null) {
            streamContentInfo.extInfo = LUIMessageUtil.convertToMap(xuiStreamContentInfoPB.extInfo);
            String dataType = xuiStreamContentInfoPB.dataType;
            if (dataType == null) {
                dataType = "";
            }
            streamContentInfo.dataType = dataType;
            String protocol = xuiStreamContentInfoPB.protocol;
            if (protocol == null) {
                protocol = "";
            }
            streamContentInfo.protocol = protocol;
            String layout = xuiStreamContentInfoPB.layout;
            if (layout == null) {
                layout = "";
            }
            streamContentInfo.layout = layout;
            String children = xuiStreamContentInfoPB.children;
            if (children == null) {
                children = "";
            }
            XLog.d(TAG, "buildStreamContentInfo children：" + children + " itemId: " + itemId);
            streamContentInfo.children = JSON.parseArray(children);
        }
        return streamContentInfo;
    }

    /**
     * Stream counterpart of buildCardResponseInfo. chatList is always created and entries are
     * converted in order. itemId defaults to "" before it is handed to buildStreamContentInfo for
     * its log line. extInfo is flattened by LUIMessageUtil.convertToMap.
     */
    public static XUIStreamResponseInfo buildStreamResponseInfo(XUIStreamResponseInfoPB xuiStreamResponseInfoPB) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(xuiStreamResponseInfoPB, null, instantRunRedirect, "16", XUIStreamResponseInfoPB.class, XUIStreamResponseInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIStreamResponseInfo) localPatchProxyResult.result;
            }
        }
        XUIStreamResponseInfo xuiStreamResponseInfo = new XUIStreamResponseInfo();
        xuiStreamResponseInfo.chatList = new ArrayList<XUIStreamChatInfo>();
        if (xuiStreamResponseInfoPB != null && xuiStreamResponseInfoPB.chatList != null) {
            for (XUIStreamChatInfoPB streamChatInfoPB : xuiStreamResponseInfoPB.chatList) {
                XUIStreamChatInfo chatInfo = new XUIStreamChatInfo();
                String itemId = streamChatInfoPB.itemId;
                if (itemId == null) {
                    itemId = "";
                }
                chatInfo.itemId = itemId;
                chatInfo.hasNext = streamChatInfoPB.hasNext;
                chatInfo.content = buildStreamContentInfo(chatInfo.itemId, streamChatInfoPB.content);
                chatInfo.extInfo = LUIMessageUtil.convertToMap(streamChatInfoPB.extInfo);
                xuiStreamResponseInfo.chatList.add(chatInfo);
            }
        }
        return xuiStreamResponseInfo;
    }

    /**
     * Decodes a text chunk and, for XUI schema display chunks, joins it with earlier chunks of the
     * same item kept in xuiContext.getXUIChildrenMap(). The first partial chunk for an itemId only
     * stores its children array. Each later chunk merges its children into that stored array
     * through mergeXUIChildrenArray and replaces content with the merged JSON, so the returned
     * content describes everything received so far. full is then forced to true. Null input or a
     * null decode result returns null.
     */
    public static XUITextInfo buildTextInfo(XUIContext xuiContext, ByteString byteString) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{xuiContext, byteString, XUIContext.class, ByteString.class, XUITextInfo.class}, null, instantRunRedirect, "17");
            if (localPatchProxyResult.isSupported) {
                return (XUITextInfo) localPatchProxyResult.result;
            }
        }
        XUITextInfo xuiTextInfo = null;
        if (byteString != null) {
            byte[] data = byteString.toByteArray();
            XUITextInfoPB xuiTextInfoPB = ProtobufCodecFactory.getDefaultProtobufCodec().deserialize(XUITextInfoPB.class, data);
            if (xuiTextInfoPB != null) {
                xuiTextInfo = new XUITextInfo();
                xuiTextInfo.content = xuiTextInfoPB.content;
                xuiTextInfo.itemId = xuiTextInfoPB.itemId;
                xuiTextInfo.subType = XUITextInfo.SubType.fromLabel(xuiTextInfoPB.subType);
                Boolean hasNext = xuiTextInfoPB.hasNext;
                if (hasNext != null) {
                    xuiTextInfo.hasNext = hasNext;
                }
                Boolean full = xuiTextInfoPB.full;
                if (full != null) {
                    xuiTextInfo.full = full;
                }
                xuiTextInfo.extParams = xuiTextInfoPB.extParams;
                XLog.i("XUILite", "TextInfo content:" + xuiTextInfo.content + " itemId:" + xuiTextInfo.itemId);
                // Partial XUI schema chunks are merged with the children cached for the same item
                if (!TextUtils.isEmpty(xuiTextInfo.content) && !xuiTextInfo.full && xuiTextInfo.subType == XUITextInfo.SubType.SUBTYPE_DISPLAY_XUISCHEMA) {
                    JSONObject contentObj = JSON.parseObject(xuiTextInfo.content);
                    if (contentObj != null) {
                        // children is read as a string even when the content holds a JSON array
                        // there, and is then parsed again. An empty or missing children leaves
                        // both the content and the cache unchanged.
                        String children = contentObj.getString("children");
                        if (!TextUtils.isEmpty(children)) {
                            JSONArray childrenArray = JSON.parseArray(children);
                            // mergeXUIChildrenArray changes the cached array in place and returns
                            // it, so the map entry already holds the merged result and needs no
                            // new put. Example: the cache for item "i1" holds
                            // [{unitId:"t",params:{text:"Hel"}}]; a chunk with
                            // [{unitId:"t",params:{text:"lo"}}] leaves both the cache and the
                            // returned content with text "Hello".
                            JSONArray cacheChildrenArray = xuiContext.getXUIChildrenMap().get(xuiTextInfo.itemId);
                            if (cacheChildrenArray != null) {
                                cacheChildrenArray = mergeXUIChildrenArray(cacheChildrenArray, childrenArray);
                                contentObj.put("children", cacheChildrenArray);
                                xuiTextInfo.content = contentObj.toJSONString();
                            } else {
                                // The first chunk of an item is returned with its content
                                // unchanged; its children only seed the cache for the chunks that
                                // follow.
                                xuiContext.getXUIChildrenMap().put(xuiTextInfo.itemId, childrenArray);
                            }
                        }
                    }
                }
                // Assigned only after the merge check, which must see the decoded full flag.
                // Moving this line above the check would make every chunk skip the merge.
                xuiTextInfo.full = true;
            }
        }
        return xuiTextInfo;
    }

    /**
     * Plain decoder for an XUITextInfoPB, with no chunk merging and no context. Unlike the
     * overload above, full keeps the decoded value, or the model default when the PB leaves it
     * unset. subType is resolved from its label through XUITextInfo.SubType.fromLabel.
     */
    public static XUITextInfo buildTextInfo(ByteString byteString) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(byteString, null, instantRunRedirect, "18", ByteString.class, XUITextInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (XUITextInfo) localPatchProxyResult.result;
            }
        }
        XUITextInfo xuiTextInfo = null;
        if (byteString != null) {
            byte[] data = byteString.toByteArray();
            XUITextInfoPB xuiTextInfoPB = ProtobufCodecFactory.getDefaultProtobufCodec().deserialize(XUITextInfoPB.class, data);
            if (xuiTextInfoPB != null) {
                xuiTextInfo = new XUITextInfo();
                xuiTextInfo.content = xuiTextInfoPB.content;
                xuiTextInfo.itemId = xuiTextInfoPB.itemId;
                xuiTextInfo.subType = XUITextInfo.SubType.fromLabel(xuiTextInfoPB.subType);
                Boolean hasNext = xuiTextInfoPB.hasNext;
                if (hasNext != null) {
                    xuiTextInfo.hasNext = hasNext;
                }

                Boolean full = xuiTextInfoPB.full;
                if (full != null) {
                    xuiTextInfo.full = full;
                }

                xuiTextInfo.extParams = xuiTextInfoPB.extParams;
            }
        }
        return xuiTextInfo;
    }

    /**
     * Encodes a complete text message. hasNext is fixed to false and full to true whatever the
     * model says. subType is sent as its label, so xuiTextInfo.subType must be non-null. The
     * envelope uses contentEncoding "pb" and contentType "XUITextInfo", the type that
     * buildTextInfo decodes.
     */
    public static XUIMessageContentPB buildTextMessageContentPB(XUITextInfo xuiTextInfo) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(xuiTextInfo, null, instantRunRedirect, "19", XUITextInfo.class, XUIMessageContentPB.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIMessageContentPB) localPatchProxyResult.result;
            }
        }
        XUITextInfoPB textInfoInternalPB = new XUITextInfoPB();
        textInfoInternalPB.itemId = xuiTextInfo.itemId;
        textInfoInternalPB.content = xuiTextInfo.content;
        textInfoInternalPB.subType = xuiTextInfo.subType.getLabel();
        textInfoInternalPB.extParams = xuiTextInfo.extParams;
        textInfoInternalPB.hasNext = false;
        textInfoInternalPB.full = true;
        XUIMessageContentPB xuiMessageContentPB = new XUIMessageContentPB();
        xuiMessageContentPB.contentEncoding = "pb";
        xuiMessageContentPB.contentType = "XUITextInfo";
        xuiMessageContentPB.content = ByteString.of(ProtobufCodecFactory.getDefaultProtobufCodec().serialize(textInfoInternalPB));
        return xuiMessageContentPB;
    }

    /**
     * Sends a text query in the same XUITextInfo envelope as the overload above: query becomes
     * content, the raw queryType string becomes subType, and queryParams becomes extParams.
     * Sub-items in queryList are not carried here; buildRequestPB is the path that keeps them.
     */
    public static XUIMessageContentPB buildTextMessageContentPB(XUITextQueryInfo textQueryInfo) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(textQueryInfo, null, instantRunRedirect, "20", XUITextQueryInfo.class, XUIMessageContentPB.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIMessageContentPB) localPatchProxyResult.result;
            }
        }
        XUITextInfoPB textInfoInternalPB = new XUITextInfoPB();
        textInfoInternalPB.itemId = textQueryInfo.itemId;
        textInfoInternalPB.content = textQueryInfo.query;
        textInfoInternalPB.subType = textQueryInfo.queryType;
        textInfoInternalPB.extParams = textQueryInfo.queryParams;
        textInfoInternalPB.hasNext = false;
        textInfoInternalPB.full = true;
        XUIMessageContentPB xuiMessageContentPB = new XUIMessageContentPB();
        xuiMessageContentPB.contentEncoding = "pb";
        xuiMessageContentPB.contentType = "XUITextInfo";
        xuiMessageContentPB.content = ByteString.of(ProtobufCodecFactory.getDefaultProtobufCodec().serialize(textInfoInternalPB));
        return xuiMessageContentPB;
    }

    /**
     * Reverse of buildRequestPB for text queries. It copies the top-level fields and each
     * queryList item, and queryList is always a new list, empty when the PB has none. The PB's
     * version fields are not copied. textQueryInfoPB must be non-null.
     */
    public static XUITextQueryInfo buildTextQueryInfo(XUITextQueryInfoPB textQueryInfoPB) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(textQueryInfoPB, null, instantRunRedirect, "21", XUITextQueryInfoPB.class, XUITextQueryInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (XUITextQueryInfo) localPatchProxyResult.result;
            }
        }
        XUITextQueryInfo textQueryInfo = new XUITextQueryInfo();
        textQueryInfo.itemId = textQueryInfoPB.itemId;
        textQueryInfo.query = textQueryInfoPB.query;
        textQueryInfo.queryType = textQueryInfoPB.queryType;
        textQueryInfo.queryParams = textQueryInfoPB.queryParams;
        textQueryInfo.queryList = new ArrayList<XUITextQueryItemInfo>();
        if (textQueryInfoPB.queryList != null) {
            for (XUITextQueryItemInfoPB queryItemInfoPB : textQueryInfoPB.queryList) {
                XUITextQueryItemInfo queryItemInfo = new XUITextQueryItemInfo();
                queryItemInfo.itemId = queryItemInfoPB.itemId;
                queryItemInfo.query = queryItemInfoPB.query;
                queryItemInfo.queryType = queryItemInfoPB.queryType;
                queryItemInfo.queryParams = queryItemInfoPB.queryParams;
                textQueryInfo.queryList.add(queryItemInfo);
            }
        }

        return textQueryInfo;
    }

    /**
     * Decodes an XUIToolsInfoPB. hasNext is copied only when set. content is built by
     * buildXUIToolsContent, which returns null when the PB has no content. Null input or a null
     * decode result gives null.
     */
    public static XUIToolsInfo buildToolsInfo(ByteString byteString) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(byteString, null, instantRunRedirect, "22", ByteString.class, XUIToolsInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIToolsInfo) localPatchProxyResult.result;
            }
        }
        XUIToolsInfo toolsInfo = null;
        if (byteString != null) {
            byte[] data = byteString.toByteArray();
            XUIToolsInfoPB toolsInfoPB = ProtobufCodecFactory.getDefaultProtobufCodec().deserialize(XUIToolsInfoPB.class, data);
            if (toolsInfoPB != null){
                toolsInfo = new XUIToolsInfo();
                toolsInfo.itemId = toolsInfoPB.itemId;
                toolsInfo.extParams = toolsInfoPB.extParams;
                Boolean hasNext = toolsInfoPB.hasNext;
                if (hasNext != null) {
                    toolsInfo.hasNext = hasNext;
                }
                toolsInfo.content = buildXUIToolsContent(toolsInfoPB.content);
            }
        }
        return toolsInfo;
    }

    /**
     * Copies config and extParams of a workflow content PB. Null in gives null out, unlike the
     * card and stream content builders, which return an empty object.
     */
    public static XUIWorkflowContent buildWorkflowContent(XUIWorkflowContentPB workflowContentPB){
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(workflowContentPB, null, instantRunRedirect, "23", XUIWorkflowContentPB.class, XUIWorkflowContent.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIWorkflowContent) localPatchProxyResult.result;
            }
        }
        XUIWorkflowContent workflowContent = null;
        if (workflowContentPB != null){
            workflowContent = new XUIWorkflowContent();
            workflowContent.config = workflowContentPB.config;
            workflowContent.extParams = workflowContentPB.extParams;
        }
        return workflowContent;
    }

    /**
     * Decodes an XUIWorkflowInfoPB with the same pattern as buildToolsInfo: hasNext is copied only
     * when set, and content is delegated to buildWorkflowContent.
     */
    public static XUIWorkflowInfo buildWorkflowInfo(ByteString byteString) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(byteString, null, instantRunRedirect, "24", ByteString.class, XUIWorkflowInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIWorkflowInfo) localPatchProxyResult.result;
            }
        }
        XUIWorkflowInfo workflowInfo = null;
        if (byteString != null) {
            byte[] data = byteString.toByteArray();
            XUIWorkflowInfoPB workflowInfoPB = ProtobufCodecFactory.getDefaultProtobufCodec().deserialize(XUIWorkflowInfoPB.class, data);
            if (workflowInfoPB != null) {
                workflowInfo = new XUIWorkflowInfo();
                workflowInfo.itemId = workflowInfoPB.itemId;
                workflowInfo.extParams = workflowInfoPB.extParams;
                Boolean hasNext = workflowInfoPB.hasNext;
                if (hasNext != null) {
                    workflowInfo.hasNext = hasNext;
                }
                workflowInfo.content = buildWorkflowContent(workflowInfoPB.content);
            }
        }
        return workflowInfo;
    }

    /**
     * Model-side card content. Fields are copied unchanged with no defaults, and templateInfo is
     * delegated to buildXUICardTemplate, so both this object and its template may be null.
     */
    public static XUICardContent buildXUICardContent(XUICardContentPB cardContentPB) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(cardContentPB, null, instantRunRedirect, "25", XUICardContentPB.class, XUICardContent.class);
            if (localPatchProxyResult.isSupported) {
                return (XUICardContent) localPatchProxyResult.result;
            }
        }
        XUICardContent cardContent = null;
        if (cardContentPB != null) {
            cardContent = new XUICardContent();
            cardContent.templateData = cardContentPB.templateData;
            cardContent.extParams = cardContentPB.extParams;
            cardContent.templateId = cardContentPB.templateId;
            cardContent.templateInfo = buildXUICardTemplate(cardContentPB.templateInfo);
        }
        return cardContent;
    }

    /**
     * Decodes an XUICardInfoPB into an XUICardInfoModel. cardType is resolved from its label by
     * XUICardInfoModel.CardType.fromLabel. bizInfo is flattened by convertToMap into a map that is
     * empty, not null, when absent. hasNext is copied only when the PB sets it.
     */
    public static XUICardInfoModel buildXUICardInfo(ByteString byteString) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(byteString, null, instantRunRedirect, "26", ByteString.class, XUICardInfoModel.class);
            if (localPatchProxyResult.isSupported) {
                return (XUICardInfoModel) localPatchProxyResult.result;
            }
        }
        XUICardInfoModel cardInfo = null;
        if (byteString != null) {
            byte[] data = byteString.toByteArray();
            XUICardInfoPB cardInfoPB = ProtobufCodecFactory.getDefaultProtobufCodec().deserialize(XUICardInfoPB.class, data);
            if (cardInfoPB != null) {
                cardInfo = new XUICardInfoModel();
                cardInfo.itemId = cardInfoPB.itemId;
                cardInfo.content = buildXUICardContent(cardInfoPB.content);
                cardInfo.cardType = XUICardInfoModel.CardType.fromLabel(cardInfoPB.cardType);
                cardInfo.bizInfo = convertToMap(cardInfoPB.bizInfo);

                cardInfo.extParams = cardInfoPB.extParams;
                Boolean hasNext = cardInfoPB.hasNext;
                if (hasNext != null) {
                    cardInfo.hasNext = hasNext;
                }
            }
        }
        return cardInfo;
    }

    /**
     * Copies template metadata as is, keeping nulls. version becomes text through String.valueOf;
     * for example, 2 gives "2". Returns null for null input.
     */
    public static XUICardTemplate buildXUICardTemplate(XUICardTemplatePB cardTemplatePB) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(cardTemplatePB, null, instantRunRedirect, "27", XUICardTemplatePB.class, XUICardTemplate.class);
            if (localPatchProxyResult.isSupported) {
                return (XUICardTemplate) localPatchProxyResult.result;
            }
        }
        XUICardTemplate cardTemplate = null;
        if (cardTemplatePB != null) {
            cardTemplate = new XUICardTemplate();
            cardTemplate.templateId = cardTemplatePB.templateId;
            cardTemplate.bizCode = cardTemplatePB.bizCode;
            cardTemplate.md5 = cardTemplatePB.md5;
            cardTemplate.fileId = cardTemplatePB.fileId;
            cardTemplate.tplType = cardTemplatePB.tplType;
            cardTemplate.ext = cardTemplatePB.ext;
            cardTemplate.version = String.valueOf(cardTemplatePB.version);
        }
        return cardTemplate;
    }

    /**
     * Copies the tool name and extParams, and flattens inputInfo and outputInfo with convertToMap,
     * so both maps exist even when the PB omits them. Returns null for null input.
     */
    public static XUIToolsContent buildXUIToolsContent(XUIToolsContentPB toolsContentPB){
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(toolsContentPB, null, instantRunRedirect, "28", XUIToolsContentPB.class, XUIToolsContent.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIToolsContent) localPatchProxyResult.result;
            }
        }
        XUIToolsContent toolsContent = null;
        if (toolsContentPB != null){
            toolsContent = new XUIToolsContent();
            toolsContent.tool = toolsContentPB.tool;
            toolsContent.extParams = toolsContentPB.extParams;
            toolsContent.inputInfo = convertToMap(toolsContentPB.inputInfo);
            toolsContent.outputInfo = convertToMap(toolsContentPB.outputInfo);
        }
        return toolsContent;
    }

    /**
     * Flattens a key/value entry list into a new HashMap. A null map PB or a null entry list gives
     * an empty map. When the same key appears twice the later entry wins; for example, entries
     * (a,1),(a,2) give {a=2}. Null keys or values are stored as they are, which HashMap allows.
     */
    public static Map<String,String> convertToMap(MapStringStringPB mapPb){
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(mapPb, null, instantRunRedirect, "29", MapStringStringPB.class, Map.class);
            if (localPatchProxyResult.isSupported) {
                return (Map) localPatchProxyResult.result;
            }
        }
        Map<String,String> map = new HashMap<>();
        if (mapPb != null){
            List<EntryStringStringPB> list = mapPb.entries;
            if (list != null){
                for (EntryStringStringPB stringStringPB : list) {
                    map.put(stringStringPB.key, stringStringPB.value);
                }
            }
        }
        return map;
    }

    /**
     * Inverse of convertToMap for the LUI PB type. Each map entry becomes an EntryStringString in
     * the map's iteration order, which for a HashMap is not insertion order. A null map gives a
     * MapStringString whose entries field is never assigned here.
     */
    public static MapStringString convertToMapStringString(Map<String, String> inputInfo) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(inputInfo, null, instantRunRedirect, "30", Map.class, MapStringString.class);
            if (localPatchProxyResult.isSupported) {
                return (MapStringString) localPatchProxyResult.result;
            }
        }
        MapStringString mapStringString = new MapStringString();
         if (inputInfo != null) {
            List<EntryStringString> entryList = new ArrayList<EntryStringString>();
            for (Map.Entry<String, String> entry : inputInfo.entrySet()) {
                EntryStringString stringKeyValue = new EntryStringString();
                stringKeyValue.key = entry.getKey();
                stringKeyValue.value = entry.getValue();
                entryList.add(stringKeyValue);
            }
            mapStringString.entries = entryList;
        }
        return mapStringString;
    }

    /**
     * Decides whether the XUILite instance may be destroyed automatically. The config holds a JSON
     * array of instance ids, for example ["home","search"]; for instanceId "home", contains finds
     * it and the method returns false. An empty instanceId, an empty or unset config, or an id not
     * in the array all return true.
     */
    public static boolean enableXUILiteAutoDestory(String instanceId){
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(instanceId, null, instantRunRedirect, "31", String.class, boolean.class);
            if (localPatchProxyResult.isSupported) {
                return (boolean) localPatchProxyResult.result;
            }
        }
        if (!TextUtils.isEmpty(instanceId)){
            String configValue = getConfig(CONFIG_XUILITE_DISABLE_AUTO_DESTROY);
            if (!TextUtils.isEmpty(configValue)){
                JSONArray array = JSON.parseArray(configValue);
                if (array != null && array.contains(instanceId)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs runnable on the pooled executor that TaskScheduleService provides for scheduleType.
     * Submission goes through DexAOPEntry.executorExecuteProxy and is bracketed by
     * TaskControlManager start and end; the finally block makes end follow start even if
     * submission throws. Any Throwable, including one from a service that cannot be found, is
     * logged and swallowed, so the caller gets no sign that the runnable will not run.
     */
    public static void execute(@NonNull Runnable runnable, @NonNull TaskScheduleService.ScheduleType scheduleType) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{runnable, scheduleType, Runnable.class, TaskScheduleService.ScheduleType.class, void.class}, null, instantRunRedirect, "32");
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        try{
            TaskScheduleService taskScheduleService = (TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(TaskScheduleService.class.getName());
            ThreadPoolExecutor executor = taskScheduleService.acquireExecutor(scheduleType);
            TaskControlManager.getInstance().start();
            try {
                DexAOPEntry.executorExecuteProxy(executor, runnable);
            } finally {
                TaskControlManager.getInstance().end();
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error(TAG, throwable);
        }
    }

    /**
     * Finds the first XUIContext registered with XUIService whose item status map has itemId as a
     * key, scanning contextMap values in the map's own iteration order. An empty itemId returns
     * null without logging. When no context knows the item, a warning is logged and null is
     * returned. If two contexts hold the same itemId, which one is returned depends on that
     * iteration order.
     */
    public static XUIContext findContextByItemId(String itemId) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(itemId, null, instantRunRedirect, "33", String.class, XUIContext.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIContext) localPatchProxyResult.result;
            }
        }
        XUIContext xuiContextFind = null;
        if(!TextUtils.isEmpty(itemId)){
            Map<String, XUIContext> contextMap = XUIService.getInstance().getContextMap();
            for(XUIContext xuiContext : contextMap.values()){
                if(xuiContext.getItemStatus().containsKey(itemId)){
                    xuiContextFind = xuiContext;
                    break;
                }
            }
            if(xuiContextFind == null){
                XLog.w(TAG,"findContextByItemId not find:" + itemId);
            }
        }

        return xuiContextFind;
    }

    /**
     * Linear search of array for the first JSONObject whose "unitId" string equals unitId; it
     * returns that object together with its index. Null elements are skipped. TextUtils.equals
     * treats two nulls as equal, so a null unitId matches the first object with no unitId. Returns
     * null when nothing matches; array must be non-null.
     */
    public static XUIResponseInfo.JSONWrapperItem findItemObject(String unitId, JSONArray array) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{unitId, array, String.class, JSONArray.class, XUIResponseInfo.JSONWrapperItem.class}, null, instantRunRedirect, "34");
            if (localPatchProxyResult.isSupported) {
                return (XUIResponseInfo.JSONWrapperItem) localPatchProxyResult.result;
            }
        }
        for (int ii = 0; ii < array.size(); ++ii) {
            JSONObject object = array.getJSONObject(ii);
            if (object == null) {
                continue;
            }
            String rUnitId = object.getString("unitId");
            if (TextUtils.equals(unitId, rUnitId)) {
                XUIResponseInfo.JSONWrapperItem item = new XUIResponseInfo.JSONWrapperItem();
                item.object = object;
                item.index = ii;
                return item;
            }
        }
        return null;
    }

    /**
     * Maps an event name string to its status sub-code by comparing it with EventOutput constant
     * names; for example, "PLAY_START" gives XUIStatusInfoSubCodePlayStart. The comparison is
     * exact and case-sensitive, so null or any other name gives null. Unlike getAudioStatus, this
     * version also maps PLAY_PAUSED.
     */
    public static XUIStatusInfoSubCode getAudioChatEventStatus(String s) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(s, null, instantRunRedirect, "35", String.class, XUIStatusInfoSubCode.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIStatusInfoSubCode) localPatchProxyResult.result;
            }
        }
        if (TextUtils.equals(s, EventOutput.RECORD_START.name())) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodeRecordStart;
        } else if (TextUtils.equals(s, EventOutput.RECORD_END.name())) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodeRecordEnd;
        } else if (TextUtils.equals(s, EventOutput.PLAY_START.name())) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodePlayStart;
        } else if (TextUtils.equals(s, EventOutput.PLAY_END.name())) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodePlayEnd;
        } else if (TextUtils.equals(s, EventOutput.NO_SPEECH.name())) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodeNoSpeech;
        } else if (TextUtils.equals(s, EventOutput.SPEECH_BEGIN.name())) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodeSpeechBegin;
        } else if (TextUtils.equals(s, EventOutput.SPEECH_END.name())) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodeSpeechEnd;
        } else if( TextUtils.equals(s, EventOutput.TTS_PREPARED.name())){
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodeTTSPREPARED;
        } else if( TextUtils.equals(s, EventOutput.PLAY_PAUSED.name())){
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodePlayPaused;
        }

        return null;
    }

    /**
     * Enum form of getAudioChatEventStatus, comparing by identity. It covers eight events;
     * PLAY_PAUSED, null and any other value return null.
     */
    public static XUIStatusInfoSubCode getAudioStatus(EventOutput eventOutput) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(eventOutput, null, instantRunRedirect, "36", EventOutput.class, XUIStatusInfoSubCode.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIStatusInfoSubCode) localPatchProxyResult.result;
            }
        }
        if (eventOutput == EventOutput.RECORD_START) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodeRecordStart;
        } else if (eventOutput== EventOutput.RECORD_END) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodeRecordEnd;
        } else if (eventOutput== EventOutput.PLAY_START) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodePlayStart;
        } else if (eventOutput== EventOutput.PLAY_END) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodePlayEnd;
        } else if (eventOutput== EventOutput.NO_SPEECH) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodeNoSpeech;
        } else if (eventOutput== EventOutput.SPEECH_BEGIN) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodeSpeechBegin;
        } else if (eventOutput== EventOutput.SPEECH_END) {
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodeSpeechEnd;
        } else if(eventOutput== EventOutput.TTS_PREPARED){
            return XUIStatusInfoSubCode.XUIStatusInfoSubCodeTTSPREPARED;
        }

        return null;
    }

    /**
     * Reads one remote config value. In a lite process it uses SimpleConfigGetter; otherwise it
     * looks up ConfigService through the micro application context. Any Throwable during lookup is
     * swallowed and, like a service that is not found, produces null. Callers therefore treat null
     * as not configured and fall back to their own defaults, as the timeout getters do.
     */
    public static String getConfig(String confKey) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(confKey, null, instantRunRedirect, "37", String.class, String.class);
            if (localPatchProxyResult.isSupported) {
                return (String) localPatchProxyResult.result;
            }
        }
        try {
            if (LoggerFactory.getProcessInfo().isLiteProcess()) {
                return SimpleConfigGetter.INSTANCE.getConfig(confKey);
            }

            ConfigService configService = (ConfigService)(LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(ConfigService.class.getName()));
            if (configService != null) {
                return configService.getConfig(confKey);
            }
        } catch (Throwable localThrowable) {
        }

        return null;
    }

    /**
     * Returns the raw chat history record config string, or null when it is unset or cannot be
     * read.
     */
    static public String getConfigChatHistoryRecord() {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(null, instantRunRedirect, "38", String.class);
            if (localPatchProxyResult.isSupported) {
                return (String) localPatchProxyResult.result;
            }
        }
        return getConfig(CONFIG_CHAT_HISTORY_RECORD);
    }

    /**
     * Turns a numeric end reason into a short label: -1 gives "empty", 0 "error", 4 "end", 5
     * "stop", 6 "rewrite" and 7 "timeOut". Any other value, such as 1, 2, 3 or 8, yields the empty
     * string.
     */
    public static String getEndReasonStr(int i) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Integer.valueOf(i), null, instantRunRedirect, "39", Integer.TYPE, String.class);
            if (localPatchProxyResult.isSupported) {
                return (String) localPatchProxyResult.result;
            }
        }
        if (i == -1) {
            return "empty";
        }
        if(i==0){
            return "error";
        }
        if(i==4){
            return "end";
        }
        if(i==5){
            return "stop";
        }
        if (i == 7) {
            return "timeOut";
        } else if(i==6) {
            return "rewrite";
        }
        return "";
    }

    /**
     * Asks HomeCityPickerService for the current city. Returns null when the service is not found
     * or reports no city.
     */
    public static HomeCityInfo getHomeCityInfo() {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(null, instantRunRedirect, "40", HomeCityInfo.class);
            if (localPatchProxyResult.isSupported) {
                return (HomeCityInfo) localPatchProxyResult.result;
            }
        }
        HomeCityPickerService homeCityPickerService = (HomeCityPickerService)(LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                findServiceByInterface(HomeCityPickerService.class.getName()));

        if (homeCityPickerService != null) {
            HomeCityInfo cityInfo = homeCityPickerService.getCurrentCity();
            if (cityInfo != null) {
                return cityInfo;
            }
        }

        return null;
    }

    /**
     * Synchronous last-known location lookup for business type "xui", with address resolution at
     * geo level i and a cached fix accepted within
     * LBSLocationManagerService.LAST_LOCATION_CACHETIME. Returns null when the location service is
     * not found; otherwise returns whatever the service's getLastKnownLocation gives.
     */
    public static LBSLocation getLastKnownLocation(int i) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Integer.valueOf(i), null, instantRunRedirect, "41", Integer.TYPE, LBSLocation.class);
            if (localPatchProxyResult.isSupported) {
                return (LBSLocation) localPatchProxyResult.result;
            }
        }
        LBSLocationManagerService lbsLocationManagerService = (LBSLocationManagerService)(LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(LBSLocationManagerService.class.getName()));

        if (lbsLocationManagerService == null) {
            return null;
        }

        LBSLocationRequest lbsLocationRequest = new LBSLocationRequest();
        lbsLocationRequest.setBizType("xui");
        lbsLocationRequest.setNeedAddress(true);

        lbsLocationRequest.setReGeoLevel(i);
        lbsLocationRequest.setCacheTimeInterval(LBSLocationManagerService.LAST_LOCATION_CACHETIME);

        return lbsLocationManagerService.getLastKnownLocation(lbsLocationRequest);
    }

    /**
     * Current login user id from AccountService, or null when the service is not found.
     */
    public static String getLoginUserId() {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(null, instantRunRedirect, "42", String.class);
            if (localPatchProxyResult.isSupported) {
                return (String) localPatchProxyResult.result;
            }
        }
        AccountService accountService = (AccountService)(LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AccountService.class.getName()));

        if (accountService != null) {
            return accountService.getCurrentLoginUserId();
        }
        return null;
    }

    /**
     * Config key for the MCP tool call timeout in milliseconds; getMCPToolsTimeOutConfig falls
     * back to 10000 when it is unset.
     */
    private static final String CONFIG_MCP_TOOLS_TIMEOUT= "XUI_MCP_TOOLS_TIMEOUT";
    private static final long CONFIG_MCP_TOOLS_TIMEOUT_DEFAULT = 10000;
    /**
     * Reads the config on each call, with no caching. A non-empty value must be a decimal long
     * such as "15000"; anything else makes Long.parseLong throw NumberFormatException out of this
     * method.
     */
    public static long getMCPToolsTimeOutConfig() {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(null, instantRunRedirect, "43", long.class);
            if (localPatchProxyResult.isSupported) {
                return (long) localPatchProxyResult.result;
            }
        }
        String confValue = getConfig(CONFIG_MCP_TOOLS_TIMEOUT);
        if (!TextUtils.isEmpty(confValue)) {
            return Long.parseLong(confValue);
        } else {
            return CONFIG_MCP_TOOLS_TIMEOUT_DEFAULT;
        }
    }

    /**
     * Filled on the first getOrderedExecutor call and reused afterwards; nothing in this class
     * resets it.
     */
    private static OrderedExecutor mOrderedThreadPool = null;
    /**
     * Returns the shared OrderedExecutor, asking TaskScheduleService for one only while the field
     * is null. The context is reached through AlipayApplication, and unlike execute, nothing here
     * catches errors, so a lookup failure propagates to the caller.
     */
    public static OrderedExecutor getOrderedExecutor(){
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(null, instantRunRedirect, "44", OrderedExecutor.class);
            if (localPatchProxyResult.isSupported) {
                return (OrderedExecutor) localPatchProxyResult.result;
            }
        }
        if(mOrderedThreadPool == null){
            mOrderedThreadPool = ((TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(TaskScheduleService.class.getName()))
                    .acquireOrderedExecutor();
        }

        return mOrderedThreadPool;
    }

    /**
     * Resolves the end-of-query timeout for a scene code through configChache. The config is a
     * JSON object from scene code to milliseconds, for example {"chat":"120000"}. The first call
     * that misses the cache reads the config once, records the marker, and caches every listed
     * scene as chat_XUI_SCENECODE_QUERY_END_TIMEOUT=120000, so "chat" returns 120000. An empty
     * sceneCode returns 180000 without touching the cache. After the marker is set, a scene found
     * in neither cache nor config returns 180000 uncached.
     */
    public static long getQueryEndTimeOutConfig(String sceneCode) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(sceneCode, null, instantRunRedirect, "45", String.class, long.class);
            if (localPatchProxyResult.isSupported) {
                return (long) localPatchProxyResult.result;
            }
        }
        long value = CONFIG_SCENECODE_QUERY_END_TIMEOUT_DEFAULT;
        if (!TextUtils.isEmpty(sceneCode)){
            // Scene keys are suffixed with the config name, so they stay apart from the bare
            // marker key and from the first-token keys that share this map.
            String key = sceneCode + "_" + CONFIG_SCENECODE_QUERY_END_TIMEOUT_END;
            if (configChache.containsKey(key)){
                Long v = configChache.get(key);
                if (v != null){
                    value = v.longValue();
                } else{
                    value = CONFIG_SCENECODE_QUERY_END_TIMEOUT_DEFAULT;
                }
            } else{
                // The raw config is read only once; its presence in the cache marks that load
                if (!configChache.containsKey(CONFIG_SCENECODE_QUERY_END_TIMEOUT_END)){
                    String configValue = getConfig(CONFIG_SCENECODE_QUERY_END_TIMEOUT_END);
                    // The marker is written before parsing. If the JSON or a number then fails to
                    // parse and throws, later calls skip the load and fall back to the default
                    // instead of retrying.
                    configChache.put(CONFIG_SCENECODE_QUERY_END_TIMEOUT_END, 1l);
                    XLog.d(TAG,"getQueryEndTimeOutConfig config value ：" + configValue);
                    if (!TextUtils.isEmpty(configValue)){
                        JSONObject jsonObject = JSON.parseObject(configValue);
                        // Each listed value must parse as a long. A value such as "2m" makes
                        // Long.parseLong throw here, leaving cached only the scenes parsed before
                        // it.
                        for (String code : jsonObject.keySet()) {
                            String codeTime = jsonObject.getString(code);
                            String configKey = code + "_" + CONFIG_SCENECODE_QUERY_END_TIMEOUT_END;
                            configChache.put(configKey, Long.parseLong(codeTime));
                        }

                        // The requested scene is looked up again after loading because it may or
                        // may not be among the listed ones. If it is not listed, the default is
                        // cached for it so the next call is answered from the cache directly.
                        if (configChache.containsKey(key)){
                            Long v = configChache.get(key);
                            if (v != null){
                                value = v.longValue();
                            }
                        } else{
                            value = CONFIG_SCENECODE_QUERY_END_TIMEOUT_DEFAULT;
                            configChache.put(key, CONFIG_SCENECODE_QUERY_END_TIMEOUT_DEFAULT);
                        }
                    } else{
                        configChache.put(key, CONFIG_SCENECODE_QUERY_END_TIMEOUT_DEFAULT);
                    }
                }
            }
        }

        return value;
    }

    /**
     * Same scheme as getQueryEndTimeOutConfig, with its own marker and key suffix so the two
     * configs load independently; the fallback is 60000 ms. Example: with config {"chat":"8000"},
     * the first call for "chat" caches and returns 8000. If "other" is the loading call, it caches
     * and returns 60000; if it comes later, it returns 60000 without caching.
     */
    public static long getQueryFirstTokenTimeOutConfig(String sceneCode) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(sceneCode, null, instantRunRedirect, "46", String.class, long.class);
            if (localPatchProxyResult.isSupported) {
                return (long) localPatchProxyResult.result;
            }
        }
        long value = CONFIG_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT_DEFAULT;
        if (!TextUtils.isEmpty(sceneCode)){
            String key = sceneCode + "_" + CONFIG_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT;
            if (configChache.containsKey(key)){
                Long v = configChache.get(key);
                if (v != null){
                    value = v.longValue();
                } else{
                    value = CONFIG_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT_DEFAULT;
                }
            } else{
                // This entry, keyed by the raw config name, only marks that the first-token config
                // has been read; its stored value of 1 is never used as a timeout.
                if (!configChache.containsKey(CONFIG_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT)){
                    String configValue = getConfig(CONFIG_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT);
                    configChache.put(CONFIG_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT, 1l);
                    XLog.d(TAG,"getQueryFirstTokenTimeOutConfig config value ：" + configValue);
                    if (!TextUtils.isEmpty(configValue)){
                        JSONObject jsonObject = JSON.parseObject(configValue);
                        for (String code : jsonObject.keySet()) {
                            String codeTime = jsonObject.getString(code);
                            String configKey = code + "_" + CONFIG_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT;
                            configChache.put(configKey, Long.parseLong(codeTime));
                        }

                        if (configChache.containsKey(key)){
                            Long v = configChache.get(key);
                            if (v != null){
                                value = v.longValue();
                            }
                        } else{
                            value = CONFIG_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT_DEFAULT;
                            configChache.put(key, CONFIG_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT_DEFAULT);
                        }
                    } else{
                        configChache.put(key, CONFIG_SCENECODE_QUERY_FIRST_TOKEN_TIMEOUT_DEFAULT);
                    }
                }
            }
        }

        return value;
    }

    private static final String CONFIG_QUERY_GRPCCOST_TIMEOUT= "XUI_QUERY_GRPCCOST_TIMEOUT";
    private static final long CONFIG_QUERY_GRPCCOST_TIMEOUT_DEFAULT = 5000;
    /**
     * Resolves the gRPC cost timeout once and keeps it under the config key, so later config
     * changes are not seen. An empty or unset config caches and returns 5000 ms, while a value
     * like "3000" caches and returns 3000. A non-numeric value throws from Long.parseLong before
     * anything is cached, so the next call reads the config again.
     */
    public static long getQueryGrpcCostTimeout() {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(null, instantRunRedirect, "47", long.class);
            if (localPatchProxyResult.isSupported) {
                return (long) localPatchProxyResult.result;
            }
        }
        // Starts at 0, but every path below either returns early or assigns it, so 0 is never
        // returned.
        long value = 0;
        if (configChache.containsKey(CONFIG_QUERY_GRPCCOST_TIMEOUT)) {
            Long v = configChache.get(CONFIG_QUERY_GRPCCOST_TIMEOUT);
            if (v != null) {
                return v.longValue();
            } else {
                return CONFIG_QUERY_GRPCCOST_TIMEOUT_DEFAULT;
            }
        } else {
            String confValue = getConfig(CONFIG_QUERY_GRPCCOST_TIMEOUT);
            if (!TextUtils.isEmpty(confValue)) {
                value = Long.parseLong(confValue);
                configChache.put(CONFIG_QUERY_GRPCCOST_TIMEOUT, value);
            } else{
                value = CONFIG_QUERY_GRPCCOST_TIMEOUT_DEFAULT;
                configChache.put(CONFIG_QUERY_GRPCCOST_TIMEOUT, value);
            }
        }

        return value;
    }

    private static final String CONFIG_QUERY_TIMEOUT = "XUI_QUERY_TIMEOUT";
    private static final long CONFIG_QUERY_TIMEOUT_DEFAULT = 30 * 1000L;

    /** Longest wait (ms) for the first answer of a query: config XUI_QUERY_TIMEOUT, else 30000. */
    public static long getQueryTimeOutConfig() {
        // Read on every call with no caching; a non-numeric value throws NumberFormatException.
        // This is the only method here that does not consult PatchProxy first.
        String confValue = getConfig(CONFIG_QUERY_TIMEOUT);
        if (!TextUtils.isEmpty(confValue)) {
            return Long.parseLong(confValue);
        }
        return CONFIG_QUERY_TIMEOUT_DEFAULT;
    }

    private static final String CONFIG_QUERY_TOOLS_TIMEOUT = "XUI_QUERY_TOOLS_TIMEOUT";
    private static final long CONFIG_QUERY_TOOLS_TIMEOUT_DEFAULT = 10 * 1000l;
    /**
     * Tool-call timeout, read fresh on each call and falling back to 10000 ms (10 * 1000) when
     * unset. A non-numeric value throws from Long.parseLong.
     */
    public static long getQueryToolsTimeOutConfig() {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(null, instantRunRedirect, "48", long.class);
            if (localPatchProxyResult.isSupported) {
                return (long) localPatchProxyResult.result;
            }
        }
        String confValue = getConfig(CONFIG_QUERY_TOOLS_TIMEOUT);
        if (!TextUtils.isEmpty(confValue)) {
            return Long.parseLong(confValue);
        } else {
            return CONFIG_QUERY_TOOLS_TIMEOUT_DEFAULT;
        }
    }

    /**
     * Returns the activity held by the micro application context's top-activity reference. Returns
     * null if the application, the context, the reference or its referent is null, and also when
     * garbage collection has cleared the referent.
     */
    public static Activity getTopActivity() {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(null, instantRunRedirect, "49", Activity.class);
            if (localPatchProxyResult.isSupported) {
                return (Activity) localPatchProxyResult.result;
            }
        }
        LauncherApplicationAgent alipayApplication = AlipayApplication.getInstance();
        if (alipayApplication != null) {
            MicroApplicationContext microApplicationContext = alipayApplication.getMicroApplicationContext();
            if (microApplicationContext != null) {
                Reference weakReference = microApplicationContext.getTopActivity();
                if (weakReference != null) {
                    Activity activity = (Activity)weakReference.get();
                    if (activity != null) {
                        return activity;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns mEventObject itself, not a copy, so all callers read and write one common JSON
     * object.
     */
    public static JSONObject getmEventObject() {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(null, instantRunRedirect, "50", JSONObject.class);
            if (localPatchProxyResult.isSupported) {
                return (JSONObject) localPatchProxyResult.result;
            }
        }
        return mEventObject;
    }

    /**
     * 将JSONArray转为List,如果需要转为Map调用jsonToMap
     */
    public static List<Object> jsonArrayToList(JSONArray json) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(json, null, instantRunRedirect, "51", JSONArray.class, List.class);
            if (localPatchProxyResult.isSupported) {
                return (List) localPatchProxyResult.result;
            }
        }
        // Nested objects become Map<String, String> through jsonToMap, whose values are JSON text;
        // nested arrays recurse into lists, and other values are added as they are. A null array
        // gives an empty list. Any Throwable part-way through is logged and the partly filled list
        // is returned.
        List<Object> list = new ArrayList<Object>();
        if(json == null){
            return list;
        }
        try {
            for (int i = 0; i < json.size(); i++) {
                Object value = json.get(i);
                if (value instanceof JSONObject) {
                    Map<String, String> map = jsonToMap((JSONObject) value);
                    list.add(map);
                } else if (value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                    list.add(value);
                } else {
                    list.add(value);
                }
            }
        } catch (Throwable t) {
            XLog.e(TAG, t);
        }
        return list;
    }

    /**
     * org.json version of the list conversion. Nested objects become Map<String, Object> through
     * the org.json jsonToMap, so nested values keep their types instead of being turned into
     * strings. A null array gives an empty list; an error is logged and the partial list is
     * returned.
     */
    public static List<Object> jsonArrayToList(org.json.JSONArray json) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(json, null, instantRunRedirect, "52", org.json.JSONArray.class, List.class);
            if (localPatchProxyResult.isSupported) {
                return (List) localPatchProxyResult.result;
            }
        }
        List<Object> list = new ArrayList<Object>();
        if(json == null){
            return list;
        }
        try {
            for (int i = 0; i < json.length(); i++) {
                Object value = json.get(i);
                if (value instanceof org.json.JSONObject) {
                    list.add(jsonToMap((org.json.JSONObject) value));
                } else if (value instanceof org.json.JSONArray) {
                    list.add(jsonArrayToList((org.json.JSONArray) value));
                } else {
                    list.add(value);
                }
            }
        } catch (Throwable t) {
            XLog.e(TAG, t);
        }
        return list;
    }

    /**
     * 将JSONObject转为Map,由于原始对象解析成对象类型未知所以全部转为JSON字符串
     */
    public static Map<String, String> jsonToMap(JSONObject jsonObject) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(jsonObject, null, instantRunRedirect, "53", JSONObject.class, Map.class);
            if (localPatchProxyResult.isSupported) {
                return (Map) localPatchProxyResult.result;
            }
        }
        // Every value is stored as JSON text, strings included. For example,
        // {"a":"x","b":1,"c":{"d":2}} becomes a="\"x\"", b="1" and c="{\"d\":\"2\"}", because
        // nested objects are first converted by this method and then serialized. A null object
        // gives an empty map, and on error the partial map is returned after logging. jsonToMapStr
        // differs by keeping plain strings unquoted.
        Map<String, String> dataMap = new HashMap<String, String>();
        if(jsonObject == null){
            return dataMap;
        }
        try {
            Iterator iterator = jsonObject.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = jsonObject.get(key);

                if (value instanceof JSONObject) {
                    value = jsonToMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                }

                dataMap.put(key, JSON.toJSONString(value));
            }
        } catch (Throwable t) {
            XLog.e(TAG, t);
        }
        return dataMap;
    }

    /**
     * org.json variant that keeps value types. Nested objects and arrays are converted recursively
     * into maps and lists, and other values, JSONObject.NULL included, are stored as get returns
     * them. Null input gives an empty map; an error is logged and the partial map is returned.
     */
    public static Map<String, Object> jsonToMap(org.json.JSONObject jsonObject) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(jsonObject, null, instantRunRedirect, "54", org.json.JSONObject.class, Map.class);
            if (localPatchProxyResult.isSupported) {
                return (Map) localPatchProxyResult.result;
            }
        }
        Map<String, Object> dataMap = new HashMap<String, Object>();
        if(jsonObject == null){
            return dataMap;
        }
        try {
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.get(key);

                if (value instanceof org.json.JSONObject) {
                    value = jsonToMap((org.json.JSONObject) value);
                } else if (value instanceof org.json.JSONArray) {
                    value = jsonArrayToList((org.json.JSONArray) value);
                }

                dataMap.put(key, value);
            }
        } catch (Throwable t) {
            XLog.e(TAG, t);
        }
        return dataMap;
    }

    /**
     * Like the fastjson jsonToMap, but a String value is stored as is: {"a":"x","b":1} gives a="x"
     * and b="1". Nested objects, converted by this method first, and nested lists are stored as
     * JSON text. A null object gives an empty map; errors are logged and the partial map is
     * returned.
     */
    public static Map<String, String> jsonToMapStr(JSONObject jsonObject) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(jsonObject, null, instantRunRedirect, "55", JSONObject.class, Map.class);
            if (localPatchProxyResult.isSupported) {
                return (Map) localPatchProxyResult.result;
            }
        }
        Map<String, String> dataMap = new HashMap<String, String>();
        if(jsonObject == null){
            return dataMap;
        }
        try {
            Iterator iterator = jsonObject.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = jsonObject.get(key);

                if (value instanceof JSONObject) {
                    value = jsonToMapStr((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                }

                if (value instanceof String) {
                    dataMap.put(key, (String) value);
                } else {
                    dataMap.put(key, JSON.toJSONString(value));
                }
            }
        } catch (Throwable t) {
            XLog.e(TAG, t);
        }
        return dataMap;
    }

    /**
     * Merges streamed schema children into the cached array, matching elements by unitId through
     * findItemObject. For a match with params on both sides, the incoming params.text is set to
     * the cached text plus the new text, and the incoming object then replaces the cached one at
     * the same index. A match missing params on either side is left alone. Unmatched incoming
     * objects are appended, so new units keep arrival order. cacheChildrenArray is changed in
     * place and returned; a null childrenArray returns it unchanged.
     */
    public static JSONArray mergeXUIChildrenArray(JSONArray cacheChildrenArray, JSONArray childrenArray) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{cacheChildrenArray, childrenArray, JSONArray.class, JSONArray.class, JSONArray.class}, null, instantRunRedirect, "56");
            if (localPatchProxyResult.isSupported) {
                return (JSONArray) localPatchProxyResult.result;
            }
        }
        if (childrenArray != null){
            for (int i = 0; i < childrenArray.size(); i++) {
                JSONObject object = childrenArray.getJSONObject(i);
                if (object != null){
                    String unitId = object.getString("unitId");
                    XUIResponseInfo.JSONWrapperItem sourceItem = findItemObject(unitId, cacheChildrenArray);
                    if (sourceItem != null){
                        JSONObject params = object.getJSONObject("params");
                        JSONObject sourceParams = sourceItem.object.getJSONObject("params");
                        if (sourceParams != null && params != null){
                            String addStr = params.getString("text");
                            // Example: cached text "Hel" and incoming "lo" give "Hello". The
                            // result is written into the incoming params, so every field other
                            // than text comes from the newer chunk.
                            String full = sourceParams.getString("text")+addStr;
                            XLog.i(TAG, "mergeXUIChildrenArray addStr：" + addStr + " full: " + full);
                            params.put("text", full);
                            cacheChildrenArray.set(sourceItem.index, object);
                        }
                    } else{
                        cacheChildrenArray.add(object);
                    }
                }
            }
        }

        return cacheChildrenArray;
    }

    /**
     * Starts an asynchronous location request for business type "XUI". It asks for address
     * resolution at geo level 5, accepts cached fixes up to 30 minutes old (1000*60*30 = 1800000
     * ms), sets a 1000 ms timeout, and uses the rule allowing both location and reverse-geocode
     * caches. Results go to listener. When the location service is not found, nothing is requested
     * and the listener is never called.
     */
    public static void requestLocation(OnLBSLocationListener listener) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(listener, null, instantRunRedirect, "57", OnLBSLocationListener.class, void.class);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        LBSLocationRequest locationRequest = new LBSLocationRequest();
        locationRequest.setBizType("XUI");
        locationRequest.setNeedAddress(true);
        locationRequest.setReGeoLevel(5);
        locationRequest.setCacheTimeInterval(1000*60*30);
        locationRequest.setTimeOut(1000);
        locationRequest.setRequestRule(LBSRequestRule.locationCacheAndReGeoCache());
        LBSLocationManagerService lbsLocationManagerService = (LBSLocationManagerService) LauncherApplicationAgent.getInstance().
                getMicroApplicationContext().findServiceByInterface(LBSLocationManagerService.class.getName());
        if (lbsLocationManagerService != null){
            lbsLocationManagerService.locationWithRequest(locationRequest, listener);
        }
    }

    /**
     * Wraps a user's own message as a single, final response chunk: contentType is "text", chunkId
     * 0, hasNext false and extParams a new empty map. actionType takes the user message's
     * contentType, and chatId, sessionId and contentEncoding come from the user message as well. A
     * LUIException from setContent is rethrown as an unchecked RuntimeException.
     */
    public static XUIResponseInfo usrInfo2Message(byte[] content, XUIUserMessageInfo xuiUserMessageInfo, XUIContext xuiContext) {
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{content, xuiUserMessageInfo, xuiContext, byte[].class, XUIUserMessageInfo.class, XUIContext.class, XUIResponseInfo.class}, null, instantRunRedirect, "58");
            if (localPatchProxyResult.isSupported) {
                return (XUIResponseInfo) localPatchProxyResult.result;
            }
        }
        XUIResponseInfo xuiResponseInfo = new XUIResponseInfo(xuiContext);
        xuiResponseInfo.actionType = xuiUserMessageInfo.contentType;
        xuiResponseInfo.chatId = xuiUserMessageInfo.chatId;
        xuiResponseInfo.extParams = new HashMap<>();
        xuiResponseInfo.contentType = "text";
        xuiResponseInfo.chunkId = 0;
        xuiResponseInfo.hasNext = false;
        xuiResponseInfo.sessionId = xuiUserMessageInfo.sessionId;
        try {
            xuiResponseInfo.setContent(content);
        } catch (LUIException e) {
            throw new RuntimeException(e);
        }
        xuiResponseInfo.contentEncoding = xuiUserMessageInfo.contentEncoding;
        return xuiResponseInfo;
    }

    /**
     * Builds the audio query PB from a multimodal query. itemId is copied, and data is wrapped
     * only when present, leaving the PB's data unset otherwise. extMap becomes key/value entries
     * through convertToMapStringString, where a null map gives an entry-less MapStringString.
     * queryInfo must be non-null.
     */
    public static XUIAudioQueryInfoPB buildRequestPB(XUIMultiModalQueryInfo queryInfo){
        if (instantRunRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(queryInfo, null, instantRunRedirect, "13", XUIMultiModalQueryInfo.class, XUIAudioQueryInfoPB.class);
            if (localPatchProxyResult.isSupported) {
                return (XUIAudioQueryInfoPB) localPatchProxyResult.result;
            }
        }
        XUIAudioQueryInfoPB audioQueryInfoPB = new XUIAudioQueryInfoPB();
        audioQueryInfoPB.itemId = queryInfo.itemId;
        if (queryInfo.data != null) {
            audioQueryInfoPB.data = ByteString.of(queryInfo.data);
        }
        audioQueryInfoPB.extMap =  convertToMapStringString(queryInfo.extMap);
        return audioQueryInfoPB;
    }
}
