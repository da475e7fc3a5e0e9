/*
 * Runs on the worker executor. It resolves the target app through AppManageService and builds the
 * grid list with the target inserted, keeping the full list in guideView.appList. For the elder
 * grid it trims the list to three rows, then posts the target and the trimmed list to the main
 * thread as an AppDisplayTask. gridDisplayModel is read here from the worker thread, and it was
 * already set in initView.
 */
package com.alipay.android.phone.home.addtohome.guide;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * load target app as well as app list
 */
public class AppLoader implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final AddHomeGuideView guideView;
    public final String appId;

    public AppLoader(AddHomeGuideView guideView, String appId){
        this.guideView = guideView;
        this.appId = appId;
    }

    @Override
    public void run() {
        if(redirectTarget != null && PatchProxy.proxy(this,redirectTarget,"2",void.class).isSupported){
            return;
        }
        // get app info
        final AppManageService service = (AppManageService)AlipayApplication.getInstance().getMicroApplicationContext().
                findServiceByInterface(AppManageService.class.getName());
        // The model always wraps whatever getAppById returns for this id.
        BaseGridItemModel targetApp = new BaseGridItemModel(service.getAppById(appId));
        // The untrimmed list is stored on the view, where getAppList exposes it; only the trimmed
        // copy reaches the adapter.
        guideView.appList = DynamicResUtil.insertAppModel(targetApp, guideView.gridDisplayModel);
        List<BaseGridItemModel> itemModels = dealOlderApp(guideView, guideView.appList, targetApp);
        // 在UI线程中展示数据
        guideView.mainHandler.post(new AppDisplayTask(this, targetApp, itemModels));
    }

    /**
     * deal with the app list: for the elder grid with more than three rows,
     * keep only three rows ending with the target app's row
     */
    private List<BaseGridItemModel> dealOlderApp(AddHomeGuideView guideView,List<BaseGridItemModel> originList,BaseGridItemModel targetApp) {
        if (originList == null || originList.isEmpty()) {
            return new ArrayList<>();
        }
        // Working on a copy means the subList taken below is backed by dealResult, not by
        // guideView.appList.
        List<BaseGridItemModel> dealResult = new ArrayList<>();
        dealResult.addAll(originList);
        // Only the elder grid with more than three full rows is trimmed; in every other case the
        // full copy is returned.
        if (guideView.gridDisplayModel.getmGridWidth() != HomeRevisionUtils.COLUMN_COUNT_ELDER ||
                dealResult.size() <= 3 * HomeRevisionUtils.COLUMN_COUNT_ELDER) {
            HomeLoggerUtils.debug("AddHomeGuideView", "dealOlderApp: toalCount:"+dealResult.size()+" no need to reset");
            return dealResult;
        }

        int column = HomeRevisionUtils.COLUMN_COUNT_ELDER;
        int targetIndex = -1;
        // The first item with the same appId wins; null items, or a null target, never match.
        for(int i = 0;i<dealResult.size();i++){
            BaseGridItemModel item = dealResult.get(i);
            if(item != null && targetApp != null){
                if(TextUtils.equals(targetApp.appId,item.appId)){
                    targetIndex = i;
                    break;
                }
            }
        }
        // If the target is not in the list, no window can be centred on it, so the full copy is
        // returned.
        if(targetIndex == -1){
            HomeLoggerUtils.debug("AddHomeGuideView", "dealOlderApp: target not found ");
            return dealResult;
        }
        int targetLine = targetIndex/column;
        int start =0,end;
        //total 3 line
        if(targetLine < 3){
            end = 3 * column;
        }else{

            start = (targetLine-2)*column;
            end = Math.min(dealResult.size(),column*(targetLine+1));
        }
        HomeLoggerUtils.debug("AddHomeGuideView", "dealOlderApp: target Index = "+targetIndex+",toalCount:"+dealResult.size()+" after deal start="+start+" end ="+end);
        // The result is a view backed by dealResult, which this method owns.
        List<BaseGridItemModel> result = dealResult.subList(start,end);
        HomeLoggerUtils.debug("AddHomeGuideView", "dealOlderApp: result size = "+result.size());
        return result;
    }
}
