package com.alipay.android.phone.home.data.model;

import com.alipay.android.phone.home.homeheader.hugead.MiniAppItemWrapper;
import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

/**
 * The mini-app entry of the home grid: one cell showing several mini-app icons combined
 * (miniAppIconModel), and the huge-ad app shown in it for now (hugeAdInfo).
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MiniAppGridItemModel extends BaseGridItemModel {
    public MiniAppIconModel miniAppIconModel;
    public MiniAppItemWrapper.MiniAppInfo hugeAdInfo;

    public MiniAppGridItemModel(HomeGridAppItem item) {
        super(item);
        this.viewType = TYPE_MINI_APP;
        if (item instanceof MiniAppGridItemModel) {
            this.miniAppIconModel = ((MiniAppGridItemModel) item).miniAppIconModel;
            this.hugeAdInfo = ((MiniAppGridItemModel) item).hugeAdInfo;
        }
    }
}
