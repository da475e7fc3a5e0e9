// Stand-in for the quote server's push model (one cell of an indicator column); no quote server is reachable.
package com.alipay.quot.commons.push.models;

public class NimitzCell {
    public Double dVal;
}
