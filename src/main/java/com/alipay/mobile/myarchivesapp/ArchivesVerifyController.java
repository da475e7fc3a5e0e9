/*
 * Declares a lifecycle contract with start, stop, reset and release, plus setters for started and
 * stopped flags.
 */
package com.alipay.mobile.myarchivesapp;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-myarchivesapp", ExportJarName="unknown", Level="product", Product="卡包")
public interface ArchivesVerifyController {
    public void start();

    public void setStarted(boolean started);

    public void stop();

    public void setStopped(boolean stopped);

    public void reset();

    public void release();
}
