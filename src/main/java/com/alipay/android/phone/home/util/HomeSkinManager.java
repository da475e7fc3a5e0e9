/*
 * Tracks the home navigation bar's skin for one context and fans skin changes out to registered
 * renderers. init binds this manager to the skin center service for the navigation theme color
 * token. The render callbacks then update the cached style and the showing flag, and forward the
 * change to every weakly held listener that is still alive. Color and style getters answer from
 * the cached style when there is one; otherwise they request it from the service with the caller's
 * callback wrapped together with this manager. Static helpers combine a rollback config, the app
 * mode and skin center flags to decide whether a skin is enabled or shown and which skin ID
 * applies.
 */
package com.alipay.android.phone.home.util;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.skincenter.basic.AntSkinRenderProtocol;
import com.alipay.mobile.skincenter.basic.AntSkinStyle;
import com.alipay.mobile.skincenter.manage.SkinToken;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;

import home.blueDot.SkinApplyCallback;
import home.blueDot.SkinApplyCallbackB;
import home.blueDot.SkinApplyCallbackC;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class HomeSkinManager implements AntSkinRenderProtocol {
    /**
     * While this is non-null, each method first asks PatchProxy whether a patch supplies its
     * result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "HomeSkinManager";
    public static final String TAG_INT = "HomeSkinManager-Int";
    public static final String YOUNG_STYLE_ID = "YOUNG_STYLE_ID";
    public static final String YOUNG_STYLE_ID_V2 = "YOUNG_STYLE_ID_V2";
    public static final String INT_SKIN_ID = "INT_SKIN_ID";


    /**
     * Listeners are held weakly, so registering here does not keep them alive. Each registration
     * adds a new WeakReference, and because WeakReference compares by identity, the same listener
     * registered twice is notified twice.
     */
    public  Set<WeakReference<AntSkinRenderProtocol>> skinChangeListener;
    @NonNull
    private Context                                          context;
    /**
     * The last style received, set by the deliver methods and by updateSkinStyle. While it is
     * null, the callback getters fall back to the service.
     */
    private AntSkinStyle                                     skinStyle;
    /**
     * Computed once in the constructor; later config or service changes do not refresh it.
     */
    public   boolean isSkinEnable;
    /**
     * True after renderWithSkinStyle and false after a renderWithDefaultStyle that follows a shown
     * skin; it selects which state is replayed to late listeners.
     */
    private  boolean isSkinShowing;
    /**
     * Set by the first render callback and never reset, so every later registration gets an
     * immediate replay.
     */
    public  boolean haveBeenNotified;
    public HomeSkinManager(@NonNull Context context) {
        if(changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context});
            if(constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // A copy-on-write set lets the notify loops remove collected references while iterating,
        // without a ConcurrentModificationException.
        this.skinChangeListener = new CopyOnWriteArraySet<>();
        this.isSkinEnable = isHomeSkinEnable();
        this.haveBeenNotified = false;
        this.isSkinShowing = false;
        this.context = context;
    }

    public void deliverColor(final NullableParamCallback callback, AntSkinStyle antSkinStyle) {
        if(changeQuickRedirect != null) {
            Object[] args = new Object[]{callback, antSkinStyle, NullableParamCallback.class, AntSkinStyle.class, void.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, "1");
            if(proxyResult.isSupported) {
                return;
            }
        }
        // A non-null style is cached as well as delivered, so later getters can answer
        // synchronously. A null style reaches the callback as null and leaves the earlier cache
        // untouched.
        if (antSkinStyle != null) {
            this.skinStyle = antSkinStyle;
            callback.onResult(antSkinStyle.color);
        } else {
            callback.onResult(null);
        }
    }

    public void deliverStyle(final NullableParamCallback callback, AntSkinStyle antSkinStyle) {
        if(changeQuickRedirect != null) {
            Object[] args = new Object[]{callback, antSkinStyle, NullableParamCallback.class, AntSkinStyle.class, void.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, "2");
            if(proxyResult.isSupported) {
                return;
            }
        }
        // Same caching rule as deliverColor, but the callback receives the whole style object.
        if (antSkinStyle != null) {
            this.skinStyle = antSkinStyle;
            callback.onResult(antSkinStyle);
        } else {
            callback.onResult(null);
        }
    }

    public void deliverBgColor(final NullableParamCallback callback, AntSkinStyle antSkinStyle) {
        if(changeQuickRedirect != null) {
            Object[] args = new Object[]{callback, antSkinStyle, NullableParamCallback.class, AntSkinStyle.class, void.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, "3");
            if(proxyResult.isSupported) {
                return;
            }
        }
        // Same caching rule as deliverColor, but the callback receives the background color.
        if (antSkinStyle != null) {
            this.skinStyle = antSkinStyle;
            callback.onResult(antSkinStyle.bgColor);
        } else {
            callback.onResult(null);
        }
    }

    public static boolean isHomeSkinEnable() {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "13", boolean.class);
            if(proxyResult.isSupported) {
                return ((Boolean)proxyResult.result).booleanValue();
            }
        }
        // The rollback config wins over the service; with no service available, the answer is
        // false.
        boolean homeSkinRollback = HomeConfig.isHomeSkinRollback();
        boolean hold = false;
        if (homeSkinRollback) {
            HomeLoggerUtils.debug("HomeSkinManager", "isHomeSkinEnable: rollback");
            return false;
        }
        SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
        if (skinCenterService != null) {
            hold = skinCenterService.isSkinCenterThemeEnable();
        }
        HomeLoggerUtils.debug("HomeSkinManager", "isHomeSkinEnable:" + hold);
        return hold;
    }

    public static boolean isHomeShowSkin() {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "12", boolean.class);
            if(proxyResult.isSupported) {
                return ((Boolean)proxyResult.result).booleanValue();
            }
        }
        // Unlike isHomeSkinEnable, this asks whether a "theme" skin is actually enabled rather
        // than whether theming is switched on.
        boolean homeSkinRollback = HomeConfig.isHomeSkinRollback();
        boolean hasEnableSkin = false;
        if (homeSkinRollback) {
            HomeLoggerUtils.debug("HomeSkinManager", "isHomeShowSkin: rollback");
            return false;
        }
        SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
        if (skinCenterService != null) {
            hasEnableSkin = skinCenterService.hasEnableSkin("theme");
        }
        HomeLoggerUtils.debug("HomeSkinManager", "isHomeShowSkin:" + hasEnableSkin);
        return hasEnableSkin;
    }

    public static String getHomeShowingSkinID() {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "4", String.class);
            if(proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }
        // Rollback returns an empty ID before the service is consulted.
        boolean homeSkinRollback = HomeConfig.isHomeSkinRollback();
        if (homeSkinRollback) {
            HomeLoggerUtils.debug("HomeSkinManager", "getHomeShowingSkinID: rollback");
            return "";
        }
        SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
        String retStr = "";
        if (null != skinCenterService) {
            retStr = skinCenterService.getSkinId("theme");
        }
        // Fallback order: the service's theme ID if it is non-empty, then INT_SKIN_ID when the
        // international default skin is allowed and the app mode is INT, then YOUNG_STYLE_ID when
        // the service reports open, else an empty string. For example, with no service and app
        // mode "INT", the result is INT_SKIN_ID because isIntDefaultSkinEnable defaults to true.
        if (TextUtils.isEmpty(retStr)) {
            boolean isOldYoung = skinCenterService != null ? skinCenterService.isOpen() : false;
            if (isIntDefaultSkinEnable() && isInt()) {
                retStr = "INT_SKIN_ID";
            } else if (isOldYoung) {
                retStr = "YOUNG_STYLE_ID";
            }
        }
        HomeLoggerUtils.debug("HomeSkinManager", "getHomeShowingSkinID:" + retStr);
        return retStr;
    }

    public static boolean isInt() {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "14", boolean.class);
            if(proxyResult.isSupported) {
                return ((Boolean)proxyResult.result).booleanValue();
            }
        }
        String appMode = SettingsManager.getInstance().getSettings().getAppMode();
        // Comparing from the literal side keeps a null app mode from throwing; null simply yields
        // false.
        return "INT".equals(appMode);
    }

    public static boolean isIntDefaultSkinEnable() {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "15", boolean.class);
            if(proxyResult.isSupported) {
                return ((Boolean)proxyResult.result).booleanValue();
            }
        }
        // Defaults to enabled when the service is missing; otherwise it is the inverse of the
        // service's international rollback flag.
        boolean b = true;
        SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
        if(skinCenterService != null) {
            b = !skinCenterService.internationalNewStyleRollback();
        }
        HomeLoggerUtils.debug("HomeSkinManager-Int", "isIntSkinEnable:" + b);
        return b;
    }

    public static boolean isShowingSkinLayout() {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "16", boolean.class);
            if(proxyResult.isSupported) {
                return ((Boolean)proxyResult.result).booleanValue();
            }
        }
        SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
        // && binds tighter than ||, so this reads as showSkin OR (intDefault AND int) OR
        // serviceOpen. The rollback config only affects the first term, so the other two can still
        // return true under rollback.
        return isHomeShowSkin() || isIntDefaultSkinEnable() && isInt() || (skinCenterService != null && skinCenterService.isOpen());
    }

    public void getSkinForegroundColor(@NonNull final NullableParamCallback<Integer> callback) {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(callback, this, changeQuickRedirect, "5", NullableParamCallback.class, void.class);
            if(proxyResult.isSupported) {
                return;
            }
        }
        // With nothing cached, the request goes to the service and this method returns at once. If
        // the service is unavailable, the callback is not invoked at all.
        if (this.skinStyle == null) {
            SkinApplyCallbackC skinApplyCallback = new SkinApplyCallbackC(this,callback);
            SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
            if(skinCenterService != null) {
                skinCenterService.getSkinStyle(this.context, SkinToken.HOME_NAVI_THEME_COLOR, skinApplyCallback);
            }
            return;
        }
        // A cached style answers synchronously with its foreground color field.
        callback.onResult(this.skinStyle.color);
    }

    public int getSkinForegroundColorIfHave(int defaultColor) {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(defaultColor), this, changeQuickRedirect, "6", int.class, int.class);
            if(proxyResult.isSupported) {
                return ((Integer)proxyResult.result).intValue();
            }
        }
        // Never waits on the service: the default is returned whenever no style has been cached
        // yet.
        return this.skinStyle != null ? this.skinStyle.color : defaultColor;
    }

    public void getSkinStyle(@NonNull final NullableParamCallback<AntSkinStyle> callback) {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(callback, this, changeQuickRedirect, "8", NullableParamCallback.class, void.class);
            if(proxyResult.isSupported) {
                return;
            }
        }
        // Same flow as getSkinForegroundColor, but with a different adapter class and delivery of
        // the whole style.
        if (this.skinStyle == null) {
            SkinApplyCallbackB skinApplyCallback = new SkinApplyCallbackB(this,callback);
            SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
            if(skinCenterService != null) {
                skinCenterService.getSkinStyle(this.context, SkinToken.HOME_NAVI_THEME_COLOR, skinApplyCallback);
            }
            return;
        }
        callback.onResult(this.skinStyle);
    }

    @Nullable
    public AntSkinStyle getSkinStyle() {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "7", AntSkinStyle.class);
            if(proxyResult.isSupported) {
                return (AntSkinStyle)proxyResult.result;
            }
        }
        // May be null before any style has arrived or after updateSkinStyle(null).
        return this.skinStyle;
    }

    public void getSkinThemeColor(@NonNull final NullableParamCallback<Integer> callback) {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(callback, this, changeQuickRedirect, "9", NullableParamCallback.class, void.class);
            if(proxyResult.isSupported) {
                return;
            }
        }
        // Same flow as getSkinForegroundColor, but the cached path returns bgColor and the request
        // uses SkinApplyCallback.
        if (this.skinStyle == null) {
            SkinApplyCallback skinApplyCallback = new SkinApplyCallback(this,callback);
            SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
            if(skinCenterService != null) {
                skinCenterService.getSkinStyle(this.context, SkinToken.HOME_NAVI_THEME_COLOR, skinApplyCallback);
            }
            return;
        }
        callback.onResult(this.skinStyle.bgColor);
    }

    public int getSkinThemeColorIfHave(int defaultColor) {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(defaultColor), this, changeQuickRedirect, "10", int.class, int.class);
            if(proxyResult.isSupported) {
                return ((Integer)proxyResult.result).intValue();
            }
        }
        // Non-blocking like getSkinForegroundColorIfHave, but it reads the background color.
        return this.skinStyle != null ? this.skinStyle.bgColor : defaultColor;
    }

    public void init() {
        if(changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "11", void.class).isSupported) {
            return;
        }
        SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
        if(skinCenterService != null) {
            // Passes this manager to the service as the renderer for the navigation theme color
            // token; without a service, nothing is bound.
            skinCenterService.bindSkinToken(this.context, SkinToken.HOME_NAVI_THEME_COLOR, this);
        }
    }

    public boolean isSkinEnable() {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "17", boolean.class);
            if(proxyResult.isSupported) {
                return ((Boolean)proxyResult.result).booleanValue();
            }
        }
        return this.isSkinEnable;
    }

    public boolean isSkinShowing() {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "18", boolean.class);
            if(proxyResult.isSupported) {
                return ((Boolean)proxyResult.result).booleanValue();
            }
        }
        return this.isSkinShowing;
    }

    public final void notifyRenderWithDefaultStyle() {
        if(changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "19", void.class).isSupported) {
            return;
        }
        // The iterator walks a snapshot of the set, so the removals below do not disturb the loop.
        Iterator<WeakReference<AntSkinRenderProtocol>> iterator = this.skinChangeListener.iterator();
        while(true) {
            if(!iterator.hasNext()) {
                return;
            }
            WeakReference<AntSkinRenderProtocol> reference = iterator.next();
            AntSkinRenderProtocol antSkinRenderProtocol = reference.get();
            if(antSkinRenderProtocol == null) {
                // drop listeners that have been garbage collected
                this.skinChangeListener.remove(reference);
            }
            else {
                // Listeners always receive false here, whatever value this manager itself was
                // given.
                antSkinRenderProtocol.renderWithDefaultStyle(false);
            }
        }
    }

    public final void notifyRenderWithSkinStyle(AntSkinStyle AntSkinStyle) {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(AntSkinStyle, this, changeQuickRedirect, "20", AntSkinStyle.class, void.class);
            if(proxyResult.isSupported) {
                return;
            }
        }
        // Same snapshot iteration and pruning as notifyRenderWithDefaultStyle, forwarding the
        // given style instead.
        Iterator<WeakReference<AntSkinRenderProtocol>> iterator = this.skinChangeListener.iterator();
        while(true) {
            if(!iterator.hasNext()) {
                return;
            }
            WeakReference<AntSkinRenderProtocol> reference = iterator.next();
            AntSkinRenderProtocol antSkinRenderProtocol = reference.get();
            if(antSkinRenderProtocol == null) {
                // drop listeners that have been garbage collected
                this.skinChangeListener.remove(reference);
            }
            else {
                antSkinRenderProtocol.renderWithSkinStyle(AntSkinStyle);
            }
        }
    }

    public void registerSkinChangeListener(AntSkinRenderProtocol antSkinRenderProtocol) {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(antSkinRenderProtocol, this, changeQuickRedirect, "21", AntSkinRenderProtocol.class, void.class);
            if(proxyResult.isSupported) {
                return;
            }
        }
        this.skinChangeListener.add(new WeakReference<>(antSkinRenderProtocol));
        // replay the last known state to listeners registered after a notification
        if(this.haveBeenNotified) {
            // The replay uses the cached style and showing flag, so a late listener matches
            // listeners that were registered earlier.
            if(this.isSkinShowing) {
                antSkinRenderProtocol.renderWithSkinStyle(this.skinStyle);
            }
            else {
                antSkinRenderProtocol.renderWithDefaultStyle(false);
            }
        }
    }

    @Override
    public void renderWithDefaultStyle(boolean value) {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(value), this, changeQuickRedirect, "22", boolean.class, void.class);
            if(proxyResult.isSupported) {
                return;
            }
        }
        // Listeners are only notified on a change from shown skin to default, so repeated default
        // callbacks are absorbed. The boolean argument is ignored.
        if(this.isSkinShowing) {
            this.isSkinShowing = false;
            HomeLoggerUtils.debug("HomeSkinManager", "renderWithDefaultStyle skin manager isSkinShowing false");
            this.notifyRenderWithDefaultStyle();
        }
        // Set even when no change happened, so later registrants still get the default replay.
        this.haveBeenNotified = true;
    }

    @Override
    public void renderWithSkinStyle(AntSkinStyle AntSkinStyle) {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(AntSkinStyle, this, changeQuickRedirect, "23", AntSkinStyle.class, void.class);
            if(proxyResult.isSupported) {
                return;
            }
        }
        // The showing flag and cached style are updated before notifying, so listeners that query
        // this manager during their callback see the new state. Every call notifies, even when the
        // style is unchanged.
        this.isSkinShowing = true;
        HomeLoggerUtils.debug("HomeSkinManager", "renderWithDefaultStyle skin manager isSkinShowing true");
        this.updateSkinStyle(AntSkinStyle);
        this.notifyRenderWithSkinStyle(this.skinStyle);
        this.haveBeenNotified = true;
    }

    public void updateSkinStyle(AntSkinStyle AntSkinStyle) {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(AntSkinStyle, this, changeQuickRedirect, "24", AntSkinStyle.class, void.class);
            if(proxyResult.isSupported) {
                return;
            }
        }
        // Replaces the cache without notifying anyone. Passing null clears it, which sends the
        // callback getters back to the service.
        this.skinStyle = AntSkinStyle;
    }
}
