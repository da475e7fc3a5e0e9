package com.alipay.android.phone.lens.ui.imagesearch.biz;

/** The operator of ordinary (non-special) business results: its delegate, the result view, carries out the operations. */
public final class NormalUiOperator extends BizUiOperatorFactory$NormalBizOperator {
}
