package com.alipay.dexaop.stub.android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Woven {@code Fragment.onCreateView}: {@link #__onCreateView_stub} holds the class's own body,
 * which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub {

    View __onCreateView_stub(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
