/*
 * Shows the user's account details, read from static fields of ByscoteMainActivity, and lets the
 * user save an edited email and phone number. Building the view sends a log event, and pressing
 * save sends the edited values. Both are Volley JSON POSTs that carry the token header from
 * ByscoteMainActivity. Their URLs are built once in onCreateView from the base_url string resource
 * plus uuid, did, app_version and user_id query values. On a "Success" reply the new email and
 * phone are written back into ByscoteMainActivity, so later reads of those fields get the saved
 * values.
 */
package com.solsavan.byscote.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.solsavan.byscote.ByscoteApp;
import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.Util.PrefManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// API sending and asking for account data
public class MenuAccountFragment extends Fragment {
    View view;
    EditText ed_user_name,ed_user_id,ed_creation_date,ed_email,ed_phone;
    Button btn_save;
    ImageView img_back;
    public static final String Email = "Email";
    public static final String Phone = "Phone";
    /**
     * Both URLs are set only in onCreateView, so callLogEvent and calluser rely on it having run
     * first.
     */
    String user_account_url,log_event_url;
    private PrefManager prefManager;
    /**
     * Created anew by each calluser run and dismissed by that request's success or error callback.
     */
    ProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_menu_account,null);
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(),"MyAccount Screen");
        // The query values are copied from ByscoteMainActivity's static fields at this moment. If
        // those fields change later, these URLs keep the old values until the view is created
        // again.
        user_account_url=getResources().getString(R.string.base_url)+"edit_profile?uuid="+ByscoteMainActivity.uuid+"&did="+ByscoteMainActivity.deviceid+"&app_version=2.1&user_id="+ByscoteMainActivity.user_id;
        log_event_url=getResources().getString(R.string.base_url)+"log_event?uuid="+ByscoteMainActivity.uuid+"&did="+ByscoteMainActivity.deviceid+"&app_version=2.1&user_id="+ByscoteMainActivity.user_id;
        prefManager= new PrefManager(getActivity());
        img_back=view.findViewById(R.id.img_back);
        ed_user_name=  view.findViewById(R.id.ed_user_name);
        ed_user_id= view.findViewById(R.id.ed_user_id);
        ed_creation_date= view.findViewById(R.id.ed_creation_date);
        ed_email=view.findViewById(R.id.ed_email);
        ed_phone= view.findViewById(R.id.ed_phone);
        btn_save=  view.findViewById(R.id.save_account);
        // The fields are filled from values already held in ByscoteMainActivity, not fetched from
        // the server.
        ed_user_name.setText(ByscoteMainActivity.user_name);
        ed_user_id.setText(ByscoteMainActivity.uid);
        ed_creation_date.setText(ByscoteMainActivity.creation_date);
        ed_email.setText(ByscoteMainActivity.email);
        ed_phone.setText(ByscoteMainActivity.phone);


        // A log event is posted each time onCreateView runs. A failure while building the JSON is
        // only printed and does not stop the screen from showing.
        try {
            callLogEvent();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    calluser();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack(null , FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        return view;
    }

    /**
     * Posts a fixed event describing a browse of the account page, where only user_id varies. The
     * reply is only logged and errors are ignored.
     */
    private void callLogEvent() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("app name","Byscote");
        jsonObj.put("version","1.0");
        jsonObj.put("category", "movie");
        jsonObj.put("action", "Browse");
        jsonObj.put("label", "Account Page");
        jsonObj.put("value", "Account Page");
        jsonObj.put("source", "app");
        jsonObj.put("user_id",ByscoteMainActivity.user_id);
        // Every call uses the app's one request queue.
        RequestQueue requestQueue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, log_event_url, jsonObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("Account log response",response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls this when it sends the request, so the token is read at send time
                // rather than when the request object is built.
                Map<String, String> h = new HashMap<String, String>();
                h.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... " + h.keySet());
                return h;
            }

        };
        try {
            requestQueue.add(jsonObjectRequest);
            // The policy is an initial timeout of 0 ms, one retry and the default backoff
            // multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows a non-cancelable progress dialog, then posts user_id with the current email and phone
     * text. The success and error callbacks both dismiss the dialog, so the screen stays blocked
     * until Volley calls one of them.
     */
    private void calluser() throws JSONException {
        dialog=new ProgressDialog(getActivity(),R.style.MyAlertDialogStyle);
        dialog.setTitle("Loading ...");
        dialog.setMessage("Please wait ");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        JSONObject jsonObj = new JSONObject();
        RequestQueue requestQueue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();
        jsonObj.put("user_id",ByscoteMainActivity.user_id);
        jsonObj.put("email",ed_email.getText().toString());
        jsonObj.put("phone",ed_phone.getText().toString());
        Log.i("Request Json",jsonObj.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, user_account_url, jsonObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("Response", response.toString());
                 dialog.dismiss();
                    try {
                        // Only a status of exactly "Success" updates ByscoteMainActivity and shows
                        // the toast. Any other status just closes the dialog with no message. A
                        // reply with no status field makes getString throw JSONException, which is
                        // only printed.
                        if(response.getString("status").equals("Success")){
                            ed_email.setText(ed_email.getText().toString());
                            ed_phone.setText(ed_phone.getText().toString());
                            ByscoteMainActivity.email=ed_email.getText().toString();
                            ByscoteMainActivity.phone=ed_phone.getText().toString();
                            Toast.makeText(getActivity(),"Save successfully !",Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Any Volley error ends here, after the single retry set by the policy below.
                Toast.makeText(getActivity(),"Save failed !",Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> h = new HashMap<String, String>();
                h.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... " + h.keySet());
                return h;
            }

        };
        try {
            requestQueue.add(jsonObjectRequest);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String data);
    }
}
