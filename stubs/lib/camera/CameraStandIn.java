// Stand-in for the phone's camera, a device that gives no frames here: it hands a ZXingScannerView what the
// library hands on once it has decoded a frame that shows a barcode, so that the app's own result handling runs.
package camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.lang.reflect.Field;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class CameraStandIn {

    private CameraStandIn() {
    }

    /**
     * The camera shows the scanner a CODE_128 barcode of the text. As the library does with a decoded frame,
     * the handler that the app set is taken off (a resume sets it again), the preview stops and the handler
     * gets the result; a scanner with no handler ignores it.
     */
    public static void showCode128(ZXingScannerView scanner, String text) {
        ZXingScannerView.ResultHandler handler;
        try {
            Field field = ZXingScannerView.class.getDeclaredField("mResultHandler");
            field.setAccessible(true);
            handler = (ZXingScannerView.ResultHandler) field.get(scanner);
            field.set(scanner, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (handler == null) return;
        scanner.stopCameraPreview();
        handler.handleResult(new Result(text, null, null, BarcodeFormat.CODE_128));
    }
}
