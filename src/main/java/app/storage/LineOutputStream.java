/*
 * Collects the bytes of a line that spans more than one reader buffer, then decodes them with the
 * owning reader's charset, dropping one trailing carriage return. The bytes before the newline are
 * written by the reader; toString does the trimming.
 */
package app.storage;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.UnsupportedEncodingException;

public final class LineOutputStream extends ByteArrayOutputStream {
	// 0 decodes with a LineReader's charset, otherwise with the image module's reader charset.
	public final int kind;
	public final Closeable reader;

	public LineOutputStream(Closeable reader, int size, int kind) {
		super(size);
		this.kind = kind;
		this.reader = reader;
	}

	@Override
	public final String toString() {
		String text;
		build:
		{
			switch (this.kind) {
				case 0:
					int length = this.count;
					if (length > 0) {
						byte[] bytes = this.buf;
						int last = length - 1;
						// Byte 13 is a carriage return, left when a CRLF pair is split across
						// buffers; bytes "ab\r" with count 3 decode as "ab".
						if (bytes[last] == 13) {
							length = last;
						}
					}

					try {
						text = new String(buf, 0, length, ((LineReader) reader).charset.name());
					} catch (UnsupportedEncodingException e) {
						// The name comes from an existing Charset, so the checked exception is
						// rethrown as an AssertionError instead of being declared.
						throw new AssertionError(e);
					}
					break build;
				default:
					int size = this.count;
					if (size > 0) {
						byte[] data = this.buf;
						int lastIndex = size - 1;
						if (data[lastIndex] == 13) {
							size = lastIndex;
						}
					}

					try {
						text = new String(buf, 0, size, ((com.mobwith.imgmodule.disklrucache.d_2) reader).b_3.name());
					} catch (UnsupportedEncodingException e) {
						throw new AssertionError(e);
					}
			}
		}

		return text;
	}
}
