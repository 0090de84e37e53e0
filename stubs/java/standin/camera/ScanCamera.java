package standin.camera;

import android.graphics.Bitmap;

/**
 * Stands in for the phone's camera under the code-scanner screens: the frame a test or a run puts
 * here is what the camera sees. The screens decode it themselves.
 */
public final class ScanCamera {

    /** The camera's current frame; null while it sees nothing. */
    public static volatile Bitmap frame;

    private ScanCamera() {
    }
}
