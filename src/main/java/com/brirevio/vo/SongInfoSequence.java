package com.brirevio.vo;

/*
 * This is a collection for all the played songs metadata.
 */

public class SongInfoSequence {
	private SongInfo[] data;

	private boolean isRelease = false;

	private int size = 0;
	private int curPosition = -1;
	private int maxSize;

	/*
	 * The parameter limit the max size to be the param.
	 * 
	 * If there are more data come, release the earliest ones.
	 */
	public SongInfoSequence(int iMaxSize) {
		maxSize = iMaxSize;
	}

	/**
	 * Once release() has been called, the sequence ignores any further items.
	 */
	public void add(SongInfo item) {
		if (isRelease) {
			return;
		}
		SongInfo tmp[];
		if (size == 0) {
			data = new SongInfo[1];
			data[0] = item;
			++size;
			curPosition = size - 1;
			return;
		}

		// When full, the oldest item is dropped. For example, with maxSize 3, adding D to [A,B,C]
		// gives [B,C,D]. The cursor always moves to the newest item.
		if (size >= maxSize) {
			// if the array is full
			// copy array from 1 to size - 1 to 0
			if (data == null) {
				return;
			}
			tmp = new SongInfo[size];
			System.arraycopy(data, 1, tmp, 0, size - 1);
			// and release the first one in the old one.
			data[0] = null;

			// the last one copy the new added item
			tmp[size - 1] = item;

			data = tmp;
			curPosition = size - 1;
		} else {
			// if array is not full
			if (data == null) {
				return;
			}
			tmp = new SongInfo[size + 1];
			System.arraycopy(data, 0, tmp, 0, size);

			tmp[size] = item;
			data = tmp;
			++size;
			curPosition = size - 1;
		}
	}

	public boolean hasNext() {
		if (curPosition < size - 1)
			return true;
		else
			return false;
	}

	/**
	 * Returns the newest item no matter where the cursor is.
	 */
	public SongInfo getLastItem() {
		if (data != null && data.length > 0)
			return data[data.length - 1];
		else
			return null;
	}

	public boolean hasPrevious() {
		if (curPosition > 0)
			return true;
		else
			return false;
	}

	public SongInfo next() {
		if (hasNext()) {
			curPosition++;
			return data[curPosition];
		}

		else
			return null;
	}

	public SongInfo previous() {
		if (hasPrevious()) {
			curPosition--;
			return data[curPosition];
		}

		else
			return null;
	}

	public void release() {
		data = null;
		isRelease = true;
		size = 0;
		curPosition = -1;
	}

	public void display() {
		for (int i = 0; i < size; i++) {
		}
	}

	/**
	 * Looks at the next item without moving the cursor.
	 */
	public SongInfo getNextItem() {
		SongInfo data;
		int curPosition = this.curPosition;
		if (hasNext()) {
			curPosition++;
			data = this.data[curPosition];
		} else {
			data = null;
		}

		return data;
	}

	/**
	 * Looks at the previous item without moving the cursor.
	 */
	public SongInfo getPreviousItem() {
		SongInfo data;
		int curPosition = this.curPosition;
		if (hasPrevious()) {
			curPosition--;
			data = this.data[curPosition];
		} else {
			data = null;
		}

		return data;
	}

}
