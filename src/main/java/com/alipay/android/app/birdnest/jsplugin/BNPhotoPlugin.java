/*
 * Handles the "photo" JS event: lets the user pick one photo through the photo service, optionally
 * opens it in the editor, then decodes, rotates and possibly re-encodes it, and returns a file URL
 * or base64 data to the page, optionally after uploading it by RPC. Control runs onHandleEvent,
 * then photo, onPhotoReady, processImgUrl and processImgUrlNew, then uploadRpc on a background
 * executor, which calls getUploadResult. The parsed args object and one response object are passed
 * along the whole chain and mutated: onPhotoReady writes "orientation" into args for
 * processImgUrlNew to read, and later steps add keys to response before it is sent.
 */
package com.alipay.android.app.birdnest.jsplugin;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.app.birdnest.event.BNEvent;
import com.alipay.android.app.birdnest.event.BNEventFilter;
import com.alipay.android.app.birdnest.event.BNJSSimplePlugin;
import com.alipay.android.app.birdnest.page.BNPageImpl;
import com.alipay.android.app.birdnest.util.ThreadPoolHelper;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.beehive.service.PhotoEditListener;
import com.alipay.mobile.beehive.service.PhotoInfo;
import com.alipay.mobile.beehive.service.PhotoSelectListener;
import com.alipay.mobile.beehive.service.PhotoService;
import com.alipay.mobile.common.utils.FileUtils;
import com.alipay.mobile.common.utils.ImageUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobileinno.biz.outservice.rpc.api.SFSResourceRpcService;
import com.alipay.mobileinno.biz.outservice.rpc.request.SFSUploadReq;
import com.alipay.mobileinno.biz.outservice.rpc.response.SFSUploadResult;
import com.alipay.multiplatform.phone.xriver_integration_api.api.H5ImageUtilCompService;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理和相册相关的JSAPI
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class BNPhotoPlugin extends BNJSSimplePlugin{
    /**
     * BIZ_SCENE and SCOPE are passed unchanged into every upload request built by getUploadResult.
     */
    private static final String BIZ_SCENE = "PUBLICID";
    private static final String SCOPE = "chat";
    private static final String DATA_TYPE = "dataType";
    private static final String FILE_URL = "fileURL";
    private static final String DATA_URL = "dataURL";
    private static final String UPLOAD_TO = "uploadTo";
    /**
     * Key of the boolean arg that switches on the upload step in uploadRpc.
     */
    private static final String PHOTO_UPLOAD = "upload";
    private static final String PHOTO_JPG = "jpg";
    private static final String PHOTO_PNG = "png";
    static final String TAG = "BNPhotoPlugin";
    public static final String IMAGE_SELECT = "imageSelect";
    public static final String PHOTO = "photo";
    public static final String IMAGE_VIEWER = "imageViewer";
    @Override
    public void onPrepare(BNEventFilter filter) {
    	// Only the PHOTO action is registered here.
    	filter.addAction(PHOTO);
    }

    @Override
	public boolean onHandleEvent(BNEvent event) {
		// Returns true as soon as the args parse and the picker is launched; the answer reaches
		// the page later through the listener callbacks. Unparseable args are logged and the
		// method returns false.
		if (TextUtils.equals(PHOTO, event.getAction())) {
			try {
				JSONObject json = new JSONObject(event.getArgs());
				photo(event, json);
				return true;
			} catch (JSONException e) {
				FBLogger.e(TAG, e);
			}
		}
		return false;
	}
	
	public final void photo(final BNEvent event, final JSONObject args){
        PhotoService photoService = (PhotoService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(PhotoService.class.getName());
        // Assumes the event target is a BNPageImpl whose context wraps a BaseActivity; the
        // activity is needed for its ActivityApplication and later by the editor.
        final BaseActivity context = (BaseActivity) ((BNPageImpl) event.getTarget()).getContext().getContext();
        ActivityApplication app = context.getActivityApplication();
        Bundle bundle = new Bundle();
        // Limits the picker to a single photo, matching the use of only the first list entry
        // below.
        bundle.putInt("maxSelect", 1);
        // Created once and shared by the cancel path and the whole success chain, so all keys
        // added later end up in the same result.
        final JSONObject response = new JSONObject();
        photoService.selectPhoto(app, bundle, new PhotoSelectListener() {
            @Override
            public void onPhotoSelected(List<PhotoInfo> photos, Bundle params) {
                // A null or empty selection is answered with an empty JSON object.
                if(photos == null || photos.isEmpty()){
                	event.sendNativeResult("{}");
                    return;
                }
                PhotoInfo photo = photos.get(0);
                onPhotoReady(context, event, photo, args, response);
            }

            @Override
            public void onSelectCanceled() {
                try {
					// Error code "10" tells the page the selection was cancelled.
					response.put("error", "10");
					event.sendNativeResult(response.toString());
				} catch (JSONException e) {
					FBLogger.e(TAG, e);
					event.sendNativeResult("{}");
				}
            }
        });
	}
	
	public final void onPhotoReady(final BaseActivity activity, final BNEvent event, final PhotoInfo photo, final JSONObject args, final JSONObject response){
        try {
            // Stored in args so processImgUrlNew can rotate the decoded bitmap; if the put fails
            // the rotation later defaults to 0.
            args.put("orientation", photo.getPhotoOrientation());
        } catch (JSONException e) {
            FBLogger.e(TAG, "catch exception ", e);
        }
        final boolean allowEdit = args.optBoolean("allowEdit", false);
        FBLogger.d(TAG, "photo allowEdit " + allowEdit);
        // Without allowEdit the picked file path is processed directly, skipping the editor.
        if (!allowEdit) {
            String photoPath = photo.getPhotoPath();
            try {
				processImgUrl(event, args, response, photoPath);
			} catch (JSONException e) {
				FBLogger.e(TAG, e);
			}
        } else {
            PhotoService photoService = (PhotoService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(PhotoService.class.getName());
            ActivityApplication application = activity.getActivityApplication();
            Bundle bundle = new Bundle();
            // Asks the editor to save its result; the saved location is read back from the
            // "savePath" extra.
            bundle.putBoolean("saveOnEdit", true);
            photoService.editPhoto(application, photo, bundle, new PhotoEditListener() {

                @Override
                public void onPhotoEdited(PhotoInfo photo, Bundle params, Bitmap canvasBitmap) {
                    String savePath = params.getString("savePath");
                    // Falls back to the photo's own path when the editor reports no saved file.
                    if (TextUtils.isEmpty(savePath)) {
                        savePath = photo.getPhotoPath();
                    }
                    try {
						processImgUrl(event, args, response, savePath);
					} catch (JSONException e) {
						FBLogger.e(TAG, e);
						event.sendNativeResult("{}");
					}
                }

                @Override
                public void onEditCanceled(PhotoInfo photo) {
                    String savePath = photo.getPhotoPath();
                    try {
						processImgUrl(event, args, response, savePath);
					} catch (JSONException e) {
						FBLogger.e(TAG, e);
						event.sendNativeResult("{}");
					}
                }
            });
        }
	}

    /**
     * Returns null for an empty string or when parsing throws.
     */
    public static Uri parseUrl(String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            try {
                return Uri.parse(urlStr);
            } catch (Exception e) {
                FBLogger.e(TAG, "parse url exception.", e);
            }
        }
        return null;
    }
    
    /**
     * Thin entry point that forwards to processImgUrlNew.
     */
    public final void processImgUrl(BNEvent event, JSONObject args, JSONObject response, String imageUrl) throws JSONException{
        processImgUrlNew(event, args, response, imageUrl);
    }
    
    public final void processImgUrlNew(BNEvent event, JSONObject args, JSONObject response, String imageUrl) throws JSONException{
        Uri uri = parseUrl(imageUrl);
        imageUrl = uri.getPath();
        String dataType = args.optString(DATA_TYPE);
        boolean upload = args.optBoolean(PHOTO_UPLOAD, false);
        String imageFormat = args.optString("imageFormat");
        // Any format other than jpg or png, compared case-insensitively, including a missing one,
        // falls back to jpg.
        if(!PHOTO_JPG.equalsIgnoreCase(imageFormat) && !PHOTO_PNG.equalsIgnoreCase(imageFormat)){
            imageFormat = PHOTO_JPG;
        }
        int quality = args.optInt("quality");
        int maxWidth = args.optInt("maxWidth");
        int maxHeight = args.optInt("maxHeight");
        // Shortcut with no decoding: for dataType "fileURL", quality 100 and maxWidth 800,
        // maxHeight 600 the original path is returned as is.
        if(FILE_URL.equals(dataType) && quality == 100 && maxWidth != 0 && maxHeight != 0){
            response.put(FILE_URL, imageUrl);
            event.sendNativeResult(response.toString());
            return;
        }
        // a resized or lower-quality JPEG has to be written to a temp file
        boolean needReSample = maxWidth > 0 || maxHeight > 0;
        // A jpg with quality other than 100, such as 80, always forces a re-encode; a png, or a
        // jpg at 100, has quality set to 100 and is re-encoded only when a maximum size was given.
        if(imageFormat.equals(PHOTO_JPG) && quality != 100){
            needReSample = true;
        }else{
            quality = 100;
        }
        FBLogger.d(TAG, "maxWidth " + maxWidth + " maxHeight " + maxHeight + " quality " + quality);
        H5ImageUtilCompService h5ImageUtilCompService = ComponentService.get(H5ImageUtilCompService.class);
        // A missing image component service is reported with error "11", the same code as a decode
        // failure.
        if(h5ImageUtilCompService == null){
            FBLogger.e(TAG, "h5ImageUtilCompService is null!");
            response.put("error", "11");
            event.sendNativeResult(response.toString());
            return;
        }
        // Decodes from disk bounded by maxWidth and maxHeight; either may be 0.
        Bitmap bitmap = h5ImageUtilCompService.getDiskBitmap(imageUrl, maxWidth, maxHeight);
        int orientation = args.optInt("orientation", 0);
        // Rotation happens only for a non-zero orientation and only once decoding has produced a
        // bitmap.
        if (orientation != 0 && bitmap !=null) {
            bitmap = ImageUtil.rotateBitmap(bitmap, orientation);
        }
        if(null == bitmap){
            response.put("error", "11");
            event.sendNativeResult(response.toString());
            return; 
        }
        FBLogger.d(TAG,"imageUrl " + imageUrl);
        if (FILE_URL.equals(dataType)) {
            // By default the URL points at the source file itself.
            String filePath = "file://" + imageUrl;
            if (needReSample) {
                String tmpDir = h5ImageUtilCompService.getImageTempDir(((BNPageImpl) event.getTarget()).getContext().getContext());
                // The temp name is the current time in milliseconds plus the chosen extension,
                // written into the service's temp directory after creating it.
                String imageName = System.currentTimeMillis() + "." + imageFormat;
                FileUtils.mkdirs(tmpDir);
                // Encodes as JPEG for "jpg", otherwise PNG.
                ImageUtil.writeImage(bitmap, imageFormat.equals(PHOTO_JPG) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, tmpDir + imageName);
                filePath = "file://" + tmpDir + imageName;
            }
            // The base64 string is built even in the file URL case because uploadRpc uploads it
            // when upload is on.
            uploadRpc(event, args, response, upload, h5ImageUtilCompService.bitmapToString(bitmap, imageFormat), dataType, filePath);
        } else {
            // For any dataType other than "fileURL" no file is written and the data itself is
            // returned.
            uploadRpc(event, args, response, upload, h5ImageUtilCompService.bitmapToString(bitmap, imageFormat), dataType, "");
        }

    }

    public final void uploadRpc(final BNEvent event, final JSONObject args, final JSONObject response, final boolean upload, final String base64, 
            final String dataType, final String filePath){
        // The upload and the final reply run on the "RPC" executor, keeping the network call off
        // the calling thread; the reply is posted back with sendNativeResultToMainLooper.
        ThreadPoolExecutor executor = ThreadPoolHelper.getExecutor("RPC");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (upload) {
                    try {
                        // The uploadTo arg becomes the request reference, with "123123" used when
                        // it is absent.
                        UploadResult uploadResult = getUploadResult(BIZ_SCENE, SCOPE, args.optString(UPLOAD_TO, "123123"),base64);
                        response.put("uploadedImageID", uploadResult != null ? uploadResult.id:"");
                        response.put("uploadedImageURL", uploadResult != null ? uploadResult.url:"");
                        // uploadedSuccess is true whenever a result came back, even when its
                        // status is not 100, in which case an error message is also added.
                        response.put("uploadedSuccess", uploadResult != null);
                        if (uploadResult != null&& uploadResult.status != 100) {
                            response.put("error", "网络繁忙");
                        }
                    } catch (Throwable e) {
                        // An upload failure is only logged; the reply is still sent below with
                        // whatever keys were already set.
                        FBLogger.e(TAG, e);
                    }
                }
                try {
                    // Exactly one of fileURL or dataURL is added, chosen by dataType.
                    if (FILE_URL.equals(dataType)) {
                        response.put("fileURL", filePath);
                    } else {
                        response.put(DATA_URL, base64);
                    }
                    event.sendNativeResultToMainLooper(response.toString());
                } catch (Throwable e) {
                	FBLogger.e(TAG, e);
                	event.sendNativeResultToMainLooper("{}");
                } 
            }
        });
    }
    
    public static UploadResult getUploadResult(String bizScene, String scope, String reference , String content){
        // Decodes the base64 data back into a bitmap only to record its width and height; if
        // decoding fails no RPC is made and null is returned.
        Bitmap bitmapOrg = ImageUtil.base64ToBitmap(content);
        if(bitmapOrg != null){
            UploadResult result = new UploadResult();
            result.width = bitmapOrg.getWidth();
            result.hight = bitmapOrg.getHeight();
            FBLogger.d(TAG, "mcuploadimage: in");
            try{
                RpcService rpcService = (RpcService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
                SFSResourceRpcService sfsResourceRpcService = rpcService.getRpcProxy(SFSResourceRpcService.class);
                SFSUploadReq sfsUploadReq = new SFSUploadReq();
                sfsUploadReq.bizScene = bizScene;
                sfsUploadReq.scope = scope;
                sfsUploadReq.content = content;
                sfsUploadReq.reference = reference;
                SFSUploadResult resppbMsg = sfsResourceRpcService.sfsUpload(sfsUploadReq);
                // A result is returned only when the response carries a non-empty path; otherwise,
                // or on any exception, the method returns null.
                if(resppbMsg != null && !TextUtils.isEmpty(resppbMsg.path) ){
                    result.url = resppbMsg.path;
                    result.id = resppbMsg.bindId;
                    result.status = resppbMsg.resultStatus;
                    return result;
                }
            }catch(Throwable tr){
                FBLogger.d(TAG, tr.getMessage());
            }finally{
                // The decoded bitmap is recycled on every path once it exists, including after a
                // failed RPC.
                bitmapOrg.recycle();
            }
        }
        return null;
    }
    
    @MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
    public static class UploadResult{
        public int status;
        public String id;
        public String url;
        public int width;
        public int hight;
    }
}
