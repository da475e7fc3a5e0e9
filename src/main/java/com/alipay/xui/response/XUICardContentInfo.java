package com.alipay.xui.response;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Card content info.
 *
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUICardContentInfo {
    public String templateId;                               // template id
    /**
     * templateInfo and extInfo start as null, and nothing here creates them, so check before use.
     */
    public XUICardTemplateInfo templateInfo; 				// template info
    public String templateData; 						    // template data
    public Map<String, String> extInfo; 					// custom extension info
}
