/*
 * Listens for MediaPlayer info events and logs each one. When what is 3, the MediaPlayer constant
 * for video rendering start, it sets the view from AlipaySplasher.access$500 to GONE, which hides
 * it and removes it from layout. The constructor and onInfo defer to PatchProxy when
 * changeQuickRedirect is set.
 */
package com.alipay.android.splash;

import android.media.MediaPlayer;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipaySplasher$5 implements MediaPlayer.OnInfoListener
{
	public AlipaySplasher$5(AlipaySplasher splasher) {
		if (changeQuickRedirect != null) {
			ConstructorCode constructor = PatchProxy.proxy(
					changeQuickRedirect, "0", new Object[] { splasher });
			if (constructor != null) {
				owner = (AlipaySplasher) constructor.getFieldValue(0);
				constructor.afterSuper(this);
				return;
			}
		}
		this.owner = splasher;
	}
	
	@Override
	public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
		if (changeQuickRedirect != null) {
			// The array holds the three arguments followed by their parameter types and the
			// boolean return type.
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {
					mediaPlayer, Integer.valueOf(what), Integer.valueOf(extra),
					MediaPlayer.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE },
					this, changeQuickRedirect, "1");
			// A patch that handles the call supplies the boolean result itself, which is unboxed
			// from the proxy result.
			if (proxyResult.isSupported) {
				return ((Boolean) proxyResult.result).booleanValue();
			}
		}
		LogCatLog.i("TL_AlipaySplasher", (new StringBuilder(
				"onInfo: what=")).append(what).append(",extra=").append(extra)
				.toString());
		if (what == 3) {
			LogCatLog.i("TL_AlipaySplasher",
					"onVideoPrepared: rendering start");
			AlipaySplasher.access$500(owner).setVisibility(View.GONE);
		}
		// True is returned for every info event, including ones only logged, which tells
		// MediaPlayer the info was handled.
		return true;
	}
    
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipaySplasher owner;
}
