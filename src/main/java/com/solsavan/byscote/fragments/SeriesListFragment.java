/*
 * Shows one category of series as a three-column grid and opens the item the user taps.
 * onCreateView builds the endpoint URLs, posts a browse log event and picks a loader by
 * category_id: "continue", "latest", or any other value as a category id for callSeriesList. Each
 * loader POSTs through the app-wide Volley queue and, on a "Success" status, fills one of the
 * static lists and installs its adapter. A tap indexes that same list: latest and category items
 * open EpisodeFragmentmvp in mainFrame, while continue items store episode fields and call
 * callForCookies, whose reply launches PlayerActivity.
 */
package com.solsavan.byscote.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.solsavan.byscote.ByscoteApp;
import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.PlayerActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.adapter.ContinueListAdapter;
import com.solsavan.byscote.adapter.SeriesListAdapter;
import com.solsavan.byscote.adapter.SeriesListAdapter2;
import com.solsavan.byscote.model.ContinueList;
import com.solsavan.byscote.model.SeriesList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three lists below are static, so every instance of this fragment reads and writes the same
 * lists, and the click handler indexes them by the adapter position of the tapped cell.
 */
public class SeriesListFragment extends Fragment {


    View view;
    /**
     * Values copied from the "cookies" object of the latest callForCookies reply and passed on
     * unchanged as PlayerActivity extras.
     */
    String mockey,policy,signature,key_pair_id;
    /**
     * Holds the EpisodeFragmentmvp built by the most recent tap; each tap replaces it.
     */
    Fragment fragment;

    /**
     * Every endpoint URL ends in the same uuid, did, app_version=2.1 and user_id query, read from
     * ByscoteMainActivity when onCreateView runs, so later changes to those static fields are not
     * seen by this instance.
     */
    String log_event_url;
    String series_list_url;
    String latest_movie_list_url;
    String continue_list_url;
    String cookies_url;

    /**
     * Only one of these adapters is created per instance, the one matching the branch chosen from
     * category_id.
     */
    SeriesListAdapter recycler_adapter;
    SeriesListAdapter2 recycler_adapter_latest;
    ContinueListAdapter recycler_adapter_continue;

    /**
     * Series_List is recreated empty in onCreateView and appended to by callSeriesList;
     * Series_List_Continue is recreated at the start of callContinueList, before its request is
     * sent; Series_List_Latest is recreated only once a latest reply reports "Success".
     */
    public static ArrayList<SeriesList> Series_List;
    public static ArrayList<ContinueList> Series_List_Continue;
    public static ArrayList<SeriesList> Series_List_Latest;

    TextView tv_category_title;

