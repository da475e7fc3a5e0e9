/*
 * Wire protobuf answer of fetchMobile: status flags and codes, the number, a verify id and the
 * four texts of the authorisation prompt. Every field is boxed and may be null.
 */
package com.alipay.multiapp.mobilesecurity.core.model.carrier;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The fetched number and the authorisation texts to show. */
public final class MobileFetchResultPB extends Message {
    /**
     * success and validateSuccess are separate flags, so a response can set one without the other.
     * Check each against Boolean.TRUE instead of unboxing.
     */
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean success;
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean validateSuccess;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String resultCode;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String message;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String verifyId;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String phone;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String authTitle;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String authDesc;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String confirmAuthButtonText;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String cancelAuthButtonText;
    @ProtoField(tag = 11)
    public MapStringString extResp;
}
