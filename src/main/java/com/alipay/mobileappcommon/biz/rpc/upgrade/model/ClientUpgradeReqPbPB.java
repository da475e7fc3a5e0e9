/*
 * Wire protobuf message for the upgrade check request: five string fields, each bound to a proto
 * tag. toString prints every field.
 */
package com.alipay.mobileappcommon.biz.rpc.upgrade.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Upgrade check request (filled by UpdateUtils.buildClientUpgradePbReq). */
public final class ClientUpgradeReqPbPB extends Message {
    /**
     * Tags 1 to 5 identify the fields on the wire; changing a tag breaks decoding by the other
     * side.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String userId;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String scene;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String productId;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String productVersion;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String osVersion;

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, so no null checks are needed.
        return "ClientUpgradeReqPbPB{userId=" + userId + ", scene=" + scene + ", productId=" + productId
                + ", productVersion=" + productVersion + ", osVersion=" + osVersion + "}";
    }
}
