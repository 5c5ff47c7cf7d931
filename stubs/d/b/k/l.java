// Stand-in for AppCompat's activity base, which no registry serves: a plain android.app.Activity.
package d.b.k;

import android.app.Activity;

public class l extends Activity {
}
