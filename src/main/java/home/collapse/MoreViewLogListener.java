/*
 * Fills log events for the home "more" cell. It marks each event as repeatable, then adds two
 * parameter sets: the holder's spm ext info, and the auto-spm ad info for the APPICON space code,
 * fetched with the event's own type.
 */
package home.collapse;

import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.util.AdvertisementUtil;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MoreViewLogListener implements OnEventListener {
	// 热修复重定向，由补丁框架设置
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Read on each event for spmExtInfo.
	 */
	public HomeMoreViewHolder holder;
	public MoreViewLogListener(HomeMoreViewHolder holder){
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.holder=holder;
	}

	@Override
	public final void OnEvent(LogEvent even) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(even, this, redirect, "1", LogEvent.class, void.class).isSupported) {
			return;
		}
		even.setMultiTimes(true);
		even.addExtParam(holder.spmExtInfo());
		// The ad info is fetched fresh on each event, using the event's type and a null second
		// argument.
		even.addExtParam(AdvertisementUtil.getAutoSpmExtInfo(AdSpaceCodeEnum.APPICON.getSpaceCode(), null, even.getType()));
	}

}
