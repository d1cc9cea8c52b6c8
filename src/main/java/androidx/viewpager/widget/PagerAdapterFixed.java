package androidx.viewpager.widget;

import android.database.DataSetObserver;

public abstract class PagerAdapterFixed extends PagerAdapter {
    /**
     * Tracks only the observer added here, so only that one is ever unregistered.
     */
    private DataSetObserver mRegisteredObserver;

    // Also registers the pager's observer as a regular data set observer, replacing the previous one.
    @Override // androidx.viewpager.widget.PagerAdapter
    void setViewPagerObserver(DataSetObserver observer) {
        super.setViewPagerObserver(observer);
        DataSetObserver dataSetObserver = this.mRegisteredObserver;
        // Passing the same observer again is a no-op, so it is never registered twice.
        if (observer != dataSetObserver) {
            if (dataSetObserver != null) {
                unregisterDataSetObserver(dataSetObserver);
            }
            this.mRegisteredObserver = observer;
            // A null observer leaves nothing registered after the old one is removed.
            if (observer != null) {
                registerDataSetObserver(observer);
            }
        }
    }
}
