// Stand-in for the file-manager SDK's picker listener (outside SDK, not served).
package com.alipay.mobile.aompfilemanager.filepicker.listeners;

import com.alipay.mobile.aompfilemanager.filepicker.FPickerContext;

public interface FilePickerMgrListener {
    void onCancel();

    void onError(int errCode, String errMsg);

    void onSuccess(String filePath, FPickerContext context);
}
