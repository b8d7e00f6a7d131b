/*
 * Declares a final class with no fields or methods at all.
 */
package com.solsatra.android.GAND.GloftHOHP.utils;

public final class ReservedConstants {
}
