/*
 * Carries an activity pop-up in Wire protobuf form, nested in GenerationActivityInfoPB.popupInfo.
 * Tags 1 to 15 follow the alphabetical order of the field names and fix each field's identity on
 * the wire.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class PopupInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String actionButtonName;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String actionButtonTipIcon;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String actionButtonType;

    /**
     * The plain PopupInfo model has no backgroundColor field.
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String backgroundColor;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String backgroundImage;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String bottomLabel;

    /**
     * Nullable Boolean. Assigning it to PopupInfo's primitive closeButton throws
     * NullPointerException when the field is absent, unless null is first mapped to a value.
     */
    @ProtoField(tag = 7, type = Message.Datatype.BOOL)
    public Boolean closeButton;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String content;

    @ProtoField(tag = 9, label = Message.Label.REPEATED)
    public List<PopupContentItemPB> contentItemArray;

    /**
     * Typed as MapStringString here, while PopupInfo holds extInfo as a raw Map.
     */
    @ProtoField(tag = 10)
    public MapStringString extInfo;

    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public String jumpUrl;

    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public String subTitle;

    @ProtoField(tag = 13, type = Message.Datatype.STRING)
    public String subTitleImage;

    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public String topIcon;

    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public String topTitle;
}
