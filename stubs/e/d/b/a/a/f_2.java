// Stand-in for the ads SDK's banner size: the width in dp that a(Context, int) is given, at the
// banner's usual 50 dp height.
package e.d.b.a.a;

import android.content.Context;

public class f_2 {
    public final int widthDp;
    public final int heightDp = 50;

    public f_2(int widthDp) {
        this.widthDp = widthDp;
    }

    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp);
    }
}
