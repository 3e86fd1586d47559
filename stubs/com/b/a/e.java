// Stand-in for the colour-picker library's colour-selected listener (minified name e).
package com.b.a;

public interface e {

    void a(int selectedColor);
}
