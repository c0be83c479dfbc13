/*
 * A TextView that, in every constructor and after the superclass has applied its attributes and
 * styles, replaces the typeface with one chosen by the language saved in PrefManager. The choice
 * is made at construction, so a later language change reaches existing views only if setTypeFace
 * is called on them again.
 */
package com.solsavan.byscote;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.solsavan.byscote.Util.PrefManager;

public class CustomEmbededTextViewFont extends TextView {
    /**
     * Recreated on every setTypeFace call and read only inside it.
     */
    PrefManager prefManager;

    public CustomEmbededTextViewFont(Context context) {
        super(context);
        setTypeFace(context);
    }

    public CustomEmbededTextViewFont(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    public CustomEmbededTextViewFont(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeFace(context);
    }

    /**
     * TextView offers this four-argument constructor only from Lollipop on.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomEmbededTextViewFont(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTypeFace(context);
    }

    // Picks the font from the stored language: "eng" = Roboto, "en" = Zawgyi, "uni" = Unicode
    public void setTypeFace(Context context){
        prefManager = new PrefManager(context);
        // The stored code must match exactly, case included; any other value leaves whatever
        // typeface the superclass or XML already set.
        if (prefManager.getFirstTimeLanguage().equals("eng")){
            // A fresh Typeface is read from the asset file on each call, once per view instance.
            this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf"));
            Log.d("Text","eng");
        }else if (prefManager.getFirstTimeLanguage().equals("en")){
            this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/zawgyi.ttf"));
            Log.d("Text","zaw");
        }else if (prefManager.getFirstTimeLanguage().equals("uni")){
            this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/cherry_unicode.ttf"));
            Log.d("Text","uni");
        }
    }
}
