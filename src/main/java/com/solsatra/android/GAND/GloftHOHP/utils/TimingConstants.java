/*
 * Holds three fixed names for timing measures: total download, transaction and error transaction
 * time.
 */
package com.solsatra.android.GAND.GloftHOHP.utils;

public final class TimingConstants {
    public static final String TOTAL_DOWNLOAD_TIME 			= "Total Download Time";
    public static final String TOTAL_TRANSACTION_TIME 		= "Total Transaction Time";
    public static final String TOTAL_ERROR_TRANSACTION_TIME = "Total Error Transaction Time";
}
