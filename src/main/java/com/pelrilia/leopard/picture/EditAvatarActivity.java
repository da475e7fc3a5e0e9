/*
 * Screen that obtains one image, lets the user crop it and returns the result. onCreate reads
 * requestCode, inputType and flashAppCoverParams from the intent. initView then wires the listener
 * classes and, unless the activity is being recreated, calls dispatchByInputType: type 0 opens the
 * camera, types 1 and 3 pick a picture, and type 2 loads a remote URL. Each source ends either by
 * loading a path or bitmap into cropperView or by ending the session. Every ending that goes
 * through finishAndCleanup recycles the bitmap, clears the avatar cache and hands a result intent
 * carrying editResult to EditPhotoManager before calling finish().
 */
package com.pelrilia.leopard.picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageLoadRequest;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.beehive.service.PhotoService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.ImageMemCacheService;
import com.pelrilia.leopard.chat.extension.AnyExtensionKt;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.picture.common.AvatarCacheCleaner;
import com.pelrilia.leopard.picture.view.ImageCropperView;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.LoggerUtils;
import com.pelrilia.leopard.utils.PhotoSelectHelper;
import com.pelrilia.leopard.utils.UiHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * EditAvatarActivity is responsible for selecting and editing user avatar images.
 * Supports system gallery, Alipay photo service, camera, and URL-provided images.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity extends AppCompatActivity {

    static final String TAG = "LP_EditAvatarActivity";

    /** Avatar result broadcast action. 头像结果的广播 */
    private static final String ACTION_AVATAR_EDIT = "com.alipay.mobile.android.security.avatar.EDIT";

    /** Request code parameter name. 请求码参数 */
    private static final String REQUEST_CODE = "requestCode";

    /** Avatar edit result: fail due to system limit or cached image is missing. */
    static final int RESULT_FAIL = 2;

    /** Request code for starting system image picker. */
    private static final int REQUEST_CODE_PICK_IMAGE = 1001;

    /**
     * Posted after a drag stops to fade the buttons back in. It is created once, in the
     * constructor, so UiHandler.remove can cancel the same instance.
     */
    public Runnable showButtonsTask;
    /**
     * Read from the requestCode extra and -1 when that extra is absent; -1 makes sendResultIntent
     * send nothing. The value is saved and restored across recreation.
     */
    public int requestCode;
    public TextView cancelView;
    public TextView confirmView;
    public ImageCropperView cropperView;
    /**
     * Image source chosen by the input-type extra, default 0: 0 is the camera, 1 and 3 pick a
     * picture, 2 is a remote load. Type 3 also switches the capture to the cover cache key and the
     * confirm step to the cover upload.
     */
    public int inputType;
    /**
     * True when onCreate received a saved state. initView then skips dispatching, and
     * onRestoreInstanceState reloads the saved path instead.
     */
    public boolean restoredState = false;
    /**
     * Set while the cropper reports a drag; showButtonsTask checks it and does nothing while it is
     * true.
     */
    public boolean isMoving;
    /**
     * Built on confirm and consumed by sendResultIntent, which sets it back to null;
     * setResultState also clears it.
     */
    public Intent resultIntent;
    public String bitmapPath;
    /**
     * Value sent as the editResult extra. It becomes RESULT_OK on a successful capture, or the
     * cancel or fail code through setResultState.
     */
    public int editResult = -1;
    /**
     * Byte length of the loaded file, reported as imageSize on confirm. It stays at Long.MAX_VALUE
     * until a loader that has a file path sets it.
     */
    public long fileSize = Long.MAX_VALUE;
    /**
     * Cover parameters: read from the intent, replaced by the upload callback for input type 3,
     * and sent back in the result intent.
     */
    public String flashAppCoverParams = "";


    public EditAvatarActivity() {
        // Created here because the Runnable needs a reference to this instance.
        showButtonsTask = new EditAvatarActivity$1(this);
    }

    /**
     * Goes through runOnUiThread so that the toast and the finish run on the UI thread, whatever
     * thread the calling callback is on.
     */
    public void finishWithUnavailable() {
        runOnUiThread(new EditAvatarActivity$11(this));
    }

    public final void setTransparentStatusBar() {
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect, and
        // the translucent flag is cleared so it does not override the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // These layout flags let content extend under the status bar; initView moves the back
        // button down by the bar height to make up for it.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    /**
     * Cancel the editing session and finish the activity.
     */
    public final void cancelAndFinish(){
        // setResult gives the caller the code. setResultState clears resultIntent and stores the
        // same code as editResult for the intent that is sent.
        setResult(RESULT_CANCELED);
        setResultState(RESULT_CANCELED);
        finishAndCleanup();
    }

    /**
     * Mark the editing session as failed and finish the activity.
     */
    public final void failAndFinish(){
        setResult(RESULT_FAIL);
        setResultState(RESULT_FAIL);
        finishAndCleanup();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoggerUtils.d(TAG, "onActivityResult: resultCode=" + resultCode + ", requestCode=" + requestCode);
        // Only RESULT_OK from the system picker loads an image. RESULT_OK for request code 0 only
        // logs, and OK with any other request code does nothing.
        if (resultCode == RESULT_OK) {
            if (REQUEST_CODE_PICK_IMAGE == requestCode) {
                handlePickImageResult(data);
            } else if (requestCode == 0) {
                LoggerUtils.d(TAG, "onActivityResult bitMapPath: " + bitmapPath);
            }
            return;
        }
        // Cancel ends the session as canceled; any other code, such as RESULT_FIRST_USER, ends it
        // as RESULT_FAIL.
        if (resultCode == RESULT_CANCELED) {
            cancelAndFinish();
            return;
        }
        failAndFinish();
    }

    /**
     * Capture the displayed bitmap (may contain cropped area) and store it into cache.
     *
     * @param getCroppedImage whether to capture the cropped area only.
     * @return The captured bitmap, or null if failed.
     */
    public final Bitmap captureBitmap(boolean getCroppedImage){
        // Without the memory cache service nothing is captured and null is returned, so confirm
        // fails even when the cropper holds an image.
        ImageMemCacheService imageMemCacheService = (ImageMemCacheService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ImageMemCacheService.class.getName());
        if (null == imageMemCacheService) {
            return null;
        }
        Bitmap bitmap = getCroppedImage ? cropperView.getCroppedImage() : cropperView.getBitmap();
        LoggerUtils.d(TAG, "saveBitmap, mInputType=" + inputType + ", bitmap=" + bitmap);
        if (bitmap != null) {
            // Input type 3 caches under the cover key and every other type under the avatar key. A
            // null bitmap is not cached but is still returned.
            if (inputType == 3) {
                imageMemCacheService.put("Aliuser", "AliuserRegister", "flash_app_cover_bitmap",bitmap);
            } else {
                imageMemCacheService.put("Aliuser", "AliuserRegister", "head_img_bitmap",bitmap);
            }
        }
        return bitmap;
    }

    public final void setResultState(int resultState){
        // Clearing the intent means sendResultIntent builds a fresh one that carries only the
        // request code, editResult and cover params.
        resultIntent = null;
        this.editResult = resultState;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelAndFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(13);
        super.onCreate(savedInstanceState);
        setContentView(com.pelrilia.leopard.biz.R.layout.biz_activity_avatar_crop_image);
        getWindow().setNavigationBarColor(Color.parseColor("#191A1C"));
        setTransparentStatusBar();
        LoggerUtils.d(TAG, "onCreate");
        // A non-null bundle means the activity is being recreated; initView then skips dispatch so
        // the camera or picker is not opened again.
        restoredState = savedInstanceState != null;
        Intent intent = getIntent();
        if(intent != null) {
            // A missing extra leaves requestCode at -1 and inputType at 0 (camera), and makes
            // flashAppCoverParams null, which initView's isEmpty check accepts.
            requestCode = intent.getIntExtra(REQUEST_CODE, -1);
            inputType = intent.getIntExtra("input-type", 0);
            flashAppCoverParams = intent.getStringExtra("flashAppCoverParams");
        }
        initView();
    }

    /**
     * Release the cropper's bitmap when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggerUtils.d(TAG, "on Destroy");
        if (null != cropperView) {
            cropperView.recycleBitmap();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LoggerUtils.d(TAG, "onPause");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LoggerUtils.d(TAG, "onRestoreInstanceState");
        if (null != savedInstanceState) {
            // Only a non-empty saved path is reloaded, 500 ms later through EditAvatarActivity$6;
            // bitmapPath itself is not set from it.
            String mBitMapPath = savedInstanceState.getString("bitMapPath");
            if (!TextUtils.isEmpty(mBitMapPath)) {
                if (cropperView != null) {
                    LoggerUtils.d(TAG, "onRestoreInstanceState mBitMapPath: " + mBitMapPath);
                    UiHandler.postDelayed(new EditAvatarActivity$6(this, mBitMapPath), 500);
                }
            }

            // This overrides the value onCreate read from the intent; getInt returns 0 when the
            // key is absent.
            requestCode = savedInstanceState.getInt("requestCode");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LoggerUtils.d(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // bitmapPath is set only by the camera and system-picker loaders, so only those images are
        // reloaded after recreation.
        outState.putString("bitMapPath", bitmapPath);
        outState.putInt("requestCode", requestCode);
        LoggerUtils.d(TAG, "onSaveInstanceState");
    }

    /**
     * Static accessors used by the separate listener and Runnable classes to read and change this
     * activity's fields.
     */
    public static String getBitmapPath(EditAvatarActivity activity) {
        return activity.bitmapPath;
    }

    public static String getFlashAppCoverParams(EditAvatarActivity activity) {
        return activity.flashAppCoverParams;
    }

    public static Intent getResultIntent(EditAvatarActivity activity) {
        return activity.resultIntent;
    }

    public static long getFileSize(EditAvatarActivity activity) {
        return activity.fileSize;
    }

    public static int getInputType(EditAvatarActivity activity) {
        return activity.inputType;
    }

    public static boolean isMoving(EditAvatarActivity activity) {
        return activity.isMoving;
    }

    public static Runnable getShowButtonsTask(EditAvatarActivity activity) {
        return activity.showButtonsTask;
    }

    public static TextView getCancelView(EditAvatarActivity activity) {
        return activity.cancelView;
    }

    public static TextView getConfirmView(EditAvatarActivity activity) {
        return activity.confirmView;
    }

    public static void setBitmapPath(EditAvatarActivity activity, String path) {
        activity.bitmapPath = path;
    }

    public static void setFlashAppCoverParams(EditAvatarActivity activity, String params) {
        activity.flashAppCoverParams = params;
    }

    public static void setResultIntent(EditAvatarActivity activity, Intent intent) {
        activity.resultIntent = intent;
    }

    public static void setFileSize(EditAvatarActivity activity, long size) {
        activity.fileSize = size;
    }

    public static void setMoving(EditAvatarActivity activity, boolean moving) {
        activity.isMoving = moving;
    }

    public static Bitmap captureBitmap(EditAvatarActivity activity, boolean getCroppedImage) {
        return activity.captureBitmap(getCroppedImage);
    }

    public static void setResultState(EditAvatarActivity activity, int resultState) {
        activity.setResultState(resultState);
    }

    public static void dispatchFromListener(EditAvatarActivity activity) {
        activity.dispatchByInputType();
    }

    /**
     * Bind the views and their listeners, then start picking an image unless the activity was recreated.
     */
    public void initView(){
        View backBtn = findViewById(com.pelrilia.leopard.biz.R.id.iv_avatar_crop_back);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // The status bar height is added to the margin because the layout extends under the
        // transparent bar.
        layoutParams.topMargin += DisplayUtils.getStatusBarHeight(this);
        backBtn.setLayoutParams(layoutParams);
        backBtn.setOnClickListener(new EditAvatarActivity$2(this));
        cancelView = (TextView) findViewById(com.pelrilia.leopard.biz.R.id.tv_avatar_crop_cancel);
        cancelView.setOnClickListener(new EditAvatarActivity$3(this));
        confirmView = (TextView) findViewById(com.pelrilia.leopard.biz.R.id.tv_avatar_crop_confirm);
        confirmView.setOnClickListener(new EditAvatarActivity$4(this));
        cropperView = findViewById(com.pelrilia.leopard.biz.R.id.avatar_cropper);
        // The cropper receives the input type first; cover params are passed only for type 3 with
        // a non-empty value.
        cropperView.setInputType(inputType);
        if (inputType == 3 && !TextUtils.isEmpty(flashAppCoverParams)) {
            cropperView.setFlashAppCoverParams(flashAppCoverParams);
        }
        cropperView.setTouchListener(new EditAvatarActivity$5(this));

        fixBackgroundRepeat(cropperView);
        // 被重建时，不需要重新分发
        if (!restoredState) {
            dispatchByInputType();
        }
        LoggerUtils.d(TAG, "initView");
    }

    /**
     * Makes a bitmap background tile instead of stretching.
     */
    public static void fixBackgroundRepeat(View view) {
        Drawable bg = view.getBackground();
        // mutate() gives this view its own drawable state, so changing the tile mode does not
        // alter other views that share the same resource.
        if (bg instanceof BitmapDrawable) {
            ((BitmapDrawable) bg).mutate();
            ((BitmapDrawable) bg).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }

    /**
     * @return Whether the system photo picker is enabled.
     */
    public final boolean useSystemPicker() {
        return EditAvatarHelper.isSystemPhotoPickerEnabled();
    }

    /**
     * Open camera to take photo for avatar editing.
     */
    public final void openCamera(){
        try {
            LoggerUtils.d(TAG, "startCameraAvatar");
            PhotoSelectHelper photoSelectHelper = new PhotoSelectHelper(new EditAvatarActivity$9(this));
            // A missing or empty config value counts as "true". Only the exact string "true" takes
            // onTakePicture; any other value, such as "false" or "TRUE", takes onTakeCapture.
            String captureEnable = ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName())).getConfig("leopard_custom_capture_enable");
            if (TextUtils.isEmpty(captureEnable)) {
                captureEnable = "true";
            }
            if ("true".equals(captureEnable)) {
                photoSelectHelper.onTakePicture(EditAvatarActivity.this, 1080);
            } else {
                photoSelectHelper.onTakeCapture(1080);
            }
            LoggerUtils.d(TAG, "after call startActivityForResult");
        }catch (Throwable e){
            LoggerUtils.w(TAG, e);
            AnyExtensionKt.toast("没有可用的相机应用!");
        }
    }

    /**
     * Dispatch handling logic according to different inputType.
     */
    public final void dispatchByInputType() {
        // Types outside 0 to 3 start no source, so the cropper stays empty.
        switch (inputType) {
            case 0:
                openCamera();
                break;
            case 1:
                pickPicture();
                break;
            case 2:
                loadRemoteImage();
                break;
            case 3:
                pickPicture();
                break;
            default:
                break;
        }
    }

    /**
     * Load remote image into the cropper view.
     */
    public final void loadRemoteImage() {
        String remoteUrl = getIntent().getStringExtra("extra_avatarUrl");
        MultimediaImageService multimediaImageService = (MultimediaImageService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaImageService.class.getName());
        // Without the image service the session ends as unavailable. Load errors go through
        // EditAvatarActivity$7, and the loaded drawable goes through EditAvatarActivity$8.
        if (null == multimediaImageService) {
            finishWithUnavailable();
            return;
        }
        APImageLoadRequest request = new APImageLoadRequest();
        request.path = remoteUrl;
        request.callback = new EditAvatarActivity$7(this);
        request.height = 1280;
        request.width = 1280;
        request.displayer = new EditAvatarActivity$8(this);
        multimediaImageService.loadImage(request, "security_long");
    }

    public final void openPhotoService() {
        PhotoService photoService = (PhotoService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(PhotoService.class.getName());
        // A missing photo service fails the session directly, without the unavailable toast.
        if(null == photoService){
            LoggerUtils.i(TAG, "photoService == null");
            failAndFinish();
            return;
        }
        Bundle data4PhotoService = new Bundle();
        // Asks for a single photo with no camera and no preview, album buckets shown, minPhotoSize
        // 0 and GIFs selectable; EditAvatarActivity$10 handles the outcome.
        data4PhotoService.putBoolean("enableCamera", false);
        data4PhotoService.putBoolean("enablePreview", false);
        data4PhotoService.putBoolean("enableBucket", true);
        data4PhotoService.putInt("maxSelect", 1);
        data4PhotoService.putInt("minPhotoSize", 0);
        data4PhotoService.putBoolean("selectGif", true);
        photoService.selectPhoto(getActivityApplication(), data4PhotoService, new EditAvatarActivity$10(this));
    }

    /**
     * Pick a picture, either with the system picker or with the photo service.
     */
    public final void pickPicture() {
        // Only type 1 can use the system picker, and only when EditAvatarHelper enables it. Type
        // 3, or a disabled picker, uses the photo service.
        boolean shouldUseSystemPicker = inputType == 1 && useSystemPicker();
        LoggerUtils.d(TAG, "startPictureAvatar, useSystemPicker=" + shouldUseSystemPicker);
        if (shouldUseSystemPicker) {
            startSystemPicker();
        } else {
            openPhotoService();
        }
    }

    /**
     * Start the system content picker to select an image.
     * 使用 Intent.ACTION_GET_CONTENT 启动系统选图界面。
     */
    public final void startSystemPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // resolveActivity checks for a handler of ACTION_GET_CONTENT, since starting an intent
        // that nothing handles throws ActivityNotFoundException. Without a handler the photo
        // service is used.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } else {
            LoggerUtils.i(TAG, "startSystemPicker: no activity found for ACTION_GET_CONTENT, fallback to PhotoService");
            openPhotoService();
        }
    }

    public final void sendResultIntent() {
        // A request code of -1, the default when the launching intent had none, sends nothing.
        if(-1 == requestCode) {
            return;
        }
        if(null == resultIntent) {
            resultIntent = new Intent(ACTION_AVATAR_EDIT);
        }
        // The action is set even on a reused intent, because the intent built on confirm was
        // created without one.
        resultIntent.setAction(ACTION_AVATAR_EDIT);
        resultIntent.putExtra(REQUEST_CODE, requestCode);
        resultIntent.putExtra("editResult", editResult);
        resultIntent.putExtra("flashAppCoverParams", flashAppCoverParams);
        // Hands the intent to EditPhotoManager with the request code and input type, then drops it
        // so that a later call starts fresh.
        EditPhotoManager.onEditResult(requestCode,inputType,resultIntent);
        resultIntent = null;
    }

    /**
     * 将系统图库返回的Uri内容复制到应用缓存目录，返回绝对文件路径。
     */
    public final String copyUriToTempFile(Uri uri) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // Copies go to a cacheImg folder under the files directory. Each copy is named
            // pick_image_ plus the current time in milliseconds plus .jpg.
            File cacheDir = new File(getFilesDir(), "cacheImg");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            String fileName = "pick_image_" + System.currentTimeMillis() + ".jpg";
            File outFile = new File(cacheDir, fileName);
            is = getContentResolver().openInputStream(uri);
            // openInputStream can return null, and then no file is written. A thrown error also
            // returns null, which handlePickImageResult treats as unavailable.
            if (is == null) {
                LoggerUtils.w(TAG, "copyUriToTempFile: inputStream is null");
                return null;
            }
            fos = new FileOutputStream(outFile);
            // Copies in chunks of 4096 bytes until read returns -1 at the end of the stream.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            LoggerUtils.d(TAG, "copyUriToTempFile success: " + outFile.getAbsolutePath());
            return outFile.getAbsolutePath();
        } catch (Throwable t) {
            LoggerUtils.w(TAG, t);
            return null;
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not skip closing
            // the other.
            try { if (is != null) is.close(); } catch (Throwable ignore) {}
            try { if (fos != null) fos.close(); } catch (Throwable ignore) {}
        }
    }

    public final void cleanAvatarCache(){
        AvatarCacheCleaner avatarCacheCleaner = new AvatarCacheCleaner();
        avatarCacheCleaner.executeClean();
    }

    public void finishAndCleanup() {
        // cropperView must already be assigned by initView. The result is sent after cleanup but
        // before finish(), while editResult and resultIntent still hold their values.
        cropperView.recycleBitmap();
        cleanAvatarCache();
        sendResultIntent();
        finish();
    }

    public static void setEditResult(EditAvatarActivity activity, int result) {
        activity.editResult = result;
    }

    public static void cancelFromCallback(EditAvatarActivity activity) {
        activity.cancelAndFinish();
    }

    /**
     * 处理系统图库挑图返回结果。
     */
    public final void handlePickImageResult(Intent data) {
        // A null intent or a missing Uri ends the session as unavailable, and so does a failed
        // copy below.
        if (data == null || data.getData() == null) {
            finishWithUnavailable();
            return;
        }
        Uri uri = data.getData();
        LoggerUtils.d(TAG, "handlePickImageResult uri: " + uri);
        String filePath = copyUriToTempFile(uri);
        if (TextUtils.isEmpty(filePath)) {
            finishWithUnavailable();
            return;
        }
        // The copied path is loaded after 500 ms through EditAvatarActivity$12, which also records
        // the file size.
        UiHandler.postDelayed(new EditAvatarActivity$12(this, filePath), 500);
    }
}
