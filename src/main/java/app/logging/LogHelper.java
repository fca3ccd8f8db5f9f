/*
 * Static logging helpers over android.util.Log, plus hex conversion and telephony lookups. debug,
 * info, warn, error and verbose return at once when disabled is set. Otherwise they serialize on
 * lock and pass a level code to print, which fills a printf-style template, adds the tag and a
 * caller file and line, and logs under tag plus the thread name. hexDump writes its lines through
 * info. getPhoneNumber and getSimSerial read from TelephonyManager and switch to
 * SettingsStore.subscriptionId on dual-SIM devices at API 24 and above.
 */
package app.logging;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import settings.SettingsStore;

public abstract class LogHelper {
	/**
	 * When true, every logging wrapper and logException returns before locking or formatting;
	 * hexDump still loops, but each line it hands to info is dropped.
	 */
	public static boolean disabled = false;

	// 로그 태그 및 출력 접두어
	public static String tag = "NOP";

	/**
	 * Shared by all the wrappers, so each log call, including a multi-line exception trace,
	 * finishes before another thread's lines start.
	 */
	public static final Object lock = new Object();
	
	/**
	 * Logs size_ bytes as rows of an offset, 16 hex bytes grouped in pairs, and a text column. For
	 * example, size_ 20 gives rows at offsets 00000000 and 00000010, and the second row is padded
	 * with blanks after its 4 bytes.
	 */
	@SuppressWarnings("unused")
	public static final void hexDump(String label, int size_, byte[] byte_) {
		int   offset_ = 0 ; 
		int   buf_len = 16;
		// The buffer holds 17 bytes for 16-byte rows; fill sets all 17 to spaces, so each text
		// column ends with one space.
		byte[] buffer = new byte[buf_len+1];
		String dump_ ;

		// 16 bytes 씩 헥스코드로 변환
		info(label+"()================================= ,size={ ["+size_+"]");
		while (offset_ < size_) {
			dump_ = "" ;

			// 16bytes 씩 Hex Code 로 변환하여 붙임. 
			for(int i=offset_ ; i<offset_+buf_len ; i++) {
				String sss =  "  ";
				if (i < size_) {
					sss = Integer.toHexString(byte_[i] & 0xff);
					if (sss.length() < 2) {
						sss = "0" + sss;
					}
				}
				dump_ += sss;
				if (i % 2 != 0) {
					dump_ += " ";
				}
			}
			dump_ += "   |";

			// 아스키코드로 치환하여 붙임.                    
			fill(buffer, buffer.length, (byte)32);
			// Copies at most 16 bytes, fewer on the last row. copyUpTo stops at the first zero
			// byte, so any bytes after a zero in that row stay as spaces.
			if (offset_+buf_len < size_ ) 
				copyUpTo(offset_, buf_len, buffer, byte_) ;
			else 
				copyUpTo(offset_, size_-offset_, buffer, byte_) ;

			for(int i=0;i<buf_len;i++) {
				int c = (int)(buffer[i] & 0xff);
				if (c < 32 || c == '%' || c == 0x0) {
					buffer[i] = '.' ;
				}
			}
			
			// 정렬을 위해 앞쪽에 스트링0으로 채움(8)
			StringBuffer zerofill = new StringBuffer("00000000");
			String offstr = Integer.toHexString(offset_ );
			int romm = zerofill.length();
			int schg = offstr.length();
			for (int i = 1; i <= schg; i++) {
				zerofill.setCharAt(romm-i, offstr.charAt(schg-i));
			}
			offstr = zerofill.toString();

			// offset, hex코드, 문자열을 한 줄로 출력
			info(offstr+"  "+dump_ + new String(buffer));

			// 다음 라인으로 이동하기 위해 오프셋 계산
			offset_ += buf_len; 
		}
		info(" ================================= }"+label+"() end!"  );
		return;
	}

	public static void fill(byte b[], int i, byte c)
	{
		for(int j = 0; j < i; j++)
			b[j] = c;
	}

	// 원본의 offset 위치부터 0 바이트 전까지, 최대 size_ 만큼 복사
	public static void copyUpTo(final int offset_, final int size_, byte dstString[], byte sourceString[])
	{
		// The copy count runs from offset_ up to the first zero byte or the end of the array,
		// capped at size_, and the copy always lands at index 0. A null source copies nothing. For
		// example, source {41,42,0,43} at offset 0 with size 16 copies 2 bytes.
		int sourceLength;
		if(sourceString == null)
		{
			sourceLength = 0;
		} else
		{
			sourceLength = sourceString.length - offset_;
			for(int j = 0; j < sourceLength; j++)
				if(sourceString[offset_+j] == '\0')
				{
					sourceLength = j;
					break;
				}

		}
		sourceLength = Math.min(sourceLength, size_);
		if(sourceLength == 0)
			return;
		else
		{
			System.arraycopy(sourceString, offset_, dstString, 0, sourceLength);
			return;
		}
	}

