package maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

/**
 * This implementation can detect and decode MaxiCodes in an image.
 *
 */
public final class MaxiCodeReader implements Reader {

  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @return a Result holding the content encoded by the MaxiCode
   * @throws NotFoundException if a MaxiCode cannot be found
   */
  @Override
  public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
    // Null hints mean default decoding.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws ChecksumException, FormatException, NotFoundException {
    
    // Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
    // and can't detect it in an image
    BitMatrix bits = sampleBitMatrix(image.getBlackMatrix());
    
    // The sampled grid is always 30 by 33, so the decoder never sees the raw image size.
    DecoderResult decoderResult = decoder.decode(bits, hints);
    // No location points are reported, because sampling assumes the code fills the enclosing
    // rectangle.
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(),
                                  NO_POINTS, BarcodeFormat.MAXICODE);

    result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
    
    String ecLevel = decoderResult.getECLevel();
    // The level is added only when the decoder supplies one, so callers must allow it to be
    // absent.
    if (ecLevel != null) {
    	result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it.
   */
  private static BitMatrix sampleBitMatrix(BitMatrix image) throws NotFoundException {
    int left;
    int top;
    int width;
    int height;
    {
      // No set pixel means no code can be present, so a null rectangle ends the search before any
      // sampling.
      int[] enclosingRectangle = image.getEnclosingRectangle();
      if (enclosingRectangle == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      left = enclosingRectangle[0];
      top = enclosingRectangle[1];
      width = enclosingRectangle[2];
      height = enclosingRectangle[3];
    }


    // Now just read off the bits
    BitMatrix bits = new BitMatrix(30, 33);
    for (int y = 0; y < 33; y++) {
      // Rows are sampled at module centres: with height 66, row y reads pixel top + (66y + 33) /
      // 33, so y = 0 reads top + 1; the min keeps row 32 inside the rectangle.
      int iy = top + Math.min((y * height + height / 2) / 33, height - 1);
      for (int x = 0; x < 30; x++) {
        // odd rows are offset by half a module
        int ix = left + Math.min((x * width + width / 2 + (y & 0x01) * width / 2) / 30, width - 1);
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }

    return bits;
  }

}
