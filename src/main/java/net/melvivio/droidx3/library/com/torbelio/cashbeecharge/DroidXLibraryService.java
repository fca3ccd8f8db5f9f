/*
 * Runs the scan engine as a bound Android service and relays requests and results between the
 * engine and a client. onCreate builds two androidx.appcompat.app.f handlers, each holding a
 * WeakReference to this service, plus a ScanController, and stores the service in ServiceRegistry.
 * Start intents, API 26+ binds and sendMessage reach the main handler as Bundles via
 * sendToHandler. Results go to the DroidXCallbackListenerV2 set by setDXCallbackListener; with
 * none set the service stops itself. Teardown stops the engine, clears ScanEngine.instance, and
 * cancels the -60876 notification and alarm.
 */
package net.melvivio.droidx3.library.com.torbelio.cashbeecharge;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.work.impl.model.f;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import net.melvivio.d3o.li.DroidXServiceApi;
import net.melvivio.droidx3.common.CardDetailClickListener;
import net.melvivio.droidx3.common.CardItemSelectListener;
import net.melvivio.droidx3.common.a_2;
import log.Logger2;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.receiver.LibraryParentCheckReceiver;

import registry.ServiceRegistry;

import app.scanservice.ScanController;
import app.scanservice.ScanTask;
import app.scanservice.ServiceBinder;

import com.google.firebase.messaging.p_2;

/**
 * DroidX Service 클래스
 *
 */
