/*
 * Holds the fields of a scan-image recognition response as a Wire message. It has twelve nullable
 * fields, each bound to a protobuf tag by @ProtoField, and matching TAG_ and DEFAULT_ constants.
 * Values reach the fields in two ways: fillTagValue assigns one field per tag number, and the copy
 * constructor takes every field from another instance. equals and hashCode both cover all twelve
 * fields, and hashCode caches its result in the inherited hashCode field. Each constructor and
 * public method first consults the static patchRedirect hook, and when that yields a supported
 * result it is used instead of the code here.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.result.cloudcode;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "mobileapi-smartcode", Level = "product", Product = ":mobileapi-smartcode", ExportJarName = "unknown")
public final class RecogniseScanImageResPB extends Message {
    /**
     * No code in this class reads these defaults, and a new instance leaves every field null
     * rather than set to these values.
     */
    public static final String DEFAULT_ERRORMESSAGE = "";
    public static final String DEFAULT_REGIONCODETEXT = "";
    public static final String DEFAULT_REGIONCODETYPE = "";
    public static final String DEFAULT_REGIONXYWH = "";
    public static final String DEFAULT_TOKEN = "";
    public static final int TAG_CLOUDYMODELEXECUTECOST = 6;
    public static final int TAG_ERRORCODE = 1;
    public static final int TAG_ERRORMESSAGE = 2;
    public static final int TAG_EXTINFO = 12;
    public static final int TAG_FRAMETIMESTAMP = 8;
    public static final int TAG_MAYASERVEREXECUTECOST = 5;
    public static final int TAG_REGIONCODETEXT = 10;
    public static final int TAG_REGIONCODETYPE = 11;
    public static final int TAG_REGIONXYWH = 9;
    public static final int TAG_SUCCESS = 3;
    public static final int TAG_TOKEN = 7;
    public static final int TAG_TOTALCOST = 4;
    /**
     * This static hook is shared by every instance. While it is null, each member runs its own
     * body; once it is set, each call is first offered to PatchProxy under that member's string
     * id.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static final Integer DEFAULT_ERRORCODE = 0;
    /**
     * Unlike the other defaults, which are empty strings or zero, success defaults to true.
     */
    public static final Boolean DEFAULT_SUCCESS = Boolean.TRUE;
    public static final Long DEFAULT_TOTALCOST = 0L;
    public static final Long DEFAULT_MAYASERVEREXECUTECOST = 0L;
    public static final Long DEFAULT_CLOUDYMODELEXECUTECOST = 0L;
    public static final Long DEFAULT_FRAMETIMESTAMP = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer errorCode;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String errorMessage;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean success;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public Long totalCost;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public Long mayaServerExecuteCost;

    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public Long cloudyModelExecuteCost;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String token;

    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public Long frameTimestamp;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String regionXYWH;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String regionCodeText;

    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public String regionCodeType;

    /**
     * No datatype is given here, unlike the other fields, so this tag carries a nested message of
     * the field's declared type.
     */
    @ProtoField(tag = 12)
    public MapStringString extInfo;

    /**
     * Builds a message with every field null. Id "1" lets a redirect take over after the
     * superclass constructor has run.
     */
    public RecogniseScanImageResPB() {
        this(proxyConstructor("1"));
    }

    private RecogniseScanImageResPB(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    /**
     * Copies all twelve fields from builder by reference, so both objects share the same
     * MapStringString in extInfo.
     */
    public RecogniseScanImageResPB(RecogniseScanImageResPB builder) {
        this(builder, new Object[]{builder});
    }

    /**
     * Wraps builder in an args array so that a redirect under id "2" receives the argument.
     */
    private RecogniseScanImageResPB(RecogniseScanImageResPB builder, Object[] args) {
        this(builder, args, proxyConstructor("2", args));
    }

    private RecogniseScanImageResPB(RecogniseScanImageResPB builder, Object[] args, ConstructorCode code) {
        // A patched constructor gets the possibly replaced argument and finishes the rest itself.
        super();
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        // A null builder is accepted and yields a message with every field null.
        if (builder == null) {
            return;
        }
        this.errorCode = builder.errorCode;
        this.errorMessage = builder.errorMessage;
        this.success = builder.success;
        this.totalCost = builder.totalCost;
        this.mayaServerExecuteCost = builder.mayaServerExecuteCost;
        this.cloudyModelExecuteCost = builder.cloudyModelExecuteCost;
        this.token = builder.token;
        this.frameTimestamp = builder.frameTimestamp;
        this.regionXYWH = builder.regionXYWH;
        this.regionCodeText = builder.regionCodeText;
        this.regionCodeType = builder.regionCodeType;
        this.extInfo = builder.extInfo;
    }

    /**
     * Returns null when no hook is installed, which makes the private constructors run their
     * normal body.
     */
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
        // When a hook is installed and supports id "3", its boolean replaces the field comparison
        // below.
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(rhs, this, patchRedirect, "3", Object.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (rhs == this) {
            return true;
        }
        // instanceof is false for null and for other message types, so rhs needs no separate null
        // check.
        if (!(rhs instanceof RecogniseScanImageResPB)) {
            return false;
        }
        RecogniseScanImageResPB o = (RecogniseScanImageResPB) rhs;
        // Compares the fields pairwise in tag order with the inherited two-argument helper and
        // stops at the first mismatch. Two null fields count as equal.
        return equals(this.errorCode, o.errorCode) && equals(this.errorMessage, o.errorMessage) && equals(this.success, o.success) && equals(this.totalCost, o.totalCost) && equals(this.mayaServerExecuteCost, o.mayaServerExecuteCost) && equals(this.cloudyModelExecuteCost, o.cloudyModelExecuteCost) && equals(this.token, o.token) && equals(this.frameTimestamp, o.frameTimestamp) && equals(this.regionXYWH, o.regionXYWH) && equals(this.regionCodeText, o.regionCodeText) && equals(this.regionCodeType, o.regionCodeType) && equals(this.extInfo, o.extInfo);
    }

    /**
     * Sets the single field named by tag and returns this, so calls can chain, as in
     * fillTagValue(1, 5).fillTagValue(3, false). The value must be the field's boxed type or null,
     * otherwise a ClassCastException is thrown. A tag outside 1 to 12 changes nothing.
     */
    public RecogniseScanImageResPB fillTagValue(int tag, Object value) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(tag), value, Integer.TYPE, Object.class, RecogniseScanImageResPB.class}, this, patchRedirect, "4");
            if (proxy.isSupported) {
                return (RecogniseScanImageResPB) proxy.result;
            }
        }
        switch (tag) {
            case 1:
                this.errorCode = (Integer) value;
                break;
            case 2:
                this.errorMessage = (String) value;
                break;
            case 3:
                this.success = (Boolean) value;
                break;
            case 4:
                this.totalCost = (Long) value;
                break;
            case 5:
                this.mayaServerExecuteCost = (Long) value;
                break;
            case 6:
                this.cloudyModelExecuteCost = (Long) value;
                break;
            case 7:
                this.token = (String) value;
                break;
            case 8:
                this.frameTimestamp = (Long) value;
                break;
            case 9:
                this.regionXYWH = (String) value;
                break;
            case 10:
                this.regionCodeText = (String) value;
                break;
            case 11:
                this.regionCodeType = (String) value;
                break;
            case 12:
                this.extInfo = (MapStringString) value;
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
        // The inherited hashCode field caches the result, and 0 means not yet computed. A message
        // whose fields are all null therefore hashes to 0 and is recomputed on every call. Later
        // fillTagValue calls do not reset the cached value.
        int result = this.hashCode;
        if (result == 0) {
            // Each step adds one field's hash, or 0 for null, and multiplies by 37 in wrapping int
            // arithmetic. The fields are taken in tag order 1 to 12.
            int result2 = (this.errorCode != null ? this.errorCode.hashCode() : 0) * 37;
            int result3 = ((this.errorMessage != null ? this.errorMessage.hashCode() : 0) + result2) * 37;
            int result4 = ((this.success != null ? this.success.hashCode() : 0) + result3) * 37;
            int result5 = ((this.totalCost != null ? this.totalCost.hashCode() : 0) + result4) * 37;
            int result6 = ((this.mayaServerExecuteCost != null ? this.mayaServerExecuteCost.hashCode() : 0) + result5) * 37;
            int result7 = ((this.cloudyModelExecuteCost != null ? this.cloudyModelExecuteCost.hashCode() : 0) + result6) * 37;
            int result8 = ((this.token != null ? this.token.hashCode() : 0) + result7) * 37;
            int result9 = ((this.frameTimestamp != null ? this.frameTimestamp.hashCode() : 0) + result8) * 37;
            int result10 = ((this.regionXYWH != null ? this.regionXYWH.hashCode() : 0) + result9) * 37;
            int result11 = ((this.regionCodeText != null ? this.regionCodeText.hashCode() : 0) + result10) * 37;
            int result12 = ((this.regionCodeType != null ? this.regionCodeType.hashCode() : 0) + result11) * 37;
            // extInfo's hash is added last with no multiplication after it, so this step differs
            // from the eleven before it.
            result = result12 + (this.extInfo != null ? this.extInfo.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
