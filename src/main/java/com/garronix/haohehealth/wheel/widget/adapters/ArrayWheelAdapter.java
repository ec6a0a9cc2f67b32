/*
 * Adapts an array to a wheel widget: each index becomes a TextView showing that element's
 * toString(). A passed-in view is reused when it is already a TextView, so scrolling does not
 * build a new view for every item. Empty slots get the same styled view with no text. Observers
 * are kept in a list that registration adds to and unregistration removes from.
 */
package com.garronix.haohehealth.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数组滚轮适配器：每项显示 toString()。
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private Context context;
    /**
     * Held by reference; getItemsCount and getItem read it directly, so the index passed to
     * getItem must lie within 0..length-1.
     */
    private T[] items;
    private List<DataSetObserver> observers = new ArrayList<>();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView textView = getTextView(convertView);
        textView.setText(items[index].toString());
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = getTextView(convertView);
        textView.setText("");
        return textView;
    }

    /**
     * Reuses convertView when it is already a TextView. Otherwise it builds a centred,
     * single-line, 18sp black label 40dp tall, e.g. 120 px on a 3.0-density screen.
     */
    private TextView getTextView(View convertView) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setTextColor(Color.BLACK);
        textView.setSingleLine();
        textView.setHeight((int) (40 * context.getResources().getDisplayMetrics().density));
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
