/*
 * Implements ILeopardStreamChatRpcService with methods that ignore their arguments and return
 * null. This covers the share info query, building a Ling World request from a
 * LingWorldConnectionInfo, reading its content and result code, and creating the stream chat
 * client and context.
 */
package com.pelrilia.leopard.api.noimpl;

import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.stream.api.AIStreamClient;
import com.alipay.mobile.stream.api.AIStreamContext;
import com.alipay.mobile.stream.api.AIStreamResponseObserver;
import com.pelrilia.leopard.api.ILeopardStreamChatRpcService;
import com.pelrilia.leopard.api.model.LingWorldConnectionInfo;
import com.squareup.wire.Message;

/**
 * no implement
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":com-pelrilia-android-phone-lifeassistant-product_leopard_api", BundleName="com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public class LeopardStreamChatRpcServiceNoImpl implements ILeopardStreamChatRpcService {

    @Override
    public ShareInfoQueryResultPB queryShareInfoForPreview(String str) {
        return null;
    }

    @Override
    public Message assembleLingWorldRequest(LingWorldConnectionInfo lingWorldConnectionInfo) {
        return null;
    }

    @Override
    public String retrieveLingWorldContent(Message message) {
        return null;
    }

    @Override
    public String retrieveLingWorldResultCode(Message message) {
        return null;
    }

    /**
     * Both this method and obtainStreamChatContext return null. A caller that passes the context
     * into this method gets null at each step and must check before use.
     */
    @Override
    public AIStreamClient<Message> obtainStreamChatClient(AIStreamContext aiStreamContext, AIStreamResponseObserver<Message> aiStreamResponseObserver) {
        return null;
    }

    @Override
    public AIStreamContext obtainStreamChatContext() {
        return null;
    }
}
