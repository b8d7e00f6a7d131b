/*
 * Declares a final public class with no fields or methods.
 */
package com.solsatra.android.GAND.GloftHOHP;

public final class EmptyHolder {}
