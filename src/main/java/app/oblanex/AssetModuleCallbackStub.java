package app.oblanex;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Receives asset-pack service callbacks over Binder and hands each transaction code to the
 * matching AssetModuleCallback method. The string passed to the base class is the interface
 * descriptor for this callback.
 */
public abstract class AssetModuleCallbackStub extends BinderBase implements AssetModuleCallback {
  public AssetModuleCallbackStub() {
    super("com.google.android.play.core.oblanex.protocol.IAssetModuleServiceCallback");
  }

  @Override
  protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2)
      throws RemoteException {
    Bundle bundle;
    // Each case reads arguments in the order the sender wrote them. Codes 2-4 read an int then a
    // Bundle, 5 reads a typed Bundle list, 6, 8 and 10-14 read two Bundles, and 7 and 15 read one
    // Bundle. Reordering the reads would misread every later field.
    switch (i) {
      case 2:
        int readInt = parcel.readInt();
        Bundle bundle2 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        // In every case ensureFullyRead runs after the last argument is read and before the
        // callback is invoked.
        ParcelUtils.ensureFullyRead(parcel);
        onStartDownload(readInt, bundle2);
        return true;
      case 3:
        int readInt2 = parcel.readInt();
        Bundle bundle3 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onProgress(readInt2, bundle3);
        return true;
      case 4:
        int readInt3 = parcel.readInt();
        Bundle bundle4 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onCancelDownload(readInt3, bundle4);
        return true;
      case 5:
        ArrayList createTypedArrayList = parcel.createTypedArrayList(Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onGetSessionStates(createTypedArrayList);
        return true;
      case 6:
        Bundle bundle5 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle6 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onRequestDownloadInfo(bundle5, bundle6);
        return true;
      case 7:
        bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onGetSession(bundle);
        return true;
      case 8:
        Bundle bundle7 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle8 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onNotifyChunkTransferred(bundle7, bundle8);
        return true;
      case 10:
        Bundle bundle9 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle10 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onCompleteDownload(bundle9, bundle10);
        return true;
      case 11:
        Bundle bundle11 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle12 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onRequestRemoveFiles(bundle11, bundle12);
        return true;
      case 12:
        Bundle bundle13 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle14 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onNotifyModuleCompleted(bundle13, bundle14);
        return true;
      case 13:
        Bundle bundle15 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle16 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onNotifySessionFailed(bundle15, bundle16);
        return true;
      case 14:
        Bundle bundle17 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle18 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onGetChunkFileDescriptor(bundle17, bundle18);
        return true;
      case 15:
        bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onError(bundle);
        return true;
      // Any other code, including 1 and 9, returns false and no callback runs.
      default:
        return false;
    }
  }
}
