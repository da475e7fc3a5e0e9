/*
 * Looks up display strings by resource id through one LanguageResolver object. Its getString does
 * all the work, and its other methods pass straight through to it. The three static fields on
 * LanguageResolver and every nested holder class's fields point to that same object, so callers
 * may reach it through any of them.
 */
package com.alipay.android.phone.home.util;

import android.content.Context;
import android.content.res.Resources;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Home texts by resource id, read from the context's resources in the app's current language.
 * The holder classes all hand out the one shared resolver.
 */
public final class HomeLanguageUtils {
    private static final String TAG = "HomeLanguageUtils";

    /**
     * Not instantiable; only the nested types are used.
     */
    private HomeLanguageUtils() {
    }

    public static final class LanguageResolver {
        public static final LanguageResolver instance = new LanguageResolver();
        public static final LanguageResolver resolver = instance;
        public static final LanguageResolver INSTANCE = instance;

        /**
         * Private, so the static instance is the only resolver that can exist.
         */
        private LanguageResolver() {
        }

        /** The text of resId (a plurals resource: its text for one), or "" when the context is null or the resource is missing. */
        public String getString(Context context, int resId) {
            // A null context gives "" instead of throwing, the same result as a missing resource.
            if (context == null) {
                return "";
            }
            try {
                Resources resources = context.getResources();
                // The resource type is checked first. A plurals resource is read with
                // getQuantityString and quantity 1, which picks the form the current locale uses
                // for one item. An unknown id makes getResourceTypeName or the getter throw
                // NotFoundException, which is handled below.
                return "plurals".equals(resources.getResourceTypeName(resId)) ? resources.getQuantityString(resId, 1) : resources.getString(resId);
            } catch (Resources.NotFoundException e) {
                // Integer.toHexString prints the id unsigned and without leading zeros.
                LoggerFactory.getTraceLogger().warn(TAG, "no string 0x" + Integer.toHexString(resId));
                return "";
            }
        }

        /**
         * This method and the ones below call getString unchanged, so they share its handling of a
         * null context and a missing resource.
         */
        public String resolve(Context context, int resId) {
            return getString(context, resId);
        }

        public String resolveString(Context context, int resId) {
            return getString(context, resId);
        }

        public String getResString(Context context, int resId) {
            return getString(context, resId);
        }

        public String getCommonText(Context context, int resId) {
            return getString(context, resId);
        }

        public String getLanguageText(Context context, int resId) {
            return getString(context, resId);
        }
    }

    public static final class Holder {
        /**
         * Both fields of Holder hold the same resolver.
         */
        public static final LanguageResolver INSTANCE = LanguageResolver.instance;
        public static final LanguageResolver instance = LanguageResolver.instance;
    }

    public static final class SingletonHolder {
        public static final LanguageResolver INSTANCE = LanguageResolver.instance;
    }

    public static final class InstanceHolder {
        public static final LanguageResolver INSTANCE = LanguageResolver.instance;
    }

    public static final class Strings {
        public static final LanguageResolver INSTANCE = LanguageResolver.instance;
    }

    public static final class StringLoader {
        public static final LanguageResolver INSTANCE = LanguageResolver.instance;
    }

    public static final class Resolver {
        public static final LanguageResolver INSTANCE = LanguageResolver.instance;
    }
}
