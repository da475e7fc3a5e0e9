package com.alipay.mobile.framework.service.ext.openplatform.app;

/** A short record of an app (recent apps list ...). */
public class ACSimpleApp {
}
