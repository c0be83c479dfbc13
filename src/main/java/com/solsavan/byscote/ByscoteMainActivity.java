/*
 * Hosts the app's main screen: a bottom navigation bar that swaps fragments in mainFrame, plus an
 * optional promotional popup. onCreate reads a "key" intent extra to choose the first fragment. On
 * the default path it copies session details from the intent into static fields, derives a request
 * token, fetches the popup list, and, when the user taps watch now, fetches playback cookies and
 * starts PlayerActivity with them. The chosen popup entry reaches the cookie step through instance
 * fields, and the stored language preference sets both the resource locale and the font on menu
 * items.
 */
package com.solsavan.byscote;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.Util.PrefManager;
import com.solsavan.byscote.fragments.DownloadFragment;
import com.solsavan.byscote.fragments.HomeFragment;
import com.solsavan.byscote.fragments.MenuFragment;
import com.solsavan.byscote.fragments.MyListFragment;
import com.solsavan.byscote.fragments.PaymentOnlineOoredooFragment;
import com.solsavan.byscote.fragments.PaymentOnlineTelenorFragment;
import com.solsavan.byscote.fragments.PaymentSelectFragment;
import com.solsavan.byscote.model.CategoryList;
import com.solsavan.byscote.model.MenuModel;
import com.solsavan.byscote.model.Popup_list;
import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByscoteMainActivity extends AppCompatActivity {

    LayoutInflater inflate;
    View dialog_view;
    public static BottomNavigationView navigation;
    Fragment fragment = null;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;

    /**
     * These session values are static, so they outlive this instance. The payment branches of
     * onCreate do not overwrite them, so they keep whatever an earlier default launch stored.
     */
    public static String deviceid, uid, user_id, user_name, creation_date, email, phone, pay_amount, last_paid_date, expiry_date, api_key, token;
    public static String uuid;
    public static String app_code = "cherry";
    /**
     * ph_bill_option comes from the "option" extra on the player_option path and from
     * "phonebill_option" on the default path, and is forwarded to PlayerActivity.
     */
    public static String pay_date, pay_status, ph_bill_option, show;

    public static ArrayList<CategoryList> Categories_List;
    String category_list_url, value;
    MenuModel childModel;
    Button btn_watch_now;
    ImageView button, image;
    TextView movie_title;
    /**
     * Rebuilt from scratch on every popup response; popupIndex picks the entry shown in the dialog
     * and later used by watch now.
     */
    public static ArrayList<Popup_list> popup_lists;
    String pop_up_list_url, cookies_url;
    /**
     * These are filled in stages and read together when the player intent is built: is_play by the
     * popup response, video_name, episode_id and current_time by the watch-now click, and the four
     * cookie values by the cookie response.
     */
    String is_play, key_pair_id, policy, signature, mockey, video_name, episode_id, current_time, log_event_url;
    String operator;
    int popupIndex;
    PrefManager prefManager;
    RecyclerView recyclerview;
    Typeface typeface;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContentView below.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FirebaseUtil.getObjInstance(this).setFirebaseUerID(user_id);

        // prefManager must exist before the menu loop below, because applyFontToMenuItem reads the
        // language preference from it.
        prefManager = new PrefManager(getApplicationContext());

        // The preference maps to a locale tag: "eng" gives Locale("eng"), "uni" gives
        // Locale("uni"), and any other value falls back to Locale("en"). This runs before
        // setContentView, so the layout inflated there resolves strings for that locale.
        if (prefManager.getFirstTimeLanguage().equals("eng")) {
            setlocal("eng");
        } else if (prefManager.getFirstTimeLanguage().equals("uni")) {
            setlocal("uni");
        } else {
            setlocal("en");
        }

        // The launching intent must carry a "key" string extra, because it is compared below
        // without a null check. It chooses which fragment first fills mainFrame.
        value = getIntent().getStringExtra("key");
        setContentView(R.layout.activity_byscote_main);
        cookies_url = Constant.cookie_url;

        inflate = getLayoutInflater();
        navigation = findViewById(R.id.navigation);

        // Each top-level item's title and each submenu item's title is rewrapped, so the bottom
        // bar shows them in the font for the current language.
        Menu menu = navigation.getMenu();

        // Set Custom Font for all items
        for (int i = 0; i < menu.size(); i++){
            MenuItem menuItem = menu.getItem(i);
            SubMenu subMenu = menuItem.getSubMenu();
            //check if submenu has items or not
            if(subMenu != null && subMenu.size() > 0){
                for (int j = 0; j < subMenu.size(); j++){
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);
                }
            }
            applyFontToMenuItem(menuItem);
        }

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        getSupportActionBar().hide();
        // The popup dialog uses a full-screen theme with no title bar.
        builder = new AlertDialog.Builder(ByscoteMainActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The "player" key opens the Telenor payment fragment, "player_ooredoo" opens the Ooredoo
        // one, and "player_option" opens the payment selector. None of these three paths reads
        // session extras or requests the popup.
        if (value.equals("player")) {
            fragment = new PaymentOnlineTelenorFragment();
            if(fragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.mainFrame, fragment);
                transaction.commit();
            }
        } else if (value.equals("player_ooredoo")) {
            fragment = new PaymentOnlineOoredooFragment();
            if(fragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.mainFrame, fragment);
                transaction.commit();
            }
        } else if(value.equals("player_option")){
            // On this path the phone-bill option comes from the "option" extra, not from
            // "phonebill_option".
            ph_bill_option = getIntent().getStringExtra("option");
            fragment = new PaymentSelectFragment();
            if(fragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.mainFrame, fragment);
                transaction.commit();
            }

        } else {
            // On the default path every session value is taken from intent extras. An extra that
            // is absent leaves its field null.
            uid = getIntent().getStringExtra("uid");
            user_id = getIntent().getStringExtra("user_id");
            user_name = getIntent().getStringExtra("user_name");
            creation_date = getIntent().getStringExtra("creation_date");
            email = getIntent().getStringExtra("email");
            phone = getIntent().getStringExtra("phone");
            pay_amount = getIntent().getStringExtra("amount");
            last_paid_date = getIntent().getStringExtra("last_paid_date");
            expiry_date = getIntent().getStringExtra("expiry_date");
            pay_date = getIntent().getStringExtra("pay_date");

            deviceid = getIntent().getStringExtra("deviceid");
            uuid = getIntent().getStringExtra("uuid");
            ph_bill_option = getIntent().getStringExtra("phonebill_option");
            pay_status = getIntent().getStringExtra("pay_status");
            show = getIntent().getStringExtra("show");
            System.out.println("Main device id  ::::" + deviceid);
            System.out.println("Last paid date  ::::" + last_paid_date);
            System.out.println("Main uu id  ::::" + uuid);

            // There are two try levels: the outer one guards the MD5 step and the inner one guards
            // signing and the request. A failure at either level skips the popup, but HomeFragment
            // is still committed below.
            try {
                // api_key is the lowercase hex MD5 digest of the literal text passed here. It
                // becomes the HMAC key for the token.
                api_key = getHmacMD5("YOUR_API_SECRET");
                try {
                    // The signed message is app_code followed directly by the device id. For
                    // example, a device id "abc" gives the message "cherryabc", which is signed
                    // with api_key.
                    token = get256Signature(app_code + deviceid, api_key);
                    Log.i("app code", app_code);
                    Log.i("Device id", deviceid);
                    // The URL is built from the base_url string resource, not from
                    // Constant.BASE_URL, and carries uuid, device id, a fixed app_version of 2.1
                    // and user_id.
                    pop_up_list_url = getResources().getString(R.string.base_url) + "popup_list?uuid=" + uuid + "&did=" + deviceid + "&app_version=" + "2.1&user_id=" + user_id;
                    // This call must come after token is assigned, because the request's
                    // getHeaders reads token when the request is sent.
                    callAlertDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            // HomeFragment is committed right away, before the popup reply arrives, so the dialog
            // later opens on top of it.
            fragment = new HomeFragment();
            if(fragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.mainFrame, fragment);
                transaction.commit();
            }
        }
    }

    /**
     * Replaces the locale in the resources' configuration and pushes it back with
     * updateConfiguration. Only resources looked up afterwards see the change; views that are
     * already inflated keep their text.
     */
    private void setlocal(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * POSTs {"user_id": ...} to pop_up_list_url with the token header. On a "Success" reply it
     * builds popup_lists and shows a full-screen dialog for one entry chosen at random. The
     * request is asynchronous, so this method returns before any dialog exists.
     */
    private void callAlertDialog() throws JSONException {
        JSONObject request = new JSONObject();
        request.put("user_id", user_id);
        Log.i("Request Json", request.toString());
        RequestQueue queue = ((ByscoteApp) getApplication()).getRequestQueue();

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, pop_up_list_url, request, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("Pop Up Main Response", response.toString());
                        popup_lists = new ArrayList<>();
                        try {
                            // Both "status" and "is_play" must be present, even on a failed
                            // status. A missing key throws JSONException, which is caught below,
                            // and no dialog appears.
                            String status = response.getString("status");
                            is_play = response.getString("is_play");
                            if (status.equals("Success")) {
                                JSONArray jsonArray = response.getJSONArray("list");
                                // Every list item must carry all twelve keys. One missing key
                                // aborts the whole parse before the dialog is built.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String title = object.getString("title");
                                    String description = object.getString("description");
                                    String episoid_id = object.getString("episoid_id");
                                    String series_id = object.getString("series_id");
                                    String name_en = object.getString("name_en");
                                    String name_bu = object.getString("name_bu");
                                    String description_en = object.getString("description_en");
                                    String description_bu = object.getString("description_bu");
                                    String portrait_image = object.getString("portrait_image");
                                    String video_filename = object.getString("video_filename");
                                    String image = object.getString("image");
                                    String item_status = object.getString("status");

                                    Popup_list popup_list = new Popup_list( title, description, episoid_id, series_id, name_en, name_bu, description_en, description_bu, portrait_image, video_filename, image, item_status);
                                    popup_lists.add(popup_list);
                                }
                                // A Success reply with an empty list has no entry to show.
                                if (popup_lists.isEmpty()) {
                                    return;
                                }

                                dialog_view = inflate.inflate(R.layout.pop_up_dialog, null);
                                button = dialog_view.findViewById(R.id.btn_cross);
                                btn_watch_now = dialog_view.findViewById(R.id.btn_watch_now);
                                image = dialog_view.findViewById(R.id.pop_up_img);
                                movie_title = dialog_view.findViewById(R.id.pop_up_title);
                                Random rand = new Random();
                                // nextInt(size) gives an index from 0 to size - 1, so a list of
                                // three entries yields 0, 1 or 2. The empty-list return above
                                // keeps size from being zero here.
                                popupIndex = rand.nextInt(popup_lists.size());
                                Picasso.get().load(popup_lists.get(popupIndex).getPortrait_image()).into(image);
                                // The title always shows name_bu, whatever the language
                                // preference.
                                movie_title.setText(popup_lists.get(popupIndex).getName_bu());

                                // Watch now records the chosen entry's video file name and episode
                                // id in fields and starts playback from "0". callForCookies then
                                // picks these values up when it builds the player intent.
                                btn_watch_now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        video_name = popup_lists.get(popupIndex).getVideo_file_name();
                                        episode_id = popup_lists.get(popupIndex).getEpisoid_id();
                                        current_time = "0";
                                        callForCookies();
                                    }
                                });

                                builder.setView(dialog_view);
                                alertDialog = builder.create();
                                alertDialog.show();
                                // The cross button only dismisses the dialog. alertDialog is
                                // already assigned at this point because create() runs above.
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                            } else {
                                // For any status other than "Success", only the server's "message"
                                // is logged. The reply must include "message", or JSONException is
                                // thrown.
                                Log.i("Message", response.getString("message"));
                            }
                            Log.i("Response", response.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
            // The anonymous subclass adds one header, "token", holding the HMAC value computed in
            // onCreate.
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                Log.i("Main Header!", "Main Headers ... " + headers.keySet());
                return headers;
            }
        };
        try {
            queue.add(jsObjRequest);
            // The policy sets an initial timeout of 0 ms, one retry and the default backoff
            // multiplier. It is attached after the request has been queued.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GETs Constant.cookie_url. From the JSON reply it takes the cookie values and starts
     * PlayerActivity with them, together with the popup entry, is_play and the phone-bill option
     * stored in fields.
     */
    private void callForCookies() {
        RequestQueue MyRequestQueue = ((ByscoteApp) getApplication()).getRequestQueue();
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, cookies_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    //converting response to json object
                    JSONObject obj = new JSONObject(response);
                    // The reply needs a "cookies" object holding "mockey", "CloudFront-Policy",
                    // "CloudFront-Signature" and "CloudFront-Key-Pair-Id". If any is missing,
                    // JSONException is thrown and caught, and the player is not started.
                    JSONObject cookies = obj.getJSONObject("cookies");

                    mockey = cookies.getString("mockey");
                    policy = cookies.getString("CloudFront-Policy");
                    signature = cookies.getString("CloudFront-Signature");
                    key_pair_id = cookies.getString("CloudFront-Key-Pair-Id");
                    // The player intent is built from the application context, not from this
                    // activity.
                    Intent playerIntent = new Intent(getApplicationContext(), PlayerActivity.class);
                    playerIntent.putExtra("mockey", mockey);
                    playerIntent.putExtra("policy", policy);
                    playerIntent.putExtra("signature", signature);
                    playerIntent.putExtra("key_pair_id", key_pair_id);
                    playerIntent.putExtra("video_name", video_name);
                    playerIntent.putExtra("episode_id", episode_id);
                    playerIntent.putExtra("current_time", current_time);
                    playerIntent.putExtra("is_play", is_play);
                    playerIntent.putExtra("option", ph_bill_option);
                    startActivity(playerIntent);

                    Log.i("Response", response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only errors with an HTTP response reach these status checks. Errors with a null
                // networkResponse, such as a lost connection, pass every check.
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 401) {

                    }
                }
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 500) {

                    }
                }
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 404) {

                    }
                }
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 408) {

                    }
                }
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 504) {

                    }
                }
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 503) {

                    }
                }
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 400) {

                    }
                }
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 403) {

                    }
                }
            }
        }) {
        };
        try {
            MyRequestQueue.add(MyStringRequest);
            MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Home and My List use replace, so the container holds only the new fragment. Menu and
     * Download use add, which stacks the new fragment over whatever mainFrame already shows, and
     * each repeated tap adds another instance.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    fragment = new HomeFragment();
                    if(fragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.mainFrame, fragment);
                        transaction.commit();
                    }
                    return true;
                case R.id.navigation_menu:
                    fragment = new MenuFragment();
                    if(fragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.mainFrame, fragment);
                        transaction.commit();
                    }
                    return true;

                case R.id.download:
                    fragment = new DownloadFragment();
                    if(fragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.mainFrame, fragment);
                        transaction.commit();
                    }

                    return true;
                case R.id.navigation_list:
                    // My List opens with a fixed category_id argument and the title "My List" in
                    // its arguments bundle.
                    fragment = new MyListFragment();
                    if(fragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putString("category_id", "C596529ca3c1b21.69573066");
                        bundle.putString("category_title", "My List");
                        fragment.setArguments(bundle);
                        transaction.replace(R.id.mainFrame, fragment);
                        transaction.commit();
                    }
                    return true;
            }
            // Returning false for an id not handled above leaves the bottom bar's selection
            // unchanged.
            return false;
        }
    };

    /**
     * Returns the plain MD5 digest of the text, with no key involved, written as lowercase hex
     * through BigInteger's base-16 form.
     */
    public static String getHmacMD5(String plainText) throws NoSuchAlgorithmException {
        String apiKeyData = "" + plainText;
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(apiKeyData.getBytes(), 0, apiKeyData.length());
        BigInteger bi = new BigInteger(1, md.digest());
        return bi.toString(16).toLowerCase();
    }

    /**
     * Computes HmacSHA256 over the data's bytes, using the key string's bytes as the key. The
     * 32-byte MAC is hex-encoded into 64 characters.
     */
    public static String get256Signature(String data, String key) throws InvalidKeyException, NoSuchAlgorithmException {
        final String HASH_ALGO = "HmacSHA256";
        Mac mac = Mac.getInstance(HASH_ALGO);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), HASH_ALGO);
        mac.init(keySpec);
        char[] hexData = Hex.encodeHex(mac.doFinal(data.getBytes()));
        return new String(hexData);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the language preference and re-applies the locale with the same mapping as
        // onCreate. It does not recreate views or restyle menu titles.
        prefManager = new PrefManager(getApplicationContext());

        if (prefManager.getFirstTimeLanguage().equals("eng")) {
            setlocal("eng");
        } else if (prefManager.getFirstTimeLanguage().equals("uni")) {
            setlocal("uni");
        } else {
            setlocal("en");
        }
    }

    /**
     * Wraps the whole title in a CustomTypefaceSpan carrying the chosen font. "eng" gets
     * roboto_regular and "en" gets zawgyi. "uni" and any other value get cherry_unicode, so for an
     * unrecognised preference the locale falls back to "en" while the menu font is cherry_unicode.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        if (prefManager.getFirstTimeLanguage().equals("eng")) {
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/roboto_regular.ttf");
            SpannableString mNewTitle = new SpannableString(mi.getTitle());
            mNewTitle.setSpan(new CustomTypefaceSpan("" ,font), 0 , mNewTitle.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(mNewTitle);
        } else if (prefManager.getFirstTimeLanguage().equals("en")){
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
            SpannableString mNewTitle = new SpannableString(mi.getTitle());
            mNewTitle.setSpan(new CustomTypefaceSpan("" ,font), 0 , mNewTitle.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(mNewTitle);
        } else {
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/cherry_unicode.ttf");
            SpannableString mNewTitle = new SpannableString(mi.getTitle());
            mNewTitle.setSpan(new CustomTypefaceSpan("" ,font), 0 , mNewTitle.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(mNewTitle);
        }
    }
}
