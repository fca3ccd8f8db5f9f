/*
 * Passes the TopicsManager to TopicsManagerImplCommon and adds no behaviour of its own.
 */
package app.topics;

import android.adservices.topics.TopicsManager;

import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon;

public final class TopicsManagerImpl extends TopicsManagerImplCommon {
    public TopicsManagerImpl(TopicsManager topicsManager) {
        super(topicsManager);
    }
}
