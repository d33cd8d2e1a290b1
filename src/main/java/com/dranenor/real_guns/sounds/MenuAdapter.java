/*
 * Backs a list with an array of drawable resource ids: the row count is the array length, each
 * item is the boxed id at that position, the row id is the position itself, and each row is an
 * ImageView showing that drawable.
 */
package com.dranenor.real_guns.sounds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One row per drawable id, each row showing that drawable.
 */
public class MenuAdapter extends BaseAdapter {

    Context context;
    int[] drawableIds;

    public MenuAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is cast straight to ImageView, so the list may only hold rows made here;
        // a new view is built only when none is passed.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setImageResource(drawableIds[position]);
        return imageView;
    }
}
