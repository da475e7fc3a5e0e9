// Stand-in for the H5 container's resource-url helper (outside SDK, not served): a local id becomes
// "https://resource/<id>.<type>", the form AOMPFileTinyAppUtils reads back.
package com.alipay.mobile.nebula.resourcehandler;

public class H5ResourceHandlerUtil {
    public static String localIdToUrl(String localId, String type) {
        return "https://resource/" + localId + "." + type;
    }
}