public class DroidXLibraryService extends Service implements
		DroidXServiceApi {
	
	/** 서비스 바인더 */
	public final ServiceBinder binder = new ServiceBinder(this);
	/** 서비스 바인딩 체크 */
	public boolean bound = false;
	/** 상태값 */
	public int state = 1;
	

	/**
	 * Created in onCreate; scheduleHandlerMessage posts delayed what=0 messages to it.
	 */
	public androidx.appcompat.app.f backgroundHandler;
	public final f lifecycleHelper = new f(this, 24);

	/** DroidX 백신 엔진 컨트롤러 */
	public ScanController scanController;
	/** 메인스레드 핸들러 */
	public androidx.appcompat.app.f mainHandler;
	
	/** 브로드캐스트 리시버  */
	public static BroadcastReceiver stateReceiver;
	/**
	 * Static, so both receivers are shared by all instances; onDestroy unregisters each non-null
	 * one and sets it to null.
	 */
	public static BroadcastReceiver dataReceiver;
	
	/**
	 * DroidX 악성코드 탐지 결과를 전달 받기 위한 콜백 리스너
	 */
	public DroidXCallbackListenerV2 callbackListener;
	public CardItemSelectListener notifier;
	
	///////////////////////////////////////////////////////////
	// Handler Message Fire
	///////////////////////////////////////////////////////////
	/**
	 * 핸들러에 지연 메시지 발송
	 */
	public static void scheduleHandlerMessage(DroidXLibraryService service) {
		// Removing pending what=0 messages first means repeated calls replace the queued message
		// and restart the delay instead of stacking messages.
		if (service.backgroundHandler != null) {
			service.backgroundHandler.removeMessages(0);
			Message m = service.backgroundHandler.obtainMessage();
			m.what = 0;
			service.backgroundHandler.sendMessageDelayed(m,
					CardDetailClickListener.handlerDelay);
		}
	}
	
	/**
	 * 악성코드 탐지 결과를 핸들러에서 처리 후 콜백 전달
	 */
	public final void dispatchCallback(int callbackID, int result) {
		// Without a listener the result cannot be delivered, so the service stops itself; a
		// callbackID other than 64 or 19 is ignored.
		if (callbackListener == null) {
			Logger2.error("DroidXLibraryService", p_2.f(""));
			stopSelf();
		} else {
			// 콜백 결과값 매핑
			if (callbackID == 64) {
				callbackListener.callbackRealTimeMalware(result);
			} else if (callbackID == 19) {
				callbackListener.callbackMalware(result);
			}
		}
	}
	
	/**
	 * 악성코드 탐지 결과를 핸들러에서 처리 후 콜백 전달
	 *
	 * @param what            콜백 종류
	 * @param engine          탐지 엔진 구분
	 * @param malwareKey      탐지 결과 키
	 * @param realTimeMalware 실시간 탐지 여부
	 */
	public final void dispatchMalwareResult(int what, int engine, int malwareKey, boolean realTimeMalware) {
		if (callbackListener == null) {
			Logger2.error("DroidXLibraryService", p_2.f(""));
			stopSelf();
		} else {
			// 콜백 메세지 Key 값 매핑
			HashMap<String, ScanResult> messageValue = null;
			// A negative key yields an empty map. Otherwise engine 17, 64 or 21 uses map type 1 or
			// 3, and any other engine uses 2 or 4, with the lower number when realTimeMalware is
			// true. Example: engine 64 with realTimeMalware false calls createMessageMap(3).
			if (malwareKey < 0) {
				messageValue = new HashMap<String, ScanResult>();
			} else if (engine == 17 || engine == 64 || engine == 21) {
				if (realTimeMalware) {
					messageValue = CardDetailClickListener.createMessageMap(1
					);
				} else {
					messageValue = CardDetailClickListener.createMessageMap(3
					);
				}
			} else {
				if (realTimeMalware) {
					messageValue = CardDetailClickListener.createMessageMap(
									2
									);
				} else {
					messageValue = CardDetailClickListener.createMessageMap(
									4
									);
				}
			}
			// 콜백결과 매핑
			switch (what) {
				// Each what from 1 to 4 is passed through unchanged as the first argument; any
				// other value delivers nothing.
				case 1: {
					callbackListener.callbackMalwareResult(1,
							malwareKey, messageValue);
					break;
				}
				case 2: {
					callbackListener.callbackMalwareResult(2,
							malwareKey, messageValue);
					break;
				}
				case 3: {
					callbackListener.callbackMalwareResult(3,
							malwareKey, messageValue);
					break;
				}
				case 4: {
					callbackListener.callbackMalwareResult(4, malwareKey,
							messageValue);
					break;
				}
			}
		}
	}
	
	/**
	 * 메인 스레드로 메시지 호출
	 */
	public final void sendToHandler(Bundle bundle) {
		// Before onCreate or after onDestroy clears mainHandler, the bundle is only logged and
		// dropped.
		if (mainHandler != null) {
			Message message = mainHandler.obtainMessage();
			message.setData(bundle);
			mainHandler.sendMessage(message);
		} else {
			Logger2.debug("DroidXLibraryService", p_2.f(""));
		}
	}

	/**
	 * 알람을 취소한다.
	 */
	public final void cancelAlarm() {
		AlarmManager alarmManager = (AlarmManager) getApplicationContext()
				.getSystemService(p_2.f(""));
		Intent intent = new Intent(getApplicationContext(),
				LibraryParentCheckReceiver.class);
		// FLAG_NO_CREATE returns null instead of creating a PendingIntent when none with request
		// code -60876 exists, so the cancel runs only for an alarm that was already scheduled.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				getApplicationContext(),
				-60876,
				intent,
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (pendingIntent != null) {
			Logger2.debug("DroidXLibraryService", p_2.f(""));
			alarmManager.cancel(pendingIntent);
			pendingIntent.cancel();
		}
	}
	
	///////////////////////////////////////////////////////////
	// Override 선언부
	///////////////////////////////////////////////////////////
	/**
	 * 서비스 명령어
	 */
	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		Logger2.debug("DroidXLibraryService", p_2.f(""));
		Logger2.debug("DroidXLibraryService", p_2.f("") + startId);
		if (intent != null) {
			// The int extra under key a_2.j, 0 when absent, is forwarded to the main handler.
			int what = intent.getIntExtra(a_2.j,
					0);
			Bundle bundle = new Bundle();
			bundle.putInt(a_2.j, what);
			sendToHandler(bundle);
		}
		// START_NOT_STICKY means the system does not recreate the service after killing it unless
		// start intents are pending.
		return START_NOT_STICKY;
	}
	
	/**
	 * 서비스 바인더
	 */
	@Override
	public final IBinder onBind(Intent intent) {
		Logger2.debug("DroidXLibraryService", p_2.f(""));
		// On API 26 and above, binding also sends the same bundle a start intent without the a_2.j
		// extra would produce.
		if (Build.VERSION.SDK_INT >= 26) {
			Logger2.debug("DroidXLibraryService", p_2.f(""));
			Bundle bundle = new Bundle();
			bundle.putInt(a_2.j, 0);
			sendToHandler(bundle);
		}
		return binder;
	}
	
	@Override
	public final void initializeDroidXService() {
		// Runs a ScanTask with 144 as its single argument.
		ScanTask task = new ScanTask(this);
		task.execute(new Integer[]{Integer.valueOf(144)});
	}
	
	@Override
	public final void onCreate() {
		super.onCreate();
		Logger2.debug("DroidXLibraryService", p_2.f(""));
		// Each handler gets a WeakReference to this service in b_3.
		mainHandler = new androidx.appcompat.app.f(3);
		mainHandler.b_3 = new WeakReference<>(this);
		backgroundHandler = new androidx.appcompat.app.f(2);
		backgroundHandler.b_3 = new WeakReference<>(this);
		notifier = new CardItemSelectListener(
				this);
		scanController = new ScanController(this, this);
		// The f object is given this service in b_3 and published as ServiceRegistry.serviceLink.
		f serviceLink = new f(23, false);
		serviceLink.b_3 = this;
		ServiceRegistry.serviceLink = serviceLink;
		Logger2.debug(p_2.f(""),
				p_2.f(""));
	}


	@Override
	public final boolean onUnbind(Intent intent) {
		Logger2.debug("DroidXLibraryService", p_2.f(""));
		// 엔진 스레드가 종료하도록 함
		if (scanController != null) {
			// Returning false below means later binds call onBind again rather than onRebind.
			scanController.engine.actionStop();
			scanner.ScanEngine.instance = null;
		}
		return false;
	}
	

	@Override
	public final void onRebind(Intent intent) {
		super.onRebind(intent);
		Logger2.debug("DroidXLibraryService", p_2.f(""));
	}
	
	/**
	 * 서비스 종료
	 */
	@Override
	public final void onDestroy() {
		Log.d("DroidXLibraryService", p_2.f(""));
		Logger2.debug("DroidXLibraryService", p_2.f(""));
		// Both unregister calls share one try, so if dataReceiver throws IllegalArgumentException,
		// stateReceiver is left registered in this call.
		try {
			// 데이터 브로드캐스트 리시버 해제
			if (dataReceiver != null) {
				this.unregisterReceiver(dataReceiver);
				dataReceiver = null;
			}
			// 상태 브로드캐스트 리시버 해제
			if (stateReceiver != null) {
				this.unregisterReceiver(stateReceiver);
				stateReceiver = null;
			}
		} catch (IllegalArgumentException e) {
			Logger2.error("DroidXLibraryService", p_2.f("") + e.getMessage());
		}
		// 엔진 스레드가 종료하도록 함
		if (scanController != null) {
			scanController.engine.actionStop();
			scanner.ScanEngine.instance = null;
		}
		// 콜백 리스너 초기화
		if (callbackListener != null) {
			callbackListener = null;
		}
		NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(p_2.f(""));
		if (mNotificationManager != null) {
			// -60876 is also the PendingIntent request code used by cancelAlarm.
			mNotificationManager.cancel(-60876);
		}
		cancelAlarm();
		// 핸들러 레퍼런스 초기화
		mainHandler = null;
		// With mainHandler cleared, later sendMessage and sendToHandler calls only log and drop
		// their bundles.
		scanController = null;
		super.onDestroy();
	}
	
	@Override
	public final void sendMessage(Bundle data) {
		if (mainHandler != null) {
			sendToHandler(data);
		} else {
			Logger2.error("DroidXLibraryService", p_2.f(""));
		}
	}
	
	@Override
	public final void setDXCallbackListener(DroidXCallbackListenerV2 l) {
		// Passing null makes the next dispatch call stop the service.
		callbackListener = l;
	}
	/**
	 * OS의 부족한 메모리를 정리하기 위해 콜백되는 메서드로써, 이 메서드가 호출될 경우 실행중이던 코드를 전부 해제해야 한다.
	 */
	@Override
	public final void onTrimMemory(final int level) {
		Log.d("DroidXLibraryService", p_2.f("") + level);
		// The three RUNNING levels and COMPLETE stop the service; any other level, such as
		// UI_HIDDEN or BACKGROUND, gets the default handling.
		switch(level){
			case TRIM_MEMORY_RUNNING_CRITICAL:
			case TRIM_MEMORY_RUNNING_LOW:
			case TRIM_MEMORY_RUNNING_MODERATE:
			case TRIM_MEMORY_COMPLETE:
				// 서비스 종료
				stopSelf();
				break;
			default:
				// 기본 서비스 정리 실행
				super.onTrimMemory(level);
		}
	}
	/**
	 * 작업이 제거되면 알림과 알람을 취소하고 서비스를 종료한다.
	 */
	@Override
	public final void onTaskRemoved(final Intent rootIntent) {
		Logger2.debug("DroidXLibraryService", p_2.f(""));
		NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(p_2.f(""));
		if (mNotificationManager != null) {
			// cancelAlarm runs only when a NotificationManager was obtained, while stopSelf below
			// runs in every case.
			mNotificationManager.cancel(-60876);
			cancelAlarm();
		}
		stopSelf();
	}
		
}
