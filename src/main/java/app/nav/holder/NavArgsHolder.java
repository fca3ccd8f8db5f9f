package app.nav.holder;

/**
 * Holds one HolderArgs; the field is final, so it cannot be reassigned after construction.
 */
public final class NavArgsHolder {
    public final HolderArgs args;

    public NavArgsHolder(HolderArgs args) {
        this.args = args;
    }
}
