/*
 * Provides one shared converter from text to pinyin, set up once for lowercase, toneless output
 * with ü written as v. getSelling walks the string one char at a time. For each char it appends
 * the first reading pinyin4j returns, and keeps chars that have no reading unchanged.
 */
package com.garronix.haohehealth.widget.SortListView;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：小写、不带声调、无分隔符，非汉字原样保留。例如 "北京T3" 得 "beijingT3"。
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();
    private HanyuPinyinOutputFormat format;

    public static CharacterParser getInstance() {
        return characterParser;
    }

    private CharacterParser() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 把一段文字转成拼音，多音字取第一个读音
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String[] pinyins = null;
            try {
                // Returns null for chars with no Chinese reading, such as digits and Latin
                // letters, which then fall through to the else branch. If the format exception is
                // caught, pinyins stays null and the char is also kept as is.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Only the first of several readings is used, so a char with more than one
            // pronunciation always maps to the same one.
            if (pinyins != null && pinyins.length > 0) {
                buffer.append(pinyins[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
