/*
 * Speech-recognition component that maps XUIASRParams onto the multimodal ASRService and relays
 * its callbacks to an XUIASRListener. Each method fetches a service through
 * ComponentService.get(ASRCPService.class).create() and does nothing, or falls back to a default,
 * when that returns null. init only asks the service whether recognition is available, and the
 * listener it registers reacts to nothing beyond the patch hook. start passes the mapped
 * parameters together with a recognition listener and then sets a connection listener, and both
 * relay every callback one-to-one to the caller's listener. stop and cancel end or abort
 * recognition through a freshly obtained service.
 */
package com.alipay.xui.runtime.component.asr;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.multimodal.asr.ASRCPService;
import com.alipay.multimodal.asr.ASRConnectListener;
import com.alipay.multimodal.asr.ASRListener;
import com.alipay.multimodal.asr.ASRParams;
import com.alipay.multimodal.asr.ASRService;
import com.alipay.xui.runtime.component.XUIBaseComponent;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName="api", BundleName="multiplatform-phone-product_xui", Product="智能交互xUI", Level="container")
public class XUIASRComponent extends XUIBaseComponent
{
	private static final String TAG = "XUIASRComponent";

	public static ChangeQuickRedirect changeQuickRedirect;

	public XUIASRComponent()
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
			}
		}
	}

	/**
	 * Aborts recognition for the given speech id, and is skipped without an error when no service
	 * can be created.
	 */
	public void cancel(String speechId)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if ((redirect != null) && (PatchProxy.proxy(speechId, this, redirect, "1", String.class, void.class).isSupported)) {
			return;
		}
		LoggerFactory.getTraceLogger().info("XUIASRComponent", "cancel");
		ASRService service = ComponentService.get(ASRCPService.class).create();
		if (service != null) service.cancel(speechId);
	}

	/**
	 * Returns the service's trace map, or a new empty HashMap when no service exists, so callers
	 * get a non-null map on that path.
	 */
	public Map getTrackInfo()
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
		}
		ASRService service = ComponentService.get(ASRCPService.class).create();
		if (service != null) return service.getTrace();
		return new HashMap<>();
	}

	/**
	 * Only checks availability for the biz name, sub-biz and uid. Unlike start, it tolerates a
	 * null params object and logs an error for it.
	 */
	public void init(XUIASRParams params)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if ((redirect != null) && (PatchProxy.proxy(params, this, redirect, "3", XUIASRParams.class, void.class).isSupported)) {
			return;
		}
		if (params != null)
		{
			ASRService service = ComponentService.get(ASRCPService.class).create();
			// This listener's callbacks do nothing unless the patch hook handles them, so
			// availability results and ASR events from this call reach no caller.
			if (service != null) service.isAvailable(params.bizName, params.subBiz, params.uid, new ASRListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				{
					ChangeQuickRedirect redirect = changeQuickRedirect;
					if (redirect != null) {
						ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { XUIASRComponent.this });
						if (code != null) {
							code.afterSuper(this);
						}
					}
				}

				@Override
				public void onASRResult(String speechId, String result, int errorCode, int isFinalResult)
				{
					ChangeQuickRedirect redirect = changeQuickRedirect;
					if (redirect != null) {
						PatchProxy.proxy(new Object[] { speechId, result, Integer.valueOf(errorCode), Integer.valueOf(isFinalResult), String.class, String.class, int.class, int.class, void.class }, this, redirect, "1");
					}
				}

				@Override
				public void onInitResult(int resultCode)
				{
					ChangeQuickRedirect redirect = changeQuickRedirect;
					if (redirect != null) {
						PatchProxy.proxy(Integer.valueOf(resultCode), this, redirect, "2", int.class, void.class);
					}
				}

				@Override
				public void onIntensityOfSound(int intensity)
				{
					ChangeQuickRedirect redirect = changeQuickRedirect;
					if (redirect != null) {
						PatchProxy.proxy(Integer.valueOf(intensity), this, redirect, "3", int.class, void.class);
					}
				}

				@Override
				public void onRecordingStart()
				{
					ChangeQuickRedirect redirect = changeQuickRedirect;
					if (redirect != null) {
						PatchProxy.proxy(this, redirect, "4", void.class);
					}
				}

				@Override
				public void onRecordingStop()
				{
					ChangeQuickRedirect redirect = changeQuickRedirect;
					if (redirect != null) {
						PatchProxy.proxy(this, redirect, "5", void.class);
					}
				}

				@Override
				public void onSpectrumData(float[] spectrum)
				{
					ChangeQuickRedirect redirect = changeQuickRedirect;
					if (redirect != null) {
						PatchProxy.proxy(spectrum, this, redirect, "6", float[].class, void.class);
					}
				}

				@Override
				public void onStartResult(int resultCode, String message)
				{
					ChangeQuickRedirect redirect = changeQuickRedirect;
					if (redirect != null) {
						PatchProxy.proxy(new Object[] { Integer.valueOf(resultCode), message, int.class, String.class, void.class }, this, redirect, "7");
					}
				}
			});
		}
		else
		{
			LoggerFactory.getTraceLogger().info("XUIASRComponent", "init error");
		}
	}

	/**
	 * params must not be null, because it is dereferenced for logging and mapping before any
	 * check. A null listener is allowed, since every relay below tests it.
	 */
	public void start(XUIASRParams params, final XUIASRListener listener)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if ((redirect != null) && (PatchProxy.proxy(new Object[] { params, listener, XUIASRParams.class, XUIASRListener.class, void.class }, this, redirect, "4").isSupported)) {
			return;
		}
		LoggerFactory.getTraceLogger().info("XUIASRComponent", "start :" + params.toString());
		// Copies all six request fields (biz name, sub-biz, biz type, options, uid and audio
		// format) into the service's own parameter type.
		ASRParams asrParams = new ASRParams();
		asrParams.setBizName(params.bizName);
		asrParams.setSubBiz(params.subBiz);
		asrParams.setBizType(params.bizType);
		asrParams.setOptions(params.options);
		asrParams.setUid(params.uid);
		asrParams.setAudioFormat(params.audioFormat);
		ASRService service = ComponentService.get(ASRCPService.class).create();
		// With no service, neither listener is registered and the caller receives no callback at
		// all.
		if (service == null) return;
		// Each callback first offers itself to the patch hook, then logs or relays to the captured
		// listener with the same arguments, e.g. onASRResult("s1", "hi", 0, 1) reaches
		// listener.onASRResult("s1", "hi", 0, 1).
		service.start(asrParams, new ASRListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			{
				ChangeQuickRedirect redirect = changeQuickRedirect;
				if (redirect != null) {
					ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { XUIASRComponent.this, listener });
					if (code != null) {
						code.afterSuper(this);
					}
				}
			}

			@Override
			public void onASRResult(String speechId, String result, int errorCode, int isFinalResult)
			{
				ChangeQuickRedirect redirect = changeQuickRedirect;
				if ((redirect != null) && (PatchProxy.proxy(new Object[] { speechId, result, Integer.valueOf(errorCode), Integer.valueOf(isFinalResult), String.class, String.class, int.class, int.class, void.class }, this, redirect, "1").isSupported)) {
					return;
				}
				LoggerFactory.getTraceLogger().info("XUIASRComponent", "onASRResult speechId" + speechId + " result:" + result + " errorCode:" + errorCode + " isFinalResult:" + isFinalResult);
				// The captured listener can be null, so each relay checks it before use.
				if (listener == null) return;
				listener.onASRResult(speechId, result, errorCode, isFinalResult);
			}

			@Override
			public void onInitResult(int resultCode)
			{
				ChangeQuickRedirect redirect = changeQuickRedirect;
				if ((redirect != null) && (PatchProxy.proxy(Integer.valueOf(resultCode), this, redirect, "2", int.class, void.class).isSupported)) {
					return;
				}
				if (listener == null) return;
				listener.onInitResult(resultCode);
			}

			@Override
			public void onIntensityOfSound(int intensity)
			{
				ChangeQuickRedirect redirect = changeQuickRedirect;
				if ((redirect != null) && (PatchProxy.proxy(Integer.valueOf(intensity), this, redirect, "3", int.class, void.class).isSupported)) {
					return;
				}
				if (listener == null) return;
				listener.onIntensityOfSound(intensity);
			}

			@Override
			public void onRecordingStart()
			{
				ChangeQuickRedirect redirect = changeQuickRedirect;
				if ((redirect != null) && (PatchProxy.proxy(this, redirect, "4", void.class).isSupported)) {
					return;
				}
				if (listener == null) return;
				listener.onRecordingStart();
			}

			@Override
			public void onRecordingStop()
			{
				ChangeQuickRedirect redirect = changeQuickRedirect;
				if ((redirect != null) && (PatchProxy.proxy(this, redirect, "5", void.class).isSupported)) {
					return;
				}
				if (listener == null) return;
				listener.onRecordingStop();
			}

			@Override
			public void onSpectrumData(float[] spectrum)
			{
				ChangeQuickRedirect redirect = changeQuickRedirect;
				if ((redirect != null) && (PatchProxy.proxy(spectrum, this, redirect, "6", float[].class, void.class).isSupported)) {
					return;
				}
				if (listener == null) return;
				listener.onSpectrumData(spectrum);
			}

			@Override
			public void onStartResult(int resultCode, String message)
			{
				ChangeQuickRedirect redirect = changeQuickRedirect;
				if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(resultCode), message, int.class, String.class, void.class }, this, redirect, "7").isSupported)) {
					return;
				}
				if (listener == null) return;
				listener.onStartResult(resultCode, message);
			}
		});
		// Set after start has been called, so connection events are wired to a service that has
		// already begun; onConnected and onDisConnected are relayed unchanged.
		service.setConnectListener(new ASRConnectListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			{
				ChangeQuickRedirect redirect = changeQuickRedirect;
				if (redirect != null) {
					ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { XUIASRComponent.this, listener });
					if (code != null) {
						code.afterSuper(this);
					}
				}
			}

			@Override
			public void onConnected()
			{
				ChangeQuickRedirect redirect = changeQuickRedirect;
				if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
					return;
				}
				if (listener == null) return;
				listener.onConnected();
			}

			@Override
			public void onDisConnected()
			{
				ChangeQuickRedirect redirect = changeQuickRedirect;
				if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
					return;
				}
				if (listener == null) return;
				listener.onDisConnected();
			}
		});
	}

	/**
	 * Stops the current recognition through a newly obtained service, and does nothing when
	 * creation returns null.
	 */
	public void stop()
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if ((redirect != null) && (PatchProxy.proxy(this, redirect, "5", void.class).isSupported)) {
			return;
		}
		LoggerFactory.getTraceLogger().info("XUIASRComponent", "stop");
		ASRService service = ComponentService.get(ASRCPService.class).create();
		if (service != null) service.stop();
	}
}
