// Stand-in for the ads SDK's start-up call: no ad service is reached, so it answers the listener
// at once.
package e.d.b.a.a;

import android.content.Context;

public class m {
    public static void a(Context context, e.d.b.a.a.v.c_2 listener) {
        listener.a(new e.d.b.a.a.v.b());
    }
}
