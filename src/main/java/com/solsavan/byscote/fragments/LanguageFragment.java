/*
 * Lets the user pick one of three language radio buttons and, when the use button is pressed,
 * applies a locale through Utils.setLocale and saves two codes in PrefManager: a language code and
 * a radio-button code. When the view is built, the saved radio-button code decides which button
 * starts checked, so the codes read here must match the ones the click handler writes. The back
 * image clears the fragment back stack.
 */
package com.solsavan.byscote.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.Util.PrefManager;
import com.solsavan.byscote.Utils;

public class LanguageFragment extends Fragment {
    RadioGroup radioGroup;
    String check="eng";
    ImageView img_back;
    RadioButton rb_eng,rb_zawgyi,rb_unicode,radioButton;
    PrefManager prefManager;
    CardView btn_use;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language,container,false);
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(),"Language Screen");
        prefManager= new PrefManager(getContext());
        radioGroup=view.findViewById(R.id.radioGroup1);
        img_back = view.findViewById(R.id.img_back);
        rb_eng=view.findViewById(R.id.radio_eng);
        rb_zawgyi=view.findViewById(R.id.radio_zaw);
        rb_unicode=view.findViewById(R.id.radio_uni);
        btn_use =view.findViewById(R.id.btn_use);
        // The stored radio-button code picks the starting button: "en" checks the first, "zaw" the
        // second and "uni" the third. Any other stored value leaves all three unchecked.
        if(prefManager.getFirstTimeRadioButton().equals("en")) {
            rb_eng.setChecked(true);
        }else if(prefManager.getFirstTimeRadioButton().equals("zaw")) {
            rb_zawgyi.setChecked(true);
        }else if (prefManager.getFirstTimeRadioButton().equals("uni")){
            rb_unicode.setChecked(true);
        }

        btn_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons share one RadioGroup, so at most one branch runs, and nothing is
                // saved if none is checked. The locale code and the radio code differ per button:
                // the English button applies and stores language "eng" with radio "en", the second
                // button applies "en" with radio "zaw", and the third uses "uni" for both.
                if(rb_eng.isChecked()) {
                    Utils.setLocale("eng",getActivity());
                    prefManager.setFirstTimeLanguage("eng");
                    prefManager.setFirstTimeRadioButton("en");
                }else if (rb_zawgyi.isChecked()){
                    Utils.setLocale("en",getActivity());
                    prefManager.setFirstTimeLanguage("en");
                    prefManager.setFirstTimeRadioButton("zaw");
                }else if (rb_unicode.isChecked()){
                    Utils.setLocale("uni",getActivity());
                    prefManager.setFirstTimeLanguage("uni");
                    prefManager.setFirstTimeRadioButton("uni");
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack,
                // not only this fragment's.
                getFragmentManager().popBackStack(null , FragmentManager.POP_BACK_STACK_INCLUSIVE);

            }
        });

        return view;

    }

}
