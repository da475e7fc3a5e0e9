package com.pelrilia.antuserx.provider;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.app.MicroApplication;

/** The app's login screens, as the multi-app login provider (meta-data antuserx.multiapp.provider) gives them. */
public interface ILoginAppConfigProvider {
    boolean hasLoginProvider();

    String getLauncherActivityClass();

    String getLoginEntryActivityClass();

    void routeToAntUserXLogin(Context context);

    void routeToAntUserXAccount(MicroApplication microApplication, Bundle bundle);
}
