/*
 * Channel operations each secure-element backend implements, each returning a long result.
 */
package com.zalbenix.chipmanager;

public interface SEInterface {

    long assignChannel();
    long closeChannel();
    long selectApplet(byte[] command, String aid, byte[] response);
    long transmit(byte[] command, byte[] response);
}
