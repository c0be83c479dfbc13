/*
 * Acts as the view side of PayPreViewContract for a pay-per-view screen. It creates a
 * PayPreViewPresenterImpl, starts it with the inflated view, and supplies the strings the
 * presenter works on. init reads the series id argument and shows a QR code for a link built from
 * the user id, the series id and an MD5-derived key; the key and the bitmap both come from the
 * presenter.
 */
package com.solsavan.byscote.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.presenter.PayPreViewContract;
import com.solsavan.byscote.presenter.PayPreViewPresenterImpl;

import java.security.NoSuchAlgorithmException;

public class PayperviewFragmentmvp extends Fragment implements PayPreViewContract.view {
     PayPreViewPresenterImpl presenter;
    ImageView img_ez_qr, img_back;
    Bitmap bitmap;
    /**
     * Set in init from the arguments; encrypt_qr_result reads it, so the link holds the series id
     * only after init has run.
     */
    String serie_id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         View view = inflater.inflate(R.layout.fragment_pay_per_view, null);
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "Pay Per View Screen");
        presenter = new PayPreViewPresenterImpl(this,getContext());
        presenter.start(view);
        try {
            presenter.loadHmacMDS(HmacMD5());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void init(View view) {
        img_ez_qr = view.findViewById(R.id.img_ez_qr);
        img_back = view.findViewById(R.id.img_back);
        Bundle bundle = this.getArguments();
        // The fragment must be created with an arguments Bundle; without one getArguments returns
        // null and this line throws.
        serie_id = bundle.getString("series_id");
         Log.d("serieID",serie_id);


        try {

            bitmap = presenter.TextToImageEncode(encrypt_qr_result());
            img_ez_qr.setImageBitmap(bitmap);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStackImmediate();
            }
        });
    }

    @Override
    public void showNormalView() {

    }

    @Override
    public String HmacMD5() {
        return "YOUR_SALT_PREFIX"+ByscoteMainActivity.user_id+"YOUR_SALT_SUFFIX";
    }

    @Override
    public String md5_key() throws NoSuchAlgorithmException {
        return presenter.loadHmacMDS(HmacMD5());
    }

    @Override
    public String encrypt_qr_result() throws NoSuchAlgorithmException {
        // amt is fixed at 1000, and the series id fills the last path segment.
        return "https://shop.qr-pay.example/ez/2004/1/"+ByscoteMainActivity.user_id+"/"+serie_id
                +"?key="+md5_key()+"&amt=1000";
    }
}
