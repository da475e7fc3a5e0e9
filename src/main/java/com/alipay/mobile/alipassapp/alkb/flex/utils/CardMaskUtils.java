/*
 * Attaches a mask view to a card shell from the card SDK and detaches it again; both methods do
 * nothing when either view is null. Adding expects the given view itself to be a CSCardShell,
 * while removing expects the given view's parent to be one, so callers pass different views to the
 * two calls.
 */
package com.alipay.mobile.alipassapp.alkb.flex.utils;

import android.view.View;
import android.view.ViewParent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.view.CSCardShell;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 卡片透底工具类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class CardMaskUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	public CardMaskUtils() {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if (patchRedirect$ != null) {
			ConstructorCode code = PatchProxy.proxy(patchRedirect$, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	/**
	 * Description: 在卡片上添加透底
	 * 
	 * @param maskView 透底的view
	 * @param cardView 卡片外面的view
	 */
	public static void addMaskToCard(View maskView, View cardView) {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if ((patchRedirect$ != null)
				&& PatchProxy.proxy(new Object[]{maskView, cardView, View.class, View.class, void.class}, null,
						patchRedirect$, "1").isSupported) {
			return;
		}
		// A card view that is not a CSCardShell is silently ignored, and no mask is added.
		if ((cardView != null) && (maskView != null) && cardView instanceof CSCardShell) {
			((CSCardShell) cardView).addMaskView(maskView);
		}
	}

	/**
	 * Description: 在卡片上移除透底
	 * 
	 * @param maskView 透底的view
	 * @param cardView 父view为卡片外壳的view
	 */
	public static void removeMaskFromCard(View maskView, View cardView) {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if ((patchRedirect$ != null)
				&& PatchProxy.proxy(new Object[]{maskView, cardView, View.class, View.class, void.class}, null,
						patchRedirect$, "2").isSupported) {
			return;
		}
		if ((cardView != null) && (maskView != null)) {
			// Example: passing the shell itself here does nothing unless that shell's own parent
			// is also a CSCardShell.
			ViewParent parentView = cardView.getParent();
			if (parentView instanceof CSCardShell) {
				((CSCardShell) parentView).removeMaskView(maskView);
			}
		}
	}
}
