/*
 * Reads ByscoteMainActivity.ph_bill_option once per view creation and hides each operator entry
 * whose name does not appear in it. A tap pushes that operator's payment fragment into mainFrame
 * under the back stack name "Payment", so backing out of the operator screen returns here.
 */
package com.solsavan.byscote.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;

/**
 * Offers the operators named in the billing option (e.g. "telenor,ooredoo"); the chosen one
 * opens that operator's payment screen with a back stack entry.
 */
public class PaymentSelectFragment extends Fragment {

    View view;
    TextView txt_telenor, txt_ooredoo;
    Fragment fragment = null;
    public PaymentSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_payment_select, null);
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "Payment Select Screen");
        txt_telenor = view.findViewById(R.id.txt_telenor);
        txt_ooredoo = view.findViewById(R.id.txt_ooredoo);
        // String.valueOf turns a null option into "null", which matches neither operator, so both
        // entries are hidden; lower-casing lets "Telenor,OOREDOO" show both.
        String option = String.valueOf(ByscoteMainActivity.ph_bill_option).toLowerCase();
        // contains is a substring test, so separator and order do not matter: "ooredoo telenor"
        // also shows both.
        txt_telenor.setVisibility(option.contains("telenor") ? View.VISIBLE : View.GONE);
        txt_ooredoo.setVisibility(option.contains("ooredoo") ? View.VISIBLE : View.GONE);
        txt_telenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new PaymentOnlineTelenorFragment());
            }
        });
        txt_ooredoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new PaymentOnlineOoredooFragment());
            }
        });
        return view;
    }

    /**
     * Keeps the operator screen just opened in fragment; every operator uses the same back stack
     * name.
     */
    private void openFragment(Fragment new_fragment) {
        fragment = new_fragment;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.replace(R.id.mainFrame, fragment).addToBackStack("Payment");
        fragmentTransaction.commit();
    }
}
