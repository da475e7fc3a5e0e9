/*
 * Handles a tap on an app in the replacement grid. It marks that a choice has been made and shows
 * the tapped app in the right-hand card. It clears the selection of every other attached grid
 * holder and records the tapped app's id as the one to replace. It then rebuilds the tip text and
 * the confirm-button tracking from that id, so the view's replaceAppId3 becomes the value later
 * read by the scroll listener and the replace-model lookup.
 */
package com.alipay.android.phone.home.widget;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV4View$ItemClickListener
  implements BaseAddToHomeViewHolder.OnItemClickListner
{
  /**
   * Name of the app being added; it is passed unchanged into every tip rebuild triggered by a tap.
   */
  public final String appName;
  public final String moreText;
  public final AddHomeReplaceV4View replaceView;
  
  public AddHomeReplaceV4View$ItemClickListener(AddHomeReplaceV4View replaceView, String appName, String moreText)
  {
    this.replaceView = replaceView;
    this.appName = appName;
    this.moreText = moreText;
  }
  
  @Override
  public void onItemClick(BaseAddToHomeViewHolder holder, boolean selected)
  {
    // Set before refreshPopTip so the refresh already sees that the user picked an app.
    replaceView.replaceSelected = true;
    replaceView.refreshPopTip();
    //替换app
    BaseGridItemModel itemObject = holder.gridItem;
    String str = "";
    // A holder without a model leaves the right card's name empty instead of failing.
    if (itemObject != null) {
      str = itemObject.appName;
    }
    replaceView.rightName.setText(str);
    ToolUtils.loadAppIconWithThemeCompat(itemObject, replaceView.rightIcon, true);// 加载图片

    // The left recommendation label stays visible only when the tapped app is the least-used one
    // picked by the load task. Any other app, or a missing model, hides it through alpha, which
    // keeps its layout space.
    if (itemObject == null || !TextUtils.equals(itemObject.appId, replaceView.fewUseAppId)) {
      replaceView.leftTipText.setAlpha(0.0f);
    } else {
      //有推荐 显示推荐标签
      replaceView.leftTipText.setAlpha(1.0f);
    }

    int i;
    // Only attached children are walked; holders off screen are brought in line by the scroll
    // listener once scrolling stops.
    for (i = 0; i < replaceView.recyclerView3.getChildCount(); i++)
    {
      RecyclerView.ViewHolder viewHolder = ViewUtils.getViewHolder(replaceView.recyclerView3, i);
      if ((viewHolder != holder) && ((viewHolder instanceof BaseAddToHomeViewHolder))) {
        ((BaseAddToHomeViewHolder)viewHolder).updateSelectedState(false, false);
      }
    }
    replaceView.replaceAppId3 = holder.getAppId();
    replaceView.updateTipText(appName, replaceView.replaceAppId3, holder.getAppName(), moreText);
    replaceView.setButtonUep(replaceView.bottomDialog3, replaceView.getSpmExtMap(replaceView.replaceAppId3));
  }
}
