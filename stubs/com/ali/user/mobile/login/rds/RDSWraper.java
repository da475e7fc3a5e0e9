// Stand-in for the risk-data (RDS) collection SDK wrapper used by the sign-in pages. The real SDK gathers page and
// control events for server-side risk checks; there is no such service here, so events are only logged.
package com.ali.user.mobile.login.rds;

import android.content.Context;
import android.util.Log;

public class RDSWraper {
    private final String pageId;

    public RDSWraper(Context context, String pageId) {
        this.pageId = pageId;
    }

    public void initPageSync(Context context, String userId, String page) {
        Log.d("RDSWraper", "initPage " + pageId + "/" + page);
    }

    public void onControlClick(String control) {
        Log.d("RDSWraper", "click " + pageId + "/" + control);
    }
}
