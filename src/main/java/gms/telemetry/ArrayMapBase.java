package gms.telemetry;

import androidx.collection.f;

public abstract class ArrayMapBase extends f {

    protected ArrayMapBase() {
        // This always passes 0, so subclasses get no say in the argument.
        super(0);
    }
}