	/**
	 * Every %d, %f, %c, %b, %x and %l in args[0] becomes %s, and each extra argument is turned
	 * into a string first, so an argument of any type fits. Up to ten extra arguments are
	 * accepted; more than that leaves the message empty.
	 */
	public static void print(final int level, final Object[] args) {
		String threadName  = Thread.currentThread().getName();
		// The stack index is fixed, so the file and line reported depend on how many calls sit
		// between the logging site and this method.
		String fileName = Thread.currentThread().getStackTrace()[4].getFileName();
		int lineNumber = Thread.currentThread().getStackTrace()[4].getLineNumber();
		
		fileName = fileName == null ? "" : (fileName.length() <= 20 ? fileName : fileName.substring(0,20));
		
		String s = args[0] + "";
		s = s.replaceAll("%d", "%s");
		s = s.replaceAll("%f", "%s");
		s = s.replaceAll("%c", "%s");
		s = s.replaceAll("%b", "%s");
		s = s.replaceAll("%x", "%s");
		s = s.replaceAll("%l", "%s");
		switch (args.length) {
		case 1: {
			break;
		}
		case 2: {
			s = String.format(s, args[1]+"");
			break;
		}
		case 3: {
			s = String.format(s, args[1]+"",args[2]+"");
			break;
		}
		case 4: {
			s = String.format(s, args[1]+"",args[2]+"",args[3]+"");
			break;
		}
		case 5: {
			s = String.format(s, args[1]+"",args[2]+"",args[3]+"",args[4]+"");
			break;
		}
		case 6: {
			s = String.format(s, args[1]+"",args[2]+"",args[3]+"",args[4]+"",args[5]+"");
			break;
		}
		case 7: {
			s = String.format(s, args[1]+"",args[2]+"",args[3]+"",args[4]+"",args[5]+"",args[6]+"");
			break;
		}
		case 8: {
			s = String.format(s, args[1]+"",args[2]+"",args[3]+"",args[4]+"",args[5]+"",args[6]+"",args[7]+"");
			break;
		}
		case 9: {
			s = String.format(s, args[1]+"",args[2]+"",args[3]+"",args[4]+"",args[5]+"",args[6]+"",args[7]+"",args[8]+"");
			break;
		}
		case 10: {
			s = String.format(s, args[1]+"",args[2]+"",args[3]+"",args[4]+"",args[5]+"",args[6]+"",args[7]+"",args[8]+"",args[9]+"");
			break;
		}
		case 11: {
			s = String.format(s, args[1]+"",args[2]+"",args[3]+"",args[4]+"",args[5]+"",args[6]+"",args[7]+"",args[8]+"",args[9]+"",args[10]+"");
			break;
		}
		default: 
			// 인자가 너무 많으면 메시지를 비움
			s = "";
		}

		String formatS = String.format("%s:"+"["+"%-20s:%5d"+"] %s\n", tag, fileName, lineNumber, s);									
		
		String logKey = new StringBuilder().append(tag).append(".").append(threadName).toString();
		
		// Levels 1 and 4 go to Log.i, 3 and 6 to Log.e, 2 to Log.w and 5 to Log.v; any other
		// value, including 0 from debug, goes to Log.d.
		switch (level) {
		case 1: {
			Log.i(logKey, formatS);
			break;
		}
		case 2: {
			Log.w(logKey, formatS);
			break;
		}
		case 3: {
			Log.e(logKey, formatS);
			break;
		}
		case 4: {
			Log.i(logKey, formatS);
			break;
		}
		case 5: {
			Log.v(logKey, formatS);
			break;
		}
		case 6: {
			Log.e(logKey, formatS);
			break;
		}
		default: {
			Log.d(logKey, formatS);
			break;
		}
		}
	}
	/**
	 * Logs a header with the exception's class and message, then one error line per stack element.
	 * Every line carries the same prefix, built from frame 4 of the current thread rather than
	 * from the exception.
	 */
	public static void printException(final Exception ex) {
		if (disabled)
			return;
		StackTraceElement [] st = ex.getStackTrace();

		Thread thread = Thread.currentThread();
		String threadName  = thread.getName();
		String logKey = new StringBuilder().append(tag).append(".").append(threadName).toString();
		String fileName = thread.getStackTrace()[4].getFileName();
		int lineNumber = thread.getStackTrace()[4].getLineNumber();
		fileName = fileName == null ? "" : (fileName.length() <= 20 ? fileName : fileName.substring(0,20));

		int len = st.length;
		String s = String.format("%s:"+"["+"%-20s:%5d"+"] %s: %s", tag, fileName, lineNumber
				,ex.getClass().getName(), ex.getMessage());
		Log.e(logKey, s);
		for (int pos = 0 ; pos < len ; pos++) {
			s = String.format("%s:"+"["+"%-20s:%5d"+"]    at %s %s (%s:%d)", tag, fileName, lineNumber
					, 	st[pos].getClassName(), st[pos].getMethodName() 
					,	st[pos].getFileName(), st[pos].getLineNumber());								
			Log.e(logKey, s);
		}
	}
	public static void logException(final Exception ex) {
		if (disabled) return;
		synchronized (lock) {
			printException(ex);
		}
	}
	
