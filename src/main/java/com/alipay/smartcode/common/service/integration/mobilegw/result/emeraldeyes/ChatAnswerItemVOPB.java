/*
 * Represents one item of a chat answer as a Wire message. It has eight nullable fields bound to
 * protobuf tags 1 to 8, including a MapStringString in extInfo. fillTagValue assigns one field per
 * tag, and the copy constructor takes all eight from another instance. equals and hashCode both
 * work over the same eight fields in tag order. When the static patchRedirect hook is set, each
 * constructor and public method consults it first, and a supported result replaces the local
 * logic.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown")
public final class ChatAnswerItemVOPB extends Message {
    /**
     * No code in this class reads these defaults; every field of a new instance starts null.
     */
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_COT = "";
    public static final String DEFAULT_COTSTEP = "";
    public static final String DEFAULT_REF = "";
    public static final String DEFAULT_TYPE = "";
    public static final int TAG_CONTENT = 3;
    public static final int TAG_COT = 4;
    public static final int TAG_COTSTEP = 8;
    public static final int TAG_EXTINFO = 7;
    public static final int TAG_FINISHED = 6;
    public static final int TAG_ITEMID = 1;
    public static final int TAG_REF = 5;
    public static final int TAG_TYPE = 2;
    public static ChangeQuickRedirect patchRedirect;
    public static final Long DEFAULT_ITEMID = 0L;
    /**
     * finished defaults to false, while the field itself starts null until it is assigned.
     */
    public static final Boolean DEFAULT_FINISHED = Boolean.FALSE;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long itemId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String type;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String content;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String cot;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String ref;

    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public Boolean finished;

    /**
     * No datatype is given here, so this tag carries a nested message of the field's declared
     * type.
     */
    @ProtoField(tag = 7)
    public MapStringString extInfo;

    /**
     * cotStep has tag 8 and is declared last, so it also comes last in the copy, the equality
     * check and the hash.
     */
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String cotStep;

    /**
     * Builds an empty item with every field null. Redirect id "1" can take over after the
     * superclass constructor runs.
     */
    public ChatAnswerItemVOPB() {
        this(proxyConstructor("1"));
    }

    private ChatAnswerItemVOPB(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    /**
     * Copies all eight fields by reference, so the copy shares builder's extInfo map instance.
     */
    public ChatAnswerItemVOPB(ChatAnswerItemVOPB builder) {
        this(builder, new Object[]{builder});
    }

    private ChatAnswerItemVOPB(ChatAnswerItemVOPB builder, Object[] args) {
        this(builder, args, proxyConstructor("2", args));
    }

    private ChatAnswerItemVOPB(ChatAnswerItemVOPB builder, Object[] args, ConstructorCode code) {
        // A patched constructor gets the possibly replaced argument and finishes the rest itself.
        super();
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        // A null builder is accepted and leaves every field null.
        if (builder == null) {
            return;
        }
        this.itemId = builder.itemId;
        this.type = builder.type;
        this.content = builder.content;
        this.cot = builder.cot;
        this.ref = builder.ref;
        this.finished = builder.finished;
        this.extInfo = builder.extInfo;
        this.cotStep = builder.cotStep;
    }

    private static ConstructorCode proxyConstructor(String id) {
        ChangeQuickRedirect redirect = patchRedirect;
        return redirect != null ? PatchProxy.proxy(redirect, id) : null;
    }

    private static ConstructorCode proxyConstructor(String id, Object[] args) {
        ChangeQuickRedirect redirect = patchRedirect;
        return redirect != null ? PatchProxy.proxy(redirect, id, args) : null;
    }

    @Override
    public boolean equals(Object rhs) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(rhs, this, patchRedirect, "3", Object.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (rhs == this) {
            return true;
        }
        // instanceof is false for null and for other message types, which makes a separate null
        // check unnecessary.
        if (!(rhs instanceof ChatAnswerItemVOPB)) {
            return false;
        }
        ChatAnswerItemVOPB o = (ChatAnswerItemVOPB) rhs;
        // Compares all eight fields pairwise in tag order, with null equal to null, and stops at
        // the first field that differs.
        return equals(this.itemId, o.itemId) && equals(this.type, o.type) && equals(this.content, o.content) && equals(this.cot, o.cot) && equals(this.ref, o.ref) && equals(this.finished, o.finished) && equals(this.extInfo, o.extInfo) && equals(this.cotStep, o.cotStep);
    }

    /**
     * Sets the field for tag and returns this for chaining. A tag outside 1 to 8 is ignored, and a
     * value of the wrong boxed type throws ClassCastException.
     */
    public ChatAnswerItemVOPB fillTagValue(int tag, Object value) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(tag), value, Integer.TYPE, Object.class, ChatAnswerItemVOPB.class}, this, patchRedirect, "4");
            if (proxy.isSupported) {
                return (ChatAnswerItemVOPB) proxy.result;
            }
        }
        // These literal labels must match the TAG_ constants, or a value lands in the wrong field.
        switch (tag) {
            case 1:
                this.itemId = (Long) value;
                break;
            case 2:
                this.type = (String) value;
                break;
            case 3:
                this.content = (String) value;
                break;
            case 4:
                this.cot = (String) value;
                break;
            case 5:
                this.ref = (String) value;
                break;
            case 6:
                this.finished = (Boolean) value;
                break;
            case 7:
                this.extInfo = (MapStringString) value;
                break;
            case 8:
                this.cotStep = (String) value;
                break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "5", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // The result is cached in the inherited hashCode field, where 0 means not computed. An
        // item with every field null hashes to 0 and is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            // Each step adds one field's hash, or 0 for null, and multiplies by 37. Large values
            // wrap around in int arithmetic.
            int result2 = (this.itemId != null ? this.itemId.hashCode() : 0) * 37;
            int result3 = ((this.type != null ? this.type.hashCode() : 0) + result2) * 37;
            int result4 = ((this.content != null ? this.content.hashCode() : 0) + result3) * 37;
            int result5 = ((this.cot != null ? this.cot.hashCode() : 0) + result4) * 37;
            int result6 = ((this.ref != null ? this.ref.hashCode() : 0) + result5) * 37;
            int result7 = ((this.finished != null ? this.finished.hashCode() : 0) + result6) * 37;
            int result8 = ((this.extInfo != null ? this.extInfo.hashCode() : 0) + result7) * 37;
            // cotStep's hash is added last with no multiplication after it.
            result = result8 + (this.cotStep != null ? this.cotStep.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
