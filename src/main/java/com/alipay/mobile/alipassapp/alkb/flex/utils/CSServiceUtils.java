/*
 * Wraps the card SDK's CSService for the pass module. A registerService call looks the service up
 * from the app's micro-application context, registers a config, installs a FlexCardProvider,
 * preloads the "cube" renderer and sets an engine exception listener for the biz. The mCSService
 * and identifier fields are shared across calls, so registration must come before process, and the
 * destroy methods pass the identifier stored by the latest registration. Apart from registration,
 * optimizeRecyclerView is the only method that looks the service up itself when none is held.
 * Errors from the SDK are logged and swallowed rather than propagated.
 */
package com.alipay.mobile.alipassapp.alkb.flex.utils;

import android.support.v7.widget.RecyclerView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.alkb.flex.FlexCardProvider;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.CSEngineExceptionListener;
import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.CSService;
import com.alipay.mobile.antcardsdk.api.CSServiceConfig;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片SDK初始化
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class CSServiceUtils {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Null until a registerService call or optimizeRecyclerView fills it; process and both destroy
	 * methods depend on it.
	 */
	private CSService mCSService;
	/**
	 * Returned by registerWithConfig. Each registration overwrites it, so it only ever holds the
	 * value from the latest one.
	 */
	private String identifier;

	public CSServiceUtils() {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if (patchRedirect$ != null) {
			ConstructorCode code = PatchProxy.proxy(patchRedirect$, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	public void onDestroy() {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if ((patchRedirect$ != null) && PatchProxy.proxy(this, patchRedirect$, "1", void.class).isSupported) {
			return;
		}
		try {
			if (mCSService != null) {
				// This overload always destroys the fixed "ALPPass" biz, paired with whatever
				// identifier is currently stored.
				mCSService.destroyBiz("ALPPass", identifier);
			}
		} catch (Exception e) {
			LogUtils.logCardException("CSServiceUtils", e);
		}
	}

	public RecyclerView.OnScrollListener optimizeRecyclerView() {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if (patchRedirect$ != null) {
			PatchProxyResult result = PatchProxy.proxy(this, patchRedirect$, "3",
					RecyclerView.OnScrollListener.class);
			if (result.isSupported) {
				return (RecyclerView.OnScrollListener) result.result;
			}
		}
		// Stays null if the lookup or the SDK call throws, so callers must handle a null listener.
		RecyclerView.OnScrollListener listener = null;
		try {
			if (mCSService == null)
				mCSService = (CSService) AlipayApplication.getInstance().getMicroApplicationContext()
						.findServiceByInterface(CSService.class.getName());
			listener = mCSService.optimizeRecyclerView("ALPPass", null);
		} catch (Exception e) {
			LogUtils.logCardException("CSServiceUtils", e);
		}
		return listener;
	}

	public List<CSCardInstance> process(List<CSCard> cards, List<CSTemplateInfo> templates, CSProcessOption option) {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if (patchRedirect$ != null) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{cards, templates, option, List.class, List.class,
					CSProcessOption.class, List.class}, this, patchRedirect$, "4");
			if (result.isSupported) {
				return (List<CSCardInstance>) result.result;
			}
		}
		// If no registration has set mCSService, the call throws inside the try and the caller
		// gets an empty list instead of an exception.
		List cardInstances;
		try {
			cardInstances = mCSService.process(cards, templates, option);
		} catch (Exception e) {
			AlipassLogger.exception("CSServiceUtils", e);
			cardInstances = new ArrayList<CSCardInstance>();
		}
		return cardInstances;
	}

	public void registerService(CSServiceConfig config) {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if ((patchRedirect$ != null) && PatchProxy.proxy(config, this, patchRedirect$, "5",
				CSServiceConfig.class, void.class).isSupported) {
			return;
		}
		// Anything the lookup itself throws is not caught here. A null result fails only on the
		// first call inside the try, where the Throwable handler just logs it.
		mCSService = (CSService) AlipayApplication.getInstance().getMicroApplicationContext()
				.findServiceByInterface(CSService.class.getName());
		try {
			identifier = mCSService.registerWithConfig(config);
			// These steps run only after registerWithConfig succeeds, and an exception stops the
			// rest. For example, if prepareRenderForBiz throws, no exception listener is set, yet
			// identifier is already stored.
			mCSService.registerCSCardProvider("ALPPass", new FlexCardProvider());
			// 提前加载渲染引擎
			mCSService.prepareRenderForBiz("ALPPass", "cube");
			mCSService.setEngineExceptionListenerForBiz("ALPPass", new CSServiceUtils$1(this));
		} catch (Throwable e) {
			AlipassLogger.exception("CSServiceUtils", e);
		}
	}

	public void onDestroy(String biz) {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if ((patchRedirect$ != null) && PatchProxy.proxy(biz, this, patchRedirect$, "2", String.class,
				void.class).isSupported) {
			return;
		}
		try {
			if (mCSService != null) {
				mCSService.destroyBiz(biz, identifier);
			}
		} catch (Exception e) {
			LogUtils.logCardException("CSServiceUtils", e);
		}
	}

	public void registerService(String bizCode) {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if ((patchRedirect$ != null) && PatchProxy.proxy(bizCode, this, patchRedirect$, "6",
				String.class, void.class).isSupported) {
			return;
		}
		// Each call builds a fresh CSServiceUtils$2 listener bound to this instance and delegates
		// to the two-argument overload.
		registerService(bizCode, new CSServiceUtils$2(this));
	}

	public void registerService(String biz, CSEngineExceptionListener listener) {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		// The guard is inverted relative to the other methods: the body runs when no patch is
		// installed or the patch declines the call.
		if ((patchRedirect$ == null) || !PatchProxy.proxy(
				new Object[]{biz, listener, String.class, CSEngineExceptionListener.class, void.class},
				this, patchRedirect$, "7").isSupported) {
			// Only the biz code is set on the config. The same four registration steps as the
			// config overload follow, using biz instead of "ALPPass".
			CSServiceConfig config = (new CSServiceConfig.Builder()).setBizCode(biz).build();
			mCSService = (CSService) AlipayApplication.getInstance().getMicroApplicationContext()
					.findServiceByInterface(CSService.class.getName());
			try {
				identifier = mCSService.registerWithConfig(config);
				mCSService.registerCSCardProvider(biz, new FlexCardProvider());
				// 提前加载渲染引擎
				mCSService.prepareRenderForBiz(biz, "cube");
				mCSService.setEngineExceptionListenerForBiz(biz, listener);
			} catch (Throwable e) {
				AlipassLogger.exception("CSServiceUtils", e);
			}
		}
	}
}
