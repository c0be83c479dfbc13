/*
 * Shows payment shop locations in a vertical list fetched from a fixed address. onCreateView
 * resets the shared static list, looks up the views, then starts a GET through the app-wide Volley
 * queue. The response callback fills the list from the entries of the returned JSON object and
 * only then attaches the adapter and layout manager to the RecyclerView. Until a response parses
 * fully, the RecyclerView has no adapter.
 */
package com.solsavan.byscote.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.solsavan.byscote.ByscoteApp;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.adapter.EZListAdapter;
import com.solsavan.byscote.model.EZList;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentShopListFragment extends Fragment {

    View view;
    ImageView img_back;
    RecyclerView recycler_view;
    EZListAdapter recycler_adapter;
    /**
     * Public and static, so every instance shares it; onCreateView replaces it with a new empty
     * list each time, dropping entries from an earlier visit.
     */
    public static ArrayList<EZList> Ezs_List;
    TextView txt_ez_list;
    String shop_list_url;
    Fragment fragment;
    public PaymentShopListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_payment_shop_list, null);
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "Payment shop list Screen");
        shop_list_url = "http://shop.qr-pay.example//locations/1";
        // Must exist before callForShopList runs, because its callback appends to this list.
        Ezs_List = new ArrayList<>();
        img_back = view.findViewById(R.id.img_back);
        recycler_view = view.findViewById(R.id.recycler_view);
        callForShopList();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStackImmediate();
            }
        });
        return view;
    }

    /**
     * Fetches the shop list and binds it on success. Each top-level key of the response should map
     * to an object with string fields name, location and map. For example
     * {"a":{"name":"N","location":"L","map":"M"}} yields one EZList(N, L, M), and entries follow
     * the JSON object's key iteration order.
     */
    public void callForShopList() {

        RequestQueue requestQueue = ((ByscoteApp) getActivity().getApplicationContext()).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, shop_list_url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject ezs_object = new JSONObject(response);
                    Iterator keys = ezs_object.keys();
                    while (keys.hasNext()) {
                        // The raw Iterator needs this cast; JSONObject keys are strings.
                        String key = (String) keys.next();

                        Log.v("**********", "**********");
                        Log.v("category key", key);
                        // getJSONObject and getString throw JSONException when a value is not an
                        // object or a field is missing. The catch below then skips the rest, so
                        // earlier entries stay in the list but no adapter is set and nothing is
                        // shown.
                        JSONObject cat_object = ezs_object.getJSONObject(key);
                        String name = cat_object.getString("name");
                        String loc = cat_object.getString("location");
                        String map = cat_object.getString("map");

                        EZList ezList = new EZList(name, loc, map);
                        Ezs_List.add(ezList);

                    }
                    // Built after the loop, so the adapter receives the list only once it is
                    // filled.
                    recycler_adapter = new EZListAdapter(getActivity(), Ezs_List);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    recycler_view.setLayoutManager(linearLayoutManager);
                    recycler_adapter.notifyDataSetChanged();
                    recycler_view.setAdapter(recycler_adapter);

                    Log.i("Response", response);


                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Volley leaves networkResponse null when no HTTP response arrived, for example on
                // a timeout or with no connection, so every status check first tests for null.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.statusCode == 401) {

                }
                if (networkResponse != null && networkResponse.statusCode == 500) {
                    // HTTP Status Code: 500 Server Error
                }
                if (networkResponse != null && networkResponse.statusCode == 404) {
                    // HTTP Status Code: 404 Not Found
                }
                if (networkResponse != null && networkResponse.statusCode == 408) {
                    // HTTP Status Code: 408 Request Time-out Error
                }
                if (networkResponse != null && networkResponse.statusCode == 504) {
                    // HTTP Status Code: 504 Gateway Time-out
                }
                if (networkResponse != null && networkResponse.statusCode == 503) {
                    // HTTP Status Code: 503 Service Unavailable
                }
                if (networkResponse != null && networkResponse.statusCode == 400) {
                    // HTTP Status Code: 400 Bad Request
                }
                if (networkResponse != null && networkResponse.statusCode == 403) {
                    // HTTP Status Code: 403 Forbidden Request

                }
                if (networkResponse != null) {
                    int statusCode = networkResponse.statusCode;

                }
            }
        }) {
        };
        try {
            requestQueue.add(stringRequest);
            // Initial timeout of 0 ms and at most one retry, the same as the payment screen's log
            // event.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(String data);
    }


}
