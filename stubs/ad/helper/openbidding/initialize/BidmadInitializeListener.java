// Stand-in for ad.helper.openbidding.initialize.BidmadInitializeListener of the Bidmad SDK (not
// available here): told whether SDK initialization completed. The default does nothing, for
// listeners that ignore it.
package ad.helper.openbidding.initialize;

public interface BidmadInitializeListener {

    default void onInitialized(boolean isComplete) {
    }
}
