package com.pelrilia.leopard.webkit;

import android.content.Intent;

import com.alipay.mobile.framework.MpaasClassInfo;

/** What a page asks for when it opens a file chooser (an input of type file). */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface FileChooserParams {
    int getMode();

    String[] getAcceptTypes();

    boolean isCaptureEnabled();

    CharSequence getTitle();

    String getFilenameHint();

    Intent createIntent();
}
