/*
 * Confirmation screen with two exits: the continue button swaps the main container to the home
 * screen, and the back arrow pops the back stack. The screen view is reported to Firebase
 * analytics when the view is created.
 */
package com.solsavan.byscote.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;

public class PaymentUnsubscribeSuccessFragment extends Fragment {

    View view;
    ImageView img_back;
    Button btn_continue;
    Fragment fragment = null;
    public PaymentUnsubscribeSuccessFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_payment_unsubscribe_success, null);
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "Payment unsub success Screen");
        btn_continue = view.findViewById(R.id.unsub_continue);
        img_back = view.findViewById(R.id.img_back);
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new HomeFragment();
                if(fragment != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();

                    // There is no addToBackStack here, so the home screen gets no back-stack entry
                    // of its own; pressing back later pops whichever entry was already on the
                    // stack.
                    fragmentTransaction.replace(R.id.mainFrame, fragment);
                    fragmentTransaction.commit();
                }
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike continue, this returns to the previous back-stack entry.
                getFragmentManager().popBackStackImmediate();
            }
        });
        return view;
    }
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(String data);
    }

}
