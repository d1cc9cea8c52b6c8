/*
 * Mutable holder for one briefing's text and the time it was fetched. BriefingManager fills both
 * fields after a download and reads the time to decide whether a cached copy is still fresh.
 */
package com.dalrenex.marvin.briefing;

import java.util.Date;

public class Briefing {
    private Date mRetrieved;
    private String mBriefing;

    public Date getRetrieved() {
        return mRetrieved;
    }

    public void setRetrieved(Date mRetrieved) {
        this.mRetrieved = mRetrieved;
    }

    public String getBriefing() {
        return mBriefing;
    }

    public void setBriefing(String mBriefing) {
        this.mBriefing = mBriefing;
    }
}
