/*
 * A Button that picks its typeface from the stored language preference, whichever constructor
 * creates it. "eng" gets roboto_regular, "en" gets zawgyi, and "uni" gets cherry_unicode. Each
 * construction makes a new PrefManager and loads the font asset again.
 */
package com.solsavan.byscote;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.solsavan.byscote.Util.PrefManager;

public class CustomEmbeddedButtonFont extends Button {

    PrefManager prefManager;
    public CustomEmbeddedButtonFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeFace(context);
    }

    public CustomEmbeddedButtonFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    public CustomEmbeddedButtonFont(Context context) {
        super(context);
        setTypeFace(context);
    }

    public void setTypeFace(Context context){

        prefManager = new PrefManager(context);

        if(prefManager.getFirstTimeLanguage().equals("eng")){
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf"));
            Log.d("Text","eng");
        }
        else if(prefManager.getFirstTimeLanguage().equals("en")){

            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/zawgyi.ttf"));
            Log.d("Text","zaw");
        }
        else if(prefManager.getFirstTimeLanguage().equals("uni")){

            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/cherry_unicode.ttf"));
            Log.d("Text","uni");
        }


    }
}
