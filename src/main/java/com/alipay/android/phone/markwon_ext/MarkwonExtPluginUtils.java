/*
 * Builds the set of Markwon extension plugins (tables, LaTeX, syntax highlighting, strikethrough,
 * task lists and a table-aware movement method) and drives the static streaming state that the
 * table and LaTeX plugins read. initExtPlugins is the entry point and returns a list only on its
 * first successful call, guarded by sInitialized; each create method can also be called alone.
 * While an answer streams in, callers report progress through delieverIsAnimationFinish or
 * deliverIsAnimationFinish, which set the streaming flags, query ids and the thinking and header
 * flags, and empty caches when output finishes. clearFlagsWhileAppExit resets that state, and
 * every method first tries the static redirect.
 */
package com.alipay.android.phone.markwon_ext;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.fork.MarkwonFork.JLatexMathPlugin;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TableAwareMovementMethod;
import io.noties.markwon.fork.MarkwonFork.TablePlugin;
import io.noties.markwon.ext.tables.TableTheme;
import io.noties.markwon.ext.tasklist.TaskListPlugin;
import io.noties.markwon.movement.MovementMethodPlugin;
import io.noties.markwon.syntax.GrammarLocatorDef;
import io.noties.markwon.syntax.Prism4jThemeDefault;
import io.noties.markwon.syntax.SyntaxHighlightPlugin;
import io.noties.markwon.utils.LogUtils;
import io.noties.prism4j.Prism4j;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.noties.jlatexmath.JLatexMathAndroid;

