package com.alipay.mobile.quinox;

import android.content.res.AssetManager;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.res.android.ApkAssetsCookie;
import org.robolectric.res.android.Ref;
import org.robolectric.res.android.ResStringPool;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/**
 * Test set-up (robolectric.properties): names bundle resources whose type id is 0x80 or above.
 * <p>
 * Robolectric 4.18.1 keeps a resource type's id as a signed Java byte: CppAssetManager2.FindEntry
 * sets {@code type_string_ref = new StringPoolRef(package.GetTypeStringPool(), type.id - 1)} with
 * {@code ResourceTypes.ResTable_type.id} a {@code byte} (uint8_t on the platform). For type ids
 * 0x80..0xff the index is negative (0xa7 gives -90), so GetResourceName ends in
 * ResStringPool.stringAt_measured with an ArrayIndexOutOfBoundsException, and with it every
 * Resources.getResource(Package|Type|Entry)Name of such an id. Look-ups of values are not hit:
 * the type specs are stored and found under the same signed index. The bundles' ids (the live
 * call's 0x29a1..0x29a9) keep their values; these ids are named here with the unsigned type
 * index, as the platform does, and all other ids go to Robolectric unchanged.
 */
@Implements(value = AssetManager.class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE, isInAndroidSdk = false)
public class ShadowBundleAssetManager extends ShadowArscAssetManager14 {

    @Implementation
    protected static String nativeGetResourceName(long ptr, int resid) {
        String[] name = highTypeName(ptr, resid);
        if (name == null) {
            return ShadowArscAssetManager10.nativeGetResourceName(ptr, resid);
        }
        return name[0] + ":" + name[1] + "/" + name[2];
    }

    @Implementation
    protected static String nativeGetResourcePackageName(long ptr, int resid) {
        String[] name = highTypeName(ptr, resid);
        return name == null ? ShadowArscAssetManager10.nativeGetResourcePackageName(ptr, resid) : name[0];
    }

    @Implementation
    protected static String nativeGetResourceTypeName(long ptr, int resid) {
        String[] name = highTypeName(ptr, resid);
        return name == null ? ShadowArscAssetManager10.nativeGetResourceTypeName(ptr, resid) : name[1];
    }

    @Implementation
    protected static String nativeGetResourceEntryName(long ptr, int resid) {
        String[] name = highTypeName(ptr, resid);
        return name == null ? ShadowArscAssetManager10.nativeGetResourceEntryName(ptr, resid) : name[2];
    }

    /** Package, type and entry name of an id whose type id is 0x80 or above; null for other ids or no entry. */
    private static String[] highTypeName(long ptr, int resid) {
        if (((resid >>> 16) & 0xff) < 0x80) {
            return null;
        }
        Object assets = ReflectionHelpers.callStaticMethod(ShadowArscAssetManager10.class, "AssetManagerFromLong",
                ClassParameter.from(long.class, ptr));
        Ref<Object> found = new Ref<>(null);
        ApkAssetsCookie cookie = ReflectionHelpers.callInstanceMethod(assets, "FindEntry",
                ClassParameter.from(int.class, resid), ClassParameter.from(short.class, (short) 0),
                ClassParameter.from(Ref.class, found));
        if (cookie.intValue() == ApkAssetsCookie.kInvalidCookie) {
            return null;
        }
        List<?> apks = ReflectionHelpers.getField(assets, "apk_assets_");
        Object arsc = ReflectionHelpers.callInstanceMethod(apks.get(cookie.intValue()), "GetLoadedArsc");
        Object pkg = ReflectionHelpers.callInstanceMethod(arsc, "GetPackageById",
                ClassParameter.from(int.class, resid >>> 24));
        Object typeRef = ReflectionHelpers.getField(found.get(), "type_string_ref");
        ResStringPool types = ReflectionHelpers.getField(typeRef, "mPool");
        int typeIndex = ReflectionHelpers.<Integer>getField(typeRef, "mIndex") & 0xff;
        Object entryRef = ReflectionHelpers.getField(found.get(), "entry_string_ref");
        return new String[] {
            ReflectionHelpers.callInstanceMethod(pkg, "GetPackageName"),
            types.stringAt(typeIndex),
            ReflectionHelpers.callInstanceMethod(entryRef, "string")
        };
    }
}
