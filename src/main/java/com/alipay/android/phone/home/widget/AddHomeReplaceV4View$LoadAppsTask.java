/*
 * Background step started by setApps on the view's ordered executor. It resolves the added app
 * through the app manage service, loads the full home grid list for the current grid model, and
 * picks the least-used candidate among appIds. It posts the recommendation label's visibility to
 * the main thread. It then chooses the app for the right card (the least-used one, otherwise the
 * first grid entry) and hands every prepared value to a BindTipTask posted on the main handler.
 */
package com.alipay.android.phone.home.widget;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV4View$LoadAppsTask
  implements Runnable
{
  public final String appId;
  public final List appIds;
  public final boolean canAddToAll;
  public final String editSource;
  public final AddHomeReplaceV4View replaceView;
  
  public AddHomeReplaceV4View$LoadAppsTask(AddHomeReplaceV4View replaceView, String appId, List appIds, boolean canAddToAll, String editSource)
  {
    this.replaceView = replaceView;
    this.appId = appId;
    this.appIds = appIds;
      //是否可以添加
      this.canAddToAll = canAddToAll;
    this.editSource = editSource;
  }
  
  @Override
  public void run()
  {
    AppManageService appManagerService = (AppManageService)AlipayApplication.getInstance().
            getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());

    final BaseGridItemModel itemObject = new BaseGridItemModel(appManagerService.getAppById(this.appId));
    List<BaseGridItemModel> addHomeFullList = DynamicResUtil.getAddHomeFullList(replaceView.gridDisplayModel);
    // Stored on the view so getReplaceAppModel can later search it by replaceAppId3.
    replaceView.appModels3 = addHomeFullList;
    replaceView.fewUseAppId = replaceView.getFewUseAppId(addHomeFullList, this.appIds);// 获取推荐appid

    // Captured in a final local so the posted runnable uses the value computed now on this thread.
    final boolean noRecommend = TextUtils.isEmpty(replaceView.fewUseAppId);
    replaceView.uiHandler.post(new Runnable() {
      @Override
      public void run() {
        if (noRecommend) {
          replaceView.leftTipText.setAlpha(0.0f);
        } else {
          //有推荐 显示推荐标签
          replaceView.leftTipText.setVisibility(View.VISIBLE);
          replaceView.leftTipText.setAlpha(1.0f);
        }
      }
    });

    // Example: with no least-used id and a first grid entry whose id is "x", replacedId is "x"; a
    // null first entry gives "".
    final String replacedId = TextUtils.isEmpty(replaceView.fewUseAppId) ? (addHomeFullList.get(0) == null ? "" : addHomeFullList.get(0).appId) : replaceView.fewUseAppId;
    final BaseGridItemModel itemObject2 = new BaseGridItemModel(appManagerService.getAppById(replacedId));
    // Looked up by fewUseAppId rather than replacedId, so it stands for the recommended app only;
    // it supplies the title in getReplacedAppIdAndTitle.
    final App app2 = AppManagerUtils.getAppById(replaceView.fewUseAppId);//显示推荐标签的app
    replaceView.uiHandler.post(new AddHomeReplaceV4View$LoadAppsTask$BindTipTask(this, itemObject, itemObject2, replacedId, addHomeFullList, app2));
  }
}
