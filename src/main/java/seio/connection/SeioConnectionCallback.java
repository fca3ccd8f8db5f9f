/*
 * Receives SIM agent connection events over IPC and keeps the owning SeioManager's card in step
 * with them. On connect it builds the manager's card from the binder's interface descriptor,
 * pushes the manager's applets, credits and tcses into it and refreshes. On disconnect it closes
 * the card. If the card flags a lost IPC link, it clears the services, sets state to -1 and arms
 * pendingConnect, so that the next ISmartcard connect sends a follow-up command.
 */
package seio.connection;

import android.os.IBinder;
import android.os.RemoteException;

import app.appset.DeviceInfo;
import app.logging.LogHelper;
import app.smartcard.LocalSmartcard;
import app.smartcard.SmartcardLink;

import com.cysanix.seio.aidl.ISEIOConnection;
import com.cysanix.seio.aidl.ISEService;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;
import com.sktelecom.smartcard.ISmartcard;

import settings.SettingsStore;

/**
 * {@link ISEService}, {@link ISmartcard} 초기화와 {@link LocalSmartcard}를 설정한다
 * 
 */
public final class SeioConnectionCallback extends ISEIOConnection.Stub
{
	public final SeioManager	owner;

	/**
	 * 만일 자동으로 연결을 시도해야 한다면 true 로 변경하도록 한다
	 */
	public boolean					pendingConnect	= false;

	//////////////////////////////////////////////////////////////////////////

	public SeioConnectionCallback(SeioManager seio)
	{
		owner = seio;
	}

	//////////////////////////////////////////////////////////////////////////

	/**
	 * SIM Agent 연결 성공 시 전달 되는 {@link IBinder} 객체로 {@link ISEService},
	 * {@link ISmartcard} 초기화한다.
	 */

	@Override
	public final void onConnectedToSEIO(final IBinder b)
		throws RemoteException
	{
		LogHelper.info(">> onConnectedToSEIO()");
		LogHelper.info("++ binder : [%s]", b);

		// Stored first because both the card-building branch and the follow-up check below compare
		// against this descriptor.
		this.owner.descriptor = b.getInterfaceDescriptor();

		LogHelper.info("++ descriptor : [%s]", b.getInterfaceDescriptor());

		try
		{	
			// An existing card is reused; only a missing one is built from the new binder.
			if (owner.card == null)
			{
				if (LogHelper.isEmulator() == true)
				{
					owner.card = new LocalSmartcard(SeioManager.appContext, owner.smartcardService);
				}
				else
				{
					if (owner.descriptor.equalsIgnoreCase("com.sktelecom.smartcard.ISmartcard") == true)
					{
						owner.smartcardService = ISmartcard.Stub.asInterface(b);
						
						int userSEType = SettingsStore.seType;
						
						// changeMode is true only when the user chose an SE type explicitly and it
						// differs from the device's. For example, seType 2 on device type 1 gives
						// true, while seType 0 gives false.
						boolean changeMode = userSEType > 0	 // user has set explicitly
							&& userSEType != DeviceInfo.getDeviceType();

						owner.card = new SmartcardLink(SeioManager.appContext, owner.smartcardService, changeMode);
					}
					else if (owner.descriptor.equalsIgnoreCase("com.cysanix.seio.aidl.ISEService") == true)
					{
						owner.seService = ISEService.Stub.asInterface(b);

						owner.card = new SmartcardLink(SeioManager.appContext, owner.seService);
					}
				}
			}
			
			// Runs for reused cards too, so each connect re-applies the manager's current lists
			// before refresh; any exception in this block is logged and reported as -99.
			owner.card.setApplets(owner.applets);
			owner.card.setCredits(owner.credits);
			owner.card.setTcses(owner.tcses);
			
			owner.refresh();
		}
		catch (Exception e)
		{
			LogHelper.logException(e);
			
			owner.reportError(-99);
		}

		/*
		 * 오류로 인해 이전 실행 시점에 연결이 되어있지 않았을 경우 후속처리를 진행
		 */

		if (owner.descriptor.equalsIgnoreCase("com.sktelecom.smartcard.ISmartcard") == true
			&& pendingConnect == true && owner.card != null)
		{
			// Cleared before connecting so that the follow-up runs at most once per recovery, even
			// if connect fails.
			pendingConnect = false;

			int rc = owner.card.connect();
			
			if (rc > 0)
			{
				byte[] state;

				// rc 3 sends one state command; rc 2 and every other positive rc send the other.
				// Nothing is sent when rc is zero or negative.
				switch (rc)
				{
				case 2:
					state = new byte[] { 0x00, 0x70, (byte) 0x80, 0x03 };
					break;
				case 3:
					state = new byte[] { 0x00, 0x70, (byte) 0x80, 0x02 };
					break;
				default:
					state = new byte[] { 0x00, 0x70, (byte) 0x80, 0x03 };
					break;
				}
				
				owner.card.transmit(state);
				owner.card.disconnect();
			}
		}
	}

	/**
	 * SIM Agent 연결이 해제될 때 전달 된다.
	 */

	@Override
	public final void onDisconnectedToSEIO()
	{
		LogHelper.info(">> onDisconnectedToSEIO()");

		AbstractSmartcard card = owner.card;
		
		if (card != null)
		{	
			card.disconnect();

			// Read again from the owner after disconnect; ipcDisconnected is then reset so that
			// one lost link triggers one recovery.
			card = owner.card;

			if (card.ipcDisconnected == true)
			{
				card.ipcDisconnected = false;

				/*
				 * IPC connection checker
				 */

				owner.smartcardService = null;
				owner.seService = null;
				
				owner.state = -1;
				
				pendingConnect = true;	// to recover IPC session automatically

				owner.reset();
			}
		}
		
		// Cleared in every case, so the next onConnectedToSEIO builds a fresh card.
		owner.card = null;
	}
}
