/*
 * Shows a static guide for the payment shop: it inflates its layout, reports the screen view to
 * Firebase analytics, and makes the back arrow pop the fragment back stack to the screen that
 * added it.
 */
package com.solsavan.byscote.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;

public class PaymentShopGuideFragment extends Fragment {

    View view;
    ImageView img_back;
    Fragment fragment = null;
    public PaymentShopGuideFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_payment_shop_guide, null);
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "Payment shop guide Screen");
        img_back = view.findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depends on the opener having added this screen to the back stack; the payment
                // screen does so under the name Shop List.
                getFragmentManager().popBackStackImmediate();
            }
        });
        return view;
    }
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(String data);
    }


}
