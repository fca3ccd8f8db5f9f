/*
 * Marshals calls on the UsimManager interface into Binder transactions and sends them to a remote
 * service through the IBinder held in remote. Each method other than asBinder follows one pattern.
 * It obtains a request and a reply Parcel, writes the interface token and then the arguments in
 * parameter order, and calls transact with a fixed code and flags 0. It then rethrows any
 * exception the service packed into the reply and reads the results back in the order the service
 * writes them. Arrays passed only to be filled are out-parameters: the request carries just their
 * length, or -1 for null, and the reply's contents are copied into them after the long result. The
 * only shared state is remote, which must be assigned before any call, and both parcels are
 * recycled in finally whether the call returns or throws.
 */
package app.verify;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.kt.ollehusimmanager.aidl.UsimManager;
import com.kt.ollehusimmanager.wallet.data.AccountInfo;
import com.kt.ollehusimmanager.wallet.data.CardEntry;
import com.kt.ollehusimmanager.wallet.data.CardItem;
import com.kt.ollehusimmanager.wallet.data.SessionInfo;

import java.util.List;

/**
 * The parcels carry no field names, only values in sequence. The serving side must therefore read
 * each code's arguments and write its answers in exactly the layouts used below, or every later
 * value in that parcel is misread.
 */
public final class UsimManagerProxy implements UsimManager {

	/**
	 * Binder of the remote service. It is public and never assigned in this class, so whoever
	 * creates the proxy must set it before calling anything. Otherwise each transact throws
	 * NullPointerException and asBinder returns null.
	 */
	public IBinder remote;

	/**
	 * Returns whatever remote currently holds, with no round trip to the service.
	 */
	@Override
	public IBinder asBinder() {
		return remote;
	}

