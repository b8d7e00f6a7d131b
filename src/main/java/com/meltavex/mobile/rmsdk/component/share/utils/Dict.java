/*
 * Maps a character to an uppercase initial. Latin letters are upcased directly; anything else is
 * encoded as GB2312, and the position of its two-byte code among the sorted range starts picks the
 * letter.
 */
package com.meltavex.mobile.rmsdk.component.share.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字拼音首字母：好友列表的分组索引和拼音搜索用
 */
public class Dict {

    /**
     * GB2312一级汉字按拼音排序，每个首字母的第一个字的编码（I、U、V没有字）
     */
    private static final int[] GB_BOUNDS = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA };

    /**
     * There are 23 letters against 24 bounds: letter i covers codes from GB_BOUNDS[i] up to
     * GB_BOUNDS[i + 1], and the extra last bound only closes the final range.
     */
    private static final String GB_INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * 返回字符的大写首字母：英文字母为其大写，一级汉字为拼音首字母，其他字符为'0'
     */
    public static char char2Initial(char c) {
        if (c >= 'a' && c <= 'z') {
            return (char) (c - 'a' + 'A');
        }
        if (c >= 'A' && c <= 'Z') {
            return c;
        }
        try {
            byte[] gb = String.valueOf(c).getBytes("GB2312");
            // Characters that don't encode to exactly two bytes, such as digits or punctuation,
            // fall through to '0'.
            if (gb.length == 2) {
                // The & 0xff keeps each byte unsigned, so the high byte isn't sign-extended into a
                // negative code.
                int code = ((gb[0] & 0xff) << 8) | (gb[1] & 0xff);
                // Scanning from the highest range down, the first bound at or below the code gives
                // the letter. For example, code 0xB0C5 first matches at i = 1 and yields 'B'.
                for (int i = GB_INITIALS.length() - 1; i >= 0; i--) {
                    if (code >= GB_BOUNDS[i]) {
                        // Codes at or past the last bound lie outside the table's ranges and give
                        // '0'.
                        return code < GB_BOUNDS[GB_BOUNDS.length - 1] ? GB_INITIALS.charAt(i) : '0';
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return '0';
    }
}
