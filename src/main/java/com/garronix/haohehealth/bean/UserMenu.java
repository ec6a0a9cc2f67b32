/*
 * One user menu entry with a name, an icon address, a category id and a status value.
 */
package com.garronix.haohehealth.bean;

/**
 * 用户菜单
 */
public class UserMenu {
    private int id;
    private String name;
    private String iconImageUrl;
    private int categoryId;
    private int status;//0 可添加

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Only status 0 has a stated meaning, so test status == 0 to see whether the entry can be
     * added.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
