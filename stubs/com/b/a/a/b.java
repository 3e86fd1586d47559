// Stand-in for the colour-picker library's dialog builder (minified name b): an AlertDialog with
// `density` swatches round the hue circle and, when asked, a field for the colour in hex.
package com.b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.b.a.c_2;
import com.b.a.e;

import java.util.ArrayList;

public class b {

    private final Context context;
    private final AlertDialog.Builder builder;
    private final ArrayList<Integer> pickedColors = new ArrayList<>();
    private int selectedColor, density = 10, hexTextColor = Color.BLACK;
    private boolean showHexField;
    private e colorListener;

    private b(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(String title) {
        builder.setTitle(title);
        return this;
    }

    public b a(int initialColor) {
        selectedColor = initialColor;
        return this;
    }

    /**
     * Ignores the wheel type, which the library uses to choose how its colour wheel is drawn.
     */
    public b a(c_2.a wheelType) {
        return this;
    }

    public b b(int density) {
        this.density = density;
        return this;
    }

    public b a(e listener) {
        colorListener = listener;
        return this;
    }

    public b a(String text, final a listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.a(dialog, selectedColor, pickedColors.toArray(new Integer[0]));
            }
        });
        return this;
    }

    public b a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public b a(boolean showHexField) {
        this.showHexField = showHexField;
        return this;
    }

    public b c(int textColor) {
        hexTextColor = textColor;
        return this;
    }

    public AlertDialog a() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout swatches = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(color);
                }
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, size, 1f));
        }
        panel.addView(swatches);
        if (showHexField) {
            EditText hexField = new EditText(context);
            hexField.setTextColor(hexTextColor);
            hexField.setText(String.format("#%08X", selectedColor));
            hexField.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        select(Color.parseColor(s.toString()));
                    } catch (IllegalArgumentException notAColorYet) {
                        // Keep the last valid colour while the user is still typing.
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            panel.addView(hexField);
        }
        builder.setView(panel);
        return builder.create();
    }

    private void select(int color) {
        selectedColor = color;
        pickedColors.add(color);
        // Throws NullPointerException when no listener was set, where the library simply notifies
        // no one.
        colorListener.a(color);
    }
}
