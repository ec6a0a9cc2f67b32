/*
 * Wraps a single list of WaterElectricityAndGasItem entries; the list is null until setItems
 * stores the caller's reference.
 */
package com.garronix.haohehealth.bean;

import java.util.List;

public class WaterElectricityAndGasRes {
    private List<WaterElectricityAndGasItem> items;

    public List<WaterElectricityAndGasItem> getItems() {
        return items;
    }

    public void setItems(List<WaterElectricityAndGasItem> items) {
        this.items = items;
    }
}
