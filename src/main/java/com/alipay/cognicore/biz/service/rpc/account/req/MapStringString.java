/*
 * Carries a list of string key/value entries as a Wire protobuf message, standing in for a map
 * through a repeated field of EntryStringString. Each constructor and overridden method first
 * checks the static quickRedirect hook and returns the patched result when the patch supports the
 * call. The list is set by the copy constructor or by fillTagValue with tag 1, and get then scans
 * it for a key. hashCode caches its result in the inherited hashCode field.
 */
package com.alipay.cognicore.biz.service.rpc.account.req;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public final class MapStringString extends Message {
    public static final List<EntryStringString> DEFAULT_ENTRIES = Collections.emptyList();
    public static final int TAG_ENTRIES = 1;
    // Set when a hot patch redirects this class.
    public static ChangeQuickRedirect quickRedirect;
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public List<EntryStringString> entries;

    public MapStringString() {
        super();
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public MapStringString(MapStringString mapStringString) {
        super();
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] args = {mapStringString};
            ConstructorCode code = PatchProxy.proxy(redirect, "2", args);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (mapStringString != null) {
            // Message.copyOf gives this instance its own list, so later changes to the source list
            // do not show here; a null source list stays null.
            this.entries = Message.copyOf(mapStringString.entries);
        }
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "3", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof MapStringString) {
                // Only the lists are compared, element by element through
                // EntryStringString.equals, so order matters, and a null list equals only another
                // null list.
                return equals(this.entries, ((MapStringString) obj).entries);
            }
            return false;
        }
    }

    public MapStringString fillTagValue(int i, Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] args = {i, obj, int.class, Object.class, MapStringString.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported) {
                return (MapStringString) result.result;
            }
        }
        // Stores an unmodifiable copy of the given list; any other tag is ignored, and a non-List
        // obj throws ClassCastException.
        if (i == 1) {
            this.entries = Message.immutableCopyOf((List) obj);
        }
        return this;
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        int result = this.hashCode;
        if (result == 0) {
            List<EntryStringString> entries = this.entries;
            // A null list hashes to 1, which keeps it apart from the 0 that marks an empty cache;
            // an empty list also hashes to 1, so null and empty collide but still differ under
            // equals.
            result = entries != null ? entries.hashCode() : 1;
            this.hashCode = result;
        }
        return result;
    }

    /** The value of the first entry with this key, or null. */
    public String get(String key) {
        // Linear scan in list order, so with duplicate keys the first match wins: entries
        // ("k","a") then ("k","b") give get("k") == "a". Null entries are skipped, a null key or
        // null list yields null, and a match whose value is null also returns null.
        if (entries != null) {
            for (EntryStringString e : entries) {
                if (e != null && key != null && key.equals(e.key)) {
                    return e.value;
                }
            }
        }
        return null;
    }
}
