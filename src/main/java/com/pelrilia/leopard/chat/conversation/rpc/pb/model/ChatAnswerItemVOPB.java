/*
 * Carries one item of a chat answer as a Wire protobuf message. It has an int64 id, string fields
 * for type, content, cot, ref, cotStep and tool, a finished flag and an extInfo map message.
 * Instances are filled field by field through fillTagValue, keyed by the TAG_ constants, or by
 * copying another item. equals and hashCode cover all nine fields. The hash is computed once and
 * then kept in the inherited hashCode field, so fields should be settled before an item is hashed
 * or used as a map key.
 */
package com.pelrilia.leopard.chat.conversation.rpc.pb.model;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class ChatAnswerItemVOPB extends Message{
    public static final Long DEFAULT_ITEMID = 0L;
    public static final String DEFAULT_TYPE = "";
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_COT = "";
    public static final String DEFAULT_REF = "";
    public static final Boolean DEFAULT_FINISHED = Boolean.FALSE;
    public static final String DEFAULT_COTSTEP = "";
    public static final String DEFAULT_TOOL = "";
    @ProtoField(tag = 1,type = Datatype.INT64)
    public Long itemId;
    @ProtoField(tag = 2,type = Datatype.STRING)
    public String type;
    @ProtoField(tag = 3,type = Datatype.STRING)
    public String content;
    @ProtoField(tag = 4,type = Datatype.STRING)
    public String cot;
    @ProtoField(tag = 5,type = Datatype.STRING)
    public String ref;
    @ProtoField(tag = 6,type = Datatype.BOOL)
    public Boolean finished;
    /**
     * No Datatype is given because extInfo is a nested message rather than a scalar.
     */
    @ProtoField(tag = 7)
    public MapStringString extInfo;
    /**
     * Tags 8 and 9 come after extInfo. Tag numbers, not field order, identify each value on the
     * wire, so existing numbers must not be changed or reused.
     */
    @ProtoField(tag = 8,type= Datatype.STRING)
    public String cotStep;
    @ProtoField(tag = 9,type=Datatype.STRING)
    public String tool;
    public ChatAnswerItemVOPB(){
        super();
    }
    /**
     * A null source gives an empty item. Otherwise the copy is shallow: the new item shares the
     * source's extInfo object, so changing that map through one item shows in the other.
     */
    public ChatAnswerItemVOPB(ChatAnswerItemVOPB source){
        super();
        if (source == null) {
            return;
        }

        this.itemId = source.itemId;
        this.type = source.type;
        this.content = source.content;
        this.cot = source.cot;
        this.ref = source.ref;
        this.finished = source.finished;
        this.extInfo = source.extInfo;
        this.cotStep = source.cotStep;
        this.tool = source.tool;
    }

    public static final int TAG_ITEMID = 1;
    public static final int TAG_TYPE = 2;
    public static final int TAG_CONTENT = 3;
    public static final int TAG_COT = 4;
    public static final int TAG_REF = 5;
    public static final int TAG_FINISHED = 6;
    public static final int TAG_EXTINFO = 7;
    public static final int TAG_COTSTEP = 8;
    public static final int TAG_TOOL = 9;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Null fields equal only null fields, so an unset finished flag is not equal to an
        // explicit FALSE.
        if (!(obj instanceof ChatAnswerItemVOPB)) return false;
        ChatAnswerItemVOPB other = (ChatAnswerItemVOPB) obj;
        return equals(itemId, other.itemId)
                && equals(type, other.type)
                && equals(content, other.content)
                && equals(cot, other.cot)
                && equals(ref, other.ref)
                && equals(finished, other.finished)
                && equals(extInfo, other.extInfo)
                && equals(cotStep, other.cotStep)
                && equals(tool, other.tool);
    }

    /**
     * Returns this so calls can be chained. A tag outside 1..9 is ignored, and a value of the
     * wrong class throws ClassCastException before anything is assigned.
     */
    public ChatAnswerItemVOPB fillTagValue(int tag, Object value) {
        switch (tag) {
            case TAG_ITEMID:
                itemId = (Long) value;
                break;
            case TAG_TYPE:
                type = (String) value;
                break;
            case TAG_CONTENT:
                content = (String) value;
                break;
            case TAG_COT:
                cot = (String) value;
                break;
            case TAG_REF:
                ref = (String) value;
                break;
            case TAG_FINISHED:
                finished = (Boolean) value;
                break;
            case TAG_EXTINFO:
                extInfo = (MapStringString) value;
                break;
            case TAG_COTSTEP:
                cotStep = (String) value;
                break;
            case TAG_TOOL:
                tool = (String) value;
                break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Each field is folded in as result*37 plus its hash, with null adding 0 and int overflow
        // wrapping around. An item with every field null hashes to 0, which is never cached, so it
        // is recomputed on each call.
        if(result == 0){
            result = itemId != null ? itemId.hashCode() : 0;
            result  = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (cot != null ? cot.hashCode() : 0);
            result = result * 37 + (ref != null ? ref.hashCode() : 0);
            result = result * 37 + (finished != null ? finished.hashCode() : 0);
            result = result * 37 + (extInfo != null ? extInfo.hashCode() : 0);
            result = result * 37 + (cotStep != null ? cotStep.hashCode() : 0);
            result = result * 37 + (tool != null ? tool.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
