/*
 * Main-thread half of loading: it binds into the view the models that the background load task
 * prepared. It fills both cards, attaches tracking parameters and gives the adapter the full app
 * list. It then picks the app to replace and its title, writes the tip, and schedules the delayed
 * bubble task. Last, it installs the item click listener with the same app name and more text, so
 * later taps rebuild the tip the same way.
 */
package com.alipay.android.phone.home.widget;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.HashMap;
import java.util.List;

import android.util.Pair;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV4View$LoadAppsTask$BindTipTask
  implements Runnable
{
  public final BaseGridItemModel appModel;
  public final BaseGridItemModel replaceModel;
  public final String replacedId;
  public final List<BaseGridItemModel> appList;
  public final App app;
  public final AddHomeReplaceV4View$LoadAppsTask loadTask;
  
  public AddHomeReplaceV4View$LoadAppsTask$BindTipTask(AddHomeReplaceV4View$LoadAppsTask loadTask, BaseGridItemModel appModel, BaseGridItemModel replaceModel, String replacedId, List<BaseGridItemModel> appList, App app)
  {
    this.loadTask = loadTask;
    this.appModel = appModel;
    this.replaceModel = replaceModel;
    this.replacedId = replacedId;
    this.appList = appList;
    this.app = app;
  }
  
  @Override
  public void run()
  {
    AddHomeReplaceV4View replaceView = this.loadTask.replaceView;
    // Copied first because updateTipText, called further down, reads canAddToAll2.
    replaceView.canAddToAll2 = this.loadTask.canAddToAll;
    BaseGridItemModel itemObject = this.appModel;
    String appName = itemObject.appName;
    replaceView.setApp(appName, itemObject, this.replaceModel);
    HashMap<String, String> hashMap = new HashMap<>();
    hashMap.put("appid", this.appModel.appId);
    hashMap.put("replacedAppid", this.replacedId);
    replaceView.bindReplaceViewUep(hashMap);
    // editSource is added to the same map after bindReplaceViewUep has received it and before
    // setButtonUep does.
    hashMap.put("editSource", this.loadTask.editSource);
    //底部确认按钮uep
    replaceView.setButtonUep(replaceView.bottomDialog3, hashMap);

    replaceView.adapter2.setAppList(this.appList, itemObject, replaceView.fewUseAppId, replaceView.gridDisplayModel, this.loadTask.canAddToAll);

    Pair replacedAppIdAndTitle = replaceView.getReplacedAppIdAndTitle(this.loadTask.canAddToAll, replaceView.fewUseAppId, this.app, this.appList);
    // replaceAppId3 must be set before updateTipText, which looks up the replace model by this
    // field. It is empty when there is no least-used app and adding to all is allowed, which
    // selects the add-to-all tip.
    replaceView.replaceAppId3 = (String) replacedAppIdAndTitle.first;
    final String title = (String) replacedAppIdAndTitle.second;
    final String moreText = replaceView.getMoreText();
    replaceView.updateTipText(appName, replaceView.replaceAppId3, title, moreText);
    //显示气泡
    replaceView.uiHandler.postDelayed(new AddHomeReplaceV4View$LoadAppsTask$BindTipTask$ShowBubbleTask(this), HomeConfig.addToHomeBubbleShowDelayTime());
    //条目点击事件
    replaceView.setItemClick(appName, moreText);
  }
}