    ImageView img_back;
    RecyclerView recyclerview;
    /**
     * category_id picks both the loader and the click branch; "continue" and "latest" are matched
     * exactly, case included, and anything else is treated as a real category id.
     */
    String category_title,category_id;
    /**
     * episode_id, video_name and current_time are written by a continue tap just before
     * callForCookies and read in its reply; is_play comes from the top level of the continue
     * reply; img_path is overwritten by each parsed item, so it ends up holding the last item's
     * portrait image.
     */
    String episode_id,video_name,is_play,current_time,img_path;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root gets no layout parameters from the container; the
        // fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_series, null);
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(),"SerieList Screen");
        // The orientation request applies to the hosting activity as a whole, so it stays portrait
        // after this fragment is popped unless another screen requests otherwise.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        log_event_url = getResources().getString(R.string.base_url)+"log_event?uuid="+ ByscoteMainActivity.uuid
                +"&did="+ ByscoteMainActivity.deviceid+"&app_version=2.1&user_id="+ ByscoteMainActivity.user_id;

        // getArguments() must be non-null and carry category_id, because equals is called on it
        // below and again in the click handler.
        category_title = getArguments().getString("category_title");
        category_id = getArguments().getString("category_id");


        series_list_url = getResources().getString(R.string.base_url)+"movie_series?uuid="+ByscoteMainActivity.uuid
                +"&did="+ByscoteMainActivity.deviceid+"&app_version=2.1&user_id="+ ByscoteMainActivity.user_id;

        latest_movie_list_url = getResources().getString(R.string.base_url)+"latest_movie?uuid="+ByscoteMainActivity.uuid
                +"&did="+ByscoteMainActivity.deviceid+"&app_version=2.1&user_id="+ ByscoteMainActivity.user_id;

        continue_list_url = getResources().getString(R.string.base_url)+"movie_continue?uuid="+ByscoteMainActivity.uuid
                +"&did="+ByscoteMainActivity.deviceid+"&app_version=2.1&user_id="+ ByscoteMainActivity.user_id;

        // Fixed endpoint for the cookie values that only callForCookies fetches.
        cookies_url = "https://media.example/test42?json=1";

        recyclerview = view.findViewById(R.id.recycler_view);
        tv_category_title     = view.findViewById(R.id.tv_category_title);
        img_back = view.findViewById(R.id.img_back);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pops the top entry of this fragment's fragment manager back stack.
                getFragmentManager().popBackStack();
            }
        });

        tv_category_title.setText(category_title);

        // Emptied here rather than in callSeriesList, so only a new view creation clears it; a
        // second callSeriesList on the same view would append the items again.
        Series_List = new ArrayList<>();

        // The log event is queued before the list request; both run asynchronously and neither
        // waits for the other.
        try {
            callLogEvent();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: category_id "latest" calls callLatestList, while "12" falls through to
        // callSeriesList("12").
        if (category_id.equals("continue")){
            try {
                callContinueList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (category_id.equals("latest")){
            try {
                callLatestList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else
            {
            try {
                callSeriesList(category_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The listener type comes from HomeFragment, not the nested class below; its onClick
        // receives the cell's adapter position, which indexes the list that filled the grid.
        recyclerview.addOnItemTouchListener(new HomeFragment.RecyclerTouchListener(getActivity(), recyclerview, new HomeFragment.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // Same three-way test as the loader choice above, so position indexes the list of
                // the branch that populated the adapter.
                if (category_id.equals("continue")){

                    //PlayVideo Directly

                    video_name = Series_List_Continue.get(position).getVideo_filename();
                    // These three fields must be set before callForCookies, because its reply
                    // reads them when it builds the PlayerActivity intent; a second continue tap
                    // before that reply overwrites them.
                    episode_id = Series_List_Continue.get(position).getEpisode_id();
                    current_time = Series_List_Continue.get(position).getCurrent_time();


                    callForCookies();

                }
                else if (category_id.equals("latest")){

                    // Each latest item already carries the server's category_id, set in
                    // callLatestList, so nothing is attached here.
                    fragment = EpisodeFragmentmvp.newInstance(Series_List_Latest.get(position));
                    if (fragment != null) {


                        FragmentTransaction transaction =  getActivity().getSupportFragmentManager().beginTransaction();

                        Bundle bundle = new Bundle();

                        bundle.putString("name",Series_List_Latest.get(position).getSeries_name());
                        bundle.putString("series_id",Series_List_Latest.get(position).getSeries_id());
                        bundle.putString("img_series",Series_List_Latest.get(position).getImg_src());
                        bundle.putString("category_id",category_id);
                        bundle.putString("landscape_image",Series_List_Latest.get(position).getLandscape_image());
                        bundle.putString("description_en_list",Series_List_Latest.get(position).getDescription_en_list());

                        // Adding the replace to the back stack under "Seasons" lets a back press
                        // restore this grid.
                        transaction.replace(R.id.mainFrame, fragment).addToBackStack("Seasons");
                        transaction.commit();

                    }
                }
                else {

                    SeriesList seriesList = new SeriesList();
                    // This takes the element itself out of Series_List, so setCategory_id changes
                    // the shared list entry, not a copy, and the SeriesList created on the line
                    // above is dropped.
                    seriesList = Series_List.get(position);
                    seriesList.setCategory_id(category_id);
                    fragment = EpisodeFragmentmvp.newInstance(seriesList);
                    if (fragment != null) {


                        FragmentTransaction transaction =  getActivity().getSupportFragmentManager().beginTransaction();

                        Bundle bundle = new Bundle();

                        bundle.putString("name",Series_List.get(position).getSeries_name());
                        bundle.putString("series_id",Series_List.get(position).getSeries_id());
                        bundle.putString("img_series",Series_List.get(position).getImg_src());
                        bundle.putString("category_id",category_id);
                        bundle.putString("landscape_image",Series_List.get(position).getLandscape_image());
                        bundle.putString("description_en_list",Series_List.get(position).getDescription_en_list());


                        transaction.replace(R.id.mainFrame, fragment).addToBackStack("Seasons");
                        transaction.commit();

                    }

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        return view;
    }


    /**
     * Posts a fixed "Browse" / "Series Page" analytics record carrying the user id; the reply is
     * only logged.
     */
    private void callLogEvent() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app name", "Byscote");
        jsonObject.put("version", "1.0");
        jsonObject.put("category", "movie");
        jsonObject.put("action", "Browse");
        jsonObject.put("label", "Series Page");
        jsonObject.put("value", "Series Page");
        jsonObject.put("source", "app");
        jsonObject.put("user_id", ByscoteMainActivity.user_id);

        // The queue belongs to the application object, so the request is not tied to this fragment
        // and its callback can run after the view is gone.
        RequestQueue requestQueue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();
        JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, log_event_url, jsonObject,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        Log.i("Serieslist log response",response.toString());


                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }){

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                // Each of the four POST requests in this class sends the session token in a
                // "token" header; the log line prints only the key names, not the token value.
                headers.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... " + headers.keySet());
                return headers;
            }

        };

        try {

            requestQueue.add(request_json);
            // Arguments are an initial timeout of 0 ms, the library's default retry count and its
            // default backoff multiplier; the policy is set on the request object after it has
            // been queued.
            request_json.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Fetches the series of one category and shows them in a 3-column grid, through the app's one
     * request queue.
     */
    public void callSeriesList(String category_id) throws JSONException {

        // Body is {"user_id": ..., "category_id": ...}; the category travels only in the body,
        // while the identity values are also in the URL query.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", ByscoteMainActivity.user_id);
        jsonObject.put("category_id", category_id);

        Log.i("Request Json",jsonObject.toString());
        RequestQueue requestQueue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();
        JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, series_list_url, jsonObject,

                new Response.Listener<JSONObject>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(JSONObject response) {


                        Log.i("Response",response.toString());

                        try
                        {

                            // A reply without "status" throws JSONException, caught below, and
                            // nothing is shown; any status other than "Success" likewise leaves
                            // the grid empty.
                            String status = response.getString("status");

                            if (status.equals("Success")){

                                JSONArray jsonArray = response.getJSONArray("list");

                                // Each item must have name_bu, description_en_list,
                                // portrait_image, image and series_id; a missing key throws out of
                                // the loop, so earlier items stay in Series_List but no adapter is
                                // installed. Example: with 5 items where the 3rd lacks image,
                                // Series_List keeps 2 and the grid stays blank.
                                for (int i = 0;i < jsonArray.length(); i++){

                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    String series_name = obj.getString("name_bu");
                                    String description = obj.getString("description_en_list");
                                    String img_src = obj.getString("portrait_image");
                                    String landscape_image = obj.getString("image");
                                    String series_id = obj.getString("series_id");
                                    Log.i("Name : ",series_name);
                                    Log.i("Image Path : ",img_src);

                                    // Arguments are portrait image, name, series id, description
                                    // and landscape image, then two empty strings.
                                    SeriesList series = new SeriesList(img_src,series_name,series_id,description,landscape_image,"","");

                                    Series_List.add(series);

                                }
                                recycler_adapter = new SeriesListAdapter(getActivity(), Series_List);
                                // With 3 columns, 7 items lay out as rows of 3, 3 and 1.
                                recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                                recycler_adapter.notifyDataSetChanged();
                                recyclerview.setAdapter(recycler_adapter);

                                Log.i("Response",response.toString());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }




                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and non-2xx replies are only logged; Series_List keeps whatever
                // it held.
                Log.e("TAG", error.getMessage(), error);

            }
        }){

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", ByscoteMainActivity.token);

                Log.i("Header!", "Headers ... " + headers.keySet());
                return headers;
            }

        };

        try {

            requestQueue.add(request_json);
            request_json.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (Exception e) {

            e.printStackTrace();

        }

    }
    /**
     * Loads the user's in-progress episodes; besides the list, it keeps the reply's top-level
     * is_play for the later player launch.
     */
    public void callContinueList() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", ByscoteMainActivity.user_id);

        Log.i("Request Json",jsonObject.toString());


        // Reset before sending, so the list is empty while the request is in flight and stays
        // empty if it fails.
        Series_List_Continue = new ArrayList<>();
        RequestQueue requestQueue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();
        JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, continue_list_url, jsonObject,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        Log.i("Response",response.toString());

                        try
                        {
                            // is_play is read before status, so a reply without it aborts all
                            // parsing even when status is "Success".
                            is_play = response.getString("is_play");
                            Log.i(" Is play : ",is_play);

                            String status = response.getString("status");

                            if (status.equals("Success")){

                                JSONArray jsonArray = response.getJSONArray("list");

                                // Each item needs name_bu, portrait_image, series_id,
                                // description_en (not description_en_list as in the other
                                // loaders), image, percentage, episode_id, video_filename and
                                // current_time; a missing key stops the loop before any adapter is
                                // installed.
                                for (int i = 0;i < jsonArray.length(); i++){

                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    String series_name = obj.getString("name_bu");
                                    img_path = obj.getString("portrait_image");
                                    String series_id = obj.getString("series_id");
                                    String description = obj.getString("description_en");
                                    String landscapte_image = obj.getString("image");
                                    String percentage = obj.getString("percentage");
                                    // These locals shadow the episode_id and current_time fields;
                                    // the fields are set only when a cell is tapped.
                                    String episode_id = obj.getString("episode_id");
                                    String episode_name = obj.getString("video_filename");
                                    String current_time = obj.getString("current_time");


                                    Log.i("Name : ",series_name);
                                    Log.i("Image Path : ", img_path);

                                    // Arguments are portrait image, name, series id, description,
                                    // landscape image, percentage, current time, episode id and
                                    // video file name.
                                    ContinueList series = new ContinueList(img_path,series_name,series_id,description,landscapte_image,percentage,current_time,episode_id,episode_name);

                                     Series_List_Continue.add(series);

                                }
                                recycler_adapter_continue = new ContinueListAdapter(getActivity(), Series_List_Continue);
                                recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                                recycler_adapter_continue.notifyDataSetChanged();
                                recyclerview.setAdapter(recycler_adapter_continue);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", error.getMessage(), error);

            }
        }){

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... " + headers.keySet());
                return headers;
            }

        };

        try {

            requestQueue.add(request_json);
            request_json.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Loads the latest titles; unlike the other loaders it recreates its list only after a
     * "Success" status, so a failed or rejected reply leaves any earlier Series_List_Latest in
     * place.
     */
    public void callLatestList() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", ByscoteMainActivity.user_id);

        Log.i("Request Json",jsonObject.toString());


        RequestQueue requestQueue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();
        JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, latest_movie_list_url, jsonObject,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.i("Response",response.toString());

                        try
                        {

                            String status = response.getString("status");

                            if (status.equals("Success")){

                                Series_List_Latest = new ArrayList<>();

                                JSONArray jsonArray = response.getJSONArray("list");

                                for (int i = 0;i < jsonArray.length(); i++){

                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    String series_name = obj.getString("name_bu");
                                    img_path = obj.getString("portrait_image");
                                    String series_id = obj.getString("series_id");
                                    String description = obj.getString("description_en_list");
                                    String landscapte_image = obj.getString("image");

                                    // This local shadows the category_id field. Each latest item
                                    // keeps the category sent by the server, not "latest".
                                    String category_id = obj.getString("category_id");


                                    Log.i("Name : ",series_name);
                                    Log.i("Image Path : ", img_path);
                                    Log.i("late category id : ",img_path);

                                    SeriesList Series = new SeriesList(img_path,series_name,series_id,description,landscapte_image,"","");

                                    // Example: an item whose category_id is "7" is stored with
                                    // "7", and the click handler hands this item to
                                    // EpisodeFragmentmvp unchanged.
                                    Series.setCategory_id(category_id);

                                    Series_List_Latest.add(Series);

                                }

                                recycler_adapter_latest = new SeriesListAdapter2(getActivity(), Series_List_Latest);
                                recycler_adapter_latest.notifyDataSetChanged();
                                recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                                recyclerview.setAdapter(recycler_adapter_latest);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", error.getMessage(), error);

            }
        }){

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... " + headers.keySet());
                return headers;
            }

        };

        try {

            requestQueue.add(request_json);
            request_json.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Fetches the cookie values the player needs and starts PlayerActivity with them plus the
     * episode fields stored by the continue tap, its only caller.
     */
    public void callForCookies()
    {
        RequestQueue requestQueue = ((ByscoteApp) getActivity().getApplicationContext()).getRequestQueue();
        // The empty anonymous subclass below overrides nothing, so unlike the four POSTs this GET
        // carries no token header.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, cookies_url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A user who left the screen before the reply gets no player.
                        if (getActivity() == null) {
                            return;
                        }

                        try {
                            // The reply must be a JSON object with a "cookies" object holding four
                            // string keys; a missing key throws JSONException and no player
                            // starts.
                            JSONObject obj = new JSONObject(response);
                            JSONObject cookies = obj.getJSONObject("cookies");

                            mockey = cookies.getString("mockey");
                            policy = cookies.getString("CloudFront-Policy");
                            signature = cookies.getString("CloudFront-Signature");
                            key_pair_id = cookies.getString("CloudFront-Key-Pair-Id");


                            Intent new_intent = new Intent(getActivity(),PlayerActivity.class);

                            new_intent.putExtra("mockey",mockey);
                            new_intent.putExtra("policy",policy);
                            new_intent.putExtra("signature",signature);
                            new_intent.putExtra("key_pair_id",key_pair_id);
                            new_intent.putExtra("video_name",video_name);
                            new_intent.putExtra("episode_id",episode_id);
                            new_intent.putExtra("current_time",current_time);
                            new_intent.putExtra("is_play",is_play);
                            // ph_bill_option is read when the reply arrives, not when the cell was
                            // tapped.
                            new_intent.putExtra("option", ByscoteMainActivity.ph_bill_option);

                            startActivity(new_intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // networkResponse is null when no HTTP reply arrived, for example on a timeout or
                // with no connection, which is why each status test checks it first.
                NetworkResponse response = error.networkResponse;
                if(response != null && response.statusCode == 401) {

                }
                if(response != null && response.statusCode == 500) {

                }
                if(response != null && response.statusCode == 404) {

                }
                if(response != null && response.statusCode == 408) {

                }
                if(response != null && response.statusCode == 504) {

                }
                if(response != null && response.statusCode == 503) {

                }
                if(response != null && response.statusCode == 400) {

                }
                if(response != null && response.statusCode == 403) {

                }
            }
        }){

        };


        try {

            requestQueue.add(stringRequest);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Sets the category on the given object and returns that same object, so the caller's list
     * entry changes in place.
     */
    private SeriesList SeriesDecorator(final SeriesList series,String category_id )
    {

        series.setCategory_id(category_id);

        return series;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String check);
    }

    /**
     * Turns raw touches on a RecyclerView into item click and long-click callbacks without
     * consuming them.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

        private HomeFragment.ClickListener clicklistener;
        private GestureDetector gestureDetector;
        public RecyclerTouchListener(Context context, final RecyclerView recycleView, HomeFragment.ClickListener clicklistener){

            this.clicklistener=clicklistener;
            // Because onSingleTapUp returns true, gestureDetector.onTouchEvent returns true for
            // the finger-up of a tap, which is what fires onClick below; downs, scrolls and flings
            // return false and fire nothing.
            gestureDetector=new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press arrives from the detector's timer with the press coordinates,
                    // so the child under them is looked up again here.
                    View child=recycleView.findChildViewUnder(e.getX(),e.getY());
                    if(child!=null && clicklistener!=null){
                        clicklistener.onLongClick(child,recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child=rv.findChildViewUnder(e.getX(),e.getY());
            // getChildAdapterPosition yields RecyclerView.NO_POSITION (-1) for a view whose
            // adapter position is unknown, and that value is passed on as is.
            if(child!=null && clicklistener!=null && gestureDetector.onTouchEvent(e)){
                clicklistener.onClick(child,rv.getChildAdapterPosition(child));
            }

            // Returning false leaves every event to the RecyclerView, so scrolling keeps working
            // and onTouchEvent below is never called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Same two methods as HomeFragment.ClickListener, which is the type the nested listener and
     * onCreateView take.
     */
    public interface ClickListener{
        void onClick(View view,int position);
        void onLongClick(View view,int position);
    }

}
