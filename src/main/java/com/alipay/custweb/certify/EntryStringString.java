/*
 * Wire protobuf message holding one string key and one string value, used as a single entry in the
 * lists of MapStringString. CertifyBusinessTask builds one per map entry for extInfo and bioInfo.
 * fillTagValue sets a field by its proto tag, and equals and hashCode both use the key and the
 * value.
 */
package com.alipay.custweb.certify;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "multiplatform-phone-ralvalix", ExportJarName = "unknown", Level = "base-component", Product = "账户认证")
public final class EntryStringString extends Message {
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";
    public static final int TAG_KEY = 1;
    public static final int TAG_VALUE = 2;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String key;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String value;

    public EntryStringString() {
    }

    /**
     * A null source leaves both fields null and does not throw.
     */
    public EntryStringString(EntryStringString source) {
        super();
        if (source != null) {
            this.key = source.key;
            this.value = source.value;
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EntryStringString)) {
            return false;
        }
        EntryStringString o = (EntryStringString) obj;
        // Two entries are equal only when both key and value match under the base-class comparison
        // helper.
        if (!equals(this.key, o.key) || !equals(this.value, o.value)) {
            return false;
        }
        return true;
    }

    /**
     * Tag 1 sets key and tag 2 sets value; any other tag is ignored, and a non-String value throws
     * ClassCastException.
     */
    public EntryStringString fillTagValue(int tag, Object value2) {
        if (tag == 1) {
            this.key = (String) value2;
        } else if (tag != 2) {
            return this;
        } else {
            this.value = (String) value2;
        }
        return this;
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed. With key
     * null and value "b" it gives 0*37+98 = 98. The cache is not reset if the fields change later.
     */
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            int i = 0;
            String str = this.key;
            int result = (str != null ? str.hashCode() : 0) * 37;
            String str2 = this.value;
            if (str2 != null) {
                i = str2.hashCode();
            }
            hashCode = result + i;
            this.hashCode = hashCode;
        }
        return hashCode;
    }
}
