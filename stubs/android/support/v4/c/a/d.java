// Stand-in for the support library's ResourcesCompat (minified name d): hands on to the framework.
package android.support.v4.c.a;

import android.content.res.Resources;

public class d {

    public static int b(Resources resources, int id, Resources.Theme theme) {
        return resources.getColor(id, theme);
    }
}
