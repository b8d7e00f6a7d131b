/*
 * Declares the news type numbers as int constants, plus three comma-separated sub_types strings
 * for the requests that take a sub_types parameter.
 */
package com.meltavex.mobile.rmsdk.news;

public class NewsConstants {
	
	/**
	 * Each constant's name only repeats its value, and TYPE_100001 is declared at the end of the
	 * small-number block rather than here with the other six-digit values.
	 */
	public static final int TYPE_100002 = 100002;
	public static final int TYPE_100003 = 100003;
	public static final int TYPE_100004 = 100004;
	public static final int TYPE_100005 = 100005;
	public static final int TYPE_100006 = 100006;
	public static final int TYPE_100007 = 100007;
	public static final int TYPE_100008 = 100008;
	public static final int TYPE_100009 = 100009;
	public static final int TYPE_100010 = 100010;
	public static final int TYPE_100011 = 100011;
	public static final int TYPE_100012 = 100012;
	public static final int TYPE_100013 = 100013;
	public static final int TYPE_100014 = 100014;
	public static final int TYPE_100015 = 100015;
	public static final int TYPE_100016 = 100016;
	public static final int TYPE_100017 = 100017;
	public static final int TYPE_100018 = 100018;
	public static final int TYPE_100019 = 100019;
	public static final int TYPE_100020 = 100020;
	
	/**
	 * The class has 45 TYPE_ constants in all, 26 in this block and 19 in the one above.
	 */
	public static final int TYPE_14 = 14;
	public static final int TYPE_15 = 15;
	public static final int TYPE_16 = 16;
	public static final int TYPE_17 = 17;
	public static final int TYPE_18 = 18;
	public static final int TYPE_19 = 19;
	public static final int TYPE_24 = 24;
	public static final int TYPE_25 = 25;
	public static final int TYPE_26 = 26;
	public static final int TYPE_27 = 27;
	public static final int TYPE_28 = 28;
	public static final int TYPE_36 = 36;
	public static final int TYPE_129 = 129;
	public static final int TYPE_142 = 142;
	public static final int TYPE_166 = 166;
	public static final int TYPE_170 = 170;
	public static final int TYPE_171 = 171;
	public static final int TYPE_172 = 172;
	public static final int TYPE_173 = 173;
	public static final int TYPE_175 = 175;
	public static final int TYPE_196 = 196;
	public static final int TYPE_197 = 197;
	public static final int TYPE_216 = 216;
	public static final int TYPE_217 = 217;
	public static final int TYPE_220 = 220;
	public static final int TYPE_100001 = 100001;
	
	/** Comma-separated sub_types lists for news requests. */
	public static final String SUB_TYPES_EXTENDED = "14,15,16,17,18,19,24,25,26,27,28,36,129,142,166,170,171,172,173,175,196,197,216,217,220,100001,100002,100003,100004,100005,100006,100007,100008,100009,100010,100011,100012,100013,100014,100015,100016,100017,100018,100019,100020";
	/**
	 * SUB_TYPES_BASIC is a 23-value subset that keeps 14 through 36 and 129, drops 142 through
	 * 220, and keeps only 100001 through 100010 of the six-digit values.
	 */
	public static final String SUB_TYPES_BASIC = "14,15,16,17,18,19,24,25,26,27,28,36,129,100001,100002,100003,100004,100005,100006,100007,100008,100009,100010";
	/**
	 * SUB_TYPES_ALL holds the same 45 values in the same order as SUB_TYPES_EXTENDED, one for each
	 * TYPE_ constant, separated by commas with no spaces. All three strings are literals rather
	 * than being built from the int constants, so adding or changing a constant means editing each
	 * list by hand.
	 */
	public static final String SUB_TYPES_ALL = "14,15,16,17,18,19,24,25,26,27,28,36,129,142,166,170,171,172,173,175,196,197,216,217,220,100001,100002,100003,100004,100005,100006,100007,100008,100009,100010,100011,100012,100013,100014,100015,100016,100017,100018,100019,100020";
	
}
