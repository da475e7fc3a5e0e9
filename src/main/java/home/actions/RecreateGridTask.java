/*
 * Runnable that rebuilds the header's home grid by calling recreateHomeGrid, but only while the
 * header is not showing its overseas layout. Like the other tasks here, every entry point gives
 * the hot-patch redirect first refusal, and run() routes through the DexAOP Runnable proxy when
 * bit 2 of DexAOPCenter.sFlag is set and the instance is exactly this class.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *  重新创建HomeGrid任务
 * 
 *  @ClassName: RecreateGridTask 				
 *  @Description: 重新创建HomeGrid任务
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class RecreateGridTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	/** Hot-patch redirect, set by the instant-run runtime */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**  HomeHead */
    public final HomeHeadV2View header;
	
	/**
	 * @param headV2View
	 */
	public RecreateGridTask(HomeHeadV2View headV2View){
		// Patch-built instances take header from ConstructorCode slot 0 and return before the
		// plain assignment.
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headV2View});
			if (code != null) {
				this.header = (HomeHeadV2View) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.header = headV2View;
	}

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// When isShowingOverseasLayout() returns true the task does nothing, so running it then
		// leaves the grid unchanged.
		if(!this.header.isShowingOverseasLayout()) {
			this.header.recreateHomeGrid();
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
			// route through the AOP proxy when runnable interception is enabled
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RecreateGridTask.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(RecreateGridTask.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable undeclared$) {
			// Throwables from the patch check, the proxy or the body all leave unwrapped through
			// rethrow$.
			throw rethrow$(undeclared$);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
