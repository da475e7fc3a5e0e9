/*
 * Plays a muted, scaled background video inside a FrameLayout supplied by the caller. init stores
 * the activity, container and callback, then calls videoAnim. videoAnim creates a single VideoView
 * and copies the theme's mp4 from assets into cacheDir/video_cache unless a non-empty copy exists.
 * It then attaches the prepared, completion and error listeners and sets the file URI. The
 * prepared listener stores the video size and calls adjustVideoSize. The error listener rewrites
 * the file and calls videoAnim once, guarded by errorRetried. stopVideo uses tanBgVideoView
 * without a null check, so it needs a prior init.
 */
package com.pelrilia.leopard.chat.element;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.callbacks7.VideoAudioFocus;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.compat.theme.UiMode;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.LoggerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ChatBgVideoManager implements IChatBgVideoManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "LP_ChatBgVideoManager";

    /**
     * Pixel size of the current video, 0 until the prepared listener stores it. adjustVideoSize
     * unboxes these Integers for its comparisons and divisions.
     */
    private Integer videoWidth, videoHeight;
    /**
     * Created once by videoAnim and reused by later calls. It is added to mFlVideoContainer only
     * when it is created.
     */
    private VideoView tanBgVideoView;
    private Activity context;
    private FrameLayout mFlVideoContainer;
    private ChatBgVideoCallback chatBgVideoCallback;
    /**
     * Set by the error listener before its single retry. Nothing in this class clears it, so a
     * manager retries at most once.
     */
    private boolean errorRetried;

    public ChatBgVideoManager() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Starting both at 0 keeps adjustVideoSize a no-op until a prepared video reports its real
        // size.
        videoHeight = videoWidth = 0;
    }

    // Accessors used by the listener classes
    public static ChatBgVideoCallback getChatBgVideoCallback(ChatBgVideoManager manager) {
        return manager.chatBgVideoCallback;
    }

    public static Activity getContext(ChatBgVideoManager manager) {
        return manager.context;
    }

    public static void setVideoHeight(ChatBgVideoManager manager, Integer videoHeight) {
        manager.videoHeight = videoHeight;
    }

    public static void setVideoWidth(ChatBgVideoManager manager, Integer videoWidth) {
        manager.videoWidth = videoWidth;
    }

    public static boolean isErrorRetried(ChatBgVideoManager manager) {
        return manager.errorRetried;
    }

    public static void setErrorRetried(ChatBgVideoManager manager, boolean errorRetried) {
        manager.errorRetried = errorRetried;
    }

    public static File recreateVideoFile(ChatBgVideoManager manager, Context context) {
        // Returns the rewritten file, or null when the directory cannot be made or the copy fails.
        return manager.recreateVideoFileFromAssets(context);
    }

    /**
     * 从assets复制一份到cache
     */
    private File getVideoFileFromAssets(Context context) {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult lifecycleRedirect = PatchProxy.proxy(context, this, changeQuickRedirect, "7", Context.class, File.class);
                if (lifecycleRedirect.isSupported) {
                    return (File) lifecycleRedirect.result;
                }
            }
            // 创建一个目录来存储缓存的视频文件
            File cacheDir = DexAOPEntry.android_content_Context_getCacheDir_proxy(context);
            File videoCacheDir = new File(cacheDir, "video_cache");
            if (!videoCacheDir.exists()) {
                boolean dirCreated = videoCacheDir.mkdirs();
                // A null result makes videoAnim return without setting listeners or a URI.
                if (!dirCreated) {
                    // 处理目录创建失败的情况
                    LoggerUtils.d(TAG, "Error creating video cache directory");
                    return null;
                }
            }
            String videoName = "";
            // Only UiMode.LIGHT selects the light file; every other mode selects the night file.
            // Both names share one directory, so each theme's file is copied once and both are
            // kept.
            if (AppCompatDelegate.INSTANCE.getUiMode() == UiMode.LIGHT) {
                videoName = "bg_video_light_26042001.mp4";
            } else {
                videoName = "bg_video_night_1023_01.mp4";
            }
            // 将视频文件从assets目录复制到缓存目录
            File videoFile = new File(videoCacheDir, videoName);
            // A zero-length file is treated as missing and copied again.
            if (videoFile.exists() && videoFile.length() > 0) {
                // 如果缓存的视频文件已存在，则直接返回文件
                LoggerUtils.d(TAG, "Video file already exists videoName=" + videoName);
                return videoFile;
            }
            try (InputStream inputStream = context.getAssets().open(videoName);
                 FileOutputStream outputStream = new FileOutputStream(videoFile)) {
                byte[] buffer = new byte[1024];
                int length;
                // read blocks until it gets at least one byte or reaches end of stream (-1), so
                // with a 1024-byte buffer the loop ends only at end of stream.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                LoggerUtils.d(TAG, "Video file copied successfully");
            } catch (IOException e) {
                // 处理复制过程中的异常情况
                LoggerUtils.d(TAG, "Error copying video file");
                // Removing a partial copy stops the size check above from later accepting a
                // truncated video.
                videoFile.delete();
                return null;
            }
            return videoFile;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Uses the same directory and theme choice as getVideoFileFromAssets, but always rewrites the
     * file with no existence or size check.
     */
    private File recreateVideoFileFromAssets(Context context) {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult lifecycleRedirect = PatchProxy.proxy(context, this, changeQuickRedirect, "9", Context.class, File.class);
                if (lifecycleRedirect.isSupported) {
                    return (File) lifecycleRedirect.result;
                }
            }
            File cacheDir = DexAOPEntry.android_content_Context_getCacheDir_proxy(context);
            File videoCacheDir = new File(cacheDir, "video_cache");
            if (!videoCacheDir.exists()) {
                boolean dirCreated = videoCacheDir.mkdirs();
                if (!dirCreated) {
                    // Handle the case when directory creation fails
                    LoggerUtils.d(TAG, "recreateVideoFileFromAssets Error creating video cache directory");
                    return null;
                }
            }

            String videoName;
            if (AppCompatDelegate.INSTANCE.getUiMode() == UiMode.LIGHT) {
                videoName = "bg_video_light_26042001.mp4";
            } else {
                videoName = "bg_video_night_1023_01.mp4";
            }
            LoggerUtils.d(TAG, "recreateVideoFileFromAssets videoName=" + videoName);

            File videoFile = new File(videoCacheDir, videoName);
            // FileOutputStream truncates an existing file, so the old contents are fully replaced.
            // Recreate the file from assets
            try (InputStream inputStream = context.getAssets().open(videoName);
                 FileOutputStream outputStream = new FileOutputStream(videoFile)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                LoggerUtils.d(TAG, "recreateVideoFileFromAssets Video file copied successfully");

                return videoFile;
            } catch (IOException e) {
                // Handle the IOException during file recreation
                LoggerUtils.d(TAG, "recreateVideoFileFromAssets Error copying video file");
                videoFile.delete();
            }

            // Reached only after an IOException, because the success path returns inside the try.
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * 宽高适配
     */
    @Override
    public void adjustVideoSize() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Guards the divisions below. It also means tanBgVideoView is only touched after a
        // prepared video exists.
        if (videoHeight == 0 || videoWidth == 0) {
            return;
        }

        // The cast below relies on the view having been built from the Activity passed to init.
        Context context = tanBgVideoView.getContext();
        int screenHeight = DisplayUtils.getRealScreenHeight((Activity) context);
        int screenWidth = DisplayUtils.getScreenWidth(context);

        float videoProportion = (float) videoWidth / videoHeight;
        float screenProportion = (float) screenWidth / screenHeight;

        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) tanBgVideoView.getLayoutParams();

        // Example: a 1080x1920 video (0.5625) on a 1080x2400 screen (0.45) takes the first branch,
        // giving height 2400 and width 2400*0.5625 = 1350. The view overfills the screen sideways
        // and is centred by the gravity below.
        if (videoProportion > screenProportion) {
            //视频宽高比大于屏幕宽高比，视频以屏幕高度赋值，
            videoParams.width = (int) ((float) screenHeight * ((float) videoWidth / (float) videoHeight));
            videoParams.height = screenHeight;
        } else {
            //视频宽高比小于屏幕宽高比，视频以屏幕宽度赋值
            videoParams.width = screenWidth;
            videoParams.height = (int) ((float) screenWidth * ((float) videoHeight / (float) videoWidth));
        }
        videoParams.gravity = Gravity.CENTER_HORIZONTAL;

        tanBgVideoView.setLayoutParams(videoParams);
    }


    @Override
    public void init(Activity activity, FrameLayout flVideoContainer, ChatBgVideoCallback chatBgVideoCallback) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{activity, flVideoContainer, chatBgVideoCallback, Activity.class, FrameLayout.class, ChatBgVideoCallback.class, void.class}, this, changeQuickRedirect, "8").isSupported) {
            return;
        }
        // These must be stored before videoAnim, which uses context and mFlVideoContainer when it
        // first creates the view.
        this.context = activity;
        this.mFlVideoContainer = flVideoContainer;
        this.chatBgVideoCallback = chatBgVideoCallback;
        videoAnim();
    }


    @Override
    public void startVideo() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "10", void.class).isSupported) {
            return;
        }
        LoggerUtils.d(TAG, "startVideo");
        // Reuses the existing view and copies the file only if the cached copy is missing or
        // empty, then rebinds the listeners and URI. Playback starts in the prepared listener.
        videoAnim();
    }

    @Override
    public void stopVideo() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "11", void.class).isSupported) {
            return;
        }
        LoggerUtils.d(TAG, "stopVideo");
        if (tanBgVideoView.isPlaying()) {
            tanBgVideoView.stopPlayback();
        }
        // With no prepared listener, a later prepare neither starts nor resizes playback until
        // videoAnim installs a new one.
        tanBgVideoView.setOnPreparedListener(null);
    }

    public void videoAnim() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "12", void.class).isSupported) {
            return;
        }
        // Creating and adding the view only on the first call means repeated startVideo calls or
        // an error retry never stack views in the container.
        if (tanBgVideoView == null) {
            tanBgVideoView = new VideoView(context);
            // 如果您要加载的视频和您当前 Activity 相同的窗口背景,并注明了 android:windowBackground, 您可将其设为此窗口背景
            tanBgVideoView.setBackgroundResource(R.drawable.home_video_first_frame_01);
            mFlVideoContainer.addView(tanBgVideoView);
        }

        File videoFile = getVideoFileFromAssets(tanBgVideoView.getContext());
        if (videoFile == null) {
            // On failure the view is left unchanged, with no new listeners and no URI.
            return;
        }
        tanBgVideoView.setVisibility(View.VISIBLE);

        // 音频焦点控制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // AUDIOFOCUS_NONE is the AudioManager value for requesting no focus, which suits a
            // muted video. The call is made only on API 26 and later.
            VideoAudioFocus.setAudioFocusRequest(tanBgVideoView, AudioManager.AUDIOFOCUS_NONE);
        }

        // New listener objects replace the previous ones on every call. They are set before
        // setVideoURI so that the prepare it triggers reaches them.
        tanBgVideoView.setOnPreparedListener(new ChatBgVideoManager$1(this));
        tanBgVideoView.setOnCompletionListener(new ChatBgVideoManager$2(this));
        tanBgVideoView.setOnErrorListener(new ChatBgVideoManager$3(this));

        tanBgVideoView.setVideoURI(Uri.fromFile(videoFile));

    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
