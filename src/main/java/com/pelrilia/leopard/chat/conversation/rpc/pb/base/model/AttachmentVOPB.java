/*
 * Describes one chat attachment as a Wire protobuf message with six fields. The fields are type,
 * file id, file URL, an extension string map, action and file format, on tags 1 to 6. The class
 * can be built by copying another instance, filled one tag at a time through fillTagValue, or
 * derived from a RefAttachment. equals and a cached hashCode give it value semantics over all six
 * fields.
 */
package com.pelrilia.leopard.chat.conversation.rpc.pb.base.model;

import android.text.TextUtils;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.conversation.message.CreationType;
import com.pelrilia.leopard.chat.conversation.rpc.model.RefAttachment;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public final class AttachmentVOPB extends Message {
    public static final String DEFAULT_TYPE = "";
    public static final int TAG_TYPE = 1;
    public static final String DEFAULT_FILEID = "";
    public static final int TAG_FILEID = 2;
    public static final String DEFAULT_FILEURL = "";
    public static final int TAG_FILEURL = 3;
    public static final int TAG_EXTINFO = 4;
    public static final String DEFAULT_ACTION = "";
    public static final int TAG_ACTION = 5;
    public static final String DEFAULT_FILEFORMAT = "";
    public static final int TAG_FILEFORMAT = 6;

    /**
     * 附件类型
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String type;
    /**
     * 附件文件Id
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String fileId;
    /**
     * 附件文件Url
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String fileUrl;
    /**
     * 扩展信息，存放额外字段
     */
    @ProtoField(tag = 4)
    public MapStringString extInfo;
    /**
     * 附件action
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String action;
    /**
     * 附件格式
     */
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String fileFormat;

    public AttachmentVOPB() {
    }

    /**
     * The copy is shallow: extInfo is the same map object as the source's, so changes to that map
     * show in both. A null source leaves every field null.
     */
    public AttachmentVOPB(AttachmentVOPB paramAttachmentVOPB) {
        super();
        if (paramAttachmentVOPB != null) {
            this.type = paramAttachmentVOPB.type;
            this.fileId = paramAttachmentVOPB.fileId;
            this.fileUrl = paramAttachmentVOPB.fileUrl;
            this.extInfo = paramAttachmentVOPB.extInfo;
            this.action = paramAttachmentVOPB.action;
            this.fileFormat = paramAttachmentVOPB.fileFormat;
        }
    }

    @Override
    public boolean equals(Object paramObject) {
        // Identity returns true at once. Otherwise all six fields must match, and any single
        // difference or a non-AttachmentVOPB argument gives false.
        if (paramObject != this) {
            if (!(paramObject instanceof AttachmentVOPB)) {
                return false;
            }
            AttachmentVOPB localAttachmentVOPB = (AttachmentVOPB) paramObject;
            if ((equals(this.type, localAttachmentVOPB.type)) && (equals(this.fileId, localAttachmentVOPB.fileId)) && (equals(this.fileUrl, localAttachmentVOPB.fileUrl)) && (equals(this.extInfo, localAttachmentVOPB.extInfo)) && (equals(this.action, localAttachmentVOPB.action)) && (equals(this.fileFormat, localAttachmentVOPB.fileFormat))) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    public AttachmentVOPB fillTagValue(int paramInt,
            Object paramObject) {
        // An unknown tag is ignored and the object is returned unchanged. The value must have the
        // type of the target field, or the cast throws ClassCastException.
        switch (paramInt) {
            default:
                break;
            case 6:
                this.fileFormat = ((String) paramObject);
                break;
            case 5:
                this.action = ((String) paramObject);
                break;
            case 4:
                this.extInfo = ((MapStringString) paramObject);
                break;
            case 3:
                this.fileUrl = ((String) paramObject);
                break;
            case 2:
                this.fileId = ((String) paramObject);
                break;
            case 1:
                this.type = ((String) paramObject);
                break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // combination that hashes to 0 is recomputed on every call, and field changes made after
        // the first call are not reflected.
        int i = this.hashCode;
        if (i == 0) {
            String str = this.type;
            int j = 0;
            int k;
            if (str != null) {
                k = str.hashCode();
            } else {
                k = 0;
            }
            // The fields are folded as
            // ((((type*37+fileId)*37+fileUrl)*37+extInfo)*37+action)*37+fileFormat, with null
            // counting as 0 and int overflow wrapping. For example, if only type is set and its
            // hash is 1, the result is 37^5 = 69343957.
            int m = k * 37;
            String str1 = this.fileId;
            if (str1 != null) {
                k = str1.hashCode();
            } else {
                k = 0;
            }
            k = (m + k) * 37;
            String str2 = this.fileUrl;
            if (str2 != null) {
                m = str2.hashCode();
            } else {
                m = 0;
            }
            m = (k + m) * 37;
            MapStringString localMapStringString = this.extInfo;
            if (localMapStringString != null) {
                k = localMapStringString.hashCode();
            } else {
                k = 0;
            }
            k = (m + k) * 37;
            String str3 = this.action;
            if (str3 != null) {
                m = str3.hashCode();
            } else {
                m = 0;
            }
            m = (k + m) * 37;
            str3 = this.fileFormat;
            if (str3 != null) {
                j = str3.hashCode();
            }
            this.hashCode = (m + j);
            i = this.hashCode;
        }
        return i;
    }

    /**
     * Ignores this and returns a new instance, leaving extInfo and fileFormat null. A null
     * argument throws NullPointerException.
     */
    public AttachmentVOPB refAttachmentToAttachmentVOPB(RefAttachment paramRefAttachment) {
        AttachmentVOPB localAttachmentVOPB = new AttachmentVOPB();
        localAttachmentVOPB.type = paramRefAttachment.getType();
        localAttachmentVOPB.fileId = paramRefAttachment.getFileId();
        localAttachmentVOPB.fileUrl = paramRefAttachment.getFileUrl();
        // An explicit action wins. Otherwise a non-empty type other than
        // CreationType.TYPE_NORMAL's is copied into action. If the type is empty or normal, action
        // stays null.
        if (!TextUtils.isEmpty(paramRefAttachment.getAction())) {
            localAttachmentVOPB.action = paramRefAttachment.getAction();
        } else if ((!TextUtils.isEmpty(localAttachmentVOPB.type)) &&
                (!localAttachmentVOPB.type.equals(CreationType.TYPE_NORMAL.getType()))) {
            localAttachmentVOPB.action = paramRefAttachment.getType();
        }
        return localAttachmentVOPB;
    }
}
