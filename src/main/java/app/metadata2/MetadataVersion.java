package app.metadata2;

import java.util.Arrays;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;

public final class MetadataVersion extends BinaryVersion {
    public static final MetadataVersion CURRENT = new MetadataVersion(1, 0, 7);

    // an empty version is built here but not kept
    static {
        new MetadataVersion();
    }

    public MetadataVersion(int... numbers) {
        // Copying the array means later changes to the caller's array cannot alter this version.
        super(Arrays.copyOf(numbers, numbers.length));
    }
}
