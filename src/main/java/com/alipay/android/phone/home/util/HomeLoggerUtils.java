/*
 * Wraps the framework trace logger with level methods that tag messages with "AlipayHomeLogger"
 * and a caller-supplied sub tag, most of them through buildTag. The static isRelease flag is set
 * once when the class loads and controls the extra work. When it is false, messages get the
 * caller's method, file and line appended by getFileLineMethod, debugStackTrace dumps real frames,
 * debugTest logs, and SP reads and writes are also reported as SpmBehavior exposure events. The
 * formatting helpers debugKV, debugList and debugStackTrace build multi-line strings and pass them
 * to debug, so they get the same location suffix.
 */
package com.alipay.android.phone.home.util;

import android.support.annotation.NonNull;

import com.alipay.android.phone.wallet.spmtracker.SpmBehavior;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.Arrays;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome", Level = "product")
public class HomeLoggerUtils {
    private static final String APP = "AlipayHomeLogger";
    /**
     * Set in the static block to true when the log context's product id equals
     * "Android-container", ignoring case. It is public and not final, so assigning it changes the
     * behaviour of every later call.
     */
    public static boolean isRelease;

    public HomeLoggerUtils() {
    }

    /**
     * For example, buildTag("AlipayHomeLogger", "net") gives "[AlipayHomeLogger,net]".
     */
    public static String buildTag(String tag, String sub) {
        return "[" + tag + "," + sub + "]";
    }

    /**
     * Outside release the message gains a suffix such as " [onCreate(Foo.java:42)] ", naming the
     * first frame outside this class.
     */
    public static void debug(String sub, String msg) {
        if (!isRelease) {
            msg = msg + getFileLineMethod();
        }

        LoggerFactory.getTraceLogger().debug(buildTag("AlipayHomeLogger", sub), msg);
    }

    /**
     * Takes alternating key, value arguments: ("a", 1, "b", 2) gives "tag >>>>>> [ a = 1 , b = 2
     * ]". With an odd count the last key has no value, so ("a", 1, "b") gives "tag >>>>>> [ a = 1
     * , b = log error ]".
     */
    public static void debugKV(String sub, String tag, Object... kvValues) {

        StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append(" >>>>>> ");
        builder.append("[ ");
        // Soft wrap threshold. Once the text, including the tag, passes it after a separator, a
        // newline is added and the threshold moves up by 200. At most one newline is inserted per
        // check.
        int step2countNewLine = 200;
        for (int i = 0; i < kvValues.length; ++i) {
            if (i % 2 == 1) {
                builder.append(kvValues[i]);
                // Separators and wraps follow only non-final values, so the list never ends with "
                // , " or a newline.
                if (i != kvValues.length - 1) {
                    builder.append(" , ");
                    if (builder.length() > step2countNewLine) {
                        builder.append("\n");
                        step2countNewLine += 200;
                    }
                }
            } else {
                builder.append(kvValues[i]);
                builder.append(" = ");
            }
        }
        if (kvValues.length % 2 == 1) {
            builder.append("log error");
        }
        builder.append(" ]");

        // The location suffix from debug still names the caller of debugKV, because
        // getFileLineMethod skips every frame whose class name contains this class's simple name.
        debug(sub, builder.toString());
    }

    /**
     * Each element goes on its own "|--" line between a tag header and a footer rule. Null
     * elements print as "null" through StringBuilder.append, and a null list throws from the
     * for-each loop.
     */
    public static void debugList(String sub, String tag, List<Object> objects) {

        StringBuilder builder = new StringBuilder();
        builder.append("-------------------------------------");
        builder.append(tag);
        builder.append("-------------------------------------");
        builder.append("\n");
        for (Object o : objects) {
            builder.append("|--");
            builder.append(o);
            builder.append("\n");
        }
        builder.append(
                "|--------------------------------------------------------------------------------------");
        debug(sub, builder.toString());
    }

