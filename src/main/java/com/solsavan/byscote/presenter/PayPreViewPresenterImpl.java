/*
 * Produces values for the payment preview: an MD5 digest of a string as 32 lowercase hex digits,
 * and a QR code bitmap requested at 300 by 300 and drawn with two colours from resources. The view
 * and context are stored at construction, and the matrix of the latest encode is kept in a field
 * between encoding and pixel filling.
 */
package com.solsavan.byscote.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.solsavan.byscote.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PayPreViewPresenterImpl implements PayPreViewContract.presenter {

    PayPreViewContract.view mview;
    private Context context;
    /**
     * Written by each TextToImageEncode call and read back right after in the same call.
     */
    BitMatrix bitMatrix;

    public PayPreViewPresenterImpl(PayPreViewContract.view mview, Context context) {
        this.mview = mview;
        this.context = context;
    }

    @Override
    public void start(final View view) {

        mview.init(view);

    }

    @Override
    public String loadHmacMDS(String in) throws NoSuchAlgorithmException {
        String digest = null;
        // Concatenating with an empty string turns a null argument into the text "null" before
        // hashing.
        String source = "" + in;
        // getBytes uses the platform default charset, so non-ASCII input hashes according to that
        // charset.
        final byte[] buffer = source.getBytes();
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(buffer);
        // Signum 1 keeps the digest non-negative, and %032x left-pads with zeros so a digest with
        // leading zero bits still yields exactly 32 hex digits.
        BigInteger hash = new BigInteger(1, md5.digest());
        digest = String.format("%032x", hash);
        
        return digest.toLowerCase();
    }


    @Override
    public Bitmap TextToImageEncode(String Value) {
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.QR_CODE,
                    300, 300, null
            );

        } catch (IllegalArgumentException Illegalargumentexception) {
            // Invalid input such as empty content returns null, as does an encoder failure below,
            // so callers must handle a null bitmap.
            return null;

        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
            return null;
        }

        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            // Pixels are laid out row by row: in a 300-wide matrix the module at x 5, y 2 lands at
            // index 2 * 300 + 5 = 605.
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                pixels[offset + x] = bitMatrix.get(x, y) ?
                        context.getResources().getColor(R.color.QRCodeBlackColor) : context.getResources().getColor(R.color.QRCodeWhiteColor);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        // The stride of 300 equals the row length when the matrix is 300 wide, the size requested
        // from the encoder.
        bitmap.setPixels(pixels, 0, 300, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }
}
