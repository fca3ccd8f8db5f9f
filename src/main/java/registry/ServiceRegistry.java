package registry;

import androidx.work.impl.model.f;

/**
 * Link to the running DroidX service: DroidXLibraryService.onCreate sets it, with the service in
 * its b_3.
 */
public final class ServiceRegistry {
    public static f serviceLink;

    private ServiceRegistry() {
    }
}
