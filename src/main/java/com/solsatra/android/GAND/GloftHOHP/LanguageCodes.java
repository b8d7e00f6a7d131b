/*
 * Thirteen three-letter language code strings and eleven index constants, 0 to 10, all
 * package-private.
 */
package com.solsatra.android.GAND.GloftHOHP;

/**
 * Language codes and indices.
 */
public final class LanguageCodes {

	final static String FRENCH_CODE = "fra";
	final static String GERMAN_CODE = "deu";
	final static String ITALIAN_CODE = "ita";
	final static String SPANISH_CODE = "spa";
	final static String JAPANESE_CODE = "jpn";
	final static String ENGLISH_CODE = "eng";
	final static String BRAZILIAN_CODE = "bra";
	final static String PORTUGUESE_CODE = "por";
	final static String KOREAN_CODE = "kor";
	final static String CHINESE_CODE = "zho";
	final static String RUSSIAN_CODE = "rus";
	final static String BASQUE_CODE = "eus";
	final static String TURKISH_CODE = "tur";

	/**
	 * Nothing in this class pairs codes with indices, and there are two more codes than indices.
	 */
	final static int INDEX_0 = 0;
	final static int INDEX_1 = 1;
	final static int INDEX_2 = 2;
	final static int INDEX_3 = 3;
	final static int INDEX_4 = 4;
	final static int INDEX_5 = 5;
	final static int INDEX_6 = 6;
	final static int INDEX_7 = 7;
	final static int INDEX_8 = 8;
	final static int INDEX_9 = 9;
	final static int INDEX_10 = 10;

}
