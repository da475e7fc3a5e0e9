package com.alipay.xui.response;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * Card response info
 *
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUICardResponseInfo {
	/**
	 * Chat list.
     * multiple cards
	 *
	 */
	public List<XUICardChatInfo> chatList;
}
