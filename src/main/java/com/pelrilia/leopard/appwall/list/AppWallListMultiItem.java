/*
 * Wraps one grid entry as either an image card or an app card so a multi-type adapter can pick a
 * layout per item. The constructor used decides both the type and the one payload that is set, and
 * the getter for the other payload returns null.
 */
package com.pelrilia.leopard.appwall.list;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/* 网格列表 - 多Item适配 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class AppWallListMultiItem implements MultiItemEntity {

    public static ChangeQuickRedirect patchRedirect;

    public static final int CARD_IMAGE = 1;
    public static final int CARD_APP = 2;

    /**
     * Defaults to CARD_APP, so the app-info constructor needs no assignment. Only the image
     * constructor switches it to CARD_IMAGE.
     */
    private int mItemType = CARD_APP;
    private FlashAppInfoVOPB mAppInfo;
    private AppWallListImageItem mImageItem;

    public AppWallListMultiItem(FlashAppInfoVOPB appInfo) {
        this.mAppInfo = appInfo;
    }

    public AppWallListMultiItem(AppWallListImageItem item) {
        mItemType = CARD_IMAGE;
        this.mImageItem = item;
    }

    public FlashAppInfoVOPB getAppInfo() {
        return mAppInfo;
    }

    public AppWallListImageItem getImageItem() {
        return mImageItem;
    }

    /**
     * MultiItemEntity callback that returns 1 for image cards and 2 for app cards, the values the
     * adapter maps to item layouts.
     */
    @Override
    public int getItemType() {
        return mItemType;
    }
}
