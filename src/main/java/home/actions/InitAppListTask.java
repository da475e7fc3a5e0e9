/*
 * Starts home app-list initialisation: unless a flag held by the header is already set, it calls a
 * header accessor with a value read from the same header, logs a timing mark, and submits an
 * InitAppListRunnable at URGENT priority through HomeLogReplayHelper. The runnable keeps a
 * reference back to this task and reads the header from it when it runs. Unlike that runnable,
 * this task lets failures leave through rethrow$.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

/**
 *  初始化首页数据任务
 * 
 *  @ClassName: InitAppListTask 				
 *  @Description: 初始化首页数据任务
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class InitAppListTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	/** Hot-patch redirect, set by the instant-run runtime */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**  HomeHead */
    public final HomeHeadV2View header;
	
	/**
	 *
	 * @param headV2View
	 */
	public InitAppListTask(HomeHeadV2View headV2View){
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headV2View});
			if (code != null) {
				header = (HomeHeadV2View) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.header = headV2View;
	}
	
	private void __run_stub_private() {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
				return;
			}
            // Once the header's flag reads true, the method returns before any call or scheduling,
            // so a repeat run submits nothing.
            if(HomeHeadV2View.access$2200(this.header).get()) {
                return ;
            }

            HomeHeadV2View headView = this.header;
            // The value read by access$2300 is passed straight back to access$2400 on the same
            // header, before the background job is scheduled.
            HomeHeadV2View.access$2400(headView, HomeHeadV2View.access$2300(headView));

            HomeLoggerUtils.time(HomeHeadV2View.access$600(), "Help start initAppListData async quest");
            TaskScheduleService.ScheduleType type = TaskScheduleService.ScheduleType.URGENT;
            InitAppListRunnable initAppListRunnable = new InitAppListRunnable(this);
            // The new runnable is reported to the DexAOP layer before it is handed to the
            // scheduler, as the other tasks here do with the Runnables they create.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(initAppListRunnable);
            HomeLogReplayHelper.executeScheduled(type, initAppListRunnable);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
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
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == InitAppListTask.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(InitAppListTask.class, this);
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
