/*
 * Runs a photo-edit request from start to answer: startEditPhoto stores the caller's listener
 * under its request code, builds an intent for EditAvatarActivity and either opens it at once or,
 * for input type 2, first loads the picture through the multimedia image service behind a progress
 * dialog. onEditResult reads the edited bitmap from the in-memory image cache and hands it to the
 * stored listener. Each stored listener hears back through onEdited or onFailed and is then
 * dropped from the table. A separate list of flash-app-cover listeners is filled by the add and
 * remove calls, and the two notify methods call every listener in it.
 */
package com.pelrilia.leopard.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageLoadRequest
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.app.MicroApplication
import com.alipay.mobile.framework.service.common.ImageMemCacheService
import com.pelrilia.leopard.picture.common.EditFlashAppCoverListener
import com.pelrilia.leopard.picture.common.EditPhotoListener
import com.pelrilia.leopard.picture.tasks.PhotoDisplayer

/**
 * 图片编辑管理器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
        Level = "product", Product = "默认业务")
object EditPhotoManager {
    /** Callers reach the object as EditPhotoManager.instance too. */
    val instance: EditPhotoManager get() = this

    /**
     * Pending edit listeners keyed by request code; startEditPhoto puts and deliverResult removes,
     * so a code has an entry only while its edit is open. Starting a second edit under a code that
     * is still open replaces the first listener, which then never hears back.
     */
    val listeners = SparseArray<EditPhotoListener>()
    /**
     * Listeners for flash-app-cover results; addFlashAppCoverListener keeps each one once, and the
     * notify methods call them in the order they were added.
     */
    val flashAppCoverListeners = ArrayList<EditFlashAppCoverListener>()

    /**
     * 关闭进度框并启动编辑界面
     *
     * @param application
     * @param activity
     * @param url
     * @param intent
     * @param view
     */
    @JvmStatic
    fun handleResult(application: MicroApplication, activity: Activity, url: String?, intent: Intent, view: View
        , drawable: Drawable?, flashAppCoverParams:String) {
        dismissAndLaunch(application, activity, url, intent, view, drawable, flashAppCoverParams)
    }

    /**
     * 取消编辑<br></br>
     *
     * @param requestCode
     */
    @JvmStatic
    fun cancelEdit(manager: EditPhotoManager, requestCode: Int) {
        // Acts on the passed manager, which for this object is always itself; a code with no
        // pending listener is ignored.
        manager.cancelRequest(requestCode)
    }

    /**
     * 处理图片编辑结果<br></br>
     *
     * @param requestCode
     * @param inputType
     * @param intent
     */
    @JvmStatic
    fun onEditResult(requestCode: Int, inputType: Int, intent: Intent) {
        // Results for codes already answered or cancelled find no listener and are dropped here.
        val listener = listeners.get(requestCode) ?: return

        // A missing extra reads as 100 and counts as failure: an intent without editResult makes
        // the listener get onFailed(requestCode, 2).
        val editResult = intent.getIntExtra("editResult", 100);
        val bundle = intent.getExtras();
        if (editResult == 100) {
            deliverResult(2, listener, requestCode, null, null);
            return;
        }

        // Activity.RESULT_OK is -1; any other value, such as RESULT_CANCELED 0, reaches the
        // listener as onFailed(requestCode, 0).
        if (editResult == Activity.RESULT_OK) {
            val bitmap = takeCachedBitmap(inputType)
            // The bitmap is read from the memory cache rather than the intent; an empty cache is
            // reported as failure code 2.
            if (null == bitmap) {
                deliverResult(2, listener, requestCode, null, null);
                return
            }
            deliverResult(editResult, listener, requestCode, bitmap, bundle);
        } else {
            deliverResult(editResult, listener, requestCode, null, null);
        }
    }

    /**
     * dismiss progress dialog and show editor<br></br>
     *
     * @param application
     * @param activity
     * @param url
     * @param intent
     * @param view
     * @param drawable
     */
    @JvmStatic
    fun dismissAndLaunch(application: MicroApplication, activity: Activity, url: String?
                         , intent: Intent, view: View, drawable: Drawable?, flashAppCoverParams:String) {
        // The dialog is closed first, so it does not stay over the new screen.
        application.microApplicationContext.dismissProgressDialog()
        // Without a drawable, the request is cancelled and the editor is not launched.
        if (drawable == null) {
            // Reads the code put in by startEditPhoto; a missing extra gives -1, which cancels
            // something only if a listener was stored under -1.
            cancelRequest(intent.getIntExtra("requestCode", -1))
            return
        }
        launchEditor(activity, url, intent);
    }

    /**
     * 根据输入源，从缓存获取bitmap
     */
    private fun takeCachedBitmap(inputType: Int): Bitmap? {
        val microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
        if (microApplicationContext != null) {
            val cacheService = microApplicationContext.findServiceByInterface<ImageMemCacheService>(ImageMemCacheService::class.java.getName()) as ImageMemCacheService?
            if (cacheService != null) {
                // Input type 3 reads the flash_app_cover_bitmap key; every other type shares the
                // head_img_bitmap key.
                if (inputType == 3) {
                    val bitmap = cacheService.get("Aliuser", "flash_app_cover_bitmap");
                    // The entry is removed right after reading, so the same bitmap is not handed
                    // to a later result; remove takes only the key, while get also names the
                    // Aliuser group.
                    cacheService.remove("flash_app_cover_bitmap");
                    return bitmap;
                } else {
                    val bitmap = cacheService.get("Aliuser", "head_img_bitmap");
                    cacheService.remove("head_img_bitmap");
                    return bitmap;
                }
            }
        }
        // No context or no cache service gives null, which onEditResult reports as failure code 2.
        return null;
    }

    /**
     * 传递结果<br></br>
     *
     * @param result
     * @param listener
     * @param requestCode
     * @param image
     * @param extra
     */
    private fun deliverResult(result: Int, listener: EditPhotoListener?, requestCode: Int, image: Bitmap?, extra: Bundle?) {
        // A null listener means nothing is delivered and the table is left unchanged.
        if (listener == null) {
            return
        }
        if (Activity.RESULT_OK == result) {
            // Reached only from onEditResult, after a non-null bitmap was read from the cache.
            listener.onEdited(requestCode, image!!, extra!!)
        } else {
            listener.onFailed(requestCode, result) // 如果是结果错误，则将result作为code传下去
        }
        // Removing after the callback makes each request answer at most once; later cancels or
        // results for the same code return early.
        listeners.remove(requestCode)
    }

    fun notifyFlashAppCoverReady(code: Int, result: Bitmap, flashAppCoverParams: String, extra: Bundle) {
        // Every listener gets the same arguments; nothing here filters by code.
        for (listener in flashAppCoverListeners) {
            listener.onFlashAppCoverEdited(code, result, flashAppCoverParams, extra)
        }
    }

    fun notifyFlashAppCoverFailed(code: Int, error: Int) {
        for (listener in flashAppCoverListeners) {
            listener.onFlashAppCoverFailed(code, error)
        }
    }

    /**
     * 取消编辑<br></br>
     *
     * @param requestCode
     */
    fun cancelRequest(requestCode: Int) {
        // Cancelling reports failure code 2, the same code used for a missing result or bitmap, so
        // the listener cannot tell these cases apart.
        val listener = listeners.get(requestCode) ?: return
        deliverResult(2, listener, requestCode, null, null);
    }

    /**
     * 预取url地址，获取bitmap 编辑
     *
     * @param activity
     * @param avatarUrl
     * @param tag
     * @param message
     * @param requestCode
     * @param intent
     */
    private fun prefetchUrl(activity: Activity, avatarUrl: String, tag: String, message: String, requestCode: Int, intent: Intent) {
        // The progress dialog is shown, and on error dismissed, through the top-running app's
        // context rather than the activity passed in.
        val topRunningApp = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findTopRunningApp()
        val microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
        val service = microApplicationContext.findServiceByInterface(MultimediaImageService::class.java.getName()) as MultimediaImageService
        // An empty URL cancels before any dialog is shown, so there is nothing to dismiss.
        if (TextUtils.isEmpty(avatarUrl)) {
            cancelRequest(requestCode)
            return
        }

        topRunningApp.microApplicationContext.showProgressDialog(message)
        val request = APImageLoadRequest()
        // Only the displayer receives the activity, URL and prepared intent; onSucc and onProcess
        // do nothing here.
        request.displayer = PhotoDisplayer(topRunningApp, activity, avatarUrl, intent)
        request.callback = object : APImageDownLoadCallback {
            override fun onProcess(url: String, process: Int) {
            }

            override fun onSucc(rsp: APImageDownloadRsp) {

            }

            // On a failed load the dialog is closed and the pending listener receives
            // onFailed(requestCode, 2) through cancelEdit.
            override fun onError(rsp: APImageDownloadRsp, ex: Exception) {
                topRunningApp.microApplicationContext.dismissProgressDialog()
                cancelEdit(this@EditPhotoManager, requestCode)
            }
        }
        request.width = 1280
        request.height = 1280
        request.path = avatarUrl
        service.loadImage(request, tag)
    }

    /**
     * 添加相应的监听
     */
    fun addFlashAppCoverListener(listener: EditFlashAppCoverListener) {
        // contains compares with equals, so an equal listener added twice is kept once and removed
        // by a single removeFlashAppCoverListener call.
        if (!flashAppCoverListeners.contains(listener)) {
            flashAppCoverListeners.add(listener)
        }
    }

    /**
     * 启动图片编辑动作<br></br>
     *
     * @param requestCode    请求码
     * @param inputType      图片来源类型
     * @param avatarUrl      头像地址
     * @param tag            请求标识
     * @param message        提示
     * @param editPhotoListener 结果监听
     */
    fun startEditPhoto(activity: Activity, requestCode: Int, inputType: Int, avatarUrl: String, tag: String
                       , message: String, flashAppCoverParams: String, editPhotoListener: EditPhotoListener?) {
        // A null listener starts nothing: no table entry, no intent, no editor.
        if (editPhotoListener == null) {
            return
        }
        // Stored before anything is launched, so onEditResult, cancelRequest or the load-error
        // callback can find it by code.
        listeners.put(requestCode, editPhotoListener)
        val intent = Intent(activity, EditAvatarActivity::class.java)
        intent.putExtra("requestCode", requestCode)
        intent.putExtra("input-type", inputType)
        intent.putExtra("flashAppCoverParams", flashAppCoverParams)
        // 根据输入类型区分逻辑
        if (2 == inputType) {
            prefetchUrl(activity, avatarUrl, tag, message, requestCode, intent)
        } else {
            launchEditor(activity, avatarUrl, intent)
        }
    }

    /**
     * 启动编辑界面<br></br>
     *
     * @param activity
     * @param avatarUrl        头像地址
     * @param intent
     */
    fun launchEditor(activity: Activity, avatarUrl: String?, intent: Intent) {
        // A null or empty URL leaves extra_avatarUrl out instead of putting an empty value.
        if (!TextUtils.isEmpty(avatarUrl)) {
            // 头像地址
            intent.putExtra("extra_avatarUrl", avatarUrl)
        }
        // Started without a request code, so nothing here receives an activity result; the
        // requestCode extra is what lets onEditResult find the listener.
        activity.startActivity(intent)
    }

    /**
     * 移除相应的监听
     */
    fun removeFlashAppCoverListener(listener: EditFlashAppCoverListener) {
        flashAppCoverListeners.remove(listener)
    }

    /** What a caller of [openEditPhoto] hears back: the edit finished with a result. */
    interface EditPhotoCallback {
        /**
         * Receives the activity that started the edit.
         */
        fun onSuccess(activity: Activity?)
    }

    /** [startEditPhoto] for callers (the photo preview) that only need to know the edit succeeded. */
    fun openEditPhoto(activity: Activity, requestCode: Int, inputType: Int, avatarUrl: String, tag: String, message: String,
                      flashAppCoverParams: String, callback: EditPhotoCallback) {
        startEditPhoto(activity, requestCode, inputType, avatarUrl, tag, message, flashAppCoverParams, object : EditPhotoListener {
            override fun onEdited(code: Int, result: Bitmap?, extra: Bundle?) {
                // deliverResult passes back the same request code the listener was stored under,
                // so the check holds for results routed through it.
                if (code == requestCode) {
                    callback.onSuccess(activity)
                }
            }

            // Failures, cancels included, are dropped, so the callback hears nothing when an edit
            // does not succeed.
            override fun onFailed(code: Int, error: Int) {
            }
        })
    }
}
