/*
 * Holds one query item as a Wire protobuf message with an int64 id, the query type and text, a
 * file URL and an extParams map message. It can be filled through fillTagValue by tag number or
 * copied from another item. equals and hashCode compare all five fields, and the hash is cached
 * once it is nonzero.
 */
package com.pelrilia.leopard.chat.conversation.rpc.pb.req;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class QueryItemPB extends Message{
    public static final Long DEFAULT_ITEMID = 0L;
    public static final String DEFAULT_QUERYTYPE = "";
    public static final String DEFAULT_QUERY = "";
    public static final String DEFAULT_FILEURL = "";
    @ProtoField(tag = 1,type = Datatype.INT64)
    public Long itemId;
    @ProtoField(tag = 2,type = Datatype.STRING)
    public String queryType;
    @ProtoField(tag = 3,type = Datatype.STRING)
    public String query;
    @ProtoField(tag = 4,type = Datatype.STRING)
    public String fileUrl;
    /**
     * No Datatype is given because extParams is a nested message type.
     */
    @ProtoField(tag = 5)
    public MapStringString extParams;
    public QueryItemPB(){super();}
    /**
     * A null source yields an empty item. Otherwise extParams is shared with the source rather
     * than duplicated.
     */
    public QueryItemPB(QueryItemPB source){
        super();
        if(source == null){
            return;
        }
        this.itemId = source.itemId;
        this.queryType = source.queryType;
        this.query = source.query;
        this.fileUrl = source.fileUrl;
        this.extParams = source.extParams;
    }

    public static final int TAG_ITEMID = 1;
    public static final int TAG_QUERYTYPE = 2;
    public static final int TAG_QUERY = 3;
    public static final int TAG_FILEURL = 4;
    public static final int TAG_EXTPARAMS = 5;

    @Override
    public boolean equals(Object obj) {
        if(obj == this) return true;
        if(!(obj instanceof QueryItemPB)) return false;
        QueryItemPB other = (QueryItemPB) obj;
        return equals(itemId,other.itemId)
                && equals(queryType,other.queryType)
                && equals(query,other.query)
                && equals(fileUrl,other.fileUrl)
                && equals(extParams,other.extParams);
    }

    /**
     * The case labels are literals that must track the TAG_ constants above. Unmatched tags are
     * ignored, and a value of the wrong class throws ClassCastException.
     */
    public QueryItemPB fillTagValue(int tag, Object value) {
        switch (tag){
            case 1:
                itemId = (Long) value;
                break;
            case 2:
                queryType = (String) value;
                break;
            case 3:
                query = (String) value;
                break;
            case 4:
                fileUrl = (String) value;
                break;
            case 5:
                extParams = (MapStringString) value;
                break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // With itemId 2L and every other field null, the chain gives 2*37^4 = 3748322, which is
        // then cached. An all-null item hashes to 0 and is recomputed on each call.
        if(result == 0){
            result = itemId != null ? itemId.hashCode() : 0;
            result = result * 37 + (queryType != null ? queryType.hashCode() : 0);
            result = result * 37 + (query != null ? query.hashCode() : 0);
            result = result * 37 + (fileUrl != null ? fileUrl.hashCode() : 0);
            result = result * 37 + (extParams != null ? extParams.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
