/*
 * One reply to a content item: its text, createTime, ipLocation, replyId and author userInfo, plus
 * toReplyId and toUserInfo for the reply it answers.
 */
package com.alipay.cognicore.biz.service.rpc.content.model;

import java.util.List;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.cognicore.biz.service.rpc.account.model.UserBaseInfoVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ReplyInfoVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String content;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long createTime;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String ipLocation;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String replyId;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String toReplyId;

    @ProtoField(tag = 6)
    public UserBaseInfoVOPB toUserInfo;

    @ProtoField(tag = 7)
    public UserBaseInfoVOPB userInfo;

    @ProtoField(tag = 8)
    public MapStringString extInfo;

    /**
     * subReplyCount is its own field, and nothing in this class ties it to the size of
     * subReplyList.
     */
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public Integer subReplyCount;

    /**
     * The list holds ReplyInfoVOPB itself, so replies nest recursively and each nested entry can
     * carry its own subReplyList. The type sets no depth limit.
     */
    @ProtoField(tag = 10, label = Message.Label.REPEATED)
    public List<ReplyInfoVOPB> subReplyList;
}
