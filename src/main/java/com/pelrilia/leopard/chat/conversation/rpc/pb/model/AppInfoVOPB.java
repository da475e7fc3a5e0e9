/*
 * Holds an application's id and name as a Wire protobuf message with optional string fields at
 * tags 1 and 2. Values arrive through the public fields, the copy constructor or fillTagValue.
 * equals and hashCode compare both fields null-safely, and the hash is cached in the inherited
 * hashCode field.
 */
package com.pelrilia.leopard.chat.conversation.rpc.pb.model;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class AppInfoVOPB extends Message{
    public static final String DEFAULT_APPID = "";
    public static final String DEFAULT_APPNAME = "";
    @ProtoField(tag = 1,type = Datatype.STRING)
    public String appId;
    @ProtoField(tag = 2,type = Datatype.STRING)
    public String appName;
    public AppInfoVOPB(){
        super();
    }
    /**
     * A null source leaves both fields null instead of throwing.
     */
    public AppInfoVOPB(AppInfoVOPB source){
        super();
        if(source == null) {
            return;
        }
        this.appId = source.appId;
        this.appName = source.appName;
    }
    public static final int TAG_APPID = 1;
    public static final int TAG_APPNAME = 2;
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof AppInfoVOPB)) return false;
        AppInfoVOPB other = (AppInfoVOPB) obj;
        return equals(appId, other.appId)
                && equals(appName, other.appName)
                ;
    }

    /**
     * The literal cases must match TAG_APPID and TAG_APPNAME. An unknown tag changes nothing, and
     * a value that is not a String throws ClassCastException.
     */
    public AppInfoVOPB fillTagValue(int tag, Object value) {
        switch (tag){
            case 1:
                appId = (String) value;
                break;
            case 2:
                appName = (String) value;
                break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means not yet computed. For example, appId "a" (hash 97) with a null appName gives
        // 97*37 + 0 = 3589, which is cached for later calls.
        if(result == 0){
            result = appId != null ? appId.hashCode() : 0;
            result = result * 37 + (appName != null ? appName.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
