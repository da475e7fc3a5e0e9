package com.alipay.xui.response;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Biz response info
 *
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUIBizResponseInfo {
	/**
	 * No constructor fills these maps, so content and extInfo stay null until a caller assigns
	 * them.
	 */
	public Map<String, String> content;		// content
	public String itemId;					// item id
	public boolean hasNext;					// whether has next item
	public Map<String, String> extInfo; 	// custom extension info
}
