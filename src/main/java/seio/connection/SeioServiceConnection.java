/*
 * Starts the SEIO link by wrapping the agent binder as ISEIOAgentService, storing it on the
 * manager and registering the manager's callback, which then receives SIM agent connection events.
 * Any failure, including a missing manager instance, is logged and reported as -99.
 */
package seio.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.logging.LogHelper;

import com.cysanix.seio.aidl.ISEIOAgentService;

/**
 * SEIO 연계의 시작점으로 {@link ISEIOAgentService} IPC를 연결하며 콜백을 등록한다
 * 
 */
public final class SeioServiceConnection implements ServiceConnection
{
	public final SeioManager	host;
	
	//////////////////////////////////////////////////////////////////////////

	public SeioServiceConnection(SeioManager manager)
	{
		host = manager;
	}

	//////////////////////////////////////////////////////////////////////////

	/**
	 * {@link ISEIOAgentService}와 연결될 때 호출
	 */

	@Override
	public final void onServiceConnected(final ComponentName name,
		final IBinder binder)
	{
		final SeioManager seio = host;
		
		LogHelper.info(">> ServiceConnection :: onServiceConnected()");

		try
		{
			if (SeioManager.instance == null)
			{
				throw new Exception("***** instance is null !!");
			}
			else
			{
				seio.agentService = ISEIOAgentService.Stub.asInterface(binder);
				
				seio.agentService.registerCallback(seio.callback);
			}
			
			// Error -40 is reported only when both checks pass, and only if registration did not
			// throw.
			if (seio.isBound()
				&& seio.isDisabled() == false)
			{
				seio.reportError(-40);
			}
		}
		catch (Exception e)
		{
			LogHelper.logException(e);
			
			seio.reportError(-99);
		}
	}

	/**
	 * {@link ISEIOAgentService}와 연결이 해제될 때 호출
	 */
	
	@Override
	public final void onServiceDisconnected(final ComponentName name)
	{
		// Only logs; agentService and the registered callback are left unchanged.
		LogHelper.info(">> ServiceConnection :: onServiceDisconnected()");
	}
}
