/*
 * Each of the four entries is wired in onCreateView to openFragment with a fresh fragment and its
 * own back stack name: "Account", "Promotion", "Language" or "Payment Shop". openFragment replaces
 * whatever is in the activity's mainFrame, so the menu's view is destroyed and built again when
 * the user comes back.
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

import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;

/**
 * The Menu tab: one entry each for My account, Promotion, Language and Payment shop. Each entry
 * opens its screen into mainFrame with a back stack entry, so the screen's back button returns
 * here.
 */
public class MenuFragment extends Fragment {

    View view;
    TextView txt_account, txt_promo, txt_language, txt_payment_shop;
    /**
     * The last screen opened from the menu; only openFragment writes it.
     */
    Fragment fragment = null;
    public MenuFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_menu, null);
        // Logged on each view creation, so returning from a sub-screen logs the menu screen again.
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "Menu Screen");
        txt_account = view.findViewById(R.id.txt_account);
        txt_promo = view.findViewById(R.id.txt_promo);
        txt_language = view.findViewById(R.id.txt_language);
        txt_payment_shop = view.findViewById(R.id.txt_payment_shop);
        txt_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new instance is made on every tap, so each visit to a sub-screen starts from a
                // fresh fragment.
                openFragment(new MenuAccountFragment(), "Account");
            }
        });
        txt_promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new MenuPromoFragment(), "Promotion");
            }
        });
        txt_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new LanguageFragment(), "Language");
            }
        });
        txt_payment_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new PaymentShopFragment(), "Payment Shop");
            }
        });
        return view;
    }

    private void openFragment(Fragment new_fragment, String name) {
        fragment = new_fragment;
        // getActivity() is read on each call rather than kept, so the transaction goes to
        // whichever activity holds this fragment at that moment.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // The back stack name only labels the entry; popping it puts MenuFragment back in
        // mainFrame.
        fragmentTransaction.replace(R.id.mainFrame, fragment).addToBackStack(name);
        fragmentTransaction.commit();
    }
}
