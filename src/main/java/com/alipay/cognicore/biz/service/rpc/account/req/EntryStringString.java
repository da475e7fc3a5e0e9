/*
 * Holds one string key and one string value as a Wire protobuf message, the element type that
 * MapStringString keeps in its repeated entries field. Every constructor and method first consults
 * the static quickRedirect hook, and when a patch handles the call its result is returned and the
 * body below is skipped. Fields are set directly, by the copy constructor, or tag by tag through
 * fillTagValue. hashCode caches its result in the inherited hashCode field.
 */
package com.alipay.cognicore.biz.service.rpc.account.req;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public final class EntryStringString extends Message {
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";
    /**
     * Tag constants mirror the tag numbers in the ProtoField annotations on key and value.
     */
    public static final int TAG_KEY = 1;
    public static final int TAG_VALUE = 2;
    // Set when a hot patch redirects this class.
    public static ChangeQuickRedirect quickRedirect;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String key;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String value;

    public EntryStringString() {
        super();
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public EntryStringString(EntryStringString entryStringString) {
        super();
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The patched constructor gets the source entry as its only argument; when it runs,
            // the field copy below does not happen.
            Object[] args = {entryStringString};
            ConstructorCode code = PatchProxy.proxy(redirect, "1", args);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // A null source leaves both fields null, the same as the no-arg constructor.
        if (entryStringString != null) {
            this.key = entryStringString.key;
            this.value = entryStringString.value;
        }
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "2", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof EntryStringString) {
                EntryStringString entryStringString = (EntryStringString) obj;
                // Both fields go through the null-safe Message helper, so two entries whose key
                // and value are both null are equal.
                if (equals(this.key, entryStringString.key) && equals(this.value, entryStringString.value)) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    public EntryStringString fillTagValue(int i, Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] args = {i, obj, int.class, Object.class, EntryStringString.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
            if (result.isSupported) {
                return (EntryStringString) result.result;
            }
        }
        // Tags other than 1 and 2 are ignored and the same instance is returned, so calls can be
        // chained; a non-String obj for tag 1 or 2 throws ClassCastException.
        switch (i) {
            case 1:
                this.key = (String) obj;
                break;
            case 2:
                this.value = (String) obj;
                break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        int result = this.hashCode;
        // Zero marks the cache as empty, so a pair whose hash really is 0, such as both fields
        // null, is recomputed on every call. Example: key "a" (hash 97) with a null value gives 97
        // * 37 + 0 = 3589.
        if (result == 0) {
            String key = this.key;
            int keyHash = (key != null ? key.hashCode() : 0) * 37;
            String value = this.value;
            result = keyHash + (value != null ? value.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
