/*
 * Reads the path once in onCreate and decodes the whole file at full size into final_image.
 */
package com.selrinor.shayarionphoto;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The screen Save opens: it shows the saved image whose path comes in the "img" extra.
 */
public class FinalImage extends android.support.v7.app.c {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_image);
        ImageView imageView = findViewById(R.id.final_image);
        // decodeFile gives null for a file it cannot read or decode, which leaves the view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("img")));
    }
}
