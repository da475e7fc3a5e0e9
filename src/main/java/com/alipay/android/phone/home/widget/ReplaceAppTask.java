/*
 * Loads the data for the replace sheet on the executor thread: the picked app's model, the full
 * home list for the view's grid model, and the first few-use app in that list. It then posts
 * ApplyReplaceTask to the main handler with these values.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.List;

/**
 * 在工作线程加载应用数据，再切回主线程渲染
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ReplaceAppTask implements Runnable {

    public final AddHomeReplaceV3View view;
    public final String appId;
    public final List appList;
    public final boolean canAddToAll;
    public final String editSource;
    public final Context context;

    ReplaceAppTask(AddHomeReplaceV3View ptr, String appId, List capList, boolean canAddToAll,
                   String editSource, Context context) {
        this.view = ptr;
        this.appId = appId;
        this.appList = capList;
        this.canAddToAll = canAddToAll;
        this.editSource = editSource;
        this.context = context;
    }


    @Override
    public void run() {
        AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
        // The picked app is fetched by id and wrapped as a grid model for the icon and name.
        BaseGridItemModel model = new BaseGridItemModel(appManageService.getAppById(appId));
        List<BaseGridItemModel> appModels = DynamicResUtil.getAddHomeFullList(view.gridDisplayModel);
        // Written before the post, so getReplaceAppModel in ApplyReplaceTask can search this list.
        view.appModels = appModels;
        // appList holds few-use app ids here; with no match the id is empty and is still passed on
        // to the lookup.
        String fewUseAppid = this.view.getFewUseAppId(appModels, this.appList);
        final App fewUseApp = AppManagerUtils.getAppById(fewUseAppid);
        view.mainHandler.post(new ApplyReplaceTask(this, model, appModels, fewUseAppid, fewUseApp));
    }


}
