/*
 * Carries a string-to-string map as a Wire protobuf message with one repeated field: a list of
 * EntryStringString pairs under tag 1. ChatResultPB holds two of these, as feedbackData and
 * extInfo. As in the other messages, each method checks the static changeQuickRedirect and lets
 * PatchProxy answer first.
 */
package com.pelrilia.leopard.chat.conversation.rpc.pb.result;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class MapStringString extends Message {
    public static final int TAG_ENTRIES = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This default is an immutable empty list shared by every user.
     */
    public static final List<EntryStringString> DEFAULT_ENTRIES = Collections.emptyList();

    /**
     * Entries stay an ordered list. Nothing in this class merges or rejects duplicate keys, so
     * repeats and their order are kept as given.
     */
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<EntryStringString> entries;

    public MapStringString(MapStringString mapStringString) {
        this(new Object[]{mapStringString}, mapStringString);
    }

    private MapStringString(Object[] args, MapStringString mapStringString) {
        this(args, mapStringString, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "2", args) : null);
    }

    // An installed hot patch may replace the argument passed to the superclass and then takes over the rest.
    private MapStringString(Object[] args, MapStringString mapStringString, ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        if (mapStringString == null) {
            return;
        }
        // The copy takes its list from Message.copyOf. A null source or patched constructor code
        // leaves entries null.
        this.entries = Message.copyOf(mapStringString.entries);
    }

    @Override
    public boolean equals(Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(obj, this, changeQuickRedirect, "3", Object.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MapStringString)) {
            return false;
        }
        // Equality rests on entries alone. Two maps holding the same pairs in a different order
        // compare unequal, because list equality depends on order.
        return equals(this.entries, ((MapStringString) obj).entries);
    }

    public MapStringString fillTagValue(int i, Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i), obj, Integer.TYPE, Object.class, MapStringString.class}, this, changeQuickRedirect, "4");
            if (proxyResult.isSupported) {
                return (MapStringString) proxyResult.result;
            }
        }
        // Only tag 1 is known. Any other tag returns this unchanged, and a non-List value at tag 1
        // throws ClassCastException.
        if (i != 1) {
            return this;
        }
        // The caller's list is not kept; Message.immutableCopyOf supplies the stored list.
        this.entries = Message.immutableCopyOf((List) obj);
        return this;
    }

    @Override
    public int hashCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // A null list hashes to 1 rather than 0, so an empty-field map still caches its hash.
        // Otherwise the list's own order-dependent hash is used.
        int hashCode = this.entries != null ? this.entries.hashCode() : 1;
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Without a redirect, entries starts null, not DEFAULT_ENTRIES.
     */
    public MapStringString() {
        this(changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "1") : null);
    }

    private MapStringString(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }
}
