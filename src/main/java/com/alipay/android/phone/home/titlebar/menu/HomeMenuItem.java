/*
 * Title bar menu entry that wraps one of two payloads: a built-in item holding a name and class
 * name, or a stage app holding an app id, title, icon URL and scheme. Each typed constructor sets
 * its matching payload and sets mItemType to MENU_ITEM_TYPE_BUILDIN (1) or MENU_ITEM_TYPE_STAGE
 * (2), so readers should branch on getmItemType before taking a payload. The no-argument
 * constructor leaves both payloads null and the type at 0, which matches neither constant. The
 * nested payload classes are plain holders with public fields that callers fill in directly.
 */
package com.alipay.android.phone.home.titlebar.menu;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", Level="product")
public class HomeMenuItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and non-final; each item copies the value current when it is built, so reassigning
     * these later does not change existing items.
     */
    public static int MENU_ITEM_TYPE_BUILDIN = 1;
    public static int MENU_ITEM_TYPE_STAGE = 2;
    @Nullable
    public BuildInMenuItem mBuildinItem;
    @Nullable
    public HomeMenuItem.StageMenuItem mStateApp;
    /**
     * 0 when built with the no-argument constructor, because neither typed constructor ran.
     */
    public int mItemType;

    /**
     * Leaves every field at its default; setmBuildinItem can fill the built-in payload later but
     * does not set mItemType.
     */
    public HomeMenuItem() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Null unless the built-in constructor was used or setmBuildinItem stored a value.
     */
    @Nullable
    public BuildInMenuItem getmBuildinItem() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", BuildInMenuItem.class);
            if (proxyResult.isSupported) {
                return (BuildInMenuItem)proxyResult.result;
            }
        }

        return this.mBuildinItem;
    }

    public int getmItemType() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "4", int.class);
            if (proxyResult.isSupported) {
                return ((Integer)proxyResult.result).intValue();
            }
        }

        return this.mItemType;
    }

    /**
     * Null unless the stage constructor was used.
     */
    @Nullable
    public HomeMenuItem.StageMenuItem getmStateApp() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", HomeMenuItem.StageMenuItem.class);
            if (proxyResult.isSupported) {
                return (HomeMenuItem.StageMenuItem)proxyResult.result;
            }
        }

        return this.mStateApp;
    }

    /**
     * Replaces only the payload and leaves mItemType untouched, so an item created as a stage
     * keeps type 2 even after a built-in payload is set.
     */
    public void setmBuildinItem(@Nullable BuildInMenuItem mBuildinItem) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(mBuildinItem, this, changeQuickRedirect, "6", BuildInMenuItem.class, void.class).isSupported) {
            this.mBuildinItem = mBuildinItem;
        }
    }

    /**
     * Stage constructor: mBuildinItem stays null.
     */
    public HomeMenuItem(@NonNull HomeMenuItem.StageMenuItem mStateApp) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "2", new Object[]{mStateApp});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.mStateApp = mStateApp;
        this.mItemType = MENU_ITEM_TYPE_STAGE;
    }

    /**
     * Built-in constructor: mStateApp stays null.
     */
    public HomeMenuItem(@NonNull BuildInMenuItem mBuildinItem) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{mBuildinItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.mBuildinItem = mBuildinItem;
        this.mItemType = MENU_ITEM_TYPE_BUILDIN;
    }

    @MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", Level="product")
    public static class BuildInMenuItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public String className;

        public BuildInMenuItem() {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", Level="product")
    public static class StageMenuItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String appId;
        public String title;
        public String iconUrl;
        public String scheme;

        public StageMenuItem() {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
}
