// Stand-in for the ads SDK's binder-backed object wrapper: Stub.asInterface(IBinder) wraps the
// binder.
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    class Stub {
        public static IObjectWrapper asInterface(final IBinder binder) {
            if (binder == null) return null;
            return new IObjectWrapper() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
