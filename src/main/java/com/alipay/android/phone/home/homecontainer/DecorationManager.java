/*
 * Answers questions about the header decoration and broadcasts its show and hide changes. Two
 * static checks read string flags from a SpaceInfo's object info. The instance queries ask the
 * KingKongContainerView obtained from the header contact, and fall back to a default color or
 * false when it is absent. Listeners are held through weak references in a copy-on-write set, and
 * each notify pass calls them in turn while pruning entries whose listener has been collected.
 */
package com.alipay.android.phone.home.homecontainer;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.android.phone.home.homeTopFour.KingKongContainerView;
import com.alipay.android.phone.home.homeheader.IHeadViewContact;
import com.alipay.android.phone.home.util.DrawableUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DecorationManager {

    @NonNull
    public IHeadViewContact headViewContact;

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface DecorationListener {

        /**
         * 装饰物展示时调用
         */
        void onDecorationShow();

        /**
         * 装饰物隐藏时调用
         */
        void onDecorationHide();

        /**
         * 新的装饰物隐藏时调用
         */
        void onNewDecorationHide();

        /**
         * 新的装饰物展示时调用
         */
        void onNewDecorationShow();
    }

    public static boolean enabled;

    public boolean decorationFlag;

    /**
     * The header contact is stored as given, and every instance query below looks up the container
     * through it on each call rather than caching it.
     */
    public DecorationManager(@NonNull IHeadViewContact headViewContact) {
        this.headViewContact = headViewContact;
    }

    /**
     * Entries are WeakReference objects, which compare by identity, so wrapping the same listener
     * twice yields two entries and two callbacks per notification.
     */
    public Set<WeakReference<DecorationListener>> listeners = new CopyOnWriteArraySet<WeakReference<DecorationListener>>();

    /**
     * Only the exact string "true" under key compartment_special_fillet gives true; a missing
     * object info, a missing key or a value such as "TRUE" gives false.
     */
    public static boolean hasSpecialFillet(SpaceInfo spaceInfo) {
        SpaceObjectInfo spaceObjectInfo = ToolUtils.getObjectInfo(spaceInfo);
        if (spaceObjectInfo == null) {
            HomeLoggerUtils.debug("DecorationManager", "getShanghaiAtmosphereData: spaceObjectInfo == null");
            return false;
        }
        String decorationFlagStr = ToolUtils.findValueInSpaceMap(spaceObjectInfo, "compartment_special_fillet");
        return TextUtils.equals("true", decorationFlagStr);
    }

    /**
     * True only when HOME_HEADER_TOP_OFFSET holds exactly "618"; "619", "618.0" or a missing value
     * gives false.
     */
    public static boolean isShortAd(SpaceInfo spaceInfo) {
        SpaceObjectInfo spaceObjectInfo = ToolUtils.getObjectInfo(spaceInfo);
        if (spaceObjectInfo == null) {
            HomeLoggerUtils.debug("DecorationManager", "isShortAD::spaceObjectInfo == null");
            return false;
        }
        String topOffsetStr = ToolUtils.findValueInSpaceMap(spaceObjectInfo, "HOME_HEADER_TOP_OFFSET");
        HomeLoggerUtils.debug("DecorationManager", "isShortAD::topOffsetStr=" + topOffsetStr);
        return TextUtils.equals(topOffsetStr, "618");
    }


    /**
     * Without a container the color comes from the default background for the header's context, so
     * a caller always gets a color.
     */
    public int getDecorationColor() {
        KingKongContainerView kingKongContainer = headViewContact.getKingKongContainerView();
        if (kingKongContainer != null) {
            return kingKongContainer.getDecorationColor();
        } else {
            return DrawableUtil.getDefaultBackgroundColor(headViewContact.getContext());
        }
    }

    public boolean isShortDecorationShown() {
        KingKongContainerView kingKongContainer = headViewContact.getKingKongContainerView();

        HomeLoggerUtils.debug("DecorationManager", "find-kingKongContainer-viewById:" + kingKongContainer);
        if(kingKongContainer != null) {
            return kingKongContainer.isShowShortDecoration();
        }
        return false;
    }

    public boolean isDecorationShowing()
    {
        KingKongContainerView kingKongContainer = headViewContact.getKingKongContainerView();
        HomeLoggerUtils.debug("DecorationManager", "find-kingKongContainer-viewById:" + kingKongContainer);
        if(kingKongContainer != null)
        {
            return kingKongContainer.isShowingDecoration();
        }
        return false;
    }


    public void notifyDecorationHide()
    {
        // The copy-on-write set iterates over a snapshot, so removing a cleared reference mid-loop
        // does not disturb the iteration; the snapshot iterator itself does not support remove,
        // which is why the set is modified directly.
        Iterator<WeakReference<DecorationListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<DecorationListener> reference = iterator.next();
            DecorationListener listener = reference.get();
            if (listener == null) {
                listeners.remove(reference);
            } else {
                listener.onDecorationHide();
            }
        }
    }


    /**
     * Mirrors notifyDecorationHide and prunes cleared references in the same way, but invokes
     * onDecorationShow; neither notify method invokes the new-decoration callbacks.
     */
    public void notifyDecorationShow()
    {
        Iterator<WeakReference<DecorationListener>> iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            WeakReference<DecorationListener> reference = iterator.next();
            DecorationListener listener = reference.get();
            if (listener == null) {
                listeners.remove(reference);
            } else {
                listener.onDecorationShow();
            }
        }
    }

}
