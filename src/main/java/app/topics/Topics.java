package app.topics;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A list of topics.
 */
public final class Topics {

    /**
     * Construct Topics object.
     */
    public Topics(ArrayList<Topic> topics) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through.
        mTopics = topics;
    }

    /**
     * List of returned topic
     */
    public final List<Topic> mTopics;

    /**
     * Checks whether two {@link Topics} objects contain the same information.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Topics)) return false;
        Topics that = (Topics) o;
        // Check List<Topic> with same elements, but not necessarily in the same order.
        if (mTopics.size() != that.mTopics.size()) return false;
        // Comparing as sets ignores order. Duplicates count only through the size check, so [a, a,
        // b] equals [a, b, b].
        Set<Topic> topicSet = new HashSet<>(mTopics);
        Set<Topic> that_topicSet = new HashSet<>(that.mTopics);
        return Intrinsics.areEqual(topicSet, that_topicSet);
    }

    /**
     * Returns the hash of this {@link Topics}.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new HashSet<>(mTopics));
    }

    /**
     * Returns the {@link Topics} as a {@link String}.
     */
    public String toString() {
        return "Topics=" + mTopics;
    }
}