    /**
     * Same layout as the List overload. debugStackTrace passes its StackTraceElement array here.
     */
    public static void debugList(String sub, String tag, Object... objects) {

        StringBuilder builder = new StringBuilder();
        builder.append("-------------------------------------");
        builder.append(tag);
        builder.append("-------------------------------------");
        builder.append("\n");
        for (Object o : objects) {
            builder.append("|--");
            builder.append(o);
            builder.append("\n");
        }
        builder.append(
                "|--------------------------------------------------------------------------------------");
        debug(sub, builder.toString());
    }

    /**
     * Null elements are written as "null" without calling action, so format is only ever given
     * non-null values.
     */
    public static <T> void debugList(String sub, String tag, List<T> objects,
            @NonNull ToStringAction<T> action) {

        StringBuilder builder = new StringBuilder();
        builder.append("-------------------------------------");
        builder.append(tag);
        builder.append("-------------------------------------");
        builder.append("\n");
        for (T o : objects) {
            builder.append("|--");
            if (o != null) {
                builder.append(action.format(o));
            } else {
                builder.append("null");
            }
            builder.append("\n");
        }
        builder.append(
                "|--------------------------------------------------------------------------------------");
        debug(sub, builder.toString());
    }

    public static void debugStackTrace(String sub, String tag) {
        // Defaults to at most 100 frames.
        debugStackTrace(sub, tag, 100);
    }

    public static void debugStackTrace(String sub, String tag, int countLine) {
        // In release no stack is captured and only the tag is logged, as the message.
        if (isRelease) {
            debug(sub, tag);
        } else {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            // Starts at index 2 to pass the frames of the stack capture itself. Math.min keeps the
            // start valid for copyOfRange when the array is shorter.
            int start = Math.min(2, elements.length);

            // skip frames that belong to this logger
            for (int i = start; i < elements.length; ++i) {
                // Moves start to the first frame outside any class whose name contains
                // "HomeLoggerUtils". If none is found, start stays where it was and logger frames
                // are included.
                if (!elements[i].getClassName().contains(HomeLoggerUtils.class.getSimpleName())) {
                    start = i;
                    break;
                }
            }

            // The end is clamped to the array length. With 30 frames, start 3 and countLine 100,
            // frames 3 to 29 are kept, which is 27 lines.
            elements = Arrays.copyOfRange(elements, start,
                    Math.min(start + countLine, elements.length));
            debugList(sub, tag, elements);
        }

    }

    public static void debugTest(String tag, String msg) {
        // Unlike debug, nothing at all is logged in release.
        if (isRelease) {
            return;
        }
        msg = msg + getFileLineMethod();
        LoggerFactory.getTraceLogger().debug(buildTag("AlipayHomeLogger", tag), msg);
    }

    public static void debugTime(String sub, String tag) {
        // Wall-clock milliseconds, so timings from separate calls can be compared in the log.
        debug(sub, "debugTime::" + tag + "::" + System.currentTimeMillis());
    }

    public static void error(String sub, String msg) {
        if (!isRelease) {
            msg = msg + getFileLineMethod();
        }

        LoggerFactory.getTraceLogger().error(buildTag("AlipayHomeLogger", sub), msg);
    }

    /**
     * Neither Throwable overload adds the location suffix, in any build.
     */
    public static void error(String sub, Throwable t) {
        LoggerFactory.getTraceLogger().error(buildTag("AlipayHomeLogger", sub), t);
    }

    public static void error(String sub, String msg, Throwable t) {
        LoggerFactory.getTraceLogger().error(buildTag("AlipayHomeLogger", sub), msg, t);
    }

