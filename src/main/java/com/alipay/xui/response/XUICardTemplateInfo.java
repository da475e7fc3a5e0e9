package com.alipay.xui.response;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Template info
 *
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUICardTemplateInfo {
	/**
	 * Biz code
	 *
	 */
	public String bizCode;

	/**
	 * TemplateId
	 *
	 */
	public String templateId;

	/**
	 * Template version
	 *
	 */
	public String version;

	/**
	 * File identifier for template
	 *
	 */
	public String fileId;

	/**
	 * Template file md5 code
	 *
	 */
	public String md5;

	/**
	 * Template file type
	 *
	 */
	public String tplType;

	/**
	 * Extension field
	 *
	 */
	public String ext;
}
