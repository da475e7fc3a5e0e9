// Stand-in for the quote server's push model (an indicator column: name, value kind, cells); no quote server is reachable.
package com.alipay.quot.commons.push.models;

import java.util.List;

public class NimitzColumn {
    public String name;
    public String kind;
    public List<NimitzCell> cells;
}
