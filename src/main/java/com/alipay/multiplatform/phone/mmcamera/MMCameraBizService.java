/*
 * Puts a camera manager behind a business interface. The static checkEnv validates the context,
 * the camera permission and the parameters, and createService runs it before it builds a service.
 * The constructor builds the MMCameraManager at once. Each camera action, query and lifecycle call
 * then goes to that manager only when it is non-null, so with no manager they do nothing or return
 * null. The numeric page lifecycle codes turn into the matching manager callbacks.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.content.Context;
import android.graphics.Matrix;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.callback.MMEnvCheckResultCallback;
import com.alipay.multiplatform.phone.mmcamera.callback.MMTakePictureCallback;

import android.support.v4.content.ContextCompat;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraBizService implements MMCameraBizInterface {
    private static final String TAG = "MMCameraBizService";
    private MMCameraManager mCameraManager;
    private Context mContext;
    private MMCameraBizParams mBizParams;

    /**
     * The constructor checks nothing itself; createService calls checkEnv before it reaches this
     * constructor.
     */
    public MMCameraBizService (Context context, MMCameraBizParams bizParams) {
        mContext = context;
        mBizParams = bizParams;

        initCameraManager();
    }

    /**
     * 检测当前环境是否符合使用环境
     */
    public static EnvCheckResult checkEnv (Context context, MMCameraBizParams bizParams) {
        // The checks run in order and each failure overwrites the one before, so the last failing
        // check decides the result; for example, a null context with null bizParams returns
        // ENV_ERROR_BIZ_PARAM_NULL.
        EnvCheckResult result = EnvCheckResult.ENV_OK;

        // check if context is null
        if (context == null) {
            result = EnvCheckResult.ENV_ERROR_CAMERA_CONTEXT_NULL;
        }

        // check if camera permission is granted
        if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != 0) {
            result =  EnvCheckResult.ENV_ERROR_CAMERA_PERMISSION_NOT_GRANTED;
        }

        if (bizParams == null) {
            result =  EnvCheckResult.ENV_ERROR_BIZ_PARAM_NULL;
        }

        return result;
    }

    public static void createService(Context context, MMCameraBizParams bizParams, MMEnvCheckResultCallback callback) {
        EnvCheckResult result = checkEnv(context, bizParams);
        // The callback is called exactly once, and it must not be null. It gets a new service only
        // for ENV_OK, otherwise null together with the failing result.
        if (result == EnvCheckResult.ENV_OK) {
            // 环境检测通过
            callback.onEnvCheckResult(result, new MMCameraBizService(context, bizParams));
        } else {
            // 环境检测不通过，直接回调结果
            callback.onEnvCheckResult(result, null);
        }

    }

    @Override
    public void cameraActionCloseCamera() {
        if (mCameraManager != null) {
            mCameraManager.cameraActionCloseCamera();
        }
    }

    @Override
    public void cameraActionOpFlash(boolean isOpen) {
        if (mCameraManager != null) {
            mCameraManager.setTorch(isOpen);
        }
    }

    @Override
    public void cameraActionOpenCamera() {
        if (mCameraManager != null) {
            mCameraManager.cameraActionOpenCamera();
        }
    }

    @Override
    public void cameraActionSwitchCamera(boolean isFrontCamera) {
        if (mCameraManager != null) {
            mCameraManager.cameraActionSwitchCamera(isFrontCamera);
        }
    }

    @Override
    public void cameraActionTakePic(MMTakePictureCallback takePictureCallback) {
        // A null callback makes this call a no-op, so no picture is taken at all.
        if (mCameraManager != null && takePictureCallback != null) {
            mCameraManager.takePicture(takePictureCallback);
        }
    }

    @Override
    public void cameraActionTouchFocus(int x, int y) {
        if (mCameraManager != null) {
            mCameraManager.cameraActionFocusArea(x, y);
        }
    }

    @Override
    public void cameraActionZoom(float value) {
        if (mCameraManager != null) {
            mCameraManager.cameraActionZoom(value, false, false);
        }
    }

    /**
     * Parses a new params object from jsonStr through the static factory; this service's own
     * mBizParams stays unchanged.
     */
    public final MMCameraBizParams create(String jsonStr) {
        return MMCameraBizParams.create(jsonStr);
    }

    @Override
    public void destroy() {
        if (mCameraManager != null) {
            mCameraManager.destroy();
        }
    }

    /**
     * Forwards the page lifecycle state to MMCameraManager
     *
     * @param lifecycleState 0 create, 1 resume, 2 pause, 3 destroy
     */
    public void dispatchPageLifeCycleState(int lifecycleState) {
        if (mCameraManager == null) {
            return;
        }

        // For example, 1 calls onResumeMMCameraPageCalled, and any value outside 0 to 3 falls to
        // default and is ignored.
        switch (lifecycleState) {
            case 0: {
                mCameraManager.onCreateMMCameraPageCalled();
                break;
            }
            case 1: {
                mCameraManager.onResumeMMCameraPageCalled();
                break;
            }
            case 2: {
                mCameraManager.onPauseMMCameraPageCalled();
                break;
            }
            case 3: {
                mCameraManager.onDestroyMMCameraPageCalled();
                break;
            }
            default:
                break;
        }

    }

    @Override
    public Object getCameraParams(MMCameraExportParam exportKey) {
        // This returns null both when no manager exists and when the manager itself returns null
        // for exportKey.
        return mCameraManager != null ? mCameraManager.getCameraParams(exportKey) : null;
    }

    @Override
    public Matrix getFrameToViewMatrix() {
        return mCameraManager != null ? mCameraManager.getFrameToViewMatrix() : null;
    }

    public MMCameraBizParams getMMCameraBizParams() {
        return mBizParams;
    }

    public final void initCameraManager() {
        // Uses the stored context and params, and assigns a new manager over any previous one
        // without calling destroy on it.
        mCameraManager = new MMCameraManager(mContext, mBizParams);
    }
}
