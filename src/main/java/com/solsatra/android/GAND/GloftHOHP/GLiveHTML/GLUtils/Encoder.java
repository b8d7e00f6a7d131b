package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils;

/**
 * The billing server's transport encoding (replies that come without a '|'). Its algorithm is not in the tree, so
 * nothing is encoded or decoded here: a text is handed on as it came, and an encoded reply reads as an unknown one.
 */
final class Encoder
{
    static String String2Blob(String src)
    {
        return src;
    }

    static String Blob2String(String blob)
    {
        return blob;
    }
}