	/**
	 * Code 18, one byte in, one long out. No out-parameters are involved, so the reply holds only
	 * the exception header and that long.
	 */
	@Override
	public long queryStatus(byte b0) throws RemoteException {
		// Both parcels come from the platform's pool. They are handed back in finally and must not
		// be read or written after recycle.
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// An AIDL-style stub compares this token with its own descriptor before reading any
			// argument. Every method writes the same string first, so the two sides must agree on
			// it exactly.
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByte(b0);
			// Flags 0 makes this a two-way call: the thread blocks until the service has filled
			// reply. A dead binder or failed transport surfaces as RemoteException.
			remote.transact(18, data, reply, 0);
			// This must be the first read, because the reply starts with a status header. If the
			// service threw, the exception is rethrown here rather than letting the reads below
			// take exception data for results.
			reply.readException();
			return reply.readLong();
		} finally {
			// Runs on both the normal and the throwing path, so parcels are returned to the pool
			// even when transact or readException throws.
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 23, with the same one-byte-in, long-out layout as queryStatus; only the code differs.
	 */
	@Override
	public long queryCounter(byte b0) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByte(b0);
			remote.transact(23, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 34. writeByteArray sends a null input as length -1. After the long result, a generic
	 * list is decoded from the reply into the caller's list.
	 */
	@Override
	public long fetchEntries(byte[] input, List list) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			remote.transact(34, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			// readList appends decoded elements to list rather than replacing it, so a non-empty
			// list keeps its old entries. The class loader resolves any Parcelable elements, which
			// must be loadable by this class's loader.
			reply.readList(list, UsimManagerProxy.class.getClassLoader());
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 28. input is sent whole, while output acts as an out-parameter. Only its length travels
	 * in the request, so the service can allocate an array of that size. Example: with a 16-byte
	 * output, the request is token, input, then 16, and the reply is header, long, then 16 bytes
	 * copied into output.
	 */
	@Override
	public long verifyData(byte[] input, byte[] output) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			// -1 is the marker for a null out-array, telling the service there is no array to
			// fill.
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			remote.transact(28, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			// Copies the returned bytes into the caller's array in place. Parcel throws a
			// RuntimeException if the returned length differs from output.length, so output must
			// be the same array whose length was sent.
			reply.readByteArray(output);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 35 with nothing after the token. The reply carries only the long.
	 */
	@Override
	public long getVersion() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			remote.transact(35, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 32, with the same in-array plus out-array layout as verifyData. Since only the code
	 * tells these methods apart, changing a code silently routes the call to a different operation
	 * on the service.
	 */
	@Override
	public long encryptData(byte[] input, byte[] output) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			remote.transact(32, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 33, laid out like encryptData: input sent whole, output's length sent, returned bytes
	 * copied into output after the long.
	 */
	@Override
	public long decryptData(byte[] input, byte[] output) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			remote.transact(33, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 39, again input sent whole and output filled in place after the long result.
	 */
	@Override
	public long updateKey(byte[] input, byte[] output) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			remote.transact(39, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 40. Both arrays are in-parameters sent in full, in this order. Nothing but the long is
	 * read back, so neither array is modified.
	 */
	@Override
	public long computeMac(byte[] input, byte[] input2) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeByteArray(input2);
			remote.transact(40, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 41, with computeMac's layout of two in-arrays and a long result.
	 */
	@Override
	public long checkMac(byte[] input, byte[] input2) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeByteArray(input2);
			remote.transact(41, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 50. buffer is both sent and read back, while input is only sent. The reply overwrites
	 * buffer in place after the long, so the service must return an array of buffer's length.
	 */
	@Override
	public long exchangeKey(byte[] buffer, byte[] input) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(buffer);
			data.writeByteArray(input);
			remote.transact(50, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			// Reading into buffer rather than input is what makes buffer an in-out parameter. It
			// comes after the long because that is the order the service writes them.
			reply.readByteArray(buffer);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 24. The two bytes and two strings go in parameter order. Either string may be null,
	 * since writeString encodes null distinctly from an empty string.
	 */
	@Override
	public long requestToken(byte b0, byte b1, String s0, String s1) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByte(b0);
			data.writeByte(b1);
			data.writeString(s0);
			data.writeString(s1);
			remote.transact(24, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 21 with no arguments. The long result is followed by a list that is appended to the
	 * caller's list, with elements resolved through this class's loader.
	 */
	@Override
	public long loadRecords(List list) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			remote.transact(21, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readList(list, UsimManagerProxy.class.getClassLoader());
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 13. Two in-arrays are sent in order, and only the long comes back.
	 */
	@Override
	public long writeRecord(byte[] input, byte[] input2) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeByteArray(input2);
			remote.transact(13, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 7. After input, two length markers are sent, first for output and then for result, each
	 * -1 when null. The reply returns the long, then the bytes for output, then the ints for
	 * result, in that order.
	 */
	@Override
	public long readBlock(byte[] input, byte[] output, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			// Writes the same length-or-minus-one marker as the if/else above, in a compact
			// conditional.
			data.writeInt(result == null ? -1 : result.length);
			remote.transact(7, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			// Read after the byte array because the service writes them in that order. Swapping
			// these two reads would misalign the rest of the parcel.
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 29, with verifyData's layout: input in, output's length in, bytes copied into output
	 * after the long.
	 */
	@Override
	public long wrapData(byte[] input, byte[] output) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			remote.transact(29, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 9, with readBlock's layout of one in-array, a byte out-array and an int out-array.
	 */
	@Override
	public long unwrapData(byte[] input, byte[] output, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			data.writeInt(result == null ? -1 : result.length);
			remote.transact(9, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 43, again one in-array followed by output and result as out-parameters filled in that
	 * order.
	 */
	@Override
	public long transformBlock(byte[] input, byte[] output, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			data.writeInt(result == null ? -1 : result.length);
			remote.transact(43, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 45. Two in-arrays are sent, then only result's length. The reply gives the long, then
	 * ints copied into result, which must keep the length that was sent.
	 */
	@Override
	public long signBlock(byte[] input, byte[] input2, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeByteArray(input2);
			if (result == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(result.length);
			}
			remote.transact(45, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 53, with signBlock's layout.
	 */
	@Override
	public long verifyBlock(byte[] input, byte[] input2, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeByteArray(input2);
			if (result == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(result.length);
			}
			remote.transact(53, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 54. The session object is not sent; it is filled from the reply. After the long, an int
	 * flag tells whether name, type and status follow. When the flag is zero the session keeps its
	 * previous values. The int array for result is read last.
	 */
	@Override
	public long readSessionInfo(SessionInfo session, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			if (result == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(result.length);
			}
			remote.transact(54, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			// A non-zero flag means the three fields follow in this exact order. session must be
			// non-null in that case, or the first assignment throws NullPointerException. With a
			// zero flag the next value read is the result array.
			if (reply.readInt() != 0) {
				session.name = reply.readString();
				session.type = reply.readInt();
				session.status = reply.readInt();
			}
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 16. One in-array is sent, and only the long is returned.
	 */
	@Override
	public long resetPin(byte[] input) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			remote.transact(16, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 6, with readBlock's layout.
	 */
	@Override
	public long encryptBlock(byte[] input, byte[] output, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			data.writeInt(result == null ? -1 : result.length);
			remote.transact(6, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 38. One in-array plus result as an int out-parameter, filled after the long.
	 */
	@Override
	public long readFile(byte[] input, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (result == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(result.length);
			}
			remote.transact(38, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 8. Despite the method name, output is treated as an out-array here, exactly as in
	 * readBlock: only its length is sent, and the reply overwrites it.
	 */
	@Override
	public long writeFile(byte[] input, byte[] output, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			data.writeInt(result == null ? -1 : result.length);
			remote.transact(8, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 59. strings is an out-array: its length goes in, and after the long the returned
	 * strings are copied into it. Parcel throws if the returned count differs from its length.
	 */
	@Override
	public long readStrings(byte[] input, String[] strings) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (strings == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(strings.length);
			}
			remote.transact(59, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readStringArray(strings);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 60, with readStrings' layout.
	 */
	@Override
	public long writeStrings(byte[] input, String[] strings) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (strings == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(strings.length);
			}
			remote.transact(60, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readStringArray(strings);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 61, with readStrings' layout; strings is overwritten from the reply.
	 */
	@Override
	public long deleteStrings(byte[] input, String[] strings) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (strings == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(strings.length);
			}
			remote.transact(61, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readStringArray(strings);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 44. The array is written before the byte, and only the long comes back.
	 */
	@Override
	public long setFlag(byte[] input, byte b0) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeByte(b0);
			remote.transact(44, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 31, with readFile's layout of one in-array and an int out-array.
	 */
	@Override
	public long readCounters(byte[] input, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (result == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(result.length);
			}
			remote.transact(31, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 57. The input array is sent, then strings' length, and the strings are filled after the
	 * long.
	 */
	@Override
	public long listNames(byte[] input, String[] strings) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (strings == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(strings.length);
			}
			remote.transact(57, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readStringArray(strings);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 48, with readFile's layout.
	 */
	@Override
	public long readIndexes(byte[] input, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (result == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(result.length);
			}
			remote.transact(48, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 36 with no arguments. The service answers with an int, and any non-zero value counts as
	 * true.
	 */
	@Override
	public boolean isReady() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			remote.transact(36, data, reply, 0);
			reply.readException();
			return reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 37, the same no-argument int-to-boolean exchange as isReady.
	 */
	@Override
	public boolean isEnabled() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			remote.transact(37, data, reply, 0);
			reply.readException();
			return reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 19. writeList serializes each element by its runtime type, so every element must be a
	 * type Parcel can marshal, such as a String, boxed primitive or Parcelable, or writeList
	 * throws. A null list goes out as a null marker.
	 */
	@Override
	public long pushList(List list) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeList(list);
			remote.transact(19, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 30, with fetchEntries' layout. Returned elements are appended to list.
	 */
	@Override
	public long fetchList(byte[] input, List list) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			remote.transact(30, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readList(list, UsimManagerProxy.class.getClassLoader());
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 56. Length of strings in, strings copied back after the long.
	 */
	@Override
	public long readNames(byte[] input, String[] strings) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (strings == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(strings.length);
			}
			remote.transact(56, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readStringArray(strings);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 25. No long here: after the exception header comes an int flag. Zero yields null, so
	 * callers must handle a null return. Non-zero means name then status follow and are placed in
	 * a new AccountInfo.
	 */
	@Override
	public AccountInfo getAccountInfo() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			remote.transact(25, data, reply, 0);
			reply.readException();
			AccountInfo info;
			if (reply.readInt() != 0) {
				info = new AccountInfo();
				info.name = reply.readString();
				info.status = reply.readInt();
			} else {
				info = null;
			}
			return info;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 58, with readStrings' layout.
	 */
	@Override
	public long writeNames(byte[] input, String[] strings) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (strings == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(strings.length);
			}
			remote.transact(58, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readStringArray(strings);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 15. One in-array is sent, and only the long comes back.
	 */
	@Override
	public long queryBalance(byte[] input) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			remote.transact(15, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 12. Two in-arrays are sent in order, and only the long comes back.
	 */
	@Override
	public long exchangeData(byte[] input, byte[] input2) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeByteArray(input2);
			remote.transact(12, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 22. createTypedArrayList builds a new list, decoding each element with CardItem's
	 * CREATOR. It returns null when the service sent a null list marker, so the result may be
	 * null.
	 */
	@Override
	public List getCardList() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			remote.transact(22, data, reply, 0);
			reply.readException();
			return reply.createTypedArrayList(CardItem.CREATOR);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 4. The array is written before the byte; this is the same layout as setFlag under a
	 * different code.
	 */
	@Override
	public long getCodeValue(byte[] input, byte b0) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeByte(b0);
			remote.transact(4, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 5, with readBlock's layout.
	 */
	@Override
	public long readPayload(byte[] input, byte[] output, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			data.writeInt(result == null ? -1 : result.length);
			remote.transact(5, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 55. One in-array is sent, and a non-zero int in the reply is returned as true.
	 */
	@Override
	public boolean checkFlag(byte[] input) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			remote.transact(55, data, reply, 0);
			reply.readException();
			return reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 52. buffer is sent first, then the two bytes. After the long, the reply overwrites
	 * buffer in place, so its length must match what the service returns.
	 */
	@Override
	public long computeResult(byte[] buffer, byte b0, byte b1) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(buffer);
			data.writeByte(b0);
			data.writeByte(b1);
			remote.transact(52, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(buffer);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 27. One in-array plus result as an int out-parameter.
	 */
	@Override
	public long readValues(byte[] input, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (result == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(result.length);
			}
			remote.transact(27, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 51. buffer is in-out and output is out-only, so the request is buffer, the two bytes,
	 * then output's length. The reply gives the long, then bytes copied into buffer, then bytes
	 * copied into output, so both arrays must keep the lengths the service expects.
	 */
	@Override
	public long transformKeys(byte[] buffer, byte b0, byte b1, byte[] output) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(buffer);
			data.writeByte(b0);
			data.writeByte(b1);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			remote.transact(51, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(buffer);
			reply.readByteArray(output);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 47. Length of strings in, strings copied back after the long.
	 */
	@Override
	public long readLabels(byte[] input, String[] strings) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (strings == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(strings.length);
			}
			remote.transact(47, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readStringArray(strings);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 49. The array is sent, then the string, then result's length. Ints are copied into
	 * result after the long.
	 */
	@Override
	public long readByName(byte[] input, String s0, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeString(s0);
			if (result == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(result.length);
			}
			remote.transact(49, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 20. readArrayList returns a fresh ArrayList, or null for a null marker. It uses this
	 * class's loader for any Parcelable elements.
	 */
	@Override
	public List getHistory() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			remote.transact(20, data, reply, 0);
			reply.readException();
			return reply.readArrayList(UsimManagerProxy.class.getClassLoader());
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 14. After the long, readStringList makes list match the returned strings: existing
	 * entries are overwritten, extra ones added or removed. The list's prior contents are not
	 * kept.
	 */
	@Override
	public long readStringList(byte[] input, List list) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			remote.transact(14, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readStringList(list);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 11. Two in-arrays, and only the long comes back.
	 */
	@Override
	public long signMessage(byte[] input, byte[] input2) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeByteArray(input2);
			remote.transact(11, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 3. The request carries input, input2, the plain int value, then the length markers for
	 * output and result. The reply returns the long, then bytes copied into output, then ints
	 * copied into result.
	 */
	@Override
	public long processSegment(byte[] input, byte[] input2, int value, byte[] output, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeByteArray(input2);
			data.writeInt(value);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			data.writeInt(result == null ? -1 : result.length);
			remote.transact(3, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 10. input3 is written after the two length markers rather than beside the other
	 * in-arrays. The full order is input, input2, s0, output length, result length, input3, and
	 * the service must read them in that order.
	 */
	@Override
	public long processTransaction(byte[] input, byte[] input2, String s0, byte[] output, int[] result, byte[] input3) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeByteArray(input2);
			data.writeString(s0);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			data.writeInt(result == null ? -1 : result.length);
			data.writeByteArray(input3);
			remote.transact(10, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 42. Two in-arrays, then output and result as out-parameters, filled after the long in
	 * that order.
	 */
	@Override
	public long processBlock(byte[] input, byte[] input2, byte[] output, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			data.writeByteArray(input2);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			data.writeInt(result == null ? -1 : result.length);
			remote.transact(42, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 2, with readBlock's layout.
	 */
	@Override
	public long processData(byte[] input, byte[] output, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			data.writeInt(result == null ? -1 : result.length);
			remote.transact(2, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 1. Only out-parameters are involved: the request holds just the two length markers, and
	 * the reply fills output and then result after the long.
	 */
	@Override
	public long readRecord(byte[] output, int[] result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			data.writeInt(result == null ? -1 : result.length);
			remote.transact(1, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(result);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 46. Length of strings in, strings copied back after the long.
	 */
	@Override
	public long readRecordNames(byte[] input, String[] strings) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeByteArray(input);
			if (strings == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(strings.length);
			}
			remote.transact(46, data, reply, 0);
			reply.readException();
			long res = reply.readLong();
			reply.readStringArray(strings);
			return res;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 17. Elements are decoded with CardEntry's CREATOR, and the result is null if the
	 * service sent a null list marker.
	 */
	@Override
	public List getCardEntries() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			remote.transact(17, data, reply, 0);
			reply.readException();
			return reply.createTypedArrayList(CardEntry.CREATOR);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 26. The string is written before the array, the reverse of readByName's order. A
	 * non-zero int reply means true.
	 */
	@Override
	public boolean checkPassword(String s0, byte[] input) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IUsimManager");
			data.writeString(s0);
			data.writeByteArray(input);
			remote.transact(26, data, reply, 0);
			reply.readException();
			return reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
