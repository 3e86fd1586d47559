// Stand-in for the colour-picker library's positive-button listener (minified name a).
package com.b.a.a;

import android.content.DialogInterface;

public interface a {

    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
