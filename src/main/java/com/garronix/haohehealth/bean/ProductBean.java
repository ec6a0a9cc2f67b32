/*
 * Bundles one product-list response: the corp it belongs to, a page of products, and the filter
 * choices shown with it (attributes, supplier brands and price options). Each list is stored and
 * returned by reference, and any member is null until set.
 */
package com.garronix.haohehealth.bean;

import java.util.List;

/**
 * 商品列表
 */
public class ProductBean {
    private Corp corp;
    private List<ProductSimple> products;
    private List<Attr> attrs;
    /**
     * Brand choices are SupplyCorp entries, each carrying a supplier id and name.
     */
    private List<SupplyCorp> brands;
    /**
     * Price options are plain strings, the same type as the price field of ProductGet and
     * PharmacyRequest.
     */
    private List<String> prices;

    public Corp getCorp() {
        return corp;
    }

    public void setCorp(Corp corp) {
        this.corp = corp;
    }

    public List<ProductSimple> getProducts() {
        return products;
    }

    public void setProducts(List<ProductSimple> products) {
        this.products = products;
    }

    public List<Attr> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<Attr> attrs) {
        this.attrs = attrs;
    }

    public List<SupplyCorp> getBrands() {
        return brands;
    }

    public void setBrands(List<SupplyCorp> brands) {
        this.brands = brands;
    }

    public List<String> getPrices() {
        return prices;
    }

    public void setPrices(List<String> prices) {
        this.prices = prices;
    }
}
