// Stand-in for the ads SDK's binder-backed object wrapper: a_2.a(IBinder) wraps the binder.
package e.d.b.a.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a extends IInterface {
    class a_2 {
        public static a a(final IBinder binder) {
            if (binder == null) return null;
            return new a() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
