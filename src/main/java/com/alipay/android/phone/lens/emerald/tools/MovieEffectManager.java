/*
 * Keeps a list of movie effect names read from remote config and runs effect jobs on a bitmap
 * through an image-effect processor that it creates lazily. It also keeps a deduplicated list of
 * MovieEffectCallback listeners. init fills movieEffectList from two config keys.
 * scheduleEffectBitmap builds the processor on first use and hands a MovieEffectTask to
 * LensExecutor, while postBitmap moves a bitmap onto the main thread through the handler. The
 * static helpers read and write a single "movieEffect" entry in a MapStringString. Every method
 * first offers the call to redirectTarget and runs its own body only when no patch reports the
 * call as supported.
 */
package com.alipay.android.phone.lens.emerald.tools;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.android.phone.effect.image.api.IAPImageFxProcessor;
import com.alipay.android.phone.effect.image.api.IAPImageFxProcessorFactoryComponent;
import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.obfuscated.RunnableDispatcher;
import com.alipay.android.phone.lens.obfuscated.MovieEffectHolder;
import com.alipay.android.phone.lens.obfuscated.MovieEffectTask;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class MovieEffectManager {
    // Hot-patch redirect; when set, a patch may handle the call instead
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Registered listeners; addMovieEffectCallback uses equals to keep each one at most once.
     */
    public ArrayList<MovieEffectCallback> callbacks;
    /**
     * Bound to the main looper in the no-argument constructor, so runnables posted by postBitmap
     * run on the UI thread.
     */
    public Handler handler;
    /**
     * Created lazily by scheduleEffectBitmap and set back to null by release, so the next schedule
     * call builds and inits a new one.
     */
    public IAPImageFxProcessor imageFxProcessor;
    /**
     * Effect names parsed from config by init. The list is a raw type, but init only adds
     * non-empty strings, and getMovieEffectList exposes it as List<String>.
     */
    public ArrayList movieEffectList;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface MovieEffectCallback {
        void onMovieEffectFinished(Bitmap bitmap);
    }

    /**
     * Wraps the bitmap in a RunnableDispatcher and posts it to the main-thread handler, so the
     * work runs later on the UI thread rather than on the caller's thread.
     */
    public final void postBitmap(Bitmap bitmap) {
        if (redirectTarget == null || !PatchProxy.proxy(bitmap, this, redirectTarget, "2", Bitmap.class, Void.TYPE).isSupported) {
            RunnableDispatcher dispatcher = new RunnableDispatcher(this, bitmap, 12);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(dispatcher);
            DexAOPEntry.hanlerPostProxy(this.handler, dispatcher);
        }
    }

    public MovieEffectManager() {
        // When a patch supplies constructor code, that code runs instead of the defaults below,
        // and the three fields are not set here.
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.movieEffectList = new ArrayList();
        this.callbacks = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public MovieEffectManager(int i) {
        // Runs the default constructor first, so the fields exist before any patch code for this
        // overload runs; the int argument is only passed on to that patch.
        this();
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "1", new Object[]{Integer.valueOf(i)});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public static MovieEffectManager getInstance() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "4", MovieEffectManager.class);
            if (proxy.isSupported) {
                return (MovieEffectManager) proxy.result;
            }
        }
        // Returns the instance held by MovieEffectHolder unless a patch supplies another one.
        return MovieEffectHolder.movieEffectManager;
    }

    public void init() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "7", Void.TYPE).isSupported) {
            // Cleared first so that repeated calls replace entries rather than append them, and a
            // disabled or empty config leaves the list empty.
            this.movieEffectList.clear();
            boolean hideMovieEffect;
            // A failure reading the disable flag is logged and treated as enabled; only a
            // case-insensitive "true" disables effects.
            try {
                hideMovieEffect = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_movie_filters_disabled_add_filters"));
            } catch (Throwable th) {
                LogCatLog.e("AlipayUtils", "hideMovieEffect", th);
                hideMovieEffect = false;
            }
            String str = "MovieEffectManager";
            if (hideMovieEffect) {
                LogCatLog.w(str, "init, move effect disable");
                return;
            }
            String config2 = AlipayUtils.getConfig2("config_emerald_movie_filters_add_filters_resources");
            if (TextUtils.isEmpty(config2)) {
                LogCatLog.w(str, "init, effects from config is Empty");
                return;
            }
            // Expects a JSON array of strings. For example, ["a","","b"] yields [a, b] because
            // empty items are skipped. A parse error is logged, and any items added before the
            // failure stay in the list.
            try {
                JSONArray parseArray = JSON.parseArray(config2);
                LogCatLog.d(str, "init, effectArray=" + parseArray);
                for (int i = 0; i < parseArray.size(); i++) {
                    String string = parseArray.getString(i);
                    if (!TextUtils.isEmpty(string)) {
                        this.movieEffectList.add(string);
                    }
                }
                LogCatLog.d(str, "init, mEffectList=" + this.movieEffectList);
            } catch (Exception e) {
                LogCatLog.e(str, "init", e);
            }
        }
    }

    public void scheduleEffectBitmap(String str, Bitmap bitmap) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{str, bitmap, String.class, Bitmap.class, Void.TYPE}, this, redirectTarget, "11").isSupported) {
            String str2 = "MovieEffectManager";
            boolean hideMovieEffect;
            // The disable flag is read again on each call, so a config change takes effect without
            // calling init again.
            try {
                hideMovieEffect = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_movie_filters_disabled_add_filters"));
            } catch (Throwable th) {
                LogCatLog.e("AlipayUtils", "hideMovieEffect", th);
                hideMovieEffect = false;
            }
            if (hideMovieEffect) {
                LogCatLog.w(str2, "scheduleEffectBitmap, move effect disable");
                return;
            }
            // The processor is built once, and init is called on it only at creation. If the
            // factory component or the processor is missing, the call logs and returns, and the
            // next call tries again.
            if (this.imageFxProcessor == null) {
                IAPImageFxProcessorFactoryComponent iAPImageFxProcessorFactoryComponent = ComponentService.get(IAPImageFxProcessorFactoryComponent.class);
                if (iAPImageFxProcessorFactoryComponent == null) {
                    LogCatLog.w(str2, "scheduleEffectBitmap, IAPImageFxProcessorFactoryComponent is null");
                    return;
                }
                IAPImageFxProcessor createIAPImageFxProcessor = iAPImageFxProcessorFactoryComponent.createIAPImageFxProcessor();
                this.imageFxProcessor = createIAPImageFxProcessor;
                if (createIAPImageFxProcessor == null) {
                    LogCatLog.w(str2, "scheduleEffectBitmap, IAPImageFxProcessor is null");
                    return;
                }
                createIAPImageFxProcessor.init();
            }
            // The task gets the effect name, the bitmap and this start time, and it runs on
            // LensExecutor instead of the calling thread.
            long currentTimeMillis = System.currentTimeMillis();
            MovieEffectTask task = new MovieEffectTask(this, str, bitmap, currentTimeMillis);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            LensExecutor.execute(task, false);
        }
    }

    public static String getMovieEffectFromExtInfo(MapStringString mapStringString) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(mapStringString, null, redirectTarget, "5", MapStringString.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String noEntryMsg = "getMovieEffectFromExtInfo, no entry in extInfo";
        // A null map, a null entry list or an empty list skips the search and logs the generic
        // no-entry message.
        if (!(mapStringString == null || mapStringString.entries == null || mapStringString.entries.isEmpty())) {
            int size = mapStringString.entries.size();
            EntryStringString entryStringString;
            // Walks from the last entry backwards, so when several "movieEffect" keys exist the
            // last one in the list wins; running past index 0 leaves the entry null.
            while (true) {
                size--;
                if (size < 0) {
                    entryStringString = null;
                    break;
                }
                entryStringString = mapStringString.entries.get(size);
                if ("movieEffect".equals(entryStringString.key)) {
                    break;
                }
            }
            if (entryStringString != null) {
                String str = entryStringString.value;
                LogCatLog.d("MovieEffectManager", "getMovieEffectFromExtInfo, effect=" + str);
                return str;
            }
            // Entries exist but none has the key, so the more specific warning is logged before
            // returning null.
            noEntryMsg = "getMovieEffectFromExtInfo, no movie effect entry in extInfo";
        }
        LogCatLog.w("MovieEffectManager", noEntryMsg);
        return null;
    }

    public static MapStringString putMovieEffectToExtInfo(MapStringString mapStringString, String str) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mapStringString, str, MapStringString.class, String.class, MapStringString.class}, null, redirectTarget, "8");
            if (proxy.isSupported) {
                return (MapStringString) proxy.result;
            }
        }
        // A null map or entry list is replaced with an empty one, so the result is never null;
        // when a map is passed in, that same object is updated and returned.
        if (mapStringString == null) {
            mapStringString = new MapStringString();
        }
        if (mapStringString.entries == null) {
            mapStringString.entries = new ArrayList();
        }
        // Removes every existing "movieEffect" entry, walking backwards so that a removal does not
        // shift indexes not yet visited. For example, [movieEffect=a, x=1, movieEffect=b] with str
        // "c" becomes [x=1, movieEffect=c].
        int size = mapStringString.entries.size() - 1;
        while (size >= 0) {
            if ("movieEffect".equals(mapStringString.entries.get(size).key)) {
                mapStringString.entries.remove(size);
            }
            size--;
        }
        EntryStringString entryStringString = new EntryStringString();
        entryStringString.key = "movieEffect";
        entryStringString.value = str;
        mapStringString.entries.add(entryStringString);
        LogCatLog.d("MovieEffectManager", "putMovieEffectToExtInfo, extInfo=" + mapStringString);
        return mapStringString;
    }

    public void addMovieEffectCallback(MovieEffectCallback movieEffectCallback) {
        if (redirectTarget == null || !PatchProxy.proxy(movieEffectCallback, this, redirectTarget, "3", MovieEffectCallback.class, Void.TYPE).isSupported) {
            // contains uses equals, so adding the same listener twice keeps only one copy.
            if (!this.callbacks.contains(movieEffectCallback)) {
                this.callbacks.add(movieEffectCallback);
            }
        }
    }

    public void removeMovieEffectCallback(MovieEffectCallback movieEffectCallback) {
        if (redirectTarget == null || !PatchProxy.proxy(movieEffectCallback, this, redirectTarget, "10", MovieEffectCallback.class, Void.TYPE).isSupported) {
            // Removes the first equal entry; a listener that was never registered is ignored.
            this.callbacks.remove(movieEffectCallback);
        }
    }

    public List<String> getMovieEffectList() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "6", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // Returns the field itself, not a copy, so changes made by the caller or by a later init
        // show through.
        return this.movieEffectList;
    }

    public void release() {
        // Frees the processor only. Effect names and callbacks stay, and a later
        // scheduleEffectBitmap builds and inits a fresh processor.
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "9", Void.TYPE).isSupported) {
            LogCatLog.d("MovieEffectManager", "release");
            IAPImageFxProcessor iAPImageFxProcessor = this.imageFxProcessor;
            if (iAPImageFxProcessor != null) {
                iAPImageFxProcessor.release();
                this.imageFxProcessor = null;
            }
        }
    }
}
