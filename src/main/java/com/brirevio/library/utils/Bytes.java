package com.brirevio.library.utils;

/**
 * One chunk of decoded audio in the player's circular buffer: the bytes and how many of them
 * count. A chunk with a negative size is the poison pill that marks the end of the stream.
 */
public class Bytes {

    public final byte[] data;
    public final int size;

    public Bytes(byte[] data, int size) {
        this.data = data;
        this.size = size;
    }

    public boolean isPoison() {
        return size < 0;
    }
}
