/*
 * Holds a public static instance slot and two counters starting at zero.
 */
package com.zalbenix.chipmanager;

public class ChipManagerQueue {

    public static ChipManagerQueue instance;
    public int pendingCount = 0;
    public int completedCount = 0;
}
