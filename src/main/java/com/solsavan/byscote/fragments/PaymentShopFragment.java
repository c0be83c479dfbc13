/*
 * Shows a payment screen with a QR code that encodes a payment link for the signed-in user, and
 * lets the user open a shop list or a guide screen. When the view is created, it builds a log URL
 * from the user, device and session ids held as statics on ByscoteMainActivity, posts a browse
 * event, and wires the three click handlers. It then derives an MD5 key from the user id and
 * renders the link into a bitmap. ByscoteMainActivity.user_id must be set before this fragment is
 * shown, because both the log event and the QR link read it.
 */
package com.solsavan.byscote.fragments;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.solsavan.byscote.ByscoteApp;
import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentShopFragment extends Fragment {

    View view;
    ImageView img_back, img_ez_qr;
    TextView txt_ez_list, txt_ez_dinger_guide;
    Fragment fragment;
    Bitmap bitmap;
    BitMatrix bitMatrix;
    String log_event_url;
    /**
     * Side length in pixels requested from the QR writer; the bitmap copy in TextToImageEncode
     * also uses it as the row stride.
     */
    public static final int QRcodeWidth = 300;
    /**
     * The user id, the 32-character hex digest derived from it, and the full link encoded into the
     * QR image.
     */
    String profile_id, md5_key, encrypt_qr_result;
    public PaymentShopFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_payment_shop, null);
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "Payment Shop Screen");
        // Built before callLogEvent, which posts to this URL; the ids are read once here, so later
        // changes to the statics do not reach this screen's event.
        log_event_url = getResources().getString(R.string.base_url)+"log_event?uuid="+ ByscoteMainActivity.uuid+"&did="+ ByscoteMainActivity.deviceid+"&app_version=2.1&user_id="+ ByscoteMainActivity.user_id;
        img_back = view.findViewById(R.id.img_back);
        img_ez_qr = view.findViewById(R.id.img_ez_qr);
        txt_ez_list = view.findViewById(R.id.txt_ez_list);
        txt_ez_dinger_guide = view.findViewById(R.id.ez_dinger_guide);
        try {
            // A JSONException while building the event body is only printed, so the screen still
            // loads.
            callLogEvent();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops synchronously, returning to whatever screen pushed this one.
                getFragmentManager().popBackStackImmediate();
            }
        });

        txt_ez_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new PaymentShopListFragment();
                if(fragment != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();

                    // The back-stack entry lets the list screen's back arrow pop straight back to
                    // this QR screen.
                    fragmentTransaction.replace(R.id.mainFrame, fragment).addToBackStack("Shop List");
                    fragmentTransaction.commit();
                }
            }
        });
        txt_ez_dinger_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new PaymentShopGuideFragment();
                if(fragment != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();

                    // Uses the same container and back-stack name as the list, so the guide's back
                    // arrow also returns here.
                    fragmentTransaction.replace(R.id.mainFrame, fragment).addToBackStack("Shop List");
                    fragmentTransaction.commit();
                }
            }
        });

        profile_id = ByscoteMainActivity.user_id;
        try {
            // The user id sits between fixed prefix and suffix strings before hashing, so the same
            // id always gives the same key. If MD5 is unavailable, the exception is printed,
            // md5_key stays null, and the concatenation below writes the text null as the key.
            md5_key = getHmacMD5("YOUR_SALT_PREFIX"+profile_id+"YOUR_SALT_SUFFIX");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The amount 1000 appears twice, as the last path segment and as the amt parameter.
        encrypt_qr_result = "https://qr-pay.example/ez/2004/1/"+profile_id+"/1000"
                +"?key="+md5_key+"&amt=1000";
        Log.i("Encrypt QR result","QR result ...."+encrypt_qr_result);
        try {
            // If the writer rejects its input, TextToImageEncode returns null, and
            // setImageBitmap(null) leaves the image view empty instead of throwing.
            bitmap = TextToImageEncode(encrypt_qr_result);
            img_ez_qr.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Sends one analytics event as a JSON POST through the app-wide Volley queue; a reply is only
     * logged.
     */
    private void callLogEvent() throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("app name", "Byscote");
        jsonObject.put("version", "1.0");
        jsonObject.put("category", "movie");
        jsonObject.put("action", "Browse");
        jsonObject.put("label", "Payment Shop Page");
        jsonObject.put("value", "Payment Shop Page");
        jsonObject.put("source", "app");
        jsonObject.put("user_id", ByscoteMainActivity.user_id);

        // The cast succeeds only when the application object is a ByscoteApp.
        RequestQueue requestQueue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, log_event_url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("Pay shop log response", response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", ByscoteMainActivity.token);

                // Only header names are logged so the token stays out of the log
                Log.i("Header!", "Headers ... " + headers.keySet());
                return headers;
            }
        };
        try {
            requestQueue.add(objectRequest);
            // Initial timeout of 0 ms, at most one retry, default backoff multiplier.
            objectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the text as a square QR code of QRcodeWidth pixels and copies it into a bitmap pixel
     * by pixel. Returns null when the writer throws IllegalArgumentException; a WriterException
     * goes to the caller. The matrix is kept in the bitMatrix field.
     */
    Bitmap TextToImageEncode(String Value) throws WriterException {
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    Value, BarcodeFormat.QR_CODE,
                    QRcodeWidth, QRcodeWidth, null
            );

        } catch (IllegalArgumentException Illegalargumentexception) {

            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];
        for (int y = 0; y < bitMatrixHeight; y++) {
            // Pixels are row-major: with width 300, the module at x 5, y 2 lands at index 2*300+5
            // = 605.
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                // Set modules take the black colour resource and unset ones take the white, so the
                // QR colours come from resources.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        getResources().getColor(R.color.QRCodeBlackColor) : getResources().getColor(R.color.QRCodeWhiteColor);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, QRcodeWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }
    /**
     * Returns the MD5 digest of the string's bytes in the platform default charset, as hex.
     * BigInteger with signum 1 reads the 16 bytes as unsigned, and %032x zero-pads, so a digest
     * whose first byte is 0x00 still gives 32 characters rather than 30.
     */
    public static String getHmacMD5(String claveAPI) throws NoSuchAlgorithmException {

        String key = "";
        key = key + claveAPI;
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(key.getBytes());
        String md5Hex = String.format("%032x", new BigInteger(1, md5.digest()));

        return md5Hex.toLowerCase();
    }
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(String data);
    }



}
