package com.solsatra.android.GAND.GloftHOHP.iab;

/**
 * The billing server's current promotion, as the game shows it: its text, when it ends and the
 * server's time to count down from. Each value is "" until the server profile gives one.
 */
public final class PromoInfo
{
    private final String description;
    private final String endTime;
    private final String serverTime;

    PromoInfo(String description, String endTime, String serverTime)
    {
        this.description = description;
        this.endTime = endTime;
        this.serverTime = serverTime;
    }

    public String getDescription()
    {
        return description;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public String getServerTime()
    {
        return serverTime;
    }
}
