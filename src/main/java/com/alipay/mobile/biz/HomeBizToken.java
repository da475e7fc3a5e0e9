package com.alipay.mobile.biz;

/** Design-token keys of the home business that a skin may override. */
public class HomeBizToken {
    public static final String HOME_CARD_SPACE_PAGE_MARGIN = "HOME_CARD_SPACE_PAGE_MARGIN";
}
