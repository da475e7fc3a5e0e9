package com.alipay.xui.response;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * MCP tool item
 *
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUIMcpToolsResponseInfo {
	/**
	 * Tool identifier
	 *
	 */
	public String tool;

    /**
     * Tool processing status.
     *
     */
    public Boolean status;

    /**
     * Tool execution message result.
     *
     */
    public String message;

	/**
	 * Output info. Map
	 *
	 */
	public Map<String, String> outputInfo;

    /**
     * Custom extended info. Map
     *
     */
	public Map<String, String> extInfo;

	/**
	 * Both maps start empty rather than null, so callers can put entries at once. Boolean status
	 * stays null until set.
	 */
	public XUIMcpToolsResponseInfo() {
		outputInfo = new HashMap<String, String>();
		extInfo = new HashMap<String, String>();
	}
}
