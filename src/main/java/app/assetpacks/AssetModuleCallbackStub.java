/*
 * Receives binder transactions for an asset-module service callback and turns each one into a call
 * on one of the abstract callback methods that a subclass implements. dispatchTransaction switches
 * on the transaction code and reads the arguments in the order they were written. It then passes
 * the parcel to ParcelUtils.ensureFullyRead and invokes the matching method. It returns true for
 * each code it handles and false for any other, so the base class decides what happens to an
 * unknown code.
 */
package app.assetpacks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Left abstract so that subclasses supply the AssetModuleCallback methods; this class only
 * unmarshals arguments and dispatches them.
 */
public abstract class AssetModuleCallbackStub extends BinderBase implements AssetModuleCallback {
  public AssetModuleCallbackStub() {
    // Every instance passes the same fixed interface descriptor string straight to BinderBase; no
    // other state is set here.
    super("com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback");
  }

  /**
   * Read order matters: each case reads fields in the exact sequence the sender wrote them, and
   * swapping two reads would hand the wrong values to the callback. reply and flags are never
   * touched, so nothing is written back to the caller.
   */
  @Override
  protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags)
      throws RemoteException {
    Bundle bundle;
    switch (code) {
      // Codes 2, 3 and 4 share one shape: an int followed by a Bundle read through
      // ParcelUtils.readParcelable, with the callback run only after ensureFullyRead.
      case 2:
        int readInt = parcel.readInt();
        Bundle bundle2 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onStartDownload(readInt, bundle2);
        return true;
      case 3:
        int readInt2 = parcel.readInt();
        Bundle bundle3 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onProgress(readInt2, bundle3);
        return true;
      case 4:
        int readInt3 = parcel.readInt();
        Bundle bundle4 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onCancelDownload(readInt3, bundle4);
        return true;
      case 5:
        // Code 5 is the only case carrying a list; createTypedArrayList reads a count and then
        // that many Bundles, and returns null when the sender wrote a null list.
        ArrayList<Bundle> states = parcel.createTypedArrayList(Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onGetSessionStates(states);
        return true;
      case 6:
        Bundle bundle5 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle6 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onRequestDownloadInfo(bundle5, bundle6);
        return true;
      case 7:
        // The shared bundle variable declared at the top of the method is reused only by codes 7
        // and 15, the two single-Bundle cases.
        bundle = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onGetSession(bundle);
        return true;
      case 8:
        Bundle bundle7 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle8 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onNotifyChunkTransferred(bundle7, bundle8);
        return true;
      case 10:
        Bundle bundle9 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle10 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onCompleteDownload(bundle9, bundle10);
        return true;
      case 11:
        Bundle bundle11 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle12 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onRequestRemoveFiles(bundle11, bundle12);
        return true;
      case 12:
        Bundle bundle13 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle14 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onNotifyModuleCompleted(bundle13, bundle14);
        return true;
      case 13:
        Bundle bundle15 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle16 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onNotifySessionFailed(bundle15, bundle16);
        return true;
      case 14:
        Bundle bundle17 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        Bundle bundle18 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onGetChunkFileDescriptor(bundle17, bundle18);
        return true;
      case 15:
        bundle = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.ensureFullyRead(parcel);
        onError(bundle);
        return true;
      // Codes with no case, such as 1 and 9, return false without reading anything from the
      // parcel.
      default:
        return false;
    }
  }
}