@MpaasClassInfo(BundleName = "android-phone-wallet-markwon_ext", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-markwon_ext")
public class MarkwonExtPluginUtils {

    /**
     * Shared log tag; LatexErrorHandler logs under the same literal.
     */
    private static final String TAG = "MYA_MarkwonExtPluginUtils";
    public static ChangeQuickRedirect changeQuickRedirect;

    public MarkwonExtPluginUtils() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Set to true only after initExtPlugins has built its whole list. Nothing in this class sets
     * it back, so every later call returns null.
     */
    private static final AtomicBoolean sInitialized = new AtomicBoolean(false);

    /**
     * Resets the query ids and the streaming and thinking flags and empties both caches, but
     * leaves TablePlugin.isHideHeader and sInitialized as they are.
     */
    public static void clearFlagsWhileAppExit() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A static method has no instance, so null goes in the receiver position.
        if (redirect != null && PatchProxy.proxy(null, redirect, "2", void.class).isSupported) {
            return;
        }
        LogUtils.d(TAG, "clearFlagsWhileAppExit");
        TablePlugin.currentStreamQureyId = null;
        TablePlugin.currentQueryId = null;
        TablePlugin.isStreamingOutput = false;
        TablePlugin.isThinking = false;
        JLatexMathPlugin.isStreamingOutput = false;
        TablePlugin.rowSpanCache.clear();
        JLatexMathPlugin.latexDes.clear();
    }

    public static AbstractMarkwonPlugin createHideHeaderTablePlugin(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "3", Context.class,
                    AbstractMarkwonPlugin.class);
            if (result.isSupported) {
                return (AbstractMarkwonPlugin) result.result;
            }
        }
        // Unlike createTablePlugin, this passes true as the second argument to TablePlugin.create
        // and uses no explicit TableTheme.
        return TablePlugin.create(context, true);
    }

    public static AbstractMarkwonPlugin createJLatexMathPlugin(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "4", Context.class,
                    AbstractMarkwonPlugin.class);
            if (result.isSupported) {
                return (AbstractMarkwonPlugin) result.result;
            }
        }
        // JLatexMathAndroid is initialised with the context before the plugin is created.
        JLatexMathAndroid.init(context);
        // The text size is 16 dp converted to pixels, e.g. 48 px at density 3.0.
        return JLatexMathPlugin.create(dpToPx(context, 16), new LatexBuilderConfigurer());
    }

    public static AbstractMarkwonPlugin createStrikethroughPlugin() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "5", AbstractMarkwonPlugin.class);
            if (result.isSupported) {
                return (AbstractMarkwonPlugin) result.result;
            }
        }
        return StrikethroughPlugin.create();
    }

    public static AbstractMarkwonPlugin createSyntaxHighlightPlugin() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "6", AbstractMarkwonPlugin.class);
            if (result.isSupported) {
                return (AbstractMarkwonPlugin) result.result;
            }
        }
        // Prism4j looks up grammars through GrammarLocatorDef, and the default theme is created
        // with the argument 0.
        return SyntaxHighlightPlugin.create(new Prism4j(new GrammarLocatorDef()), Prism4jThemeDefault.create(0));
    }

    public static AbstractMarkwonPlugin createTablePlugin(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "7", Context.class,
                    AbstractMarkwonPlugin.class);
            if (result.isSupported) {
                return (AbstractMarkwonPlugin) result.result;
            }
        }
        // Delegates to the two-argument overload with a theme built from the context, so a
        // redirect on either overload can take over.
        return createTablePlugin(TableTheme.create(context), context);
    }

    public static AbstractMarkwonPlugin createTablePlugin(TableTheme theme, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = theme;
            os[2] = TableTheme.class;
            os[1] = context;
            os[3] = Context.class;
            os[4] = AbstractMarkwonPlugin.class;
            PatchProxyResult result = PatchProxy.proxy(os, null, redirect, "8");
            if (result.isSupported) {
                return (AbstractMarkwonPlugin) result.result;
            }
        }
        return TablePlugin.create(theme, context);
    }

    public static AbstractMarkwonPlugin createTaskListPlugin(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "9", Context.class,
                    AbstractMarkwonPlugin.class);
            if (result.isSupported) {
                return (AbstractMarkwonPlugin) result.result;
            }
        }
        return TaskListPlugin.create(context);
    }

    /**
     * Both streaming flags become the inverse of isAnimationFinish, and on finish both the LaTeX
     * cache and the row-span cache are emptied. Query ids, isThinking and isHideHeader are not
     * touched.
     */
    public static void delieverIsAnimationFinish(boolean isAnimationFinish) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isAnimationFinish), null, redirect, "10",
                boolean.class, void.class).isSupported) {
            return;
        }
        TablePlugin.isStreamingOutput = !isAnimationFinish;
        JLatexMathPlugin.isStreamingOutput = !isAnimationFinish;
        if (isAnimationFinish) {
            JLatexMathPlugin.latexDes.clear();
            TablePlugin.rowSpanCache.clear();
        }
    }

    public static void delieverIsAnimationFinish(boolean isAnimationFinish, String queryId){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = isAnimationFinish;
            os[2] = boolean.class;
            os[1] = queryId;
            os[3] = String.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, null, redirect, "11").isSupported) {
                return;
            }
        }
        // Forwards with isThinking and isHideHeader false, so this call also clears those two
        // flags on TablePlugin.
        deliverIsAnimationFinish(isAnimationFinish, queryId, false, false);
    }

    public static void deliverIsAnimationFinish(boolean isAnimationFinish, String queryId, boolean isThinking, boolean isHideHeader) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The four arguments sit at indices 0 to 3, their types at 4 to 7, and the return type
            // at 8.
            Object[] os = new Object[9];
            os[0] = isAnimationFinish;
            os[4] = boolean.class;
            os[1] = queryId;
            os[5] = String.class;
            os[2] = isThinking;
            os[6] = boolean.class;
            os[3] = isHideHeader;
            os[7] = boolean.class;
            os[8] = void.class;
            if (PatchProxy.proxy(os, null, redirect, "12").isSupported) {
                return;
            }
        }
        // Logged before any update, so the values show the state left by the previous call.
        LogUtils.d(TAG, "delieverIsAnimationFinish TablePlugin.currentStreamQureyId = " + TablePlugin.currentStreamQureyId + " TablePlugin.isStreamingOutput = " + TablePlugin.isStreamingOutput + " isAnimationFinish = " + isAnimationFinish + " queryId = " + queryId);

        // A null or empty queryId leaves the last currentQueryId in place.
        if (!TextUtils.isEmpty(queryId)) {
            TablePlugin.currentQueryId = queryId;
        }

        // Starting a stream records the query as currentStreamQureyId only when queryId is
        // non-empty; otherwise the previous stream id remains.
        if (!isAnimationFinish) {
            LogUtils.d(TAG, "真正的流式开始");
            TablePlugin.isStreamingOutput = true;
            if (!TextUtils.isEmpty(queryId)){
                TablePlugin.currentStreamQureyId = queryId;
            }
        } else {
            // On finish only the LaTeX cache is cleared here. TablePlugin.rowSpanCache keeps its
            // entries, unlike in the one-argument overload.
            TablePlugin.isStreamingOutput = false;
            JLatexMathPlugin.latexDes.clear();
        }

        // These two flags are overwritten on every call, whatever the animation state.
        TablePlugin.isThinking = isThinking;
        TablePlugin.isHideHeader = isHideHeader;

        // The LaTeX flag always ends equal to the table flag: true while streaming, false once
        // finished.
        JLatexMathPlugin.isStreamingOutput = !isAnimationFinish;
    }

    public static int dpToPx(Context context, float dpValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = context;
            os[2] = Context.class;
            os[1] = dpValue;
            os[3] = float.class;
            os[4] = int.class;
            PatchProxyResult result = PatchProxy.proxy(os, null, redirect, "13");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Converts with the display density and rounds to the nearest pixel: 16 dp at density 2.75
        // gives 44 px.
        if (context != null) {
            return Math.round(dpValue * (context.getResources().getDisplayMetrics().density));
        }
        LogUtils.i(TAG, "dpToPx context == null, return dp*2");
        // Without a context a density of 2.0 is assumed, so 10.3 dp gives 20.6, rounded to 21 px.
        return Math.round(dpValue * 2.0f);
    }

    /**
     * Returns null when already initialised, when context is null, or when building any plugin
     * throws; in those cases the caller receives no list.
     */
    public static List<AbstractMarkwonPlugin> initExtPlugins(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "14", Context.class, List.class);
            if (result.isSupported) {
                return (List<AbstractMarkwonPlugin>) result.result;
            }
        }
        try {
            if (sInitialized.get()) {
                return null;
            }
            if (context == null) {
                LogUtils.d(TAG, "initExtPluginsInner context is null");
                return null;
            }
            // The list keeps this order: table, LaTeX, syntax highlight, strikethrough, task list,
            // then the movement method.
            List<AbstractMarkwonPlugin> extPluginList = new CopyOnWriteArrayList<AbstractMarkwonPlugin>();
            extPluginList.add(createTablePlugin(context));
            extPluginList.add(createJLatexMathPlugin(context));
            extPluginList.add(createSyntaxHighlightPlugin());
            extPluginList.add(createStrikethroughPlugin());
            extPluginList.add(createTaskListPlugin(context));
            extPluginList.add(MovementMethodPlugin.create(TableAwareMovementMethod.create()));
            LogUtils.d(TAG, "initExtPluginsInner");
            // The flag is set only after every plugin was created, so a failure above leaves it
            // false and a later call tries again.
            sInitialized.set(true);
            return extPluginList;
        } catch (Throwable e) {
            LogUtils.e(TAG, "initExtPlugins...e:" + e.getMessage(), e);
        }
        return null;
    }
}
