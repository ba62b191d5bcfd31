/*
 * Blocking byte pipe. A producer thread pushes bytes through `writeBytes` into a fixed ring, and a
 * consumer reads them through the `InputStream` methods. Both sides share `readIndex` and
 * `writeIndex` under the object's monitor. Each side waits when it cannot proceed and notifies the
 * other after it moves an index.
 */
package io.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public class CircularBufferInputStream extends InputStream {

    private final byte[] buffer;
    /**
     * A value of -1 means the ring is empty. When it is 0 or more and equals `writeIndex`, the
     * ring is full, so writers must wait.
     */
    private int readIndex = -1;
    /**
     * Next slot to fill. It always stays in the range 0 to `buffer.length`-1.
     */
    private int writeIndex = 0;

    /**
     * Only `close` clears this flag, and it is never set again, so a closed stream stays closed.
     */
    private boolean open = false;

    public CircularBufferInputStream(int size) {
        buffer = new byte[size];
        open = true;
    }

    public void write(byte[] data) {
        writeBytes(data, data.length);
    }

    /**
     * Copies the data in chunks and may block until the reader frees space. An interrupt or a
     * close returns early with only part of the data written, and the caller is not told.
     */
    public void writeBytes(byte[] data, int length) {
        int written = 0;
        int toWrite;

        while (written < length) {
            synchronized (this) {
                // Wait until we have space to write.
                while (open && (readIndex == writeIndex)) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }

                // Check if we were closed while waiting.
                if (!open) {
                    return;
                }

                // Write as much as we can, but not over the read index.
                toWrite = Math.min(length - written,
                        ((writeIndex > readIndex) ? buffer.length : readIndex) - writeIndex);

                int writeStart = writeIndex;
                System.arraycopy(data, written, buffer, writeIndex, toWrite);
                writeIndex += toWrite;
                if (writeIndex == buffer.length)
                    writeIndex = 0;
                // When the ring was empty, the new data begins at `writeStart`, so the reader
                // starts there and a waiting reader is woken.
                if (readIndex < 0) {
                    readIndex = writeStart;
                    notify();
                }
                written += toWrite;
            }
        }
    }

    @Override
    public void close() {
        // Resetting the indexes discards unread data. Waiters on both sides wake up and see the
        // stream is closed.
        synchronized (this) {
            readIndex = -1;
            writeIndex = 0;
            open = false;
            notifyAll();
        }
    }

    @Override
    public int read() throws IOException {
        synchronized (this) {
            // Wait until there is data to read.
            while (open && (readIndex < 0)) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException();
                }
            }

            // Check if we were closed while waiting.
            if (!open)
                return -1;

            byte data = buffer[readIndex];
            readIndex++;

            // If readIndex == writeIndex then we go back to the empty state
            // (readIndex == -1). If readIndex == bufferSize then we need to wrap
            // it for the next read.
            if (readIndex == buffer.length)
                readIndex = 0;
            if (readIndex == writeIndex)
                readIndex = -1;

            notify();
            // The mask turns a signed byte into 0 to 255, so the byte 0xFF is returned as 255 and
            // not as -1, which would mean end of stream.
            return data & 0xFF;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        synchronized (this) {
            // Wait until there is data to read.
            while (open && (readIndex < 0)) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException();
                }
            }

            // Check if we were closed while waiting.
            if (!open)
                return -1;

            // Read the first chunk.
            int read1 = Math.min(len,
                    ((writeIndex > readIndex) ? writeIndex : buffer.length) - readIndex);
            System.arraycopy(buffer, readIndex, b, off, read1);
            readIndex += read1;

            // If we didn't read all the data we need and if there's data to read
            // from the beginning of the buffer (readIndex = bufferSize), do the
            // second copy.
            int read2 = 0;
            // This continues the example: `readIndex` reached 8, so it wraps and 2 more bytes come
            // from the start, giving 4 bytes in total.
            if (((len - read1) > 0) && (readIndex == buffer.length)) {
                readIndex = 0;
                read2 = Math.min(len - read1, writeIndex - 0);
                System.arraycopy(buffer, 0, b, off + read1, read2);
                readIndex += read2;
            }

            // If readIndex == writeIndex then we go back to the empty state
            // (readIndex == -1). If readIndex == bufferSize then we need to wrap
            // it for the next read.
            if (readIndex == buffer.length)
                readIndex = 0;
            if (readIndex == writeIndex)
                readIndex = -1;

            // Space was freed, so a writer blocked on a full ring can continue.
            notify();
            return read1 + read2;
        }
    }
}
