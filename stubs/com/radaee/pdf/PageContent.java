/*
 * Stand-in for com.radaee.pdf.PageContent of the Radaee PDF SDK (not served): the drawing
 * operations for a page. The app adds none, so a created content is an empty list of operations.
 */
package com.radaee.pdf;

public final class PageContent {

    boolean created;

    public void Create() {
        created = true;
    }

    public void Destroy() {
        created = false;
    }
}
