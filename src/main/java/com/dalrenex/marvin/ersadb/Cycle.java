package com.dalrenex.marvin.ersadb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Cycle implements Comparable<Cycle> {

	/**
	 * Defines an invalid cycle; see {@link #getCycle()}.
	 */
	static final int INVALID = -1;

	@SerializedName("cycle")
	@Expose
	private String mCycle;

	@SerializedName("mtime")
	@Expose
	private long mTime;

	@SerializedName("size")
	@Expose
	private long mSize;

	@SerializedName("md5")
	@Expose
	private String mMd5;

	@SerializedName("url")
	@Expose
	private String mUrl;

	/**
	 * Returns the raw cycle string. Typically {@link #getCycle()} is desired.
	 */
	String getCycleString() {
		return mCycle;
	}

	/**
	 * Returns the cycle number or {@link #INVALID} if it cannot be parsed.
	 */
	public int getCycle() {
		try {
			// A value such as "1312" gives 1312. A null or non-numeric string such as "13a" makes
			// parseInt throw, which gives INVALID.
			return Integer.parseInt(mCycle);
		} catch (NumberFormatException e) {
			return INVALID;
		}
	}

	/**
	 * Returns a copy of this cycle with the cycle number replaced.
	 */
	Cycle copyTo(String cycle) {
		Cycle copy = new Cycle();
		copy.mTime = mTime;
		copy.mSize = mSize;
		copy.mMd5 = mMd5;
		copy.mUrl = mUrl;
		copy.mCycle = cycle;
		return copy;
	}

	@Override
	public int compareTo(Cycle cycle) {
		// An unparsable cycle counts as -1, so it sorts before every valid cycle, and two invalid
		// cycles compare equal.
		return Integer.compare(getCycle(), cycle.getCycle());
	}

	/**
	 * Returns a mock cycle with only the cycle number specified.
	 */
	public static Cycle createMockCycle(String cycle) {
		Cycle c = new Cycle();
		c.mCycle = cycle;
		return c;
	}

	/**
	 * Returns all of this data object's fields as a string in the following
	 * format:<br>
	 * Cycle(cycle=1312, time=210996232, size=3377135, md5=9e69...,
	 * url=http://...)
	 */
	@Override
	public String toString() {
		// Uses getCycle(), so an unparsable cycle string prints as -1.
		return "Cycle(" +
				"cycle=" + getCycle() + ", " +
				"time=" + getTime() + ", " +
				"size=" + getSize() + ", " +
				"md5=" + getMd5() + ", " +
				"url=" + getUrl() +
				")";
	}

	public void setCycle(String cycle) {
		if (cycle == null) throw new NullPointerException("cycle");
		this.mCycle = cycle;
	}

	public long getTime() {
		return mTime;
	}

	public void setTime(long time) {
		this.mTime = time;
	}

	public long getSize() {
		return mSize;
	}

	public void setSize(long size) {
		this.mSize = size;
	}

	public String getMd5() {
		return mMd5;
	}

	public void setMd5(String md5) {
		if (md5 == null) throw new NullPointerException("md5");
		this.mMd5 = md5;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		if (url == null) throw new NullPointerException("url");
		this.mUrl = url;
	}
}
