/*
 * Holds the year, month and day of a birth date as separate ints bound from JSON keys.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetUserInfoResponse$BirthInfo {
	
	@JsonProperty("year")
	private int year;
	
	@JsonProperty("month")
	private int month;
	
	/**
	 * The "day" key fills the field named dat, which is read and written through getDat and
	 * setDat.
	 */
	@JsonProperty("day")
	private int dat;
	
	public int getDat() {
		return dat;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	public void setDat(int dat) {
		this.dat = dat;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setYear(int year) {
		this.year = year;
	}

	
}
