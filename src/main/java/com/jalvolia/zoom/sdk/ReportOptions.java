package com.jalvolia.zoom.sdk;

/**
 * The category and label a session report is filed under; none is set unless the SDK sets one.
 */
final class ReportOptions {
    static String primary;
    static String secondary;

    private ReportOptions() {
    }
}
