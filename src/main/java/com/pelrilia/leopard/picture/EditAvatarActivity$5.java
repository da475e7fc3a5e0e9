/*
 * Touch listener on the cropper that hides the cancel and confirm buttons while the image is
 * dragged and brings them back after it stops. A drag start fades both buttons out over 500 ms. A
 * drag stop clears the activity's isMoving flag and reschedules the shared showButtonsTask for 500
 * ms later.
 */
package com.pelrilia.leopard.picture;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.picture.view.ImageCropperView;
import com.pelrilia.leopard.utils.LoggerUtils;
import com.pelrilia.leopard.utils.UiHandler;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$5
		implements ImageCropperView.TouchListener
{
	/**
	 * True from the start of a fade-out until its end callback; it stops a second fade-out from
	 * overlapping the first.
	 */
	public boolean isHiding;
	public final EditAvatarActivity owner;
	public EditAvatarActivity$5( EditAvatarActivity activity){
		owner = activity;
	}

	@Override
	public void onMoving(boolean isMoving){
		LoggerUtils.d(EditAvatarActivity.TAG, "onMoving isMoving:" + isMoving);
		if (isMoving) {
			if (!isHiding && !EditAvatarActivity.isMoving(owner)) {
				EditAvatarActivity.setMoving(owner, true);
				isHiding = true;
				Animation animation = new AlphaAnimation(1f, 0f);
				animation.setDuration(500);
				animation.setAnimationListener(new EditAvatarActivity$5$1(this));
				EditAvatarActivity.getCancelView(owner).startAnimation(animation);
				EditAvatarActivity.getConfirmView(owner).startAnimation(animation);
			}
			return;
		}
		EditAvatarActivity.setMoving(owner, false);
		// Removing before posting keeps at most one pending show. If the drag stops twice within
		// 500 ms, only the post from the last stop runs.
		UiHandler.remove(EditAvatarActivity.getShowButtonsTask(owner));
		UiHandler.postDelayed(EditAvatarActivity.getShowButtonsTask(owner), 500);
	}
}
