/*
 * Runs the promotion screen. When the view is created it builds three endpoint URLs from the base
 * URL and from identifiers held statically on ByscoteMainActivity, applies a locale taken from the
 * saved language preference, posts a browse log event, and then asks the server for the user's
 * promotion. A "Success" reply loads the returned link into the WebView. Any other status reveals
 * a code-entry form whose button posts the typed code and shows a result dialog. Every request
 * goes through the application's shared Volley queue, carries a token header and uses the same
 * retry policy.
 */
package com.solsavan.byscote.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuPromoFragment extends Fragment {

    /**
     * Shows the promotion page returned by the server. It stays INVISIBLE unless the promotion
     * reply has status "Success".
     */
    WebView webview;

    Fragment fragment;
    PrefManager prefManager;

    View view;
    TextView txt_no_promo, title_text, promo_text;
    ImageView img_back;

    LinearLayout promo_layout;
    Button btn_promo;
    EditText promo_et_code;

    /**
     * Filled in onCreateView before any request is sent. promo_link is assigned only when the
     * promotion reply succeeds.
     */
    String log_event_url, my_promo_url, promo_link;

    LayoutInflater inflate;
    View dialog_view;
    /**
     * Holds the most recently built result dialog. Each OK listener reads this field when clicked,
     * so a new dialog replaces the one that the buttons dismiss.
     */
    AlertDialog alertDialog;

    Button button_ok;

    /**
     * Endpoint for the promotion lookup, built in onCreateView next to the other two URLs.
     */
    String promo_url;
    public MenuPromoFragment() {
        // Required empty public constructor
    }

    /**
     * The order matters. Views are looked up and URLs are built before callLogEvent and callPromo
     * run, because those methods read the URL fields and the reply listeners touch the view
     * fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_menu_promo, null);
        FirebaseUtil.getObjInstance(getContext()).
                setTrackScreen(getActivity(),"Promotion Screen");
        prefManager = new PrefManager(getContext());
        title_text = view.findViewById(R.id.title_text);
        promo_text = view.findViewById(R.id.promo_text);
        promo_layout = view.findViewById(R.id.promo_layout);
        promo_et_code = view.findViewById(R.id.promo_et_code);
        btn_promo = view.findViewById(R.id.btn_promo);
        img_back = view.findViewById(R.id.img_back);

        webview = view.findViewById(R.id.promo_web);
        // Both view sets (WebView and code form) start hidden, so nothing shows until the
        // promotion reply picks one.
        webview.setVisibility(View.INVISIBLE);
        btn_promo.setVisibility(View.INVISIBLE);
        promo_layout.setVisibility(View.INVISIBLE);
        promo_text.setVisibility(View.INVISIBLE);
        title_text.setVisibility(View.INVISIBLE);
        // Each URL is the base_url string plus an endpoint name plus a query of the static uuid,
        // deviceid and user_id, concatenated as they are. For example, base "B", uuid "u",
        // deviceid "d" and user_id "7" give
        // "Bpromotion_list?uuid=u&did=d&app_version=2.1&user_id=7". The values are read once here,
        // so changes made later on ByscoteMainActivity are not picked up until the view is
        // recreated.
        promo_url = getResources().getString(R.string.base_url) + "promotion_list?uuid="+ByscoteMainActivity.uuid+"&did="+ByscoteMainActivity.deviceid+"&app_version=2.1&user_id="+ByscoteMainActivity.user_id;
        log_event_url = getResources().getString(R.string.base_url) + "log_event?uuid=" + ByscoteMainActivity.uuid + "&did=" + ByscoteMainActivity.deviceid + "&app_version=2.1&user_id="+ByscoteMainActivity.user_id;
        my_promo_url = getResources().getString(R.string.base_url) + "mymv_promo?uuid="+ByscoteMainActivity.uuid+"&did="+ByscoteMainActivity.deviceid+"&app_version=2.1&user_id="+ByscoteMainActivity.user_id;
        // Lets scripts on the loaded promotion page run inside the WebView.
        webview.getSettings().setJavaScriptEnabled(true);

        // "eng" and "en" are passed through unchanged. Every other stored value, including an
        // unexpected one, falls back to "uni".
        if (prefManager.getFirstTimeLanguage().equals("eng")){
            setlocal("eng");
        }
        else if (prefManager.getFirstTimeLanguage().equals("en"))
        {
            setlocal("en");
        }
        else
        {
            setlocal("uni");
        }
        // Each call has its own try block, so a JSONException while building the log event does
        // not stop the promotion request.
        try {
            callLogEvent();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            callPromo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Passing a null name with POP_BACK_STACK_INCLUSIVE pops every entry on the fragment back
        // stack, not just this screen.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        return view;
    }

    /**
     * Fire-and-forget analytics post. A reply is only logged, and errors are swallowed by the
     * empty error listener, so the screen never waits on it or reacts to it.
     */
    private void callLogEvent() throws JSONException {
        JSONObject log_param = new JSONObject();
        log_param.put("app name", "Byscote");
        log_param.put("version", "1.0");
        log_param.put("category", "movie");
        log_param.put("action", "Browse");
        log_param.put("label", "Promotion Page");
        log_param.put("value", "Promotion Page");
        log_param.put("source", "app");
        log_param.put("user_id", ByscoteMainActivity.user_id);
        // Every call uses the app's one request queue.
        RequestQueue queue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, log_event_url, log_param,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.i("Promo log response", response.toString());

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            // Volley calls this when it prepares the request, so the token value is read at send
            // time, not when the request object is built.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... " + headers.keySet());
                return headers;
            }

        };
        try {
            queue.add(jsonObjectRequest);
            // DefaultRetryPolicy takes the timeout in milliseconds, the retry count and the
            // backoff multiplier. Here that is a 0 ms initial timeout and one retry. Any exception
            // from queueing is only printed.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends only user_id in the body. The reply listener then decides which of the two hidden view
     * sets becomes visible.
     */
    public void callPromo() throws JSONException {

        JSONObject promo_param = new JSONObject();
        promo_param.put("user_id", ByscoteMainActivity.user_id);

        Log.i("Request Json",promo_param.toString());
        RequestQueue queue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, promo_url, promo_param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The status must equal "Success" exactly, since the comparison is
                    // case-sensitive. A reply without "status", or a success without "url", throws
                    // JSONException into the catch below, and every view stays INVISIBLE.
                    if (response.getString("status").equals("Success")){

                        promo_link = response.getString("url");
                        Log.i("promo link",promo_link);
                        webview.loadUrl(promo_link);
                        webview.setVisibility(View.VISIBLE);
                        btn_promo.setVisibility(View.INVISIBLE);
                        promo_text.setVisibility(View.INVISIBLE);
                        promo_layout.setVisibility(View.INVISIBLE);
                        title_text.setVisibility(View.INVISIBLE);
                    }

                    else {

                        // Reached for any status other than "Success". The WebView stays hidden
                        // and the code form, title and text are shown instead.
                        webview.setVisibility(View.INVISIBLE);
                        btn_promo.setVisibility(View.VISIBLE);
                        promo_text.setVisibility(View.VISIBLE);
                        promo_layout.setVisibility(View.VISIBLE);
                        title_text.setVisibility(View.VISIBLE);

                        // The click listener is attached only on this branch, so the promo button
                        // has no action until the server reports that there is no active
                        // promotion. Each non-success reply installs a fresh listener.
                        btn_promo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    callMypromo();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Posts user_id with the code exactly as typed. An empty field is sent
                            // as an empty string, with no check on the client side.
                            private void callMypromo() throws JSONException {
                                JSONObject my_promo_param = new JSONObject();
                                my_promo_param.put("user_id",ByscoteMainActivity.user_id);
                                my_promo_param.put("promo_code",promo_et_code.getText().toString());

                                Log.i("Request Json",my_promo_param.toString());
                                RequestQueue queue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();
                                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, my_promo_url, my_promo_param, new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        // A user who left the screen before the reply gets no dialog.
                                        if (getContext() == null) {
                                            return;
                                        }

                                        Log.i("promotion url",my_promo_url);
                                        Log.i("Promo List Response", response.toString());

                                        try {
                                            // All three keys are read before any branching. A
                                            // reply missing "promotion_type" or "message"
                                            // therefore throws even when the status is "Failed",
                                            // and no dialog appears.
                                            String status = response.getString("status");
                                            String promotion_type = response.getString("promotion_type");
                                            String message = response.getString("message");

                                            // "Failed" is checked first, so promotion_type matters
                                            // only for other statuses. For example, status
                                            // "Success" with promotion_type "hti" takes the second
                                            // branch, and status "Success" with any other type
                                            // takes the last one.
                                            if (status.equals("Failed")){
                                                Log.i("Message",message);
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                                View dialogLayout = inflater.inflate(R.layout.promo_dialog, null);
                                                Button btn_ok = dialogLayout.findViewById(R.id.btn_ok);
                                                TextView promo_title = dialogLayout.findViewById(R.id.promo_title);
                                                // Sending IME_ACTION_DONE to the code field closes
                                                // its soft keyboard before the dialog appears.
                                                promo_et_code.onEditorAction(EditorInfo.IME_ACTION_DONE);
                                                // The failure dialog only dismisses itself and
                                                // leaves the form on screen, so the user can try
                                                // another code.
                                                promo_title.setText("\u1015\u1090\u102d\u102f\u1019\u102d\u102f\u1038\u1090\u103d\u1004\u1039\u1038\u1000\u102f\u1012\u1039\u103b\u1015\u1014\u1039\u101c\u100a\u1039 \u1005\u1005\u1039\u1031\u1006\u1038\u1015\u102b\u104b");
                                                btn_ok.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        alertDialog.dismiss();
                                                    }
                                                });
                                                // The layout is attached after create() and before
                                                // show(), and the field is assigned before show, so
                                                // the OK listener dismisses this dialog.
                                                alertDialog = builder.create();
                                                alertDialog.setView(dialogLayout);
                                                alertDialog.show();
                                            }
                                            else if (promotion_type.equals("hti")){
                                                // A successful "hti" code shows its own fixed title.
                                                // OK then switches the bottom navigation to the home
                                                // tab.
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                                View dialogLayout = inflater.inflate(R.layout.promo_dialog, null);
                                                Button btn_ok = dialogLayout.findViewById(R.id.btn_ok);
                                                TextView promo_title = dialogLayout.findViewById(R.id.promo_title);
                                                promo_et_code.onEditorAction(EditorInfo.IME_ACTION_DONE);
                                                promo_title.setText("\u1002\u102f\u100f\u1039\u101a\u1030\u1015\u102b\u1010\u101a\u1039 \u1021\u1001\u1019\u1032\u1037 \u107e\u1000\u100a\u1039\u1037\u101b\u1088\u108f\u102d\u102f\u1004\u1039\u1015\u102b\u107f\u1015\u102e");
                                                btn_ok.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The navigation widget is reached through a static
                                                        // field on ByscoteMainActivity rather than through
                                                        // this fragment's activity.
                                                        ByscoteMainActivity.navigation.setSelectedItemId(R.id.navigation_home);
                                                        alertDialog.dismiss();
                                                    }
                                                });
                                                alertDialog = builder.create();
                                                alertDialog.setView(dialogLayout);
                                                alertDialog.show();
                                            }
                                            else {

                                                // A success with any other promotion_type shows a
                                                // different fixed title. Its OK button also returns
                                                // to the home tab.
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                                View dialogLayout = inflater.inflate(R.layout.promo_dialog, null);
                                                Button btn_ok = dialogLayout.findViewById(R.id.btn_ok);
                                                TextView promo_title = dialogLayout.findViewById(R.id.promo_title);
                                                promo_et_code.onEditorAction(EditorInfo.IME_ACTION_DONE);
                                                promo_title.setText("\u1002\u102f\u100f\u1039\u101a\u1030\u1015\u102b\u1010\u101a\u1039 \u1010\u1005\u1039\u1015\u1010\u1039\u1021\u1001\u1019\u1032\u1037 \u107e\u1000\u100a\u1039\u1037\u101b\u1088\u108f\u102d\u102f\u1004\u1039\u1015\u102b\u107f\u1015\u102e");
                                                btn_ok.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ByscoteMainActivity.navigation.setSelectedItemId(R.id.navigation_home);
                                                        alertDialog.dismiss();
                                                    }
                                                });
                                                alertDialog = builder.create();
                                                alertDialog.setView(dialogLayout);
                                                alertDialog.show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // A network or server error only reaches the log. No
                                        // dialog is shown, and the form stays visible for another
                                        // attempt.
                                        Log.e("TAG", error.getMessage(), error);
                                    }
                                }

                                ) {

                                    @Override
                                    public Map<String, String> getHeaders() {
                                        Map<String, String> headers = new HashMap<>();
                                        headers.put("token", ByscoteMainActivity.token);
                                        Log.i("Header!", "Headers ... " + headers.keySet());
                                        return headers;
                                    }

                                };
                                try {
                                    queue.add(jsonObjectRequest);
                                    // Same retry policy as the other two requests: 0 ms initial
                                    // timeout, one retry and the default backoff multiplier.
                                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                                            0,
                                            1,
                                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                        });


                    }

                    // Logged after either branch has run. It is skipped only when reading status
                    // or url threw first.
                    Log.i("Response",response.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed promotion lookup, neither view set is revealed, so the screen stays
                // blank apart from the back arrow.
                Log.e("TAG", error.getMessage(), error);
            }
        }

        ) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... " + headers.keySet());
                return headers;
            }

        };
        try {
            queue.add(jsonObjectRequest);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Changes the Resources configuration in place through updateConfiguration, so later resource
     * lookups on these Resources use the new locale. The layout was inflated earlier in
     * onCreateView, so texts it already set are not re-resolved by this call.
     */
    private void setlocal(String lang) {
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        res.updateConfiguration(config, metrics);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String title);
    }
}
