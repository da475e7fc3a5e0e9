/*
 * Applies skin data from a SpaceInfo to the title bar's search area. The enclosing TitleBar's
 * access$500 supplies three views: the skin wrapper, the search input background and the hint
 * icon. Only when all three are non-null does access$000 parse the skin onto them. After that,
 * access$500's search bar model is updated and its skin status is set from hasSkin. The SpaceInfo
 * reference and the isCdpCache flag are fixed at construction. run may defer to a hot patch or to
 * DexAOPEntry before the shared body in __run_stub_private runs.
 */
package com.alipay.android.phone.home.titlebar;

import android.widget.FrameLayout;

import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$17 implements Runnable_run__stub, Runnable {

	public static ChangeQuickRedirect changeQuickRedirect;

	public final TitleBar this$0;
	/**
	 * Captured constructor arguments; with a hot patch they are read from ConstructorCode slots
	 * instead.
	 */
	public final boolean val$isCdpCache;
	public final SpaceInfo val$spaceInfo;

	public TitleBar$17(final TitleBar this$0, final SpaceInfo val$spaceInfo, final boolean val$isCdpCache) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0",
					new Object[] { this$0, val$spaceInfo, Boolean.valueOf(val$isCdpCache) });
			if (code != null) {
				this.this$0 = (TitleBar) code.getFieldValue(0);
				// Slots are read as 0 for this$0, 1 for isCdpCache and 2 for spaceInfo.
				this.val$isCdpCache = (Boolean) code.getFieldValue(1);
				this.val$spaceInfo = (SpaceInfo) code.getFieldValue(2);
				code.afterSuper(this);
				return;
			}
		}
		this.this$0 = this$0;
		this.val$spaceInfo = val$spaceInfo;
		this.val$isCdpCache = val$isCdpCache;
	}

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// access$500 itself is dereferenced without a null check, so it must be set before this
		// runs; only the three views it returns are checked.
		FrameLayout skinWrapper = TitleBar.access$500(this.this$0).getSkinWrapper();
		FrameLayout searchInputBg = TitleBar.access$500(this.this$0).getSearchInputBg();
		AUIconView hintIconView = TitleBar.access$500(this.this$0).getHintIconView();
		// If any of the three views is missing, nothing is applied, not even the model update or
		// the skin status.
		if ((skinWrapper != null) && (searchInputBg != null) && (hintIconView != null)) {
			TitleBar.access$000(this.this$0).parseAndInit(this.val$spaceInfo, skinWrapper, searchInputBg, hintIconView,
					this.this$0.getContext());
			TitleBar.access$500(this.this$0)
					.updateSearchbarModelBySkin(this.val$spaceInfo, this.val$isCdpCache);
			// The status is set last, from hasSkin called with false, after the skin has been
			// parsed into the views and the model updated.
			boolean hasSkin = this.this$0.hasSkin(this.val$spaceInfo, false);
			TitleBar.access$500(this.this$0).setSearchSkinStatus(hasSkin);
		}
	}

	@Override
	public void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	@Override
	public void run() {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
				return;
			}
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TitleBar$17.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(TitleBar$17.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
