package com.alipay.multiplatform.kmp.widgets.antui.torch.platform

/** Platform the auto tracker runs on (TorchConfig / TorchService pick defaults by it). */
enum class AUPlatform { ANDROID, IOS, HARMONY }
