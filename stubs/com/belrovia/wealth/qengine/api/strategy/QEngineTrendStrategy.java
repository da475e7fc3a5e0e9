// Stand-in for the quote engine's (native QEngine) trend strategy: a single strategy naming its indicator data set.
package com.belrovia.wealth.qengine.api.strategy;

public class QEngineTrendStrategy extends QEngineSingleStrategy {
    private final String rsDataSet;

    public QEngineTrendStrategy(int refreshType, int enduringType, String rsDataSet) {
        super(refreshType, enduringType);
        this.rsDataSet = rsDataSet;
    }

    public String getRsDataSet() { return rsDataSet; }
}
