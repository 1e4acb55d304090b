/*
 * Binder interface whose one method delivers a RemoteResult back.
 */
package analytics;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteResultCallback extends IInterface {
    public void onResult(RemoteResult result) throws RemoteException;
}
