// Stand-in for the ads SDK's banner AdView; its behaviour is in i.
package e.d.b.a.a;

import android.content.Context;

public class g_2 extends i {
    public g_2(Context context) {
        super(context);
    }
}
