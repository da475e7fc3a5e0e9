// Stand-in for the file-manager SDK's picker request (outside SDK, not served).
package com.alipay.mobile.aompfilemanager.filepicker;

public class FPickerRequest {
}
