package com.alipay.multiplatform.common.kmp_framework_ui_skin;

/** Platform the skin widgets run on (Platform_androidKt.getPlatform() answers ANDROID). */
public enum AUPlatform { ANDROID, IOS, HARMONY }
