// Stand-in for the support library's AppCompatActivity (minified name c): a plain framework Activity.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {

    public a f() {
        return new a(getActionBar());
    }
}
