// Stand-in for the colour-picker library's colour wheel view (minified name c): Effect uses only
// its wheel types. The dialog of this stand-in shows every type as a row of colour swatches.
package com.b.a;

public class c_2 {

    public enum a {
        FLOWER, CIRCLE
    }
}
