// Stand-in for com.hbisoft.pickit.PickiTCallbacks (the PickiT library is not served here):
// the callbacks the app implements.
package com.hbisoft.pickit;

public interface PickiTCallbacks {

    void PickiTonUriReturned();

    void PickiTonStartListener();

    void PickiTonProgressUpdate(int progress);

    void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason);
}
