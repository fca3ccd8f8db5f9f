package app.topics;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.google.android.gms.common.api.internal.y_2;

/**
 * A single topic with its taxonomy version, model version and topic code.
 */
public final class Topic {

    /**
     * Construct Topic object.
     *
     * @param mTaxonomyVersion Version of the taxonomy
     * @param mModelVersion    Version of the model
     * @param mTopicCode       Topic code
     */
    public Topic(long mTaxonomyVersion, long mModelVersion, int mTopicCode) {
        this.mTaxonomyVersion = mTaxonomyVersion;
        this.mModelVersion = mModelVersion;
        this.mTopicCode = mTopicCode;
    }

    /**
     * Version of the taxonomy
     */
    public final long mTaxonomyVersion;

    /**
     * Version of the model
     */
    public final long mModelVersion;

    /**
     * Topic code
     */
    public final int mTopicCode;

    /**
     * Checks whether two {@link Topic} objects contain the same information.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Topic)) return false;
        Topic that = (Topic) o;
        // All three fields take part here, and hashCode below folds in the same three.
        return mTaxonomyVersion == that.mTaxonomyVersion
                && mModelVersion == that.mModelVersion
                && mTopicCode == that.mTopicCode;
    }

    /**
     * Returns the hash of this {@link Topic}.
     */
    @Override
    public int hashCode() {
        // Each long is folded to 32 bits by xoring its halves. Example: taxonomy 2, model 5, code
        // 10 gives 2, then 31*2+5 = 67, then 31*67+10 = 2087.
        int result = (int) (mTaxonomyVersion ^ (mTaxonomyVersion >>> 32));
        result = 31 * result + (int) (mModelVersion ^ (mModelVersion >>> 32));
        result = 31 * result + mTopicCode;
        return result;
    }

    /**
     * Returns the {@link Topic} as a {@link String}.
     */
    public String toString() {
        return a_2.h("Topic { ",
                y_2.i(new StringBuilder("TaxonomyVersion=").append(mTaxonomyVersion)
                        .append(", ModelVersion=").append(mModelVersion)
                        .append(", TopicCode="), mTopicCode, " }"));
    }
}
