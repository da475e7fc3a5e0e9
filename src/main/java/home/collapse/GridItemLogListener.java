/*
 * Fills a log event for one home-grid cell each time the logging tree fires it, so the event is
 * marked repeatable. OnEvent decides which child views join or leave the event's batch-click
 * views: the lottie view, limit text, micro memo, corner badge and item layout. It does this from
 * HomeConfig switches plus the holder's current visibility and sellPointType. It then adds
 * extension parameters such as the font size gear, city code, script, lottie and blue-dot flags,
 * CDP space info, ad click params, and page and stage data. Besides logging, it writes
 * holder.haveScript and, for paged grids, posts a GridLayoutRunnable that re-lays out
 * limitTextView.
 */
package home.collapse;

import android.view.View;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.viewholder.HomeGridRecylerViewHolder;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeItemAdUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.SpmCityUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridItemLogListener implements OnEventListener<Object> {
	// 热修复重定向，由补丁框架设置
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Sampled on every event, so the logged values reflect the cell's state when the event fires,
	 * not when the listener was built.
	 */
	public final HomeGridRecylerViewHolder holder;
	public GridItemLogListener(HomeGridRecylerViewHolder gridviewholder) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{gridviewholder});
			if (code != null) {
				holder = (HomeGridRecylerViewHolder) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.holder=gridviewholder;
	}

	@Override
	public void OnEvent(LogEvent<Object> even) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(even, this, redirect, "1", LogEvent.class, void.class).isSupported) {
			return;
		}
		even.setMultiTimes(true);
		// With this switch on, the lottie view joins the batch-click views only after its dynamic
		// content has shown. Otherwise it is removed, so an entry added by an earlier firing does
		// not linger.
		if (HomeConfig.homeUEPCornerLottieErrorRb() && holder.lottieView != null) {
			if (holder.hasShowedDynamic()) {
				even.appendBatchClickView(holder.lottieView);
			} else {
				even.removeBatchClickView(holder.lottieView);
			}
		}
		

		if (holder.limitTextView != null && holder.isPagedGrid()) {
			// Queues a re-layout of limitTextView on its handler. The null check above matters
			// because GridLayoutRunnable uses the view without checking.
			GridLayoutRunnable layoutRunnable = new GridLayoutRunnable(this);
			DexAOPEntry.java_lang_Runnable_newInstance_Created(layoutRunnable);
			holder.limitTextView.post(layoutRunnable);
		}

			// In this branch, visibility decides membership, and revisitToolItem must be present
			// for either view to be added. In the else branch sellPointType chooses: 2 adds
			// limitTextView and 5 adds microMemoView. In both branches each view is removed
			// whenever its condition fails.
			if (HomeConfig.hrtUpgradeEnable()) {
				if (holder.revisitToolItem != null
						&& holder.limitTextView != null && holder.limitTextView.getVisibility() == View.VISIBLE) {
					even.appendBatchClickView(holder.limitTextView);
				} else {
					even.removeBatchClickView(holder.limitTextView);
				}

				if (holder.revisitToolItem != null) {
					if (holder.microMemoView != null && holder.microMemoView.getVisibility() == View.VISIBLE) {
						even.appendBatchClickView(holder.microMemoView);
					} else {
						even.removeBatchClickView(holder.microMemoView);
					}
				} else {
					even.removeBatchClickView(holder.microMemoView);
				}
			} else {
				if (holder.limitTextView != null && holder.sellPointType == 2) {
					HomeLoggerUtils.debug("HomeGridViewHolder", "sellPointAutoSpm appendBatchClickView ::" +holder.getAppId());
					even.appendBatchClickView(holder.limitTextView);
				} else {
					HomeLoggerUtils.debug("HomeGridViewHolder", "sellPointAutoSpm removeBatchClickView ::" + holder.getAppId());
					even.removeBatchClickView(holder.limitTextView);
				}

				if (holder.microMemoView != null && holder.sellPointType == 5) {
					HomeLoggerUtils.debug("HomeGridViewHolder", "mMicroMemoView appendBatchClickView ::" + holder.getAppId());
					even.appendBatchClickView(holder.microMemoView);
				} else {
					HomeLoggerUtils.debug("HomeGridViewHolder", "mMicroMemoView removeBatchClickView ::" + holder.getAppId());
					even.removeBatchClickView(holder.microMemoView);
				}
			}
		// The corner badge follows its current visibility, but only while this switch is on.
		if(HomeConfig.homeUEPCornerLottieErrorRb() && holder.cornerBadge!=null){
			if(holder.cornerBadge.getVisibility()==View.VISIBLE){
				even.appendBatchClickView(holder.cornerBadge);
			}else{
				even.removeBatchClickView(holder.cornerBadge);
			}
		}
		boolean isWordArt = false;
		// isWordArt is true only when a shown lottie view carries dynamic info whose biz id equals
		// this fixed string. It feeds haveNewAdd below.
		if (holder.lottieView!=null && holder.lottieView.isShow() && holder.lottieView.getDynamicInfoWrapper()!=null && "GGHF0001".equals(holder.lottieView.getDynamicInfoWrapper().getBizId())) {
			isWordArt = true;
		}

		even.setMultiTimes(true);
		even.addExtParam("fontSize",""+ HomeScaleUtil.getSizeGear());
		even.addExtParam(SpmCityUtil.getSelectCityCode());
		// Recomputed from the corner badge on each event. It is stored on the holder as well as
		// logged as Y or N.
		holder.haveScript = HomeItemAdUtil.haveScript(holder.cornerBadge);
		even.addExtParam("haveScript", holder.haveScript ? "Y" : "N");
		even.addExtParam("haveLottie", holder.hasShowedDynamic()? "Y" : "N");
	if (holder.blueDotView!=null && holder.blueDotView.getVisibility() == View.VISIBLE) {
		even.addExtParam("haveBluePoint", "Y");
	} else {
		even.addExtParam("haveBluePoint", "N");
	}
		//----------------------------------------------------------------下面是小蓝点的动画效果添加
    if (HomeConfig.homeBlueDotAnimEnable()) {
	if (holder.blueDotView != null && holder.blueDotView.getVisibility() == View.VISIBLE) {
		// Y if this holder played the animation (the flag set by BlueDotPlayRunnable) or
		// DynamicResUtil records a past play for the app id. When the dot is not visible, the key
		// is removed instead, so a value from an earlier firing is not carried over.
		even.addExtParam("haveDynamicBluePoint", holder.blueDotAnimPlayed || DynamicResUtil.hasPlayedAnim(holder.appItem.appId) ? "Y" : "N");
	} else {
		even.getParams().remove("haveDynamicBluePoint");// 小蓝点还没出现 因此还未知代无动画
	}
    }
	//----------------------------------------------------------------上面是小蓝点的动画效果添加
	even.addExtParam("haveNewAdd", isWordArt ? "Y" : "N");
		// CDP space info is gathered into a fresh map and added as one batch of parameters.
		Map<String, String> map = new HashMap<String, String>();
		ToolUtils.appendCDPSpaceInfo(holder.spaceObjectInfo,map);
		even.addExtParam(map);
		even.addExtParam(holder.getAdClickParams());
		if(holder.isPagedGrid()){
			// For a BaseGridItemModel on a paged grid, isHomePage true gives pagetype mine and
			// pageNum 1; false gives oversea and pageNum 2.
			if(holder.appItem instanceof BaseGridItemModel){
				even.addExtParam("pagetype",((BaseGridItemModel)holder.appItem).isHomePage?"mine":"oversea");
			    even.addExtParam("pageNum",((BaseGridItemModel)holder.appItem).isHomePage?"1":"2");
			}
		}
		if(holder.itemLayout!=null){
			even.appendBatchClickView(holder.itemLayout);
		}
		// holder.buildLogParams is added only while this switch is off.
		if(!HomeConfig.homeGridItemToolsExtRb()){
			even.addExtParam(holder.buildLogParams());
		}
		 if (holder.isPagedGrid()) {
			 even.addExtParam("page_Number",holder.getPageNumber());
		 }
		if (holder.stageEnabled) {
			even.addExtParam("stageCode", holder.getStageCode());
		}
	}

}
