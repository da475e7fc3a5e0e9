package com.alipay.xui.response;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Card chat info
 *
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUICardChatInfo {
	public String itemId;      				// card id
	/**
	 * content, extInfo and bizInfo start as null; nothing in this class creates them, so check
	 * before reading.
	 */
	public XUICardContentInfo content; 		// card content info
	public String cardType;     			// card type
	public boolean hasNext;     			// whether has next card
	public Map<String, String> extInfo;     // custom extension info
	public Map<String, String> bizInfo;     // custom biz info

}
