package app.nav.holder;

import androidx.navigation.NavArgs;

/**
 * Holds one NavArgs; the field is final, so it cannot be reassigned after construction.
 */
public final class NavArgsHolder {
    public final NavArgs args;

    public NavArgsHolder(NavArgs args) {
        this.args = args;
    }
}
