package app.analytics;

import com.google.common.collect.ImmutableSet;

/**
 * Event names that the analytics connector keeps to itself: listeners never forward them and
 * they cannot be subscribed to as triggers.
 */
public final class FragmentClickListener {

    public static final ImmutableSet reservedEvents = ImmutableSet.of(
            "_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx",
            "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire");

    private FragmentClickListener() {
    }
}
