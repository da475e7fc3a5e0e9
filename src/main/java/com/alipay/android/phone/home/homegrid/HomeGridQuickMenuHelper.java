/*
 * Builds and shows the long-press quick menu for a home grid item, and keeps one shared record of
 * which popup is open. showPopup fills a two-entry list (sort or edit, then delete) and anchors a
 * BubblePopupView to the item inside its RecyclerView. It then cancels the touch in progress,
 * stores the item's layout position and appId, and reports exposure events. dismissPopupIfChanged
 * later compares an item being bound at a position against that stored pair. The param listeners
 * read the stored appId when their events fire.
 */
package com.alipay.android.phone.home.homegrid;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.android.phone.home.data.ItemEventCallback;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.widget.BubblePopupView;
import com.alipay.android.phone.torchlog.alipay.AlipayTorch;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

/**
 * 主页宫格快捷菜单Helper
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeGridQuickMenuHelper {
    /**
     * Created lazily by getInstance and then shared, so popupView, position and appId describe
     * only the most recently shown popup.
     */
    public static HomeGridQuickMenuHelper instance;

    /**
     * 快捷菜单View
     */
    public BubblePopupView popupView;

    /**
     * 当前弹窗对应的位置和appId
     */
    public int position = 0;
    /**
     * Set only after a popup is actually shown; until then position stays 0 and appId is empty.
     */
    public String appId = "";


    /**
     * 获取实例
     */
    public static HomeGridQuickMenuHelper getInstance(){
        if (instance == null){
            instance =  new HomeGridQuickMenuHelper();
        }
        return instance;
    }

    /**
     * 同一位置的应用发生变化时，隐藏弹窗
     */
    public void dismissPopupIfChanged(int pos, String appId){
        if (this.popupView != null && this.popupView.isShowing()){
            // Hides only when the same slot now holds a different app. With stored position 3 and
            // appId "A", a call with (3, "B") hides the popup, while (3, "A") or (4, "B") leave it
            // open. TextUtils.equals treats two nulls as equal.
            if (pos == this.position  && !TextUtils.equals(appId, this.appId)){
                this.popupView.hidePopupListWindow();
            }
        }

    }

    /**
     * 显示宫格快捷菜单popup
     */
    public void showPopup(RecyclerView.ViewHolder holder, BaseGridItemModel model, ItemEventCallback callback,boolean spmFlag){
        ArrayList<String> popupList = new ArrayList<>();
        // Entry order must match PopupItemClickListener, which treats index 0 as resort or edit
        // and index 1 as delete.
        if (model.recommendModel != null){
            popupList.add(HomeLanguageUtils.LanguageResolver.resolver.getString(holder.itemView.getContext(), R.string.home_popup_resort));
        }else {
            popupList.add(HomeLanguageUtils.LanguageResolver.resolver.getString(holder.itemView.getContext(), R.string.home_shortcut_edit));
        }
        popupList.add(HomeLanguageUtils.LanguageResolver.resolver.getString(holder.itemView.getContext(), R.string.home_popup_delete));

        PopupItemClickListener popupClickListener = new PopupItemClickListener(this,model,callback,holder,spmFlag);
        // Nothing is shown or recorded when the item is not attached directly to a RecyclerView.
        if (holder.itemView.getParent() instanceof  RecyclerView){
            this.popupView = new BubblePopupView(holder.itemView.getContext(),holder.itemView,(RecyclerView)holder.itemView.getParent(), popupList, popupClickListener);
            this.popupView.show();
            MotionEvent fakeCancel = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
            //向根View分发取消事件，结束当前的触摸序列
            holder.itemView.getRootView().dispatchTouchEvent(fakeCancel);
            // The event came from MotionEvent.obtain's pool, so it is returned here and must not
            // be used afterwards.
            fakeCancel.recycle();

            //埋点
            this.position = holder.getLayoutPosition();
            this.appId = model.appId;
            // The exposure logs report the model's isTimeLimit as the recommend flag.
            boolean hasRecommend = model.isTimeLimit;
            SpmLogUtil.exposeHomeGridPopupSort(holder.itemView.getContext(), this.appId, hasRecommend,spmFlag);
            SpmLogUtil.exposeHomeGridPopupDelete(holder.itemView.getContext(), this.appId, hasRecommend,spmFlag);

            // The size check guards the get(0) and get(1) calls below: index 0 is the sort or edit
            // entry and index 1 the delete entry.
            if(HomeConfig.homeAutoSpmEnable() && popupView.getmItemViewList()!=null && popupView.getmItemViewList().size()==2){
                View recommendView=popupView.getmItemViewList().get(0);
                if(recommendView!=null){
                    AlipayTorch.Instance().SPM("a14.b62.c33748.d67496")
                            .forView(recommendView)
                            .addDetail(new RecommendParamListener(this,hasRecommend,spmFlag))
                            .commit();
                }
                View scriptView=popupView.getmItemViewList().get(1);
                if(scriptView!=null){
                    AlipayTorch.Instance().SPM("a14.b62.c33748.d67497")
                            .forView(scriptView)
                            .addDetail(new ScriptParamListener(this,hasRecommend,spmFlag))
                            .commit();
                }
            }

        }

    }

}
