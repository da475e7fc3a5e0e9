// Stand-in for the quote server's push model (drawing hints of a trend chart); no quote server is reachable.
package com.alipay.quot.commons.push.models;

import java.util.List;

public class DrawingAssistanceDTO {
    public String timeZone;
    public Integer count;
    public List<SectionDTO> sections;
    public Double previousClose;
}
