// Stand-in for the quote engine's (native QEngine) subscription strategy: a refresh-type mask and an enduring-type mask.
package com.belrovia.wealth.qengine.api.strategy;

public class QEngineSingleStrategy {
    private final int refreshType;
    private final int enduringType;

    public QEngineSingleStrategy(int refreshType, int enduringType) {
        this.refreshType = refreshType;
        this.enduringType = enduringType;
    }

    public int getRefreshType() { return refreshType; }

    public int getEnduringType() { return enduringType; }
}
