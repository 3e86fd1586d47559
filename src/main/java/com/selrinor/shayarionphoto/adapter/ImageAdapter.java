/*
 * Serves a Gallery from an array of drawable ids: getItem gives the id and getItemId the position.
 */
package com.selrinor.shayarionphoto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * One thumbnail per drawable id, in the order of the array.
 */
public class ImageAdapter extends BaseAdapter {

    private Context context;
    private Integer[] images;

    public ImageAdapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView; null or any other view gets a new
        // one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 64 dp in pixels, truncated: at density 2.0 each thumbnail is 128 by 128 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
        // CENTER_CROP fills the square and trims the longer side.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
