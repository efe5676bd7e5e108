/*
 * Checks MaxiCodeReader on symbols drawn from Okapi's encoder. symbol turns the encoder's 33 x 30
 * module grid into an image, optionally with some modules inverted, and the tests check the
 * decoded text, the format and ERRORS_CORRECTED. An all-white image must throw NotFoundException.
 */
package maxicode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import org.junit.Test;

import uk.org.okapibarcode.backend.MaxiCode;

import java.lang.reflect.Field;

/** A pure MaxiCode image decodes to its text and its errors-corrected count. */
public class MaxiCodeReaderTest {

    /** Okapi's MaxiCode modules, drawn 2 x 2 pixels each, odd rows half a module right, on a white border. */
    private static BinaryBitmap symbol(String text, int... flippedModules) throws Exception {
        MaxiCode maxiCode = new MaxiCode();
        maxiCode.setMode(4);
        maxiCode.setContent(text);
        // Okapi's private grid is read by reflection. Flipped modules index it row by row, 30 to a
        // row, so 0 and 1 are the first two modules of row 0.
        Field field = MaxiCode.class.getDeclaredField("grid");
        field.setAccessible(true);
        boolean[][] grid = (boolean[][]) field.get(maxiCode);
        for (int module : flippedModules) {
            grid[module / 30][module % 30] = !grid[module / 30][module % 30];
        }
        // 70 x 74 holds the grid inside a 4-pixel top and left margin. The last row, y = 32,
        // covers pixel rows 68 and 69. The rightmost pixel is 4 + 2 x 29 + 1 + 1 = 64, reached on
        // odd rows.
        int width = 70;
        int height = 74;
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                if (grid[y][x]) {
                    for (int dy = 0; dy < 2; dy++) {
                        for (int dx = 0; dx < 2; dx++) {
                            // (y & 1) moves odd rows one pixel right, half of a 2-pixel module.
                            pixels[(4 + 2 * y + dy) * width + 4 + 2 * x + (y & 1) + dx] = 0xFF000000;
                        }
                    }
                }
            }
        }
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        return new BinaryBitmap(new GlobalHistogramBinarizer(source));
    }

    @Test
    public void decodesTextAndCountsCorrectedErrors() throws Exception {
        Result result = new MaxiCodeReader().decode(symbol("PORTAL 12345"));
        assertEquals("PORTAL 12345", result.getText());
        assertEquals(BarcodeFormat.MAXICODE, result.getBarcodeFormat());
        assertEquals(0, result.getResultMetadata().get(ResultMetadataType.ERRORS_CORRECTED));

        // With modules 0 and 1 inverted the text still decodes, and one corrected error is
        // reported.
        Result corrected = new MaxiCodeReader().decode(symbol("PORTAL 12345", 0, 1));
        assertEquals("PORTAL 12345", corrected.getText());
        assertEquals(1, corrected.getResultMetadata().get(ResultMetadataType.ERRORS_CORRECTED));
    }

    @Test
    public void imageWithNoSetPixelIsNotFound() {
        int[] white = new int[48 * 48];
        java.util.Arrays.fill(white, 0xFFFFFFFF);
        // An all-white 48 x 48 image holds nothing to find.
        BinaryBitmap empty = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(48, 48, white)));
        assertThrows(NotFoundException.class, () -> new MaxiCodeReader().decode(empty));
    }
}
