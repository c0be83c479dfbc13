/*
 * Tapping the single pay button starts Web_view with a "url" extra made of the telenor_pay_url
 * string, then "?user_id=", then ByscoteMainActivity.user_id; for a user id of 42 the extra ends
 * in "?user_id=42". Unlike the Ooredoo screen, nothing here checks the pay page's outcome when
 * this screen shows again.
 */
package com.solsavan.byscote.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.Web_view;

/**
 * Pay by Telenor phone bill: the pay button opens the operator's pay page in Web_view.
 */
public class PaymentOnlineTelenorFragment extends Fragment {

    View view;
    ImageView img_operator_logo;
    Button btn_pay;
    public PaymentOnlineTelenorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_payment_online_telenor, null);
        // The analytics screen name is recorded on every view creation.
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "Payment Telenor Screen");
        img_operator_logo = view.findViewById(R.id.img_operator_logo);
        btn_pay = view.findViewById(R.id.btn_pay);
        img_operator_logo.setImageResource(R.mipmap.ic_telenor_logo);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Web_view.class);
                // The user id is read when the button is tapped, not when the screen is built.
                intent.putExtra("url", getString(R.string.telenor_pay_url) + "?user_id=" + ByscoteMainActivity.user_id);
                startActivity(intent);
            }
        });
        return view;
    }
}
