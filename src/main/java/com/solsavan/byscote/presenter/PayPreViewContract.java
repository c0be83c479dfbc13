/*
 * Pairs the payment preview screen with a presenter that hashes a string to lowercase hex and
 * renders text as a QR bitmap, while start hands the root view back to the view's init.
 */
package com.solsavan.byscote.presenter;

import android.graphics.Bitmap;
import android.view.View;

import java.security.NoSuchAlgorithmException;

public interface PayPreViewContract {


    interface presenter{
        void start(final View view);

        String loadHmacMDS(String str) throws NoSuchAlgorithmException;
        Bitmap TextToImageEncode(String Value);
    }

    interface view{
        void showNormalView();

        void init(View view);

        String md5_key() throws NoSuchAlgorithmException;

        String encrypt_qr_result() throws NoSuchAlgorithmException;

        String HmacMD5();

    }

}
