// Stand-in for the quote server's push model (one point of a trend chart); no quote server is reachable.
package com.alipay.quot.commons.push.models;

public class TrendDTO {
    public Double date;
    public Double price;
    public Double averagePrice;
    public Double volume;
    public Double amount;
}
