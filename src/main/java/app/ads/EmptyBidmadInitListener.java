package app.ads;

import ad.helper.openbidding.initialize.BidmadInitializeListener;

/**
 * Overrides nothing, so the SDK initialization result is ignored.
 */
public final class EmptyBidmadInitListener implements BidmadInitializeListener {
}
