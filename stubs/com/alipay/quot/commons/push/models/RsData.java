// Stand-in for the quote server's push model (an indicator result set: data set name and its columns); no quote server is reachable.
package com.alipay.quot.commons.push.models;

import java.util.List;

public class RsData {
    public String rsDataset;
    public Data data;

    public static class Data {
        public List<NimitzColumn> columns;
    }
}
