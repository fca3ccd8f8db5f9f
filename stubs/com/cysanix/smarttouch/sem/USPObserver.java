package com.cysanix.smarttouch.sem;

/**
 * Stand-in for the SmartTouch SE manager's observer of the USIM service state, which no registry
 * here serves. The SEIO manager calls update with its new state (50 once the secure element is
 * ready); AbstractSEM implements it.
 */
public interface USPObserver {

    void update(int state);
}
