/*
 * Holds an error code and subcode pair. The constructor and accessors are private, while the two
 * fields themselves are visible within the package.
 */
package com.solsatra.android.GAND.GloftHOHP.GLUtils;

public class XPlayer$Error
{

    int code;
    int subcode;

    private XPlayer$Error(int i, int j)
    {
        code = i;
        subcode = j;
    }

    private int getCode()
    {
        return code;
    }

    private void setCode(int i)
    {
        code = i;
    }

    private int getSubcode()
    {
        return subcode;
    }

    private void setSubcode(int i)
    {
        subcode = i;
    }
}
