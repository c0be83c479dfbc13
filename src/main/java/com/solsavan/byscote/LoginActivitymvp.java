package com.solsavan.byscote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solsavan.byscote.model.AgeRange;
import com.solsavan.byscote.model.request.RequestUserData;
import com.solsavan.byscote.model.response.ResponseUserData;
import com.solsavan.byscote.presenter.LoginContract;
import com.solsavan.byscote.presenter.LoginPresenterImpl;

/**
 * Login form: a name and an email are posted to login_api, and the user record of the reply is
 * handed to ByscoteMainActivity, which opens on the home tab.
 */
public class LoginActivitymvp extends AppCompatActivity implements LoginContract.view {

    LoginContract.presenter presenter;
    EditText ed_name, ed_email;
    Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter = new LoginPresenterImpl(this);
        presenter.start(this);
    }

    @Override
    public void init(Activity activity) {
        ed_name = activity.findViewById(R.id.ed_name);
        ed_email = activity.findViewById(R.id.ed_email);
        btn_login = activity.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadUserData(requestUserdata(ed_name.getText().toString(), ed_email.getText().toString(),
                        null, null, null, null, null, null, null));
            }
        });
    }

    /**
     * Only the name and the email come from the form; the other arguments are not sent. With no
     * sign-in service there is no account id, so the server knows the user by the email.
     */
    @Override
    public RequestUserData requestUserdata(String name, String email, String password, String phone, String address, String city, String state, String postalCode, String country) {
        AgeRange ageRange = new AgeRange();
        String androidid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        RequestUserData requestUserData = new RequestUserData();
        requestUserData.setFirst_name(name);
        requestUserData.setEmail(email);
        requestUserData.setMin_agerange(ageRange.min);
        requestUserData.setMax_agerange(ageRange.max);
        requestUserData.setAndroidid(androidid);
        requestUserData.setSource("app");
        return requestUserData;
    }

    /**
     * Like every reply of the server, only the status "Success" is acted on; any other reply shows
     * its message and the form stays.
     */
    @Override
    public void showResponseUserdata(ResponseUserData resposne) {
        if (!"Success".equals(resposne.status)) {
            Toast.makeText(this, resposne.message, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(LoginActivitymvp.this, ByscoteMainActivity.class);
        intent.putExtra("key", "home");
        intent.putExtra("uid", resposne.getUid());
        intent.putExtra("user_id", resposne.getUser_id());
        intent.putExtra("user_name", resposne.getUser_name());
        intent.putExtra("creation_date", resposne.getCreation_date());
        intent.putExtra("email", resposne.getEmail());
        intent.putExtra("phone", resposne.getPhone());
        intent.putExtra("amount", resposne.getAmount());
        intent.putExtra("last_paid_date", resposne.getLast_paid_date());
        intent.putExtra("expiry_date", resposne.getExpiry_date());
        intent.putExtra("pay_date", resposne.getPay_date());
        intent.putExtra("deviceid", resposne.getDeviceid());
        intent.putExtra("uuid", resposne.getUuid());
        intent.putExtra("phonebill_option", resposne.getPhonebill_option());
        intent.putExtra("pay_status", resposne.getPay_status());
        intent.putExtra("show", resposne.getShow());
        startActivity(intent);
        finish();
    }
}
