package com.alipay.mobile.openplatform.component.api;

import com.alipay.mobile.framework.component.Component;

/** The home left-drawer component: whether the drawer is switched on and its config bits (1 configured, 8 shown on home). */
public interface HomeLeftDrawerCPService extends Component {
    boolean getDrawerLeftOpen();

    int getHomeDrawerLeftConfig();
}
