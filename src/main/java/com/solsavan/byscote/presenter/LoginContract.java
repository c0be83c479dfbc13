/*
 * Pairs a login view, which builds the user request and shows the reply, with a presenter that
 * sends it; the presenter's start hands the activity to the view's init.
 */
package com.solsavan.byscote.presenter;

import android.app.Activity;

import com.solsavan.byscote.model.request.RequestUserData;
import com.solsavan.byscote.model.response.ResponseUserData;

public interface LoginContract {
    interface view{
        void init(Activity activity);
        RequestUserData requestUserdata(String name, String email, String password, String phone, String address, String city, String state, String postalCode, String country);
        void showResponseUserdata(ResponseUserData resposne);

    }
    interface presenter{
        void start(Activity activity);
        void loadUserData(RequestUserData requestModel);

    }
}
