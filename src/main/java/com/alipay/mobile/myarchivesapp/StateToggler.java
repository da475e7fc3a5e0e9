/*
 * Declares nine void callbacks, five taking a boolean and four taking none; the interface holds no
 * state and its declarations impose no call order.
 */
package com.alipay.mobile.myarchivesapp;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName ="unknown", Level = "product", Product = "卡包")
public interface StateToggler {

    void showRedDot();

    void setRedDot(boolean paramBoolean);

    void hideRedDot();

    void setBadge(boolean paramBoolean);

    void clearBadge();

    void setNotice(boolean paramBoolean);

    void hideNotice();

    void setTip(boolean paramBoolean);

    void setEnabled(boolean paramBoolean);

}
