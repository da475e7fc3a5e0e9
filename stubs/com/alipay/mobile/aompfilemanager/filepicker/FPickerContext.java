// Stand-in for the file-manager SDK's picker result context (outside SDK, not served).
package com.alipay.mobile.aompfilemanager.filepicker;

public class FPickerContext {
}
