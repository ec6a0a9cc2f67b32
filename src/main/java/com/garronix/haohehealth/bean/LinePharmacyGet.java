/*
 * Response for an offline pharmacy listing that bundles five lists: focus pictures, PharmacyList
 * entries, an Attr list, areas typed as SupplyCorp, and sort labels as plain strings. Each list is
 * null until its setter runs, and each getter returns the stored list itself, so changes made
 * through it alter this object.
 */
package com.garronix.haohehealth.bean;

import java.util.List;

/**
 * 线下药店列表
 */
public class LinePharmacyGet {
    private List<FocusPicRes> focusPicList;
    private List<PharmacyList> pharmacyList;
    private List<Attr> attrs;
    private List<SupplyCorp> areas;
    private List<String> sorts;

    public List<FocusPicRes> getFocusPicList() {
        return focusPicList;
    }

    public void setFocusPicList(List<FocusPicRes> focusPicList) {
        this.focusPicList = focusPicList;
    }

    public List<PharmacyList> getPharmacyList() {
        return pharmacyList;
    }

    public void setPharmacyList(List<PharmacyList> pharmacyList) {
        this.pharmacyList = pharmacyList;
    }

    public List<Attr> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<Attr> attrs) {
        this.attrs = attrs;
    }

    public List<SupplyCorp> getAreas() {
        return areas;
    }

    public void setAreas(List<SupplyCorp> areas) {
        this.areas = areas;
    }

    public List<String> getSorts() {
        return sorts;
    }

    public void setSorts(List<String> sorts) {
        this.sorts = sorts;
    }
}
