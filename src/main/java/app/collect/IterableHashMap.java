/*
 * Keeps a HashMap index from each key to the NoArgQueryTask entry made for it by the inherited
 * createEntry, alongside whatever the ModifyContentSession superclass holds. put consults getEntry
 * before storing, so an existing key is never overwritten. remove calls the superclass remove
 * first, returns its value, and then drops the key from the index. entryOf reads the linkedEntry
 * of an indexed entry and gives null for absent keys. Every method first offers its call to the
 * static changeQuickRedirect hook and returns the hook's result when it reports support.
 */
package app.collect;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class IterableHashMap extends ModifyContentSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index from key to entry; in this class only put adds to it and only remove takes from it.
     */
    private HashMap map;

    public IterableHashMap() {
        super();
        // The index is created before the redirect check, so it exists even when the constructor
        // hook returns early.
        this.map = new HashMap();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public boolean contains(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "2", Object.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Tests the key set only, so a stored key counts even if its entry's value is null.
        return this.map.containsKey(obj);
    }

    @Override
    public ModifyContentSession.NoArgQueryTask getEntry(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "3", Object.class,
                    ModifyContentSession.NoArgQueryTask.class);
            if (proxy.isSupported) {
                return (ModifyContentSession.NoArgQueryTask) proxy.result;
            }
        }
        // Gives null for an unknown key; the cast relies on every stored value coming from
        // createEntry.
        return (ModifyContentSession.NoArgQueryTask) this.map.get(obj);
    }

    public Map.Entry entryOf(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Map.Entry.class);
            if (proxy.isSupported) {
                return (Map.Entry) proxy.result;
            }
        }
        // The contains check guards the dereference, so an absent key yields null instead of a
        // NullPointerException.
        if (contains(obj)) {
            return ((ModifyContentSession.NoArgQueryTask) this.map.get(obj)).linkedEntry;
        }
        return null;
    }

    // Stores the value only if the key is absent; otherwise returns the existing value.
    public Object put(Object obj, Object obj2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Packs the two values first, then the two parameter types and the return type.
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, "4");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Example: put(k, a) returns null and stores a; a later put(k, b) returns a and leaves the
        // entry holding a.
        ModifyContentSession.NoArgQueryTask entry = getEntry(obj);
        if (entry != null) {
            return entry.value;
        }
        this.map.put(obj, createEntry(obj, obj2));
        return null;
    }

    @Override
    public Object remove(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "5", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The superclass result is what the caller gets; the index entry is dropped afterwards
        // even when that result is null.
        Object remove = super.remove(obj);
        this.map.remove(obj);
        return remove;
    }
}
