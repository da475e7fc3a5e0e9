/*
 * Carries one intent of a recognised entity in Wire protobuf form: ids, name, type and style, a
 * card, context data, flags, sub-entities and a pop-up held as text. Tags 1 to 19 follow the
 * alphabetical order of the field names.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class IntentPB extends Message {
    @ProtoField(tag = 1)
    public CardInfoPB cardInfo;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String contentStyleType;

    @ProtoField(tag = 3)
    public MapStringString contextData;

    /**
     * defaultIntent, hidden and update are boxed Booleans with three states: true, false, and null
     * when the field is absent. Unboxing one without a null check throws NullPointerException.
     */
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public Boolean defaultIntent;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String frameId;

    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public Boolean hidden;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String hiddenReason;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String icon;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String intentId;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String intentName;

    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public String intentType;

    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public String intentUrl;

    @ProtoField(tag = 13, type = Message.Datatype.STRING)
    public String mId;

    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public String miniIcon;

    /**
     * The pop-up arrives here as plain text, whereas GenerationActivityInfoPB carries it as a
     * PopupInfoPB message.
     */
    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public String popupInfoString;

    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public String sId;

    @ProtoField(tag = 17, label = Message.Label.REPEATED)
    public List<SubEntityPB> subEntityList;

    @ProtoField(tag = 18, type = Message.Datatype.STRING)
    public String subIcon;

    @ProtoField(tag = 19, type = Message.Datatype.BOOL)
    public Boolean update;
}
