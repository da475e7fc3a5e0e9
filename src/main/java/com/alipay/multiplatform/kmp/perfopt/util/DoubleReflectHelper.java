/*
 * Provides reflective lookups of classes, constructors, fields and methods, mostly by calling
 * Class's own lookup methods through Method.invoke instead of calling them directly. The static
 * initializer caches the Method objects for forName and getDeclaredConstructor, and getClass and
 * getConstuctor use them only on SDK 29 and above, falling back to direct calls otherwise. Fields
 * and methods found this way are made accessible. Most lookups log failures and return null rather
 * than throw; getClass instead propagates its declared exceptions. getField picks its path by
 * isAndroidPHigher, and readField builds on getField to read a value.
 */
package com.alipay.multiplatform.kmp.perfopt.util;

import android.os.Build;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.kmp.utils.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
public class DoubleReflectHelper {
	public static ChangeQuickRedirect instantRunRedirect;

	private static final String TAG = "PerfOpt:DFH";

	/**
	 * Stay null if the static initializer fails; every user checks for null and falls back to the
	 * direct call.
	 */
	private static Method sForNameMethod;
	private static Method sGetDeclaredConstructorMethod;

	public DoubleReflectHelper() {
		if (instantRunRedirect != null) {
			ConstructorCode patchProxy = PatchProxy.proxy(instantRunRedirect, "1");
			if (patchProxy != null) {
				patchProxy.afterSuper(this);
				return;
			}
		}
	}

	//预加载方法
	static {
		try {
			sForNameMethod = Class.class.getDeclaredMethod("forName", new Class[]{String.class});
			sGetDeclaredConstructorMethod = Class.class.getDeclaredMethod("getDeclaredConstructor", new Class[]{Class[].class});
		} catch (Throwable e) {
			Logger.INSTANCE.e(TAG, "exception detail", e);
		}
	}


	public static Class<?> getClass(String className) throws ClassNotFoundException, IllegalAccessException, InvocationTargetException {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(className, null, instantRunRedirect, "2", String.class, Class.class);
			if (proxy.isSupported) {
				return (Class) proxy.result;
			}
		}
		Class<?> clazz = null;

		// On SDK 29+ the cached forName is invoked with a null receiver because it is static; if
		// it yields null, the direct Class.forName below runs instead.
		if (Build.VERSION.SDK_INT >= 29 && sForNameMethod != null) {
			clazz = (Class<?>) sForNameMethod.invoke(null, className);
		}

		if (clazz == null) {
			clazz = Class.forName(className);
		}

		return clazz;
	}

	public static Constructor getConstuctor(Class<?> cls, Class<?>... params) {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, params, Class.class, Class[].class, Constructor.class}, null, instantRunRedirect, "3");
			if (proxy.isSupported) {
				return (Constructor) proxy.result;
			}
		}
		Constructor<?> constructor = null;
		try {
			if (Build.VERSION.SDK_INT >= 29 && sGetDeclaredConstructorMethod != null) {
				// params is wrapped in an Object[] so the whole Class[] is passed as the single
				// argument of getDeclaredConstructor instead of being spread into separate
				// arguments.
				constructor = (Constructor<?>) sGetDeclaredConstructorMethod.invoke(cls, new Object[]{params});
			}

			if (constructor == null) {
				// Also reached on SDK below 29 or when the cached method is missing; any exception
				// is logged and null is returned.
				constructor = cls.getDeclaredConstructor(params);
			}
		} catch (Throwable e) {
			Logger.INSTANCE.e(TAG, "exception detail", e);
		}
		return constructor;

	}

	public static Constructor<?>[] getConstuctor_1(Class<?> cls) {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(cls, null, instantRunRedirect, "4", Class.class, Constructor[].class);
			if (proxy.isSupported) {
				return (Constructor[]) proxy.result;
			}
		}
		Constructor<?>[] constructors = null;
		try {
			// The lookup is done on every call rather than cached; on failure the result is null,
			// not an empty array.
			Method methodInner = Class.class.getDeclaredMethod("getDeclaredConstructors");
			constructors = (Constructor<?>[]) methodInner.invoke(cls);
		} catch (Throwable e) {
			Logger.INSTANCE.e(TAG, "exception detail", e);
		}
		return constructors;
	}

	public static Field getField(Class<?> cls, String field) {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, field, Class.class, String.class, Field.class}, null, instantRunRedirect, "5");
			if (proxy.isSupported) {
				return (Field) proxy.result;
			}
		}
		// On SDK 28+ the field comes from getFieldInner; earlier versions delegate to
		// FieldUtils.getField.
		if (isAndroidPHigher()) {
			try {
				return getFieldInner(cls, field);
			} catch (Throwable e) {
			}
		} else {
			return FieldUtils.getField(cls, field);
		}
		return null;
	}

	public static Field getFieldInner(Class<?> cls, String field) {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, field, Class.class, String.class, Field.class}, null, instantRunRedirect, "6");
			if (proxy.isSupported) {
				return (Field) proxy.result;
			}
		}
		try {
			Method methodInner = Class.class.getDeclaredMethod("getDeclaredField", new Class[]{String.class});
			Field methodField = (Field) methodInner.invoke(cls, field);
			// Made accessible here so callers can read private fields without another step.
			methodField.setAccessible(true);
			return methodField;
		} catch (Throwable e) {
			Logger.INSTANCE.e(TAG, "exception detail", e);
			return null;
		}
	}

	public static Method getMethodInner(Class<?> cls, String method, Class<?>... params) {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, method, params, Class.class, String.class, Class[].class, Method.class}, null, instantRunRedirect, "7");
			if (proxy.isSupported) {
				return (Method) proxy.result;
			}
		}
		try {
			// method and params are passed as two separate invoke arguments, matching
			// getDeclaredMethod(String, Class[]).
			Method methodInner = Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, Class[].class});
			Method methodMethod = (Method) methodInner.invoke(cls, method, params);
			methodMethod.setAccessible(true);
			return methodMethod;
		} catch (Throwable e) {
			Logger.INSTANCE.e(TAG, "exception detail", e);
			return null;
		}
	}

	public static boolean isAndroidPHigher() {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(null, instantRunRedirect, "8", Boolean.TYPE);
			if (proxy.isSupported) {
				return ((Boolean) proxy.result).booleanValue();
			}
		}
		// True from SDK 28 up, and for SDK 27 only when it is a preview build, e.g. 27 with
		// preview 1 is true and 27 with preview 0 is false.
		return (Build.VERSION.SDK_INT >= 28) || (Build.VERSION.SDK_INT == 27 && Build.VERSION.PREVIEW_SDK_INT > 0);
	}

	public static Object readField(Object obj, String name) {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, name, Object.class, String.class, Object.class}, null, instantRunRedirect, "9");
			if (proxy.isSupported) {
				return proxy.result;
			}
		}
		// The lookup uses the runtime class of obj, so it finds fields declared on that exact
		// class.
		Field field = getField(obj.getClass(), name);
		try {
			return field.get(obj);
		} catch (IllegalAccessException e) {
			Logger.INSTANCE.e(TAG, "exception detail", e);
			return null;
		}
	}
}
