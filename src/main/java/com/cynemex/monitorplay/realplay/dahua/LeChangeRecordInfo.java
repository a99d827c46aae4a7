/*
 * Plain mutable holder for a start and an end time as longs, each with a getter and setter.
 */
package com.cynemex.monitorplay.realplay.dahua;

public class LeChangeRecordInfo {

    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
