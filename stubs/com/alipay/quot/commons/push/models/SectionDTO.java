// Stand-in for the quote server's push model (trading section of a trend chart); no quote server is reachable.
package com.alipay.quot.commons.push.models;

public class SectionDTO {
    public Double start;
    public Double end;
}
