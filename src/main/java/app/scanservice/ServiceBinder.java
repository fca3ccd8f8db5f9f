/*
 * A local Binder for DroidXLibraryService whose x_2 method returns the service object itself, so
 * callers in the same process can call it directly.
 */
package app.scanservice;

import android.os.Binder;

import net.melvivio.d3o.li.DroidXServiceApi;
import net.melvivio.d3o.li.x_2;
import net.melvivio.droidx3.library.com.torbelio.cashbeecharge.DroidXLibraryService;

public final class ServiceBinder extends Binder implements x_2 {
    public final DroidXLibraryService service;

    public ServiceBinder(DroidXLibraryService service) {
        super();
        this.service = service;
    }

    @Override
    public final DroidXServiceApi IIiIiiiIiI() {
        return service;
    }

}
