/*
 * Declares the chat RPC contract, covering chat sessions and their history records, answers and
 * their citations, saved roles, sharing, favorites, query recommendations, file and image
 * understanding, and a generic API invoke call. Each method takes exactly one request type from
 * the req package and returns its matching result type from the result package. No two methods
 * share an operation type string. All fourteen methods carry @SignCheck and @CheckLogin, so a new
 * operation added here would follow the same pattern.
 */
package com.alipay.cognicore.biz.service.rpc.chat;

import com.alipay.cognicore.biz.service.rpc.chat.req.ChatAnswerQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatApiInvokeReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatCitationQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatFavoriteReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatQueryRecReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatRecordQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatRoleDeleteReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatRoleQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatRoleSaveReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatSessionDeleteReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatSessionQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatShareReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.FileUnderstandReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.req.ImageUnderstandReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatAnswerQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatApiInvokeResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatCitationQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatFavoriteResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatQueryRecResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleDeleteResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleSaveResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatSessionDeleteResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatSessionQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatShareResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.FileUnderstandResultPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.ImageUnderstandResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;

/**
 * Every operation type in this interface begins with alipay.cognicore.chat. Every request and
 * result type here ends in PB, like MediaContentVOPB, unlike the campaign facade's PlayTriggerReq
 * and PlayTriggerResult, which are Serializable classes extending ToString.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobileapi-cognicore", Level = "product", Product = ":mobileapi-cognicore")
public interface ChatRpcFacade {

    /**
     * 获取历史会话
     */
    @OperationType("alipay.cognicore.chat.history.session.query")
    @SignCheck
    @CheckLogin
    ChatSessionQueryResultPB queryHistoryChatSession(ChatSessionQueryReqPB req);

    /**
     * 删除会话
     */
    @OperationType("alipay.cognicore.chat.session.delete")
    @SignCheck
    @CheckLogin
    ChatSessionDeleteResultPB deleteChatSession(ChatSessionDeleteReqPB req);

    /**
     * 获取历史对话
     */
    @OperationType("alipay.cognicore.chat.history.query")
    @SignCheck
    @CheckLogin
    ChatRecordQueryResultPB queryHistoryChatRecord(ChatRecordQueryReqPB req);

    /**
     * 回答查询
     */
    @OperationType("alipay.cognicore.chat.answer.query")
    @SignCheck
    @CheckLogin
    ChatAnswerQueryResultPB queryChatAnswer(ChatAnswerQueryReqPB req);

    /**
     * 回答引用查询
     */
    @OperationType("alipay.cognicore.chat.citation.query")
    @SignCheck
    @CheckLogin
    ChatCitationQueryResultPB queryChatCitation(ChatCitationQueryReqPB req);

    /**
     * 角色列表查询
     */
    @OperationType("alipay.cognicore.chat.role.list.query")
    @SignCheck
    @CheckLogin
    ChatRoleQueryResultPB queryChatRoleList(ChatRoleQueryReqPB req);

    /**
     * 删除角色
     */
    @OperationType("alipay.cognicore.chat.role.delete")
    @SignCheck
    @CheckLogin
    ChatRoleDeleteResultPB deleteChatRole(ChatRoleDeleteReqPB req);

    /**
     * 保存角色
     */
    @OperationType("alipay.cognicore.chat.role.save")
    @SignCheck
    @CheckLogin
    ChatRoleSaveResultPB saveChatRole(ChatRoleSaveReqPB req);

    /**
     * 分享
     */
    @OperationType("alipay.cognicore.chat.share")
    @SignCheck
    @CheckLogin
    ChatShareResultPB share(ChatShareReqPB req);

    /**
     * 收藏
     */
    @OperationType("alipay.cognicore.chat.favorite")
    @SignCheck
    @CheckLogin
    ChatFavoriteResultPB favorite(ChatFavoriteReqPB req);

    /**
     * 对话推荐
     */
    @OperationType("alipay.cognicore.chat.query.recommend")
    @SignCheck
    @CheckLogin
    ChatQueryRecResultPB recommendQuery(ChatQueryRecReqPB req);

    /**
     * 文件理解
     */
    @OperationType("alipay.cognicore.chat.file.understand")
    @SignCheck
    @CheckLogin
    FileUnderstandResultPB understandFile(FileUnderstandReqPB req);

    /**
     * 图片理解
     */
    @OperationType("alipay.cognicore.chat.image.understand")
    @SignCheck
    @CheckLogin
    ImageUnderstandResultPB understandImage(ImageUnderstandReqPB req);

    /**
     * Api调用
     */
    @OperationType("alipay.cognicore.chat.api.invoke")
    @SignCheck
    @CheckLogin
    ChatApiInvokeResultPB invokeApi(ChatApiInvokeReqPB req);

}
