// Stand-in for the file-manager SDK's disk file picker (outside SDK, not served): there is no picker UI in the
// build, so every request is answered with an error.
package com.alipay.mobile.aompfilemanager.filepicker;

import com.alipay.mobile.aompfilemanager.filepicker.listeners.FilePickerMgrListener;

public class FilePickerMgr {
    private static final FilePickerMgr INSTANCE = new FilePickerMgr();

    public static FilePickerMgr instance() {
        return INSTANCE;
    }

    public void startFilePicker(FPickerRequest request, FilePickerMgrListener listener) {
        if (listener != null) listener.onError(-1, "file picker not available");
    }
}
