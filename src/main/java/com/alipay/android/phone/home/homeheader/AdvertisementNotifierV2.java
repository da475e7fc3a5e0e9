/*
 * Receives show and pre-show notices from an APAdvertisementView and turns them into home-page
 * decoration state: whether the decoration shows, the menu background color, the shown space
 * object and the decoration type. onShow reads the view's last shown space info through a weak
 * reference and updates these fields. It may report an unexpected ad size, then notifies
 * DecorationManager listeners, the DecorationCallBackV2 and the manager itself. isShow and
 * getCurrentColor return what the latest onShow left. The manager's show or hide notice reaches
 * the main thread through ShowTask unless a config switch makes it run on the calling thread.
 */
package com.alipay.android.phone.home.homeheader;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.businesscommon.advertisement.ui.APAdvertisementView;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.ads.AdvertisementObtainLocalManager;
import com.alipay.android.phone.home.homecontainer.DecorationManager;
import com.alipay.android.phone.home.homegrid.pagegrid.IntSpecialPageManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", Product=":android-phone-wallet-openplatformhome", Level="product", BundleName="android-phone-wallet-openplatformhome")
public class AdvertisementNotifierV2
implements APAdvertisementView.IOnShowNotifyV2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, in which case onShow skips both updateStyle and onDecorationShow.
     */
    public DecorationCallBackV2 callBack;
    /**
     * Filled in onShow from the view's thumb decoration config, but only for the home decoration
     * space code. Until then it stays null, so getDecorationType and isNewDecoration return their
     * defaults.
     */
    public Map<String, String> decorationConfig;
    public DecorationManager decorationManager;
    /**
     * Set from DecorationManager.isShortAd in preAdShow and onShow. It is cleared when onShow
     * hides the ad or finds no space info.
     */
    public boolean decorationActive;
    public String spaceCode;
    /**
     * First space object of the last shown space info. It is kept between onShow calls so the next
     * call can tell whether the decoration object changed.
     */
    public SpaceObjectInfo lastShowObjectInfo;
    /**
     * Starts as "". onShow sets it to the MenuBackgroundColor entry, which makes it null when
     * bizExtInfo lacks that key.
     */
    public String currentColor;
    public boolean show;
    /**
     * Weak, so this notifier does not keep the ad view alive; each place that reads the view
     * checks for a cleared reference.
     */
    public WeakReference<APAdvertisementView> adViewRef;
    /**
     * Decoration type from the previous onShow, compared with the current one to detect a type
     * change.
     */
    public String lastDecorationType;

    public AdvertisementNotifierV2(WeakReference<APAdvertisementView> weakReference, DecorationCallBackV2 decorationCallBackV2, DecorationManager decorationManager, String spaceCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{weakReference, decorationCallBackV2, decorationManager, spaceCode});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These defaults make the notifier report hidden, with empty color and decoration type,
        // until the first onShow.
        this.currentColor = "";
        this.show = false;
        this.lastDecorationType = "";
        this.decorationActive = false;
        this.callBack = decorationCallBackV2;
        this.adViewRef = weakReference;
        this.decorationManager = decorationManager;
        this.spaceCode = spaceCode;
    }

    public String getCurrentColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        HomeLoggerUtils.debug("AdvertisementNotifierV2", "getCurrentColor::" + this.currentColor + "," + this.hashCode());
        return this.currentColor;
    }

    /**
     * Returns the configured decoration type when the config marks it as a new decoration, else "".
     */
    public String getDecorationType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // A cleared view reference, a null or empty config, or a missing or non-true
        // isNewDecoration entry all end in "", because Boolean.parseBoolean(null) is false. With
        // isNewDecoration "true" the type entry is returned as is, which is null when that key is
        // absent.
        try {
            WeakReference<APAdvertisementView> weakReference = this.adViewRef;
            if ((weakReference != null ? weakReference.get() : null) != null) {
                Map<String, String> config = this.decorationConfig;
                if (config != null && !config.isEmpty()) {
                    boolean newDecoration = Boolean.parseBoolean(this.decorationConfig.get("isNewDecoration"));
                    String type = this.decorationConfig.get("type");
                    HomeLoggerUtils.info("AdvertisementNotifierV2", "isMainOrThumbDecoration isNewDecoration = " + newDecoration + ", getType = " + type);
                    if (newDecoration) {
                        return type;
                    }
                }
            }
        }
        catch (Throwable throwable) {
            HomeLoggerUtils.error("AdvertisementNotifierV2", "isMainOrThumbDecoration error", throwable);
        }
        return "";
    }

    public final boolean isDecorationChanged(SpaceObjectInfo spaceObjectInfo, SpaceObjectInfo spaceObjectInfo2, boolean decorationTypeChanged) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{spaceObjectInfo, spaceObjectInfo2, decorationTypeChanged, SpaceObjectInfo.class, SpaceObjectInfo.class, boolean.class, boolean.class}, this, redirect, "3");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        boolean changed;
        // Cases for previous (first) and current (second): both null gives false. Null then
        // non-null also gives false, since the second part of this test fails. Non-null then null
        // gives true. Two objects give true only when their objectIds differ, for example "A" and
        // "B", and that case also sends a DecorationChanged event.
        if ((spaceObjectInfo != null || spaceObjectInfo2 != null) && (spaceObjectInfo != null || spaceObjectInfo2 == null)) {
            if (spaceObjectInfo == null || spaceObjectInfo2 != null) {
                if (TextUtils.equals(spaceObjectInfo.objectId, spaceObjectInfo2.objectId)) {
                    changed = false;
                } else {
                    AntEvent.Builder builder = new AntEvent.Builder();
                    builder.setEventID("1048123");
                    builder.setBizType("ALIPAYHOME");
                    builder.setLoggerLevel(2);
                    builder.addExtParam("reason", "DecorationChanged");
                    builder.build().send();
                    changed = true;
                }
            } else {
                changed = true;
            }
        } else {
            changed = false;
        }
        // A decoration type change overrides the object comparison and returns true before the
        // debug log. The event above has still been sent if the ids differed.
        if (decorationTypeChanged) {
            return true;
        }
        HomeLoggerUtils.debug("AdvertisementNotifierV2", "isDecorationChanged, mLastShowSpaceObjectInfo : " + spaceObjectInfo + ", currentSpaceObjectInfo: " + spaceObjectInfo2);
        return changed;
    }

    public boolean isNewDecoration() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            WeakReference<APAdvertisementView> weakReference = this.adViewRef;
            if ((weakReference != null ? weakReference.get() : null) != null) {
                Map<String, String> config = this.decorationConfig;
                if (config != null && !config.isEmpty()) {
                    // A missing isNewDecoration entry parses as false.
                    boolean newDecoration = Boolean.parseBoolean(this.decorationConfig.get("isNewDecoration"));
                    boolean skin = Boolean.parseBoolean(this.decorationConfig.get("isSkin"));
                    boolean showSkin = HomeSkinManager.isHomeShowSkin();
                    // While the home page shows a skin, only configs marked isSkin keep the new
                    // decoration. For example, isNewDecoration true and isSkin false with a skin
                    // shown returns false.
                    if (showSkin && !skin) {
                        newDecoration = false;
                    }
                    HomeLoggerUtils.info("AdvertisementNotifierV2", "isNewDecoration, isShowSkin=" + showSkin + ",isSkin=" + skin + ",isNewDecoration = " + newDecoration);
                    return newDecoration;
                }
            }
            // No view or no config counts as not new, and any thrown error also returns false.
            return false;
        }
        catch (Throwable throwable) {
            HomeLoggerUtils.error("AdvertisementNotifierV2", "isNewDecoration error", throwable);
            return false;
        }
    }

    public boolean isShow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        HomeLoggerUtils.debug("AdvertisementNotifierV2", "isShow::" + this.show + "," + this.hashCode());
        return this.show;
    }

    @Override
    public void onShow(boolean shown) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(shown), this, redirect, "6", boolean.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.info("AdvertisementNotifierV2", "homeview onShow " + shown + ", homeview mSpaceCode = " + this.spaceCode);
        try {
            WeakReference<APAdvertisementView> viewRef = this.adViewRef;
            APAdvertisementView adView = viewRef != null ? viewRef.get() : null;
            SpaceInfo lastShowSpaceInfo = adView != null ? adView.lastShowSpaceInfo : null;
            // Only the first space object is used. An empty or missing list leaves it null, so no
            // color is read and lastShowObjectInfo becomes null.
            SpaceObjectInfo spaceObjectInfo = lastShowSpaceInfo != null && lastShowSpaceInfo.spaceObjectList != null && lastShowSpaceInfo.spaceObjectList.size() > 0 ? lastShowSpaceInfo.spaceObjectList.get(0) : null;
            String color = "";
            // A show without space info is treated like a hide for the spring color and
            // decorationActive.
            if (shown && lastShowSpaceInfo != null) {
                AdvertisementObtainLocalManager.getInstance().setSpringColor(lastShowSpaceInfo);
                HomeLoggerUtils.info("AdvertisementNotifierV2", "spaceObjectInfo = " + spaceObjectInfo);
                if (spaceObjectInfo != null) {
                    Map<String, String> bizExtInfo = spaceObjectInfo.bizExtInfo;
                    if (bizExtInfo != null) {
                        color = bizExtInfo.get("MenuBackgroundColor");
                    }
                }
                this.decorationActive = DecorationManager.isShortAd(lastShowSpaceInfo);
            } else {
                AdvertisementObtainLocalManager.getInstance().setSpringColor(null);
                this.decorationActive = false;
            }
            // The special fillet is checked only when there is space info and the
            // IntSpecialPageManager config is enabled; otherwise it is false.
            boolean specialFillet = lastShowSpaceInfo != null && IntSpecialPageManager.InstanceHolder.instance.isConfigEnabled() ? DecorationManager.hasSpecialFillet(lastShowSpaceInfo) : false;
            boolean newDecorationOpen = false;
            boolean newDecorationChange = false;
            // With cdpDecorationRetractRb on, decorationConfig and lastDecorationType stay
            // untouched and no type change is reported.
            if (HomeConfig.cdpDecorationRetractRb()) {
                HomeLoggerUtils.info("AdvertisementNotifierV2", "homeview shanghaiAtmosphere " + specialFillet + ", isNewDecorationOpen = false, newDecorationChange = false");
            } else {
                // Only the home decoration space code refreshes decorationConfig from the view;
                // other space codes keep their config, which starts null.
                if (TextUtils.equals(this.spaceCode, AdSpaceCodeEnum.getHomeDecorationCode())) {
                    try {
                        WeakReference<APAdvertisementView> configViewRef = this.adViewRef;
                        APAdvertisementView configView = configViewRef != null ? configViewRef.get() : null;
                        if (configView != null) {
                            this.decorationConfig = configView.getThumbDecorationConfig();
                        }
                    }
                    catch (Throwable throwable) {
                        HomeLoggerUtils.error("AdvertisementNotifierV2", "getThumbDecorationConfig error", throwable);
                    }
                }
                // getDecorationType is evaluated once for the comparison and again to store the
                // result. For example, last "" and current "A" makes newDecorationChange true, and
                // a following onShow that again sees "A" makes it false.
                boolean sameType = TextUtils.equals(this.lastDecorationType, this.getDecorationType());
                newDecorationOpen = true;
                newDecorationChange = !sameType;
                this.lastDecorationType = this.getDecorationType();
                HomeLoggerUtils.info("AdvertisementNotifierV2", "homeview shanghaiAtmosphere " + specialFillet + ", isNewDecorationOpen = " + newDecorationOpen + ", newDecorationChange = " + newDecorationChange);
            }
            // The old show flag and old space object are captured before being overwritten. The
            // flag decides the refresh report and the object feeds isDecorationChanged.
            boolean wasShown = this.show;
            this.show = shown;
            this.currentColor = color;
            SpaceObjectInfo previousObjectInfo = this.lastShowObjectInfo;
            this.lastShowObjectInfo = spaceObjectInfo;
            // Size monitoring runs unless homeMonitorRollback is on, and only for a view that is
            // present, visible and being shown.
            if (!HomeConfig.homeMonitorRollback()) {
                APAdvertisementView monitorView = this.adViewRef.get();
                if (monitorView != null && monitorView.getVisibility() == View.VISIBLE && shown) {
                    int width = monitorView.getWidth();
                    int height = monitorView.getHeight();
                    // Report a zero size or a size off the 1080:618 and 1080:570 ratios
                    if (width == 0 || height == 0) {
                        HomeLogReplayHelper.logImageSize(width, height, monitorView.getCurrentRotationAdId());
                    } else if (width * 618 != height * 1080 && width * 570 != height * 1080) {
                        HomeLogReplayHelper.logImageSize(width, height, monitorView.getCurrentRotationAdId());
                    }
                } else {
                    HomeLoggerUtils.debug("AdvertisementNotifierV2", "monitor, apAdvertisementView is null or is not show  or is not visible");
                }
            }
            // Listeners hear about the new decoration only when a manager exists and
            // cdpDecorationRetractRb is off. isNewDecoration decides whether every live listener
            // is told show or hide.
            if (this.decorationManager != null && !HomeConfig.cdpDecorationRetractRb()) {
                boolean newDecoration = this.isNewDecoration();
                HomeLoggerUtils.debug("AdvertisementNotifierV2", "isNewDecoration = " + newDecoration);
                if (newDecoration) {
                    // Listeners are held weakly. Collected ones are removed from the set itself,
                    // since the copy-on-write iterator walks a snapshot and cannot remove.
                    Iterator<WeakReference<DecorationManager.DecorationListener>> iterator = this.decorationManager.listeners.iterator();
                    while (iterator.hasNext()) {
                        WeakReference<DecorationManager.DecorationListener> reference = iterator.next();
                        DecorationManager.DecorationListener listener = reference.get();
                        if (listener == null) {
                            this.decorationManager.listeners.remove(reference);
                            continue;
                        }
                        listener.onNewDecorationShow();
                    }
                } else {
                    // Mirrors the loop above, calling onNewDecorationHide instead.
                    Iterator<WeakReference<DecorationManager.DecorationListener>> iterator = this.decorationManager.listeners.iterator();
                    while (iterator.hasNext()) {
                        WeakReference<DecorationManager.DecorationListener> reference = iterator.next();
                        DecorationManager.DecorationListener listener = reference.get();
                        if (listener == null) {
                            this.decorationManager.listeners.remove(reference);
                            continue;
                        }
                        listener.onNewDecorationHide();
                    }
                }
            }
            // updateStyle gets the show flag, color and fillet first. onDecorationShow then learns
            // whether the decoration changed by comparing the previous object with the one just
            // stored.
            if (this.callBack != null) {
                this.callBack.updateStyle(this.show, this.currentColor, specialFillet);
            }
            if (this.callBack != null) {
                this.callBack.onDecorationShow(this.show, this.isDecorationChanged(previousObjectInfo, this.lastShowObjectInfo, newDecorationChange));
            }
            // The refresh report fires only when the show flag flips, for example from false to
            // true, and not on repeated shows.
            if (wasShown != shown) {
                SpmLogUtil.homeRefreshReport("homeDecoration", "fromCdp");
            }
            HomeLoggerUtils.debug("AdvertisementNotifierV2", "setShow::" + shown + ":" + this.hashCode());
            // Without a manager there is nothing further to notify.
            if (this.decorationManager == null) return;
            // With fixHomeDecorationUIThreadROLLBACK on, the manager is notified on whatever
            // thread called onShow. Otherwise ShowTask posts the notice to the main thread.
            if (HomeConfig.fixHomeDecorationUIThreadROLLBACK()) {
                if (shown) {
                    this.decorationManager.notifyDecorationShow();
                    return;
                }
                this.decorationManager.notifyDecorationHide();
                return;
            }
            // The task captures shown now, so it reports this call's state even if a later onShow
            // runs before the task executes.
            ShowTask task = new ShowTask(this, shown);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            ThreadUtils.runOnMainThread(task);
        }
        catch (Exception exception) {
            // Only Exception is caught, so an Error thrown anywhere above propagates to the
            // caller.
            HomeLoggerUtils.error("AdvertisementNotifierV2", "onShow " + exception);
        }
    }

    @Override
    public void preAdShow(SpaceInfo spaceInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(spaceInfo, this, redirect, "7", SpaceInfo.class, void.class).isSupported) {
            return;
        }
        // Sets decorationActive from the incoming space info before the view shows it; onShow
        // later recomputes the value from the view's last shown info.
        this.decorationActive = DecorationManager.isShortAd(spaceInfo);
    }

    /**
     * Runnable that sends the manager's show or hide notice, using a flag fixed when the task is
     * created.
     */
    @MpaasClassInfo(ExportJarName="unknown", Product=":android-phone-wallet-openplatformhome", Level="product", BundleName="android-phone-wallet-openplatformhome")
    public static class ShowTask
    implements Runnable_run__stub,
    Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final AdvertisementNotifierV2 outer;
        public final boolean show;

        public ShowTask(AdvertisementNotifierV2 advertisementNotifierV2, boolean show) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{advertisementNotifierV2, Boolean.valueOf(show)});
                if (code != null) {
                    // When the proxy handles construction, both final fields come from its stored
                    // values, show first and then outer, before afterSuper.
                    this.show = (Boolean) code.getFieldValue(0);
                    this.outer = (AdvertisementNotifierV2) code.getFieldValue(1);
                    code.afterSuper(this);
                    return;
                }
            }
            this.outer = advertisementNotifierV2;
            this.show = show;
        }

        /**
         * Reads outer.decorationManager when the task runs; onShow posts the task only after
         * checking that this manager is non-null.
         */
        private void __run_stub_private() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            if (this.show) {
                this.outer.decorationManager.notifyDecorationShow();
                return;
            }
            this.outer.decorationManager.notifyDecorationHide();
        }

        /**
         * Reaches the same private body as run, without the DexAOPCenter check.
         */
        @Override
        public void __run_stub() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
            this.__run_stub_private();
        }

        @Override
        public void run() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // If DexAOPCenter's flag has bit 2 set and this object is exactly a ShowTask, not a
            // subclass, the run is handed to the DexAOPEntry proxy. Otherwise the private body
            // runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == ShowTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShowTask.class, this);
                return;
            }
            this.__run_stub_private();
        }
    }

}
