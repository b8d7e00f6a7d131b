/*
 * Holds attribute index constants and attribute ID arrays laid out like Android's generated
 * styleable class. The index constants run from 0 to 6 and give positions within arrays of up to
 * seven entries, the length of septAttrIds.
 */
package com.solsatra.android.GAND.GloftHOHP;

public final class R$styleable
{
  public static final int indexZeroB = 0;
  public static final int indexZeroD = 0;
  public static final int indexZeroL = 0;
  public static final int indexZeroQ = 0;
  public static final int indexZeroW = 0;
  public static final int indexOneE = 1;
  public static final int indexOneK = 1;
  public static final int indexOneR = 1;
  public static final int indexOneV = 1;
  public static final int indexTwoF = 2;
  public static final int indexTwoM = 2;
  public static final int indexTwoS = 2;
  public static final int indexThreeG = 3;
  public static final int indexThreeO = 3;
  public static final int indexThreeT = 3;
  public static final int indexFourJ = 4;
  public static final int indexFiveN = 5;
  public static final int indexSixI = 6;
  /**
   * Each array lists fixed resource IDs, which must match the attributes compiled into the app's
   * resources for lookups by index to return the intended values.
   */
  public static final int[] singleAttrIds = { 2130771975 };
  public static final int[] quadAttrIds = { 2130771980, 2130771981, 2130771982, 2130771983 };
  public static final int[] septAttrIds = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974 };
  public static final int[] quadAttrIdsSecond = { 2130771976, 2130771977, 2130771978, 2130771979 };
  public static final int[] pairAttrIds = { 2130771984, 2130771985 };
}