    /**
     * Returns " [method(File.java:line)] " with surrounding spaces. The fallback marker has no
     * leading space. Any Throwable is caught so a logging call never fails here; error(String,
     * Throwable) does not call back into this method, so the catch cannot recurse.
     */
    public static String getFileLineMethod() {
        try {
            StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();

            // first caller frame outside this logger
            StackTraceElement traceElement = null;
            // Index 2 passes the stack-capture frames, and the loop then skips this class's own
            // frames.
            for (int i = 2; i < traceElements.length; ++i) {
                if (!traceElements[i].getClassName()
                        .contains(HomeLoggerUtils.class.getSimpleName())) {
                    traceElement = traceElements[i];
                    break;
                }
            }
            return traceElement != null ? " [" + traceElement.getMethodName() + "("
                    + traceElement.getFileName() + ":" + traceElement.getLineNumber() + ")] " : "[异常]";
        } catch (Throwable e) {
            error("log", e);
            return "[异常]";
        }
    }

    public static void info(String sub, String msg) {
        if (!isRelease) {
            msg = msg + getFileLineMethod();
        }

        LoggerFactory.getTraceLogger().info(buildTag("AlipayHomeLogger", sub), msg);
    }

    /**
     * Uses sub itself as the tag rather than buildTag, and logs in every build. Null apps are
     * skipped but still use up an index, so [a, null, c] gives "applist: i: 0 ,appId: a .i: 2
     * ,appId: c .", with no space between entries.
     */
    public static void logAppIdList(String sub, List<App> apps) {

        StringBuilder sb = new StringBuilder("applist: ");
        if (apps != null) {
            for (int i = 0; i < apps.size(); ++i) {
                App app = apps.get(i);
                if (app != null) {
                    sb.append("i: " + i + " ,appId: " + app.getAppId() + " .");
                }
            }
        }

        LoggerFactory.getTraceLogger().debug(sub, sb.toString());
    }

    public static void logAppIds(String sub, List<String> apps) {

        StringBuilder sb = new StringBuilder("applist: ");
        if (apps != null) {
            for (int i = 0; i < apps.size(); ++i) {
                String app = apps.get(i);
                // Null ids are printed as "null".
                sb.append("i: " + i + " ,appId: " + app + " .");
            }
        }

        LoggerFactory.getTraceLogger().debug(buildTag("AlipayHomeLogger", sub), sb.toString());
    }

    /**
     * Only outside release: writes the pair to the "SPDebug" debug log and sends an exposure event
     * carrying the action, key and value as extended parameters.
     */
    public static void logSpGet(String key, String value) {
        if (!isRelease) {
            debugKV("SPDebug", "logSpGet", key, value);
            SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c99999.d999999");
            builder.addExtParam("action", "get");
            builder.addExtParam("key", key);
            builder.addExtParam("value", value);
            builder.exposure();
        }

    }

    /**
     * Mirror of logSpGet with action "put".
     */
    public static void logSpPut(String key, String value) {
        if (!isRelease) {
            debugKV("SPDebug", "logSpPut", key, value);
            SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c99999.d999999");
            builder.addExtParam("action", "put");
            builder.addExtParam("key", key);
            builder.addExtParam("value", value);
            builder.exposure();
        }

    }

    public static void time(String sub, String msg) {
        // nanoTime has no fixed origin, so the number only means something when subtracted from
        // another logged value in the same process.
        long nanoTime = System.nanoTime();
        LoggerFactory.getTraceLogger().debug(buildTag("AlipayHomeLogger", sub), msg + ":" + nanoTime);
    }

    public static void warn(String sub, String msg) {
        if (!isRelease) {
            msg = msg + getFileLineMethod();
        }

        LoggerFactory.getTraceLogger().warn(buildTag("AlipayHomeLogger", sub), msg);
    }

    static {
        // Runs once when the class loads, so isRelease is settled before any logging method runs.
        isRelease = LoggerFactory.getLogContext().getProductId()
                .equalsIgnoreCase("Android-container");
    }

    @MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome", Level = "product")
    public interface ToStringAction<T> {
        String format(@NonNull T value);
    }
}
