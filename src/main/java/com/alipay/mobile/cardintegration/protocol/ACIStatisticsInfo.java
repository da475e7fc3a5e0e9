package com.alipay.mobile.cardintegration.protocol;

/** One card's statistics (click / exposure log) record handed between the card views and ACIStatisticsHandler. */
public class ACIStatisticsInfo {
}
