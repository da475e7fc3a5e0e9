/*
 * Holds one string key and one string value as a Wire protobuf message, and is the element type of
 * the entries list in MapStringString. Its constructors, equals, fillTagValue and hashCode each
 * give PatchProxy the first answer through the static changeQuickRedirect, then fall back to their
 * own body.
 */
package com.pelrilia.leopard.chat.conversation.rpc.pb.result;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class EntryStringString extends Message {
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";
    public static final int TAG_KEY = 1;
    public static final int TAG_VALUE = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String key;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String value;

    /**
     * Copies key and value from the source. A null source leaves both null, and patched
     * constructor code skips the copy.
     */
    public EntryStringString(EntryStringString entryStringString) {
        this(new Object[]{entryStringString}, entryStringString);
    }

    private EntryStringString(Object[] args, EntryStringString entryStringString) {
        // The copy constructor is offered to PatchProxy under id "1", while the no-argument
        // constructor uses "0".
        this(args, entryStringString, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "1", args) : null);
    }

    // An installed hot patch may replace the argument passed to the superclass and then takes over the rest.
    private EntryStringString(Object[] args, EntryStringString entryStringString, ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        if (entryStringString == null) {
            return;
        }
        this.key = entryStringString.key;
        this.value = entryStringString.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(obj, this, changeQuickRedirect, "2", Object.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Two entries are equal only if both key and value match. An entry is always equal to
        // itself.
        if (obj != this) {
            if (!(obj instanceof EntryStringString)) {
                return false;
            }
            EntryStringString entryStringString = (EntryStringString) obj;
            if (!equals(this.key, entryStringString.key) || !equals(this.value, entryStringString.value)) {
                return false;
            }
        }
        return true;
    }

    public EntryStringString fillTagValue(int i, Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i), obj, Integer.TYPE, Object.class, EntryStringString.class}, this, changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return (EntryStringString) proxyResult.result;
            }
        }
        // Tag 1 sets key and tag 2 sets value; a non-String value throws ClassCastException. Any
        // other tag is ignored and this is returned unchanged.
        switch (i) {
            case 1:
                this.key = (String) obj;
                return this;
            case 2:
                this.value = (String) obj;
                return this;
            default:
                return this;
        }
    }

    @Override
    public int hashCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "4", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // A cached 0 is treated as not yet computed, so an entry whose hash is 0 recomputes it on
        // each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Worked case: key "a" (hash 97) with a null value gives 97 × 37 + 0 = 3589. Both null
        // gives 0, which is never cached.
        int hashCode = ((this.key != null ? this.key.hashCode() : 0) * 37) + (this.value != null ? this.value.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * No redirect means null is passed on, and key and value stay null.
     */
    public EntryStringString() {
        this(changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0") : null);
    }

    private EntryStringString(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }
}
