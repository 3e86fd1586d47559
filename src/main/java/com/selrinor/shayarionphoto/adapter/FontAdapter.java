/*
 * Every item is a padded white TextView bound to one name, and its click listener casts the
 * adapter's context to Effect and reads that activity's stickerView, so the adapter only works
 * when created with an Effect context.
 */
package com.selrinor.shayarionphoto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrinor.shayarionphoto.Effect;
import com.xiaopo.flying.sticker.g;
import com.xiaopo.flying.sticker.j;

import java.util.ArrayList;

/**
 * One item per font family name, showing the name in that font. A tap gives the selected text
 * sticker that typeface.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {

    private ArrayList<String> fontNames;
    private Context context;

    public FontAdapter(ArrayList<String> fontNames, Context context) {
        this.fontNames = fontNames;
        this.context = context;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Padding is in raw pixels, not dp.
        textView.setPadding(24, 16, 24, 16);
        textView.setTextColor(Color.WHITE);
        return new FontHolder(textView);
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        // Created once per bind and final so the listener can capture it; a family name that
        // Typeface.create does not know gives the default face.
        final Typeface typeface = Typeface.create(fontNames.get(position), Typeface.NORMAL);
        holder.textView.setText(fontNames.get(position));
        holder.textView.setTypeface(typeface);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentSticker gives null when nothing is selected, which fails the
                // instanceof test, so the tap then does nothing.
                g sticker = ((Effect) context).stickerView.getCurrentSticker();
                // Only a j gets the typeface; the view is then invalidated so the sticker redraws.
                if (sticker instanceof j) {
                    ((j) sticker).a(typeface);
                    ((j) sticker).b();
                    ((Effect) context).stickerView.invalidate();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    public static class FontHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public FontHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
