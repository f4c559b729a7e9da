// Stand-in for Play services measurement's event-handler proxy (IEventHandlerProxy): told of each intercepted event.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzda {
    void zze(String name, String origin, Bundle params, long timestampMillis) throws RemoteException;
}
