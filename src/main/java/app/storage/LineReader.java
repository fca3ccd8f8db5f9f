/*
 * Splits a file stream into lines on newline bytes. A line found whole in the buffer is decoded in
 * place; otherwise its bytes are gathered into a LineOutputStream across refills until a newline
 * arrives. Reaching end of stream before a newline throws EOFException, so a final unterminated
 * line is never returned. After close, readLine throws IOException.
 */
package app.storage;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Buffered line reader that accepts only US-ASCII and uses an 8192-byte buffer.
 */
public final class LineReader implements Closeable {
	public final InputStream input;
	public final Charset charset;
	public byte[] buf;
	public int pos;
	public int end;

	public LineReader(FileInputStream input, Charset charset) {
		if (charset == null) {
			// A null charset raises a NullPointerException through throw null.
			throw null;
		} else if (!charset.equals(java.nio.charset.StandardCharsets.US_ASCII)) {
			throw new IllegalArgumentException("Unsupported encoding");
		} else {
			this.input = input;
			this.charset = charset;
			this.buf = new byte[8192];
		}
	}

	// Returns the next line without its terminator; a trailing carriage return is dropped.
	public final String readLine() throws IOException {
		InputStream lock = this.input;
		// Locking on the stream keeps readLine and close from interleaving.
		synchronized (lock) {
			byte[] buffer = this.buf;
			if (buffer == null) {
				throw new IOException("LineReader is closed");
			} else {
				if (this.pos >= this.end) {
					int length = buffer.length;
					InputStream stream = this.input;
					int read = stream.read(buffer, 0, length);
					if (read == -1) {
						throw new EOFException();
					}

					this.pos = 0;
					this.end = read;
				}

				for (int index = this.pos; index != this.end; ++index) {
					byte[] current = this.buf;
					if (current[index] == 10) {
						int start = this.pos;
						int lineEnd = index;
						String line;
						if (index != start) {
							int previous = index - 1;
							// Only a carriage return right before the newline is dropped, so
							// "ab\r\n" gives "ab".
							if (current[previous] == 13) {
								lineEnd = previous;
							}
						}

						line = new String(this.buf, start, lineEnd - start, this.charset.name());
						this.pos = index + 1;
						return line;
					}
				}

				// Room for the leftover bytes plus 80 more for the rest of the line.
				LineOutputStream out = new LineOutputStream(this, this.end - this.pos + 80, 0);

				int read;
				while (true) {
					byte[] pending = this.buf;
					int start = this.pos;
					out.write(pending, start, this.end - start);
					// Marks the buffer consumed before refilling, so if the read hits end of
					// stream or throws, the next readLine starts with a refill.
					this.end = -1;
					int length = this.buf.length;
					InputStream stream = this.input;
					read = stream.read(this.buf, 0, length);
					if (read == -1) {
						break;
					}

					this.pos = 0;
					this.end = read;

					for (int index = 0; index != this.end; ++index) {
						byte[] current = this.buf;
						if (current[index] == 10) {
							int lineStart = this.pos;
							if (index != lineStart) {
								// A carriage return left at the end of the previous chunk stays in
								// the stream and is dropped by its toString.
								out.write(current, lineStart, index - lineStart);
							}

							this.pos = index + 1;
							return out.toString();
						}
					}
				}

				throw new EOFException();
			}
		}
	}

	@Override
	public final void close() throws IOException {
		InputStream lock = this.input;
		synchronized (lock) {
			if (this.buf != null) {
				this.buf = null;
				// Only the first close drops the buffer and closes the stream; later calls do
				// nothing.
				this.input.close();
			}
		}
	}
}
