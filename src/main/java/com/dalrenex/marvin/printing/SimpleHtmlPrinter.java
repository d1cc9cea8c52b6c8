package com.dalrenex.marvin.printing;

/**
 * Prints a page of HTML through the system print framework.
 */
public interface SimpleHtmlPrinter {

    /**
     * False when the device has no print framework, in which case printHtml does nothing.
     */
    boolean isPrintingSupported();

    void printHtml(String jobName, String html);
}
