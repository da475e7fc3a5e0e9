package com.alipay.android.phone.userflow.api;

import com.alipay.mobile.framework.component.Component;

/** User-flow component: a guided flow (e.g. "SEARCHBAR") reports that the user finished it. */
public interface UserFlowCPService extends Component {
    void reportImproveFlowDone(String scene, String endFlowSt);
}
