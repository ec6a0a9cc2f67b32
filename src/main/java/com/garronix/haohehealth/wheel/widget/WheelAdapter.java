package com.garronix.haohehealth.wheel.widget;

/**
 * Text-based adapter: each item is a string looked up by index, from zero up to getItemsCount()
 * minus one.
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);

    public int getMaximumLength();
}
