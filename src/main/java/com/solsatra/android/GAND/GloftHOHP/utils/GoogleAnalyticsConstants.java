/*
 * Groups label strings in a nested Label class, covering network states and before or after
 * install.
 */
package com.solsatra.android.GAND.GloftHOHP.utils;

public final class GoogleAnalyticsConstants {

    public static final class Label {
        public static final String WIFI 			= "Wifi";
        public static final String THREE_G 			= "3G";
        public static final String WIFI_ON 			= "Wifi On";
		public static final String WIFI_OFF 		= "Wifi Off";
        public static final String BEFORE_INSTALL 	= "Before Install";
        public static final String AFTER_INSTALL 	= "After Install";
        
        /**
         * Both NO_LABEL and NULL_LABEL are null, so compare them with == and never call equals on
         * them.
         */
        public static final String NO_LABEL 		= null;
        public static final String NULL_LABEL		= null;
    }
}
