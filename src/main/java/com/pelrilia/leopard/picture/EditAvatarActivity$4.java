/*
 * Click listener for the confirm view. It builds a result intent holding the source file size and
 * the cropper's original and screen dimensions, then captures the cropped bitmap. On success it
 * records RESULT_OK and starts a background change through EditAvatarHelper, a cover change for
 * input type 3 and an avatar change otherwise. A null capture fails the session. For a cover
 * change, the helper's callback stores the returned string as flashAppCoverParams and then
 * finishes, so the result sent on finish carries it.
 */
package com.pelrilia.leopard.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$4
		implements View.OnClickListener
{
	public final EditAvatarActivity owner;
	public EditAvatarActivity$4(EditAvatarActivity owner2){
		owner = owner2;
	}

	@Override
	public void onClick(View view){
		LoggerUtils.d(EditAvatarActivity.TAG, "confirm, mInputType=" + EditAvatarActivity.getInputType(owner));
		// The intent is created before the capture so that both outcomes see it; the fail branch
		// below clears it again through setResultState.
		EditAvatarActivity.setResultIntent(owner, new Intent());
		EditAvatarActivity.getResultIntent(owner).putExtra("imageSize", EditAvatarActivity.getFileSize(owner));
		EditAvatarActivity.getResultIntent(owner).putExtra("sourceImgWidth", owner.cropperView.getOriginalWidth());
		EditAvatarActivity.getResultIntent(owner).putExtra("sourceImgHeight", owner.cropperView.getOriginalHeight());
		EditAvatarActivity.getResultIntent(owner).putExtra("cellScreenWidth", owner.cropperView.getScreenWidth());
		EditAvatarActivity.getResultIntent(owner).putExtra("cellScreenHeight", owner.cropperView.getScreenHeight());
		Bitmap tempBitmap = EditAvatarActivity.captureBitmap(owner, true);
		if (tempBitmap != null) {
			EditAvatarActivity.getResultIntent(owner).putExtra("headImgHeight", tempBitmap.getHeight());
			EditAvatarActivity.getResultIntent(owner).putExtra("headImgWidth", tempBitmap.getWidth());
			// setEditResult leaves resultIntent in place, so sendResultIntent later reuses this
			// intent with its size extras instead of building a new one.
			EditAvatarActivity.setEditResult(owner, Activity.RESULT_OK);
			owner.setResult(Activity.RESULT_OK, EditAvatarActivity.getResultIntent(owner));
			// Input type 3 is the type whose capture went to the cover cache key. Only this branch
			// passes a completion callback that finishes the activity.
			if (EditAvatarActivity.getInputType(owner) == 3) {
				EditAvatarHelper.changeFlashAppCoverInBackground(owner, tempBitmap, EditAvatarActivity.getFlashAppCoverParams(owner),
						str -> dispatchUploaded(this, str));
				return;
			} else {
				EditAvatarHelper.changeAvatarInBackground(owner, tempBitmap);
				return;
			}
		}
		// setResultState nulls resultIntent first, so the setResult call below reports RESULT_FAIL
		// with no data.
		EditAvatarActivity.setResultState(owner, EditAvatarActivity.RESULT_FAIL);
		owner.setResult(EditAvatarActivity.RESULT_FAIL, EditAvatarActivity.getResultIntent(owner));
		owner.finishAndCleanup();
	}

	/**
	 * Static bridge that the lambda above uses to reach the instance method.
	 */
	public static void dispatchUploaded(EditAvatarActivity$4 listener,  String str){
		listener.onAvatarUploaded(str);
	}

	public final void onAvatarUploaded( String str){
		EditAvatarActivity.setFlashAppCoverParams(owner, str);
		owner.finishAndCleanup();
	}
}
