package com.ebcard.zalbenix30;

import java.util.concurrent.Executor;

/**
 * Implemented by the Application. Screens reach the Zalbenix interface and the executor for
 * network work through it.
 */
public interface IZalbenixApplication {

    /**
     * Creates the network executor and sets the manager; getNetworkIO and getZalbenixManager give
     * null until this has run.
     */
    void initialize();

    Executor getNetworkIO();

    ZalbenixInterface getZalbenixManager();
}
