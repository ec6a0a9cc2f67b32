/*
 * Serializable list item that holds a display name, code, sort letters, head picture and
 * easeMobName; SortAdapter reads only the name and the sort letters.
 */
package com.garronix.haohehealth.widget.SortListView;

import java.io.Serializable;

/**
 * 按拼音首字母分组排序的列表项
 */
public class SortModel implements Serializable {

    private String name;
    private String code;
    // 拼音首字母（A–Z 或 #）
    private String sortLetters;
    private String headPic;
    private String easeMobName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * SortAdapter reads the first char of this value as the group key, so any row shown there
     * needs a non-empty value.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getEaseMobName() {
        return easeMobName;
    }

    public void setEaseMobName(String easeMobName) {
        this.easeMobName = easeMobName;
    }
}
