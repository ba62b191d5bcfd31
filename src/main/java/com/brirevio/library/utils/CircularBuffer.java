package com.brirevio.library.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * The audio feeder's buffer between the decoder and the audio track: at most depth chunks of up to
 * chunkSize bytes; write blocks while it is full, take while it is empty.
 */
public class CircularBuffer {

    private final int chunkSize;
    private final BlockingQueue<Bytes> queue;

    public CircularBuffer(int depth, int chunkSize) {
        this.chunkSize = chunkSize;
        this.queue = new ArrayBlockingQueue<>(depth);
    }

    /** Empties the buffer. */
    public void init() {
        queue.clear();
    }

    /**
     * Copies len bytes (at most one chunk) in as one chunk; answers the bytes taken, or -1 when
     * interrupted while waiting for room.
     */
    public int write(byte[] data, int len) {
        int n = Math.min(len, chunkSize);
        byte[] copy = new byte[n];
        System.arraycopy(data, 0, copy, 0, n);
        try {
            queue.put(new Bytes(copy, n));
            return n;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    /** Puts the end-of-stream marker in; false when interrupted while waiting for room. */
    public boolean poison() {
        try {
            queue.put(new Bytes(new byte[0], -1));
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public Bytes take() throws InterruptedException {
        return queue.take();
    }

    /** Chunks waiting in the buffer. */
    public int size() {
        return queue.size();
    }
}
