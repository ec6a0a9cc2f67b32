/*
 * Product query result holding the product list alongside lists of attributes, brands (as
 * SupplyCorp records) and prices. A list missing from the JSON stays null.
 */
package com.garronix.haohehealth.bean;

import java.util.List;

/**
 * 保险直销商品
 */
public class BaoXianZhiXiaoProduct {
    private List<ProductSimple> products;
    private List<Attr> attrs;
    private List<SupplyCorp> brands;
    /**
     * Prices arrive as strings, not numbers, so any arithmetic on them needs parsing first.
     */
    private List<String> prices;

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
