package com.solsatra.android.GAND.GloftHOHP;

public final class R
{
}
