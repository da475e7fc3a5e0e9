/*
 * Wire protocol-buffer message that holds seven optional string fields, tagged 1 to 7, describing
 * one media item. Values are set by direct assignment, by the copy constructor, or one tag at a
 * time through fillTagValue, which maps a tag number to its field and returns the same object.
 * equals and hashCode both cover all seven fields. hashCode caches its result in the hashCode
 * field inherited from Message, so the fields are expected to stay unchanged once the hash is
 * taken.
 */
package com.alipay.cognicore.biz.service.rpc.base.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobileapi-cognicore", Level = "product", Product = ":mobileapi-cognicore")
public final class MediaContentVOPB extends Message {

    /**
     * 内容类型
     */
    public static final String DEFAULT_TYPE = "";

    /**
     * 文件id
     */
    public static final String DEFAULT_FILEID = "";

    /**
     * 文件 url
     */
    public static final String DEFAULT_FILEURL = "";
    public static final String DEFAULT_THUMBIMAGEURL = "";

    /**
     * 媒体描述 清晰度相关的
     */
    public static final String DEFAULT_QUALITY = "";

    /**
     * 媒体title
     */
    public static final String DEFAULT_TITLE = "";

    /**
     * 字幕content
     */
    public static final String DEFAULT_SUBTITLES = "";
    public static final int TAG_TYPE = 1;
    public static final int TAG_FILEID = 2;
    public static final int TAG_FILEURL = 3;
    public static final int TAG_THUMBIMAGEURL = 4;
    public static final int TAG_QUALITY = 5;
    public static final int TAG_TITLE = 6;
    public static final int TAG_SUBTITLES = 7;
    /**
     * Shared by all instances. While it is null, equals, fillTagValue and hashCode run their own
     * logic. While it is set, each of them first calls PatchProxy.proxy and returns that result
     * whenever isSupported is true.
     */
    public static ChangeQuickRedirect patchRedirect;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String fileUrl;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String title;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String subtitles;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String quality;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String type;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String fileId;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String thumbImageUrl;

    public MediaContentVOPB() {
    }

    /**
     * Copies all seven references from the source, so the copy shares the source's String objects.
     * A null source is tolerated and leaves every field null, the same as the no-argument
     * constructor.
     */
    public MediaContentVOPB(MediaContentVOPB mediaContentVOPB) {
        super();
        if (mediaContentVOPB == null) {
            return;
        }
        this.type = mediaContentVOPB.type;
        this.fileId = mediaContentVOPB.fileId;
        this.fileUrl = mediaContentVOPB.fileUrl;
        this.thumbImageUrl = mediaContentVOPB.thumbImageUrl;
        this.quality = mediaContentVOPB.quality;
        this.title = mediaContentVOPB.title;
        this.subtitles = mediaContentVOPB.subtitles;
    }

    public final boolean equals(Object object) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(object, this, changeQuickRedirect, "2", Object.class, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Identity short-circuits first. Otherwise the argument must be a MediaContentVOPB and all
        // seven fields must match through Message's two-argument equals helper, so two messages
        // whose fields are all null compare equal.
        return object == this || ((object instanceof MediaContentVOPB) && equals(this.type, ((MediaContentVOPB) object).type) && equals(this.fileId, ((MediaContentVOPB) object).fileId) && equals(this.fileUrl, ((MediaContentVOPB) object).fileUrl) && equals(this.thumbImageUrl, ((MediaContentVOPB) object).thumbImageUrl) && equals(this.quality, ((MediaContentVOPB) object).quality) && equals(this.title, ((MediaContentVOPB) object).title) && equals(this.subtitles, ((MediaContentVOPB) object).subtitles));
    }

    /**
     * Unknown tags such as 0 or 8 fall through the switch and change nothing. obj is cast to
     * String, so a non-String value throws ClassCastException, while null clears the field. The
     * cached hashCode is not reset here.
     */
    public final MediaContentVOPB fillTagValue(int i, Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i), obj, Integer.TYPE, Object.class, MediaContentVOPB.class}, this, changeQuickRedirect, "3");
            if (patchProxyResult.isSupported) {
                return (MediaContentVOPB) patchProxyResult.result;
            }
        }
        switch (i) {
            case 1:
                this.type = (String) obj;
                break;
            case 2:
                this.fileId = (String) obj;
                break;
            case 3:
                this.fileUrl = (String) obj;
                break;
            case 4:
                this.thumbImageUrl = (String) obj;
                break;
            case 5:
                this.quality = (String) obj;
                break;
            case 6:
                this.title = (String) obj;
                break;
            case 7:
                this.subtitles = (String) obj;
                break;
        }
        return this;
    }

    /**
     * Folds the field hashes in tag order as h = h*37 + fieldHash, with 0 for a null field:
     * ((((((type*37+fileId)*37+fileUrl)*37+thumbImageUrl)*37+quality)*37+title)*37+subtitles).
     */
    public final int hashCode() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "4", Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
        }
        // Zero means the hash has not been computed yet. A message whose hash works out to 0, such
        // as one with every field null, is therefore recomputed on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int i2 = 0;
        String str = this.type;
        int hashCode = ((str != null ? str.hashCode() : 0) * 37) + (this.fileId != null ? this.fileId.hashCode() : 0);
        String str2 = this.fileUrl;
        int hashCode2 = ((((str2 != null ? str2.hashCode() : 0) + (hashCode * 37)) * 37) + (this.thumbImageUrl != null ? this.thumbImageUrl.hashCode() : 0)) * 37;
        String str3 = this.quality;
        int hashCode3 = ((str3 != null ? str3.hashCode() : 0) + hashCode2) * 37;
        String str4 = this.title;
        int hashCode4 = ((str4 != null ? str4.hashCode() : 0) + hashCode3) * 37;
        String str5 = this.subtitles;
        if (str5 != null) {
            i2 = str5.hashCode();
        }
        // Example: if only subtitles is set, every earlier term is 0 and the result is
        // subtitles.hashCode(). If only type is set, with hash t, the result is t*37^6, and int
        // overflow wraps silently.
        int i3 = hashCode4 + i2;
        this.hashCode = i3;
        return i3;
    }
}
