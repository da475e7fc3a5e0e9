/*
 * Runs camera preview frames through a Gaze detection context and hands the results to the
 * Communication singleton. init registers this engine with Communication, reads the config
 * switches, creates the APGazeContext and starts scan mode. Each process overload stores the
 * newest frame in lastFrame, and getCurrentCameraFrame turns it into an NV21 buffer. The overload
 * then fills the shared detectRequest and passes any DetectObject on through Communication. Every
 * process overload returns null, so results reach callers only through those callbacks. destroy
 * unregisters the engine, sends a performance event built from endScanMode and clears the request.
 */
package com.alipay.android.phone.lens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.text.TextUtils;

import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.camera2.operation.callback.OnReadImageListener;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanResult;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallet.gaze.APGazeContext;
import com.alipay.wallet.gaze.APGazeDetectRequest;
import com.alipay.wallet.gaze.DetectObject;
import com.leilei.lens.system.tools.sensors.SensorMangerTools;

import java.util.Map;

/**
 * @Description:基于Gaze实现的识别引擎
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class LensEngine extends BQCScanEngine {

	private static final String				TAG								= "LensEngine";

	/**
	 * Passed to every Communication callback; init and destroy reset its stage and timestamp to -1
	 * and 0, and start sets them to 3 and 0.
	 */
	public OperationValidCheck				validCheck						= new OperationValidCheck();

	/**帧旋转角度*/
	public int 								rotateDegree 					= -1;

	/**上一帧图片的信息*/
	public FrameMetaInfo					lastFrame;

	/**
	 * Read in init, where any config value other than "false" turns it on; when on and the V plane
	 * has pixel stride 2, the chroma half is copied in one block instead of pixel by pixel.
	 */
	public boolean							fastConvert;

	/**
	 * Only acts on the fast-convert path: chroma bytes in the stride padding columns (width up to
	 * strides) are overwritten with 0x80. Enabled unless config says "false".
	 */
	public boolean							greenFilter;

	/**
	 * When true, the rawData swap in the camera1 process and the copy in getCurrentCameraFrame
	 * both lock on this; only the config value "yes" enables it.
	 */
	public boolean							lockBufferCopy					= false;

	/**
	 * When false, frames go to onVideoFrameDetected and no detection request is built; init copies
	 * the value from Communication.
	 */
	public boolean							photoMode						= true;

	/**
	 * Created in init and set to null in destroy; both process overloads return early while it is
	 * null, so no frame is detected outside that window.
	 */
	public volatile APGazeDetectRequest		detectRequest;

	public APGazeContext					gazeContext;

	public LensEngine() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.alipay.mobile.bqcscanservice.BQCScanEngine#destroy()
	 */
	@Override
	public void destroy() {
		// Unregisters from Communication first, under the same Communication.class lock that init
		// uses, so the singleton stops pointing at an engine that is being torn down.
		LogCatLog.i(TAG, "destroy");
		Communication communication = Communication.getInstance();
		synchronized (Communication.class) {
			communication.scanEngine = null;
		}

		if (lastFrame != null) {
			LogCatLog.d(TAG, "destroy, release lastFrameInfo");
			lastFrame = null;
		}

		// 上传性能埋点
		if (null != gazeContext) {
			// endScanMode(false) returns metric pairs; each non-null value becomes an extra
			// parameter of event 101143, null values are skipped, and no event is sent if the map
			// itself is null.
			Map<String, String> result = gazeContext.endScanMode(false);
			LogCatLog.d("BuryRecord_Lens","recordTerminalRecognizePerformance, result=" + result);
			if (null != result) {
				AntEvent.Builder builder = new AntEvent.Builder();
				builder.setEventID("101143");
				builder.setBizType("Scan");
				builder.setLoggerLevel(2);
				for (String key : result.keySet()) {
					String value = result.get(key);
					if (null != value) {
						builder.addExtParam(key, value);
					}
				}
				builder.build().send();
			}
			// The context is destroyed but the field keeps its reference, so resetUpdateFrameState
			// can still reach it.
			gazeContext.destroy();
		}


		// 最后release一下
		detectRequest = null;

		// Resets the validity check to the same state init sets.
		validCheck.currentStage = -1;
		validCheck.timestamp = 0;
	}

	/* (non-Javadoc)
	 * @see com.alipay.mobile.bqcscanservice.BQCScanEngine#getCurrentCameraFrame()
	 */
	@Override
	public BaseFrameMetaInfo getCurrentCameraFrame() {
		// Returns lastFrame after refreshing its data buffer, or null when no frame exists yet or
		// its source (planes or rawData) is missing.
		if (lastFrame != null) {
			if (lastFrame.camera2) {
				OnReadImageListener.ScanImagePlanes[] planes = lastFrame.planes;
				if (planes == null)
					return null;
				OnReadImageListener.ScanImagePlanes Y = planes[0];
				OnReadImageListener.ScanImagePlanes U = planes[1];
				OnReadImageListener.ScanImagePlanes V = planes[2];

				byte[] bufferY = Y.getBuffer();
				byte[] bufferU = U.getBuffer();
				byte[] bufferV = V.getBuffer();
				// Row stride is used as the row width. Example: height 720 and stride 1280 give
				// yLength 921600 and nv21Length 1382400, one half extra for chroma.
				lastFrame.strides = Y.getRowStride();
				int yLength = lastFrame.height * lastFrame.strides;
				int nv21Length = yLength * 3 / 2;

				// The output buffer is reused across frames and reallocated only when the derived
				// NV21 length changes.
				if (lastFrame.data == null || lastFrame.data.length != nv21Length) {
					lastFrame.data = new byte[nv21Length];
				}

				// 将YUV_420_888转换为NV21
				try {
					// Copy length is capped by both the Y buffer and the Y area, so a Y buffer of
					// different length cannot overrun either side.
					System.arraycopy(bufferY, 0, lastFrame.data, 0, Math.min(bufferY.length, yLength));
					// Copies the V buffer straight into the chroma half, relying on pixel stride 2
					// meaning the V buffer already alternates V and U bytes in NV21 order.
					if (fastConvert && V.getPixelStride() == 2) {
						System.arraycopy(bufferV, 0, lastFrame.data, yLength, Math.min(bufferV.length, nv21Length - yLength));
						// 颜色过滤
						if (greenFilter && lastFrame.width < lastFrame.strides) {
							// Chroma has height/2 rows. Example: width 1080 and stride 1088 give 8
							// padding bytes per row set to 0x80; the pos check keeps writes inside
							// the buffer.
							for (int row = 0; row < (lastFrame.height / 2); row++) {
								for (int col = lastFrame.width; col < lastFrame.strides; col++) {
									int pos = (row * lastFrame.strides) + yLength + col;
									if (pos < nv21Length) lastFrame.data[pos] = (byte) 0x80;
								}
							}
						}
					} else {
						int uvPixelStride = U.getPixelStride();
						// Builds the VU pairs one at a time, taking bytes at col * pixelStride
						// within each U row. The offset bound checks skip any pair that would read
						// past a plane or write past nv21Length.
						for(int row = 0; row < lastFrame.height; row++) {
							int uvPos = yLength + row * lastFrame.strides;
							int u_offset = U.getRowStride() * row;
							for (int col = 0; col < lastFrame.strides / 2; col++) {
								int uv_offset = col * uvPixelStride + u_offset;
								if (uv_offset < bufferV.length && uv_offset < bufferU.length && uvPos + col * 2 + 1 < nv21Length) {
									// NV21 stores V before U in each pair.
									lastFrame.data[uvPos + col * 2 + 0] = bufferV[uv_offset];
									lastFrame.data[uvPos + col * 2 + 1] = bufferU[uv_offset];
								}
							}
						}
					}
					// The format becomes NV21 only if the conversion completes; on an exception
					// the error is logged and lastFrame is still returned with whatever data was
					// written.
					lastFrame.format = ImageFormat.NV21;
				} catch (Throwable e) {
					LogCatLog.e(TAG, "transformCamera2ToNV21", e);
				}
			} else {
				// Copies the latest preview buffer into data, which process allocated at the first
				// frame's length; the copy length is taken from rawData.
				if (lastFrame.rawData == null)
					return null;
				// 拷贝
				if (lockBufferCopy) {
					synchronized (this) {
						System.arraycopy(lastFrame.rawData, 0, lastFrame.data, 0, lastFrame.rawData.length);
					}
				} else {
					System.arraycopy(lastFrame.rawData, 0, lastFrame.data, 0, lastFrame.rawData.length);
				}
			}
		}
		return lastFrame;
	}

	/**
	 * The camera2 flag picks the conversion branch in getCurrentCameraFrame. planes are the
	 * camera2 source, rawData is the camera1 source, and the inherited data holds the converted
	 * output.
	 */
	@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
	public static class FrameMetaInfo extends BaseFrameMetaInfo {
		public boolean camera2;
		public OnReadImageListener.ScanImagePlanes[] planes;
		public byte[] rawData;
	}

	/**
	 * @Description:初始化引擎，读取配置并启动Gaze扫描模式
	 * @param context
	 * @param parameters
	 * @return
	 */
	@Override
	public boolean init(Context context, Map<String, Object> parameters) {
		LogCatLog.i(TAG, "init");

		// Registration and copying photoMode happen under one Communication.class lock, so the
		// engine starts with the mode Communication currently holds.
		Communication communication = Communication.getInstance();
		synchronized (Communication.class) {
			LogCatLog.d("Communication", "registerEngine, engine=" + this);
			communication.scanEngine = this;
			// 同步拍照模式
			this.setPhotoMode(communication.photoMode);
		}

		// 启动gaze
		gazeContext = null;

		detectRequest = new APGazeDetectRequest();

		// 读取配置
		String gazeConfig = null;
		MicroApplicationContext microAppContext = LauncherApplicationAgent
				.getInstance().getMicroApplicationContext();
		// Without a micro-application context or ConfigService, the three flags keep their current
		// values and gazeConfig stays null for APGazeContext.
		if (null != microAppContext) {
			ConfigService configService = (ConfigService) microAppContext
					.findServiceByInterface(ConfigService.class.getName());
			if (null != configService) {
				// YUV直接转换, 默认开启
				fastConvert = !"false".equalsIgnoreCase(configService.getConfig("AR_TRANSLATOR_CAMERA2_FAST_CONVERT"));

				// 绿色滤镜，默认开启
				greenFilter = !"false".equalsIgnoreCase(configService.getConfig("Lens_Filter_Green"));

				// 是否加锁拷贝，默认不加锁
				lockBufferCopy = "yes".equalsIgnoreCase(configService.getConfig("Lens_Lock_Buffer_Copy"));

				// 读取扫描配置
				gazeConfig = configService.getConfig("Lens_Scan_Config");
			}
		}

		gazeContext = new APGazeContext(gazeConfig);
		boolean isTerminalBuryPointEnable = gazeContext.getEnableTerminalBuryPoint();
		gazeContext.startScanMode();
		// The validity check starts at stage -1; start later moves it to stage 3.
		validCheck.currentStage = -1;
		validCheck.timestamp = 0;

		return true;
	}


	/**
	 * @Description:Bitmap的图片解码操作
	 * @param bitmap
	 * @return
	 */
	@Override
	public BQCScanResult process(Bitmap bitmap) {
		// Bitmap input is not processed; there is never a result.
		return null;
	}


	/**
	 * @Description:预览YUV数据流解码操作
	 * @return
	 */
	@Override
	public BQCScanResult process(byte[] data, Rect rect, Point size, int displayRotation, int screenOrientation) {
		return null;
	}


	/**
	 * @Description:预览YUV数据流解码操作
	 * @param rawData
	 * 			YUV数据
	 * @param camera
	 * @param interestRect
	 * @param previewSize
	 * 			预览尺寸
	 * @param previewFormat
	 * 			预览数据格式
	 * @return
	 */
	@Override
	public BQCScanResult process(byte[] rawData, Camera camera, Rect interestRect, Camera.Size previewSize, int previewFormat) {
		// Width, height, format and buffer size are fixed from the first camera1 frame; stride
		// equals width because camera1 rows are unpadded here.
		if (lastFrame == null) {
			LogCatLog.d(TAG, "process, camera1, create new FrameMetaInfo");
			lastFrame = new FrameMetaInfo();
			lastFrame.data = new byte[rawData.length];
			lastFrame.format = previewFormat;
			lastFrame.width = previewSize.width;
			lastFrame.height = previewSize.height;
			lastFrame.strides = previewSize.width;
		}

		// The reference is stored before any early return, so getCurrentCameraFrame can always see
		// the newest preview buffer.
		if (lockBufferCopy) {
			synchronized (this) {
				lastFrame.rawData = rawData;
			}
		} else {
			lastFrame.rawData = rawData;
		}

		if (null == this.detectRequest) {
			return null;
		}

		// While rotation is unknown (-1), the first frame fetches it from Communication and is
		// dropped without detection.
		if (rotateDegree < 0) {
			rotateDegree = Communication.getInstance().getFrameRotation();
			return null;
		}

		try {
			String bizType = Communication.getInstance().getSessionKey(this);
			// BizType 变化的时候重新加载模型
			if (!TextUtils.isEmpty(bizType) && gazeContext.loadCurrentBizTypeXnnModel(bizType)) {
				gazeContext.configCurrentEngine();
			}

			boolean stable = SensorMangerTools.isDeviceStable();
			LogCatLog.d(TAG, "process, camera1, deviceStable=" + stable);

			// 获取当前帧
			BaseFrameMetaInfo currentFrameInfo = getCurrentCameraFrame();

			// 非拍照模式
			if (!this.photoMode) {
				// 准备实时绘制的Request
				Communication.getInstance().onVideoFrameDetected(currentFrameInfo, rotateDegree, validCheck);
				return null;
			}

			if (currentFrameInfo != null && currentFrameInfo.data != null) {
				// 设置检测参数
				this.detectRequest.
						setYuvData(currentFrameInfo.data).
						setHeight(currentFrameInfo.height).
						setWidth(currentFrameInfo.width).
						setStride(currentFrameInfo.strides).
						setRotateDegree(rotateDegree).
						setDeviceStable(stable);

				// Only the PLATE biz type limits detection to the rectangle from Communication;
				// every other type clears the interest area so the whole frame is used.
				if (TextUtils.equals(bizType, "PLATE")) {
					Rect rect = Communication.getInstance().getPlateScanFrameRect(currentFrameInfo);
					this.detectRequest.setInterest(rect);
				} else {
					this.detectRequest.setInterest(null);
				}

				boolean needJpeg = Communication.getInstance().needFrameJpegWhileScan(validCheck);
				this.detectRequest.setNeedJpeg(needJpeg);

				// The returned object is stamped with rotation and preview size before the local
				// detect update and the Communication callback, which read those fields.
				DetectObject object = this.gazeContext.updateFrameAndDetectResults(this.detectRequest);
				if (null != object) {
					object.rotation = rotateDegree;
					object.previewWidth = currentFrameInfo.width;
					object.previewHeight = currentFrameInfo.height;

					this.gazeContext.updateLocalDetect(object);

					Communication.getInstance().onFrameDetected(object, validCheck);
				}
			}
		} catch (Exception e) {
			// Any failure in this frame is logged and swallowed, so the camera loop keeps running.
			LogCatLog.e(TAG, "process, camera1", e);
		}

		return null;
	}


	@Override
	public boolean onProcessFinish(BQCScanResult scanResult) {
		// Always false; results are not delivered through this path.
		return false;
	}


	/**
	 * @Description:预览YUV数据流解码操作
	 * @param planes
	 * 			YUV数据
	 * @param rect
	 * 			较smaller的预览区域
	 * @param size
	 * 			较larger的预览尺寸
	 * @param displayRotation
	 * 			Surface.ROTATION_0、ROTATION_90、ROTATION_180、ROTATION_270
	 * @return
	 */
	@Override
	public BQCScanResult process(OnReadImageListener.ScanImagePlanes[] planes, Rect rect, Point size, int displayRotation) {
		// 申请解码区域资源
		if (lastFrame == null) {
			// Frame size comes from the size argument of the first camera2 frame; the stride is
			// filled in later from the Y plane.
			LogCatLog.d(TAG, "process, camera2, create new FrameMetaInfo");
			lastFrame = new FrameMetaInfo();
			lastFrame.format = ImageFormat.YUV_420_888;
			lastFrame.height = size.y;
			lastFrame.width = size.x;
			lastFrame.camera2 = true;
		}

		// Planes are replaced on every frame, before the checks below, so getCurrentCameraFrame
		// always reads the newest image.
		lastFrame.planes = planes;

		OnReadImageListener.ScanImagePlanes Y = planes[0];
		// A frame without Y data is dropped; planes[0] is read without a length check on planes.
		if (Y == null || Y.getBuffer() == null) {
			return null;
		}

		if (null == this.detectRequest) {
			return null;
		}

		// Same rotation bootstrap as the camera1 path: this frame is only used to learn the
		// rotation.
		if (rotateDegree < 0) {
			rotateDegree = Communication.getInstance().getFrameRotation();
			return null;
		}

		try {
			String bizType = Communication.getInstance().getSessionKey(this);
			// BizType 变化的时候重新加载模型
			if (!TextUtils.isEmpty(bizType) && gazeContext.loadCurrentBizTypeXnnModel(bizType)) {
				gazeContext.configCurrentEngine();
			}

			// 获取当前帧
			BaseFrameMetaInfo currentFrameInfo = getCurrentCameraFrame();

			// 非拍照模式
			if (!this.photoMode) {
				// 准备实时绘制的Request
				Communication.getInstance().onVideoFrameDetected(currentFrameInfo, rotateDegree, validCheck);
				return null;
			}

			// Unlike the camera1 path, a missing buffer returns at once rather than falling
			// through.
			if (currentFrameInfo == null || currentFrameInfo.data == null) {
				return null;
			}

			// 设置检测参数
			this.detectRequest.
					setYuvData(currentFrameInfo.data).
					setWidth(currentFrameInfo.width).
					setHeight(currentFrameInfo.height).
					setStride(currentFrameInfo.strides).
					setRotateDegree(rotateDegree);

			// 需要检测的区域
			if (TextUtils.equals(bizType, "PLATE")) {
				Rect interest = Communication.getInstance().getPlateScanFrameRect(currentFrameInfo);
				this.detectRequest.setInterest(interest);
			} else {
				this.detectRequest.setInterest(null);
			}

			boolean needJpeg = Communication.getInstance().needFrameJpegWhileScan(validCheck);
			this.detectRequest.setNeedJpeg(needJpeg);

			// 检测设备是否稳定
			boolean stable = SensorMangerTools.isDeviceStable();
			LogCatLog.d(TAG, "StillDeviceChecker: deviceStable=" + stable);
			this.detectRequest.setDeviceStable(stable);

			// 检测当前帧
			DetectObject object = this.gazeContext.updateFrameAndDetectResults(this.detectRequest);
			if (null != object) {
				object.rotation = rotateDegree;
				object.previewWidth = currentFrameInfo.width;
				object.previewHeight = currentFrameInfo.height;

				this.gazeContext.updateLocalDetect(object);

				Communication.getInstance().onFrameDetected(object, validCheck);
			}
		} catch (Exception e) {
			LogCatLog.e(TAG, "process, camera2", e);
		}

		return null;
	}


	/**
	 * @Description:重置操作校验状态
	 */
	@Override
	public void start() {
		LogCatLog.i(TAG, "start");
		// Stage 3 with timestamp 0 is the state a new scan starts from.
		validCheck.currentStage = 3;
		validCheck.timestamp = 0;
	}


	public void resetUpdateFrameState() {
		if (null != gazeContext) {
			// Does nothing before init has created a context.
			gazeContext.resetUpdateFrameStateFromContext();
		}
	}

	public void setPhotoMode(boolean photoMode) {
		LogCatLog.d(TAG, "setPhotoMode, isPhotoMode=" + photoMode);
		this.photoMode = photoMode;
	}

	/**
	 * The callback is ignored; results travel only through Communication.
	 */
	@Override
	public void setResultCallback(EngineCallback resultCallback) {

	}
}
