/*
 * Handles taps on the two quick-menu entries built by HomeGridQuickMenuHelper.showPopup. Each tap
 * first hides the popup. Index 0 schedules an add-to-home task when the item carries a
 * recommendModel, or otherwise opens the edit page through SchemeService. Index 1 schedules a
 * delete task. Each branch then logs a click with the item's appId, isTimeLimit and spmFlag.
 */
package com.alipay.android.phone.home.homegrid;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.data.ItemEventCallback;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homeheader.AnimatorEventHandler;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.BubblePopupView;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import home.actions.AddToHomeTask;
import home.actions.DeleteHomeItemTask;

import java.util.Objects;

/**
 * 主页宫格快捷菜单项点击监听
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PopupItemClickListener extends BubblePopupView.PopupListListener {
    /**
     * Snapshot of the long-pressed item's data, callback, holder and logging flag, taken when the
     * popup was built.
     */
    public final BaseGridItemModel model;
    public final ItemEventCallback callback;
    public final RecyclerView.ViewHolder holder;
    public final boolean spmFlag;


    public PopupItemClickListener(HomeGridQuickMenuHelper homeGridQuickMenuHelper, BaseGridItemModel model, ItemEventCallback callback, RecyclerView.ViewHolder holder,

                                  boolean spmFlag) {
        this.model=model;
        this.callback=callback;
        this.holder=holder;
        this.spmFlag=spmFlag;
    }

    @Override
    public void onPopupListClick(View view, int position, BubblePopupView popupView) {
        // Hidden before any action, so the popup closes even when an entry does nothing, for
        // example when callback is null.
        popupView.hidePopupListWindow();
        if (position == 0) {
            // 排序/编辑
            HomeLoggerUtils.info("HomeGridViewHolder", "onClick popup edit");

            if (model.recommendModel !=null){
                if (callback != null) {
                    // The callback must also be an AnimatorEventHandler, otherwise this cast
                    // throws ClassCastException. The task runs later through the NORMAL schedule
                    // rather than on this click.
                    AddToHomeTask addToHomeTask=new AddToHomeTask((AnimatorEventHandler) callback,model);
                    HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, addToHomeTask);
                }
            }
            else {
                // 跳转编辑页
                String schema=ToolUtils.getJumpMarketSchemaInEdit("home_to_edit") ;
                HomeLoggerUtils.debug("HomeGridViewHolder", "onPopupListClick, url: "+schema);
                SchemeService schemeService = (SchemeService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(SchemeService.class.getName());
                // When the service lookup returns null the jump is skipped, but the click is still
                // logged below.
                if(schemeService != null){
                    schemeService.process(Uri.parse(schema));
                }
            }

            // Logged for both the add-to-home and the edit branch.
            SpmLogUtil.clickHomeGridPopupSort(holder.itemView.getContext(), model.appId,model.isTimeLimit,spmFlag);
        } else if (position == 1) {
            // 删除
            HomeLoggerUtils.info("HomeGridViewHolder", "onClick popup delete, appId: " + model.appId);
            if (callback != null) {
                DeleteHomeItemTask deleteHomeItemTask=new DeleteHomeItemTask((AnimatorEventHandler) callback,model);
                HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, deleteHomeItemTask);
                Objects.requireNonNull((AnimatorEventHandler) callback);
            }

            SpmLogUtil.clickHomeGridPopupDelete(holder.itemView.getContext(), model.appId,model.isTimeLimit,spmFlag);
        }
    }

    @Override
    public boolean showPopupList(View view, BubblePopupView popupView) {
        // Returns true for every view and popup passed in.
        return true;
    }
}
