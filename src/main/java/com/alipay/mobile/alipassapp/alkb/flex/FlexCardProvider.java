/*
 * Registers a single advertisement-banner card template with the card SDK and builds its view.
 * registerCardConfig maps the template id to card type 1, and createCardView returns an
 * AliPassAdvertisementCardV3 for that type. getPrimitiveCardTypeMaxCount also reports 1, matching
 * the one type registered. Binders and styles are never built here: those methods return null
 * unless a redirect answers for them.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.alkb.card.cardwidget.v3.AliPassAdvertisementCardV3;
import com.alipay.mobile.antcardsdk.api.CSCardProvider;
import com.alipay.mobile.antcardsdk.api.CSCardRegister;
import com.alipay.mobile.antcardsdk.api.base.CSCardView;
import com.alipay.mobile.antcardsdk.api.base.CSControlBinder;
import com.alipay.mobile.antcardsdk.api.base.CSViewHolder;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardConfig;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardStyle;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-alipassapp", Product="卡包", Level="product")
public class FlexCardProvider
  implements CSCardProvider
{
	/**
	 * This card type is used by registration and the max count; createCardView checks the literal
	 * 1, so the two must change together.
	 */
	private static final int ALPASS_BANNER_VIEW_V2 = 1;

	/**
	 * 卡包广告位卡
	 */
	public static final String TEMPLATEID_ADVERTISEMENT_VIEW_V3 = "ALPPass_AdvertisementBanner";
	public static ChangeQuickRedirect instantRunRedirect;

	public FlexCardProvider()
	{
		// Beyond the redirect check the constructor has nothing to do, because the class holds no
		// instance fields.
		if (instantRunRedirect != null)
		{
			ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
			if (code != null)
			{
				code.afterSuper(this);
				return;
			}
		}
	}

	public CSControlBinder<? extends CSViewHolder> createBinder(Context context, int cardType)
	{
		if (instantRunRedirect != null)
		{
			PatchProxyResult result = PatchProxy.proxy(new Object[] { context, Integer.valueOf(cardType), Context.class, Integer.TYPE, CSControlBinder.class }, this, instantRunRedirect, "1");
			if (result.isSupported) {
				return (CSControlBinder)result.result;
			}
		}
		return null;
	}

	public CSCardView createCardView(Context context, int cardType)
	{
		if (instantRunRedirect != null)
		{
			PatchProxyResult result = PatchProxy.proxy(new Object[] { context, Integer.valueOf(cardType), Context.class, Integer.TYPE, CSCardView.class }, this, instantRunRedirect, "4");
			if (result.isSupported) {
				return (CSCardView)result.result;
			}
		}
		// Only type 1 gets a view; any other type yields null.
		if (cardType == 1) {
			return new AliPassAdvertisementCardV3(context);
		}
		return null;
	}

	public CSCardStyle createCardStyle(int cardType)
	{
		if (instantRunRedirect != null)
		{
			PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(cardType), this, instantRunRedirect, "2", Integer.TYPE, CSCardStyle.class);
			if (result.isSupported) {
				return (CSCardStyle)result.result;
			}
		}
		return null;
	}

	public CSCardStyle createCardStyle(String templateName, String styleName)
	{
		if (instantRunRedirect != null)
		{
			PatchProxyResult result = PatchProxy.proxy(new Object[] { templateName, styleName, String.class, String.class, CSCardStyle.class }, this, instantRunRedirect, "3");
			if (result.isSupported) {
				return (CSCardStyle)result.result;
			}
		}
		return null;
	}

	/**
	 * 广告位卡
	 */
	public int getPrimitiveCardTypeMaxCount()
	{
		// Unless a redirect answers, this returns 1, the count of primitive card types the
		// provider defines.
		if (instantRunRedirect != null)
		{
			PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "5", Integer.TYPE);
			if (result.isSupported) {
				return ((Integer)result.result).intValue();
			}
		}
		return ALPASS_BANNER_VIEW_V2;
	}

	/**
	 * 广告位卡——cardType
	 */
	public void registerCardConfig(CSCardRegister register)
	{
		// Registration is skipped only when a redirect is installed and handles the call.
		// Otherwise register must be non-null, since registerCard is called on it directly.
		if ((instantRunRedirect != null) && (PatchProxy.proxy(register, this, instantRunRedirect, "6", CSCardRegister.class, Void.TYPE).isSupported)) {
			return;
		}
		// The template id is written here as the same literal as TEMPLATEID_ADVERTISEMENT_VIEW_V3,
		// and middle receives ALPASS_BANNER_VIEW_V2, so the registered type matches the one
		// createCardView accepts.
		register.registerCard(new CSCardConfig.CSCardConfigBuilder().of("ALPPass_AdvertisementBanner").middle(ALPASS_BANNER_VIEW_V2).build());
	}
}
