/*
 * Holds one protobuf app record as a Wire message: ids, prompt, script and package location,
 * version, author data, status, text fields and two string maps, each bound to a tag by its
 * ProtoField annotation. Each public constructor and method first checks the static patchRedirect
 * hook, and when it is set and PatchProxy reports the call supported, the hook's result replaces
 * the body. Otherwise fillTagValue sets one field by tag number, the copy constructor copies field
 * references from another instance, and equals and hashCode use all twenty fields. The hash is
 * cached in the field inherited from Message after its first nonzero result.
 */
package com.alipay.cognicore.biz.service.rpc.creative.model;

import com.alipay.cognicore.biz.service.rpc.account.model.UserBaseInfoVOPB;
import com.alipay.cognicore.biz.service.rpc.base.model.ImageItemVOPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public final class FlashAppInfoVOPB extends Message {
    /**
     * The string defaults are all empty and are never assigned to the fields here, so an unset
     * field stays null rather than taking its default.
     */
    public static final String DEFAULT_APIINFO = "";
    public static final String DEFAULT_APPDESC = "";
    public static final String DEFAULT_APPNAME = "";
    public static final String DEFAULT_APPSUMMARY = "";
    public static final String DEFAULT_ARTIFACTID = "";
    public static final String DEFAULT_AUTHOR = "";
    /**
     * Left without an initializer so the static block can assign it once, at class load, to zero.
     */
    public static final Long DEFAULT_CREATETIME;
    public static final String DEFAULT_INSTANCEID = "";
    public static final String DEFAULT_MAINSCRIPT = "";
    public static final String DEFAULT_PACKAGEURL = "";
    public static final String DEFAULT_PROMPT = "";
    public static final String DEFAULT_RELATEDBIZID = "";
    public static final String DEFAULT_SOURCE = "";
    public static final String DEFAULT_STATUS = "";
    public static final String DEFAULT_VERSION = "";
    /**
     * Each TAG_ value equals the tag in the matching field's ProtoField annotation and a case
     * label in fillTagValue, so changing one without the others breaks the tag-to-field mapping.
     */
    public static final int TAG_APIINFO = 18;
    public static final int TAG_APPDESC = 16;
    public static final int TAG_APPNAME = 4;
    public static final int TAG_APPSUMMARY = 17;
    public static final int TAG_ARTIFACTID = 3;
    public static final int TAG_AUTHOR = 9;
    public static final int TAG_COVERIMAGE = 5;
    public static final int TAG_CREATETIME = 13;
    public static final int TAG_EXTINFO = 14;
    public static final int TAG_INSTANCEID = 1;
    public static final int TAG_MAINSCRIPT = 6;
    public static final int TAG_ORIGINAUTHOR = 15;
    public static final int TAG_PACKAGEURL = 7;
    public static final int TAG_PROMPT = 2;
    public static final int TAG_RELATEDBIZID = 11;
    public static final int TAG_SETTINGPARAMS = 19;
    public static final int TAG_SOURCE = 12;
    public static final int TAG_STATUS = 10;
    public static final int TAG_VERSION = 8;
    /**
     * Static, so a single hook covers every instance; while it is null, every method runs its own
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;
    @ProtoField(tag = 18, type = Message.Datatype.STRING)
    public String apiInfo;
    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public String appDesc;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String appName;
    @ProtoField(tag = 17, type = Message.Datatype.STRING)
    public String appSummary;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String artifactId;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String author;
    @ProtoField(tag = 5)
    public ImageItemVOPB coverImage;
    @ProtoField(tag = 13, type = Message.Datatype.INT64)
    public Long createTime;
    /**
     * extInfo and settingParams share the MapStringString type but are separate fields with tags
     * 14 and 19.
     */
    @ProtoField(tag = 14)
    public MapStringString extInfo;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String instanceId;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String mainScript;
    @ProtoField(tag = 15)
    public UserBaseInfoVOPB originAuthor;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String packageUrl;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String prompt;
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public String relatedBizId;
    @ProtoField(tag = 19)
    public MapStringString settingParams;
    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public String source;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String status;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String version;

    static {
        DEFAULT_CREATETIME = Long.valueOf(0L);
    }

    public FlashAppInfoVOPB() {
        // proxyCreate runs as an argument to this(...) because Java allows no statement before a
        // delegated constructor call, which is how the hook gets a say before super() runs.
        this(proxyCreate());
    }

    private FlashAppInfoVOPB(ConstructorCode code) {
        super();
        // A non-null code means the hook took over construction, and afterSuper runs its body on
        // the new object.
        if (code != null) {
            code.afterSuper(this);
        }
    }

    // Asks the patch hook before the superclass constructor runs
    private static ConstructorCode proxyCreate() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            return PatchProxy.proxy(redirect, "1");
        }
        return null;
    }

    public FlashAppInfoVOPB(FlashAppInfoVOPB other) {
        // proxyCopy is evaluated as an argument for the same reason as proxyCreate: it must run
        // before the delegated constructor.
        this(other, proxyCopy(other));
    }

    private FlashAppInfoVOPB(FlashAppInfoVOPB other, Object[] patched) {
        super();
        // patched[1] is the hook's ConstructorCode, or null when no hook is set or the hook
        // returned null.
        ConstructorCode code = (ConstructorCode) patched[1];
        if (code != null) {
            code.afterSuper(this);
            // Returning here skips the field copy, so the hook's code alone decides the new
            // object's state.
            return;
        }
        // A null source yields an instance with every field null.
        if (other == null) {
            return;
        }
        // Only references are copied, so coverImage, extInfo, originAuthor and settingParams end
        // up as the same objects in both instances.
        this.instanceId = other.instanceId;
        this.prompt = other.prompt;
        this.artifactId = other.artifactId;
        this.appName = other.appName;
        this.coverImage = other.coverImage;
        this.mainScript = other.mainScript;
        this.packageUrl = other.packageUrl;
        this.version = other.version;
        this.author = other.author;
        this.status = other.status;
        this.relatedBizId = other.relatedBizId;
        this.source = other.source;
        this.createTime = other.createTime;
        this.extInfo = other.extInfo;
        this.originAuthor = other.originAuthor;
        this.appDesc = other.appDesc;
        this.appSummary = other.appSummary;
        this.apiInfo = other.apiInfo;
        this.settingParams = other.settingParams;
        this.artifactStatus = other.artifactStatus;
    }

    // Asks the patch hook before the superclass constructor runs; returns the argument for super and the hook's code
    private static Object[] proxyCopy(FlashAppInfoVOPB other) {
        // Wrapping the argument in an array lets the hook replace it in place; os[0] is read back
        // only when the hook returned code.
        Object[] os = {other};
        ConstructorCode code = null;
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            code = PatchProxy.proxy(redirect, "2", os);
        }
        return new Object[]{code != null ? os[0] : other, code};
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Passes the argument, the receiver, the hook id and the parameter and return types;
            // the boxed result is used only when isSupported is true.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "3", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (obj != this) {
            if ((obj instanceof FlashAppInfoVOPB)) {
                FlashAppInfoVOPB other = (FlashAppInfoVOPB) obj;
                // Compares all 20 fields. This list must match the one in hashCode so that equal
                // messages produce equal hashes.
                return (equals(this.instanceId, other.instanceId)) && (equals(this.prompt, other.prompt)) && (equals(this.artifactId, other.artifactId)) && (equals(this.appName, other.appName)) && (equals(this.coverImage, other.coverImage)) && (equals(this.mainScript, other.mainScript)) && (equals(this.packageUrl, other.packageUrl)) && (equals(this.version, other.version)) && (equals(this.author, other.author)) && (equals(this.status, other.status)) && (equals(this.relatedBizId, other.relatedBizId)) && (equals(this.source, other.source)) && (equals(this.createTime, other.createTime)) && (equals(this.extInfo, other.extInfo)) && (equals(this.originAuthor, other.originAuthor)) && (equals(this.appDesc, other.appDesc)) && (equals(this.appSummary, other.appSummary)) && (equals(this.apiInfo, other.apiInfo)) && (equals(this.settingParams, other.settingParams)) && (equals(this.artifactStatus, other.artifactStatus));
            }
            // A null argument or another type lands here, since instanceof is false for both.
            return false;
        }
        // The same reference is equal without any field check.
        return true;
    }

    public FlashAppInfoVOPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Slots 0 and 1 carry the tag and value, slots 2 and 3 their parameter types, and slot
            // 4 the return type.
            Object[] os = new Object[5];
            os[0] = tag;
            os[2] = int.class;
            os[1] = value;
            os[3] = Object.class;
            os[4] = FlashAppInfoVOPB.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "4");
            if (result.isSupported) {
                return (FlashAppInfoVOPB) result.result;
            }
        }
        // An unknown tag returns this unchanged, a value of the wrong type throws
        // ClassCastException, and null clears the field. Returning this allows chaining:
        // fillTagValue(4, "x").fillTagValue(13, 5L) sets appName to "x" and createTime to 5.
        switch (tag) {
            default:
                return this;
            case 1:
                this.instanceId = ((String) value);
                break;
            case 2:
                this.prompt = ((String) value);
                break;
            case 3:
                this.artifactId = ((String) value);
                break;
            case 4:
                this.appName = ((String) value);
                break;
            case 5:
                this.coverImage = ((ImageItemVOPB) value);
                break;
            case 6:
                this.mainScript = ((String) value);
                break;
            case 7:
                this.packageUrl = ((String) value);
                break;
            case 8:
                this.version = ((String) value);
                break;
            case 9:
                this.author = ((String) value);
                break;
            case 10:
                this.status = ((String) value);
                break;
            case 11:
                this.relatedBizId = ((String) value);
                break;
            case 12:
                this.source = ((String) value);
                break;
            case 13:
                this.createTime = ((Long) value);
                break;
            case 14:
                this.extInfo = ((MapStringString) value);
                break;
            case 15:
                this.originAuthor = ((UserBaseInfoVOPB) value);
                break;
            case 16:
                this.appDesc = ((String) value);
                break;
            case 17:
                this.appSummary = ((String) value);
                break;
            case 18:
                this.apiInfo = ((String) value);
                break;
            case 19:
                this.settingParams = ((MapStringString) value);
                break;
            case 20:
                this.artifactStatus = ((String) value);
                break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Zero marks a hash not yet computed, so a message whose fields sum to 0, such as one with
        // every field null, is recomputed on each call.
        int i = this.hashCode;
        if (i == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // With 20 fields the int overflows and wraps, as Java int arithmetic does.
            i = (this.instanceId != null ? this.instanceId.hashCode() : 0) * 37;
            i += (this.prompt != null ? this.prompt.hashCode() : 0);
            i *= 37;
            i += (this.artifactId != null ? this.artifactId.hashCode() : 0);
            i *= 37;
            i += (this.appName != null ? this.appName.hashCode() : 0);
            i *= 37;
            i += (this.coverImage != null ? this.coverImage.hashCode() : 0);
            i *= 37;
            i += (this.mainScript != null ? this.mainScript.hashCode() : 0);
            i *= 37;
            i += (this.packageUrl != null ? this.packageUrl.hashCode() : 0);
            i *= 37;
            i += (this.version != null ? this.version.hashCode() : 0);
            i *= 37;
            i += (this.author != null ? this.author.hashCode() : 0);
            i *= 37;
            i += (this.status != null ? this.status.hashCode() : 0);
            i *= 37;
            i += (this.relatedBizId != null ? this.relatedBizId.hashCode() : 0);
            i *= 37;
            i += (this.source != null ? this.source.hashCode() : 0);
            i *= 37;
            i += (this.createTime != null ? this.createTime.hashCode() : 0);
            i *= 37;
            i += (this.extInfo != null ? this.extInfo.hashCode() : 0);
            i *= 37;
            i += (this.originAuthor != null ? this.originAuthor.hashCode() : 0);
            i *= 37;
            i += (this.appDesc != null ? this.appDesc.hashCode() : 0);
            i *= 37;
            i += (this.appSummary != null ? this.appSummary.hashCode() : 0);
            i *= 37;
            i += (this.apiInfo != null ? this.apiInfo.hashCode() : 0);
            i *= 37;
            i += (this.settingParams != null ? this.settingParams.hashCode() : 0);
            i *= 37;
            // Added after the last multiply, so with only artifactStatus set the result is just
            // artifactStatus.hashCode(), while instanceId's hash is scaled by 37 nineteen times.
            i += (this.artifactStatus != null ? this.artifactStatus.hashCode() : 0);
            // Stored in the field inherited from Message so later calls return it without
            // recomputing.
            this.hashCode = i;
        }
        return i;
    }

    /**
     * Declared after the methods, yet it takes part in equals, hashCode, the copy constructor and
     * fillTagValue like the other fields.
     */
    @ProtoField(tag = 20, type = Message.Datatype.STRING)
    public String artifactStatus;
}
