/*
 * Callback for the photo service's selection screen. A non-empty selection loads the first photo's
 * path into the cropper and records its file size. An empty or null list ends the session as
 * unavailable, and cancelling ends it as canceled.
 */
package com.pelrilia.leopard.picture;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.mobile.beehive.service.PhotoInfo;
import com.alipay.mobile.beehive.service.PhotoSelectListener;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

import java.io.File;
import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$10
		implements PhotoSelectListener
{
	public final EditAvatarActivity owner;
	public EditAvatarActivity$10(EditAvatarActivity owner2){
		owner = owner2;
	}

	/**
	 * Load the first selected photo into the cropper.
	 */
	@Override
	public void onPhotoSelected(List list, Bundle bundle){
		if (list == null || list.isEmpty()) {
			owner.finishWithUnavailable();
			return;
		}
		LoggerUtils.i(EditAvatarActivity.TAG, ((PhotoInfo) list.get(0)).getPhotoPath());
		String path = ((PhotoInfo) list.get(0)).getPhotoPath();
		Uri uri = Uri.parse(path);
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			path = path.replaceFirst(uri.getScheme() + "://", "");
		}
		File file = new File(path);
		// File.length() yields 0 for a missing file; this value later goes into the confirm result
		// as imageSize.
		EditAvatarActivity.setFileSize(owner, file.length());
		owner.cropperView.setBitmap(path);
	}

	/**
	 * User canceled the photo selection.
	 */
	@Override
	public void onSelectCanceled(){
		EditAvatarActivity.cancelFromCallback(owner);
	}
}
