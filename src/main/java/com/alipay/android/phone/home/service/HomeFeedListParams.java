package com.alipay.android.phone.home.service;

/** What the home hands to the feed list service when it builds the feed list (HomeFeedsListService.initListView). */
public class HomeFeedListParams {
}
