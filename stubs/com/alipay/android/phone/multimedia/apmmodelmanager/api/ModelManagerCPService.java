// Stand-in for the multimedia model-delivery service (models are served by a back end this build cannot reach);
// see apimock/apmmodelmanager/api/ModelManager.
package com.alipay.android.phone.multimedia.apmmodelmanager.api;

import java.util.List;

/** Model-delivery API: result codes and the download callback. */
public interface ModelManagerCPService {
    enum MMError {
        ERROR_NONE(0), ERROR_NOT_AVAILABLE(-1);

        private final int code;

        MMError(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    interface Callback {
        void onDownloadResult(int resultCode, String errorMsg, List modelPaths);
    }
}
