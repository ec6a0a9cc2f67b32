package com.garronix.haohehealth.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based adapter: items are built as views, and convertView lets an earlier view be reused.
 */
public interface WheelViewAdapter {
    /**
     获取 item 数
     */
    int getItemsCount();

    /**
     * 获取 item 的 view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取空 item 的 view
     */
    View getEmptyItem(View convertView, ViewGroup parent);


    /**
     * Registered observers are notified through DataSetObserver when the adapter's data changes.
     */
    void registerDataSetObserver(DataSetObserver observer);


    void unregisterDataSetObserver(DataSetObserver observer);
}
