/*
 * Drives AssetModuleCallbackStub's transaction dispatch through Parcels built by hand. Each
 * overridden callback logs its name and arguments, so one list of expected strings checks both
 * which callback each code reached and that its arguments were read in order. parcel writes the
 * argument layout each code expects. The test then checks an unknown code, a parcel with extra
 * data and a foreign interface token.
 */
package app.assetpacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetModuleCallbackStubTest {

    private final List<String> calls = new ArrayList<>();

    private final AssetModuleCallbackStub stub = new AssetModuleCallbackStub() {
        @Override public void onStartDownload(int id, Bundle b) { log("onStartDownload", id, b); }
        @Override public void onProgress(int id, Bundle b) { log("onProgress", id, b); }
        @Override public void onCancelDownload(int id, Bundle b) { log("onCancelDownload", id, b); }
        @Override public void onGetSessionStates(List<Bundle> list) { log("onGetSessionStates", list.get(0), list.get(1)); }
        @Override public void onRequestDownloadInfo(Bundle a, Bundle b) { log("onRequestDownloadInfo", a, b); }
        @Override public void onGetSession(Bundle a) { log("onGetSession", a); }
        @Override public void onNotifyChunkTransferred(Bundle a, Bundle b) { log("onNotifyChunkTransferred", a, b); }
        @Override public void onCompleteDownload(Bundle a, Bundle b) { log("onCompleteDownload", a, b); }
        @Override public void onRequestRemoveFiles(Bundle a, Bundle b) { log("onRequestRemoveFiles", a, b); }
        @Override public void onNotifyModuleCompleted(Bundle a, Bundle b) { log("onNotifyModuleCompleted", a, b); }
        @Override public void onNotifySessionFailed(Bundle a, Bundle b) { log("onNotifySessionFailed", a, b); }
        @Override public void onGetChunkFileDescriptor(Bundle a, Bundle b) { log("onGetChunkFileDescriptor", a, b); }
        @Override public void onError(Bundle a) { log("onError", a); }
    };

    /**
     * A Bundle prints as its "k" value ("a" or "b"), and any other argument, such as the int 7,
     * prints as itself.
     */
    private void log(String name, Object... args) {
        StringBuilder call = new StringBuilder(name);
        for (Object arg : args) {
            call.append(' ').append(arg instanceof Bundle ? ((Bundle) arg).getString("k") : arg);
        }
        calls.add(call.toString());
    }

    /**
     * The interface token comes first. Codes up to 4 then take the int 7, and code 5 takes a typed
     * list of two bundles. Every other code takes bundle "a", plus bundle "b" for codes from 6 up
     * except 7 and 15. So code 6 gives token, a, b, while code 7 gives token, a.
     */
    private Parcel parcel(int code) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(stub.getInterfaceDescriptor());
        if (code <= 4) {
            data.writeInt(7);
        }
        if (code == 5) {
            data.writeTypedList(List.of(bundle("a"), bundle("b")));
        } else {
            writeBundle(data, "a");
            if (code >= 6 && code != 7 && code != 15) {
                writeBundle(data, "b");
            }
        }
        return data;
    }

    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("k", value);
        return bundle;
    }

    private static void writeBundle(Parcel data, String value) {
        // The leading 1 marks the Parcelable that follows as present, the usual form for a
        // nullable Parcelable in a Parcel.
        data.writeInt(1);
        bundle(value).writeToParcel(data, 0);
    }

    @Test
    public void eachCodeReachesItsCallbackWithItsArguments() throws Exception {
        // Code 9 is left out here; below it shows that an unhandled code returns false.
        for (int code : new int[] {2, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13, 14, 15}) {
            assertTrue(stub.transact(code, parcel(code), null, 0));
        }
        assertEquals(List.of("onStartDownload 7 a", "onProgress 7 a", "onCancelDownload 7 a",
                "onGetSessionStates a b", "onRequestDownloadInfo a b", "onGetSession a",
                "onNotifyChunkTransferred a b", "onCompleteDownload a b", "onRequestRemoveFiles a b",
                "onNotifyModuleCompleted a b", "onNotifySessionFailed a b", "onGetChunkFileDescriptor a b",
                "onError a"), calls);

        assertFalse(stub.transact(9, parcel(9), null, 0));
        // A failed call comes back to the caller in the reply.
        Parcel extra = parcel(7);
        extra.writeInt(1);
        Parcel reply = Parcel.obtain();
        stub.transact(7, extra, reply, 0);
        assertThrows(BadParcelableException.class, reply::readException);
        // A parcel written with another interface's token is refused, with a SecurityException in
        // the reply.
        Parcel foreign = Parcel.obtain();
        foreign.writeInterfaceToken("some.other.Interface");
        Parcel refused = Parcel.obtain();
        stub.transact(7, foreign, refused, 0);
        assertThrows(SecurityException.class, refused::readException);
        // The count is still 13, so neither the unknown code nor the two failing calls reached a
        // callback.
        assertEquals(13, calls.size());
    }
}
