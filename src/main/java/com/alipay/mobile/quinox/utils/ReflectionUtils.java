package com.alipay.mobile.quinox.utils;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** Lets reflection reach hidden framework members: the given signature prefixes join the runtime's hidden-API exemptions. */
public final class ReflectionUtils {
    private static final Set<String> EXEMPTIONS = new LinkedHashSet<>();

    private ReflectionUtils() {
    }

    /** Member signatures, e.g. "Landroid/view/View;->mAttachInfo:". */
    public static void addReflectionWhiteList(String... memberSigs) throws Throwable {
        exempt(memberSigs);
    }

    /** Class or package signature prefixes, e.g. "Landroid/graphics/HardwareRenderer;". */
    public static void addReflectionWhiteListPackage(String... packages) throws Throwable {
        exempt(packages);
    }

    private static synchronized void exempt(String[] sigs) throws Throwable {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || sigs == null || !EXEMPTIONS.addAll(Arrays.asList(sigs))) return;
        // setHiddenApiExemptions replaces the list, so the whole set is passed each time; reached through
        // Class.getDeclaredMethod itself so the call comes from the boot class path.
        Method forName = Class.class.getDeclaredMethod("forName", String.class);
        Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
        Class<?> vmRuntime = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
        Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntime, "getRuntime", null);
        Method setExemptions = (Method) getDeclaredMethod.invoke(vmRuntime, "setHiddenApiExemptions", new Class[]{String[].class});
        setExemptions.invoke(getRuntime.invoke(null), new Object[]{EXEMPTIONS.toArray(new String[0])});
    }
}
