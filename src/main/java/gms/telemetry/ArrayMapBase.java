/*
 * Abstract ArrayMap base whose constructor starts the map with zero capacity.
 */
package gms.telemetry;

import androidx.collection.ArrayMap;

public abstract class ArrayMapBase extends ArrayMap {

    protected ArrayMapBase() {
        super(0);
    }
}
