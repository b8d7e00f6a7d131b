/*
 * Holds fixed settings that classes implementing or naming this interface read directly.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils;

public interface Config {
  /**
   * Interface fields are implicitly public, static and final, so every constant here is shared and
   * cannot be reassigned at run time.
   */
  static final String ACTIVITY_NAME = "GLLiveActivity";

  static final boolean ENABLE_X = true;

  static final boolean ENABLE_Y = false;

  static final boolean ENABLE_Z = true;

  static final int MODE_ONE = 1;

  static final int MODE_EIGHT = 8;

  static final int MODE_FOUR = 4;

  static final int MODE_FIVE = 5;

  static final int MODE_SIX = 6;

  static final int MODE_SEVEN = 7;

  /**
   * The four String settings are null, so any code that reads them must handle a missing value.
   */
  static final String TEXT_T = null;

  static final String URL_U = null;

  static final String URL_V = null;

  static final String URL_W = null;
  static final boolean debugFlagOne = false;
  static final boolean debugFlagTwo = false;
  static final int initialIndex = 0;
  /**
   * maxRetries and retryCount are separate constants with different values; changing one does not
   * change the other.
   */
  static final int maxRetries = 2;
  static final int retryCount = 3;

}