	public static void debug(final Object... args) {
		if (disabled) return;
		synchronized (lock) {
			print(0, args);
		}
	}

	public static void error(final Object... args) {
		if (disabled) return;
		synchronized (lock) {
			print(3, args);
		}
	}

	public static void info(final Object... args) {
		if (disabled) return;
		synchronized (lock) {
			print(1, args);
		}
	}

	public static void verbose(final Object... args) {
		if (disabled) return;
		synchronized (lock) {
			print(5, args);
		}
	}

	public static void warn(final Object... args) {
		if (disabled) return;
		synchronized (lock) {
			print(2, args);
		}
	}

	/**
	 * Each byte becomes two uppercase hex digits, high nibble first, because values 10 to 15 plus
	 * 0x37 land on 'A' to 'F'; for example, {0x1F, 0xA0} gives "1FA0".
	 */
	public static String bytesToHex(byte[] bytes) {
		if (bytes == null) return null;
		
		StringBuffer high2low = new StringBuffer();
		int length = bytes.length;

		for (int i = 0; i < length; i++) {
			int value = (bytes[i] >> 4) & 0x0f;
			if (0x0 <= value && value <= 0x09)	high2low.append(value);
			else high2low.append((char)(value + 0x37));
			
			value = bytes[i] & 0x0f;
			if (0x0 <= value && value <= 0x09)	high2low.append(value);
			else high2low.append((char)(value + 0x37));
		}
		return high2low.toString();
	}

	
	/**
	 * Reads the text two characters at a time after uppercasing it, and ignores an odd trailing
	 * character; for example, "1fa" gives {0x1F}.
	 */
	public static byte[] hexToBytes(String hex) {
		if (hex == null) return null;
		
		hex = hex.toUpperCase();
		int length = hex.length() / 2;
		byte[] bytes = new byte[length];
		
		for (int i = 0 ; i < length ; i++ ) {
			int hByte = 0;
			int lByte = 0;
			
			if(hex.charAt(2 * i) >= (char)0x30 && hex.charAt(2 * i) <= (char)0x39)	{
				hByte = hex.charAt(2 * i) - 0x30;
			} else if(hex.charAt(2 * i) >= (char)0x41	&& hex.charAt(2 * i) <= (char)0x46) {
				hByte = hex.charAt(2 * i) - 0x37;
			}
			
			if(hex.charAt(2 * i) >= (char)0x30 && hex.charAt((2 * i) + 1) <= (char)0x39) {
				lByte = hex.charAt((2 * i) + 1) - 0x30;
			} else if(hex.charAt((2 * i) + 1) >= (char)0x41 && hex.charAt((2 * i) + 1) <= (char)0x46) {
				lByte = hex.charAt((2 * i) + 1) - 0x37;
			}	
			
			bytes[i] = (byte) ((hByte << 4) | lByte);
		}	
		return bytes;
	} 	
	
	/**
	 * A number starting with + has every "+82" replaced by 0, so +8210... becomes 010.... If an
	 * exception is thrown, the method returns whatever was read before it, or null.
	 */
	public static String getPhoneNumber(final Context context) {
		String pn = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			pn = tm.getLine1Number();
			
			if (SettingsStore.isDualSim() && SettingsStore.subscriptionId > 0 && Build.VERSION.SDK_INT >= 24) {
				pn = tm.createForSubscriptionId(SettingsStore.subscriptionId).getLine1Number();
			}
			if (pn != null && pn.startsWith("+")) {
				pn = pn.replace("+82", "0");
			}
		}catch(Exception e) {
			// 조회 실패는 무시
		}
		
		return pn;
	}
	
	/**
	 * The match is case-sensitive, so a model containing only "Sdk" is not treated as an emulator.
	 */
	public static boolean isEmulator() {
		String model = Build.MODEL;			
		return model.contains("sdk") || model.contains("SDK");
	}
	
	/**
	 * Outside an emulator, the SIM serial is chosen the same way getPhoneNumber chooses the
	 * subscription, and then "F" is appended to it.
	 */
	public static String getSimSerial(final Context context) {
		String sn = null;
		try {
			if (isEmulator()) {
				sn = "8982000000000000000F";
			}else {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				sn = tm.getSimSerialNumber();
				if (SettingsStore.isDualSim() && SettingsStore.subscriptionId > 0 && Build.VERSION.SDK_INT >= 24) {
					sn = tm.createForSubscriptionId(SettingsStore.subscriptionId).getSimSerialNumber();
				}
				sn += "F";
			}
		}catch(Exception e) {
			// 조회 실패는 무시
		}
		return sn;
	}
}
