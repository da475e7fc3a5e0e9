/*
 * Holds one string key and its value as a Wire message, so a repeated list of these can carry a
 * map.
 */
package com.alipay.certifyprod.biz.archive.service.gw.result;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** One key/value pair of a MapStringString. */
public final class EntryStringString extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String key;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String value;
}
