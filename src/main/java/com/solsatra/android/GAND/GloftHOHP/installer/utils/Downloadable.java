package com.solsatra.android.GAND.GloftHOHP.installer.utils;

/**
 * Marks the classes that fetch the installer's data.
 */
public interface Downloadable {
}
