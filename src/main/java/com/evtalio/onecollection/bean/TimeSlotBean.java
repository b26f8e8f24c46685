/*
 * Pairs a long startTime with a timeSlot text. toString returns only timeSlot, so anything that
 * labels items by toString shows that text, or gets null if timeSlot was never set.
 */
package com.evtalio.onecollection.bean;

public class TimeSlotBean {
    private long startTime;
    private String timeSlot;

    public long getStartTime() {
        return startTime;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    @Override
    public String toString() {
        return timeSlot;
    }
}
