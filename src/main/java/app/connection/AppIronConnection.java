/*
 * Keeps an AppIron object in step with a bound service: connecting stores the binder, wrapped as
 * IAppIronService, in its d field and sets e true, while disconnecting sets e false and leaves d
 * as it was.
 */
package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.barun.appiron.android.AppIron;
import com.barun.appiron.android.service.IAppIronService;

public final class AppIronConnection implements ServiceConnection {
	public final AppIron app;
	
	public AppIronConnection(AppIron app) {
		this.app = app;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		IAppIronService service = IAppIronService.Stub.asInterface(binder);
		AppIron target = this.app;
		target.d = service;
		target.e = true;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		this.app.e = false;
	}
}
