/*
 * Shows one series' detail page and lets the user play, download or bookmark its first episode.
 * When the view is created, the fragment builds its server URLs from the arguments and from static
 * ids on ByscoteMainActivity. It then sends a log event, fetches the episode list, and fetches a
 * grid of other series from the same source: a category, the latest list or the slider list.
 * Tapping the banner fetches signed playback cookies and opens PlayerActivity. That same reply
 * sets video_name and cookieValue, which the download button, the offline-play button and the
 * progress handler depend on. Bookmark state lives in a Room table that is read and written on
 * background threads. Download progress arrives over EventBus between onCreate and onDestroy.
 */
package com.solsavan.byscote.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.offline.DownloadService;
import com.solsavan.byscote.Activity.OfflinePlayerActivity;
import com.solsavan.byscote.ByscoteApp;
import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.PlayerActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.Util.MyListDatabase;
import com.solsavan.byscote.adapter.EpisodesListAdapter;
import com.solsavan.byscote.adapter.SeriesListAdapter;
import com.solsavan.byscote.event.EventDownloadProgress;
import com.solsavan.byscote.model.EpisodesList;
import com.solsavan.byscote.model.MyListData;
import com.solsavan.byscote.model.SeriesList;
import com.solsavan.byscote.service.DemoDownloadService;
import com.solsavan.byscote.service.DownloadTracker;
import com.novoda.downloadmanager.Batch;
import com.novoda.downloadmanager.DownloadManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs six string arguments: name, series_id, img_series, category_id, landscape_image and
 * description_en_list. category_id must be non-null because equals is called on it. The values
 * "latest" and "pager" choose those lists; any other value is sent to the server as a category id.
 */
public class EpisodesListFragment extends Fragment {

    /**
     * Static, so one list is shared by every instance. Each onCreateView replaces it with an empty
     * list, and the episodes response appends to it. callForCookies reads only its first entry.
     */
    public static ArrayList<EpisodesList> Episodes_List;
    /**
     * Reset in onCreateView and filled by callSeriesList. Item clicks index into it when
     * category_id is neither "latest" nor "pager".
     */
    public static ArrayList<SeriesList> Series_List;
    /**
     * Replaced only inside a Success reply of callLatestList. Item clicks read it when category_id
     * is "latest".
     */
    public static ArrayList<SeriesList> Series_List_Latest;
    /**
     * Created fresh in callPagersList before the request is sent. Until the reply arrives it is
     * empty rather than the previous screen's list.
     */
    public static ArrayList<SeriesList> Series_List_Slider;

    /**
     * Holds the four cookie values as "name=value" pairs joined by ";". It is set only by a
     * successful cookie reply and is handed to downloadVideo.
     */
    private static String cookieValue;
    /**
     * Room opens the bookmark database file under this name.
     */
    private final static String DATABASE_NAME = "mylist_db";
    DownloadManager downloadManager;
    /**
     * img_path is scratch space: each response loop overwrites it per entry, and it ends holding
     * the last entry's image.
     */
    String category_id, landscape_image_show, img_src, name, series_list_url, episodes_list_url, img_path, series_id, latest_movie_list_url, sliders_list_url;
    View view;
    RecyclerView recyclerview;
    EpisodesListAdapter recycler_adapter;
    SeriesListAdapter recycler_adapter2;
    Fragment fragment;
    Bundle args;
    TextView title, txt_description;
    /**
     * The first four fields come from the cookie reply. episode_id is overwritten for each parsed
     * episode, so after the loop it holds the last list entry's id, and that id is what the player
     * receives.
     */
    String mockey, policy, signature, key_pair_id, videoUrl, episode_id, description_bu, season_id;
    ImageView img_back, img_series;
    Batch batch;
    /**
     * Copied from the episodes reply and forwarded to PlayerActivity. It stays null if the banner
     * is tapped before that reply arrives.
     */
    String is_play;
    private LinearLayout llDownloadView;
    private LinearLayout llDowloadProgressView;
    private Button btnPauseDownload;
    private LinearLayout llDownloadCompleteView;
    private boolean useExtensionRenderers;
    private String video_filename;
    private ImageView ivDownload;
    private CircleProgressBar circleProgressBar;
    private ImageView ivDownloadButton;
    private DownloadTracker downloadTracker;
    String description_en_list;
    List<MyListData> mylist;
    private MyListDatabase myListDatabase;
    ImageView img_mylist;
    /**
     * Written by the startup check thread and by every bookmark click thread. delete_position is
     * an index into the list from the most recent fetch.
     */
    boolean already_exist = false;
    int delete_position;
    String dirPath;

    /**
     * Set from the first episode's name by the cookie reply, or "" when no episodes are loaded. It
     * serves as the download id, the download URI, the offline-player extra and the filter for
     * progress events.
     */
    private String video_name;

    /**
     * Endpoint queried when the banner is tapped; log_event_url is built in onCreateView.
     */
    String cookies_url;
    String log_event_url;

    /**
     * Registers once per instance. The isRegistered check matters because EventBus throws if the
     * same subscriber is registered twice.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * The counterpart to onCreate: after this, progress events no longer reach a fragment that is
     * being destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters here. The URLs and the list fields are set before the requests that use them,
     * and the click listeners are wired last. All network replies arrive later, on the main
     * thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new Room handle is built on every view creation. fallbackToDestructiveMigration makes
        // Room drop and recreate the tables when the schema version changes without a migration.
        // Room rejects queries on the main thread, which is why every query below runs in a
        // Thread.
        myListDatabase = Room.databaseBuilder(FacebookSdk.getApplicationContext(), MyListDatabase.class, DATABASE_NAME).fallbackToDestructiveMigration().build();

        // Inflated with a null root, so layout parameters from the container are not applied to
        // the root view.
        view = inflater.inflate(R.layout.fragment_episode_update, null);

        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "EposideList Screen");

        cookies_url = "https://video-service.example/test42?json=1";
        llDowloadProgressView = view.findViewById(R.id.downloadProgressView);
        llDownloadView = view.findViewById(R.id.dowloadview);
        ivDownloadButton = view.findViewById(R.id.btDownload);
        circleProgressBar = view.findViewById(R.id.line_progress);
        llDownloadCompleteView = view.findViewById(R.id.dowloadCompleteView);
        // ivDownload and ivDownloadButton are found from the same id, so both fields refer to one
        // view.
        ivDownload = view.findViewById(R.id.btDownload);
        btnPauseDownload = view.findViewById(R.id.btpauseDownload);
        title = view.findViewById(R.id.txt_title);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // getArguments() must be non-null, and any key that is absent reads back as null.
        name = getArguments().getString("name");
        series_id = getArguments().getString("series_id");
        img_src = getArguments().getString("img_series");
        category_id = getArguments().getString("category_id");
        landscape_image_show = getArguments().getString("landscape_image");
        description_en_list = getArguments().getString("description_en_list");

        // Each URL is the base_url resource, then the endpoint name, then a query with uuid, did,
        // a fixed app_version of 2.1, and user_id. The static values are read at this moment, so
        // they must already be set when the view is created.
        series_list_url = getResources().getString(R.string.base_url) + "movie_series?uuid=" + ByscoteMainActivity.uuid + "&did=" + ByscoteMainActivity.deviceid + "&app_version=2.1&user_id=" + ByscoteMainActivity.user_id;
        latest_movie_list_url = getResources().getString(R.string.base_url) + "latest_movie?uuid=" + ByscoteMainActivity.uuid + "&did=" + ByscoteMainActivity.deviceid + "&app_version=2.1&user_id=" + ByscoteMainActivity.user_id;
        sliders_list_url = getResources().getString(R.string.base_url) + "slider_list?uuid=" + ByscoteMainActivity.uuid + "&did=" + ByscoteMainActivity.deviceid + "&app_version=2.1&user_id=" + ByscoteMainActivity.user_id;
        // The log endpoint uses the new_url resource instead of base_url.
        log_event_url = getResources().getString(R.string.new_url) + "log_event?uuid=" + ByscoteMainActivity.uuid + "&did=" + ByscoteMainActivity.deviceid + "&app_version=2.1&user_id=" + ByscoteMainActivity.user_id;

        Log.i("Landscape Image ", landscape_image_show);
        // Cleared here so callSeriesList appends to an empty list rather than to the entries of a
        // previously shown series.
        Series_List = new ArrayList<>();
        title.setText(name);
        recyclerview = view.findViewById(R.id.recycler_view);
        // Turns off nested scrolling so the grid does not run a scroll of its own inside its
        // parent.
        recyclerview.setNestedScrollingEnabled(false);

        img_mylist = view.findViewById(R.id.img_mylist);

        try {
            // One log event is sent for each view creation; JSON build errors are only printed.
            callLogEvent();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Check whether this series is already in "my list" and update the icon
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Stops at the first row whose series_id matches and shows the done icon; the icon
                // change is posted to the UI thread. If nothing matches, the layout's own icon
                // stays.
                mylist = myListDatabase.daoAccess1().fetchAll();

                for (int i = 0; i < mylist.size(); i++) {
                    if (series_id.equals(mylist.get(i).getSeries_id())) {
                        already_exist = true;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                img_mylist.setImageResource(R.drawable.ic_done);
                            }
                        });
                        break;
                    } else {
                        already_exist = false;
                    }
                }

            }

        });
        thread.start();

        // Pauses every download in DemoDownloadService, not just this episode's. The true flag
        // asks the service to run in the foreground.
        btnPauseDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadService.sendPauseDownloads(getActivity(),
                        DemoDownloadService.class,
                        true /* foreground */);
            }
        });

        // Toggle the series in "my list": remove it if present, add it otherwise
        img_mylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Thread thread = new Thread(new Runnable() {

                    @Override
                    public void run() {

                        // Reads the table again on each tap so the toggle follows what is stored
                        // now, not what the startup check saw.
                        mylist = myListDatabase.daoAccess1().fetchAll();


                        // When the table is empty the loop is skipped, so already_exist keeps the
                        // value left by the previous check or toggle.
                        if (mylist.size() != 0) {
                            for (int i = 0; i < mylist.size(); i++) {
                                if (series_id.equals(mylist.get(i).getSeries_id())) {
                                    already_exist = true;
                                    delete_position = i;
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            img_mylist.setImageResource(R.drawable.ic_done);
                                        }
                                    });
                                    break;
                                } else {
                                    already_exist = false;
                                }
                            }
                        }

                        // Fetches a second time, and delete_position indexes the first fetch. The
                        // removal therefore relies on fetchAll returning the rows in the same
                        // order both times.
                        if (already_exist) {
                            mylist = myListDatabase.daoAccess1().fetchAll();
                            if (mylist.size() != 0) {
                                MyListData deleteSerie = mylist.get(delete_position);
                                myListDatabase.daoAccess1().deleteSerie(deleteSerie);
                                already_exist = false;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        img_mylist.setImageResource(R.drawable.ic_add);
                                    }
                                });
                            }
                        } else {
                            // Builds the bookmark row from this screen's arguments, so it holds
                            // everything needed to open the same page again from the list.
                            MyListData serielist = new MyListData();
                            serielist.setCategory_id(category_id);
                            serielist.setSeries_name(name);
                            serielist.setSeries_id(series_id);
                            serielist.setLandscape_image(landscape_image_show);
                            serielist.setImg_src(img_src);
                            serielist.setDescription_en_list(description_en_list);
                            Log.i("My list set name", name);
                            // Adds the row to the in-memory list as well as inserting it into the
                            // table.
                            mylist.add(serielist);
                            myListDatabase.daoAccess1().insertonlySingleSerie(serielist);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    img_mylist.setImageResource(R.drawable.ic_done);
                                }
                            });
                        }
                    }
                });
                thread.start();
            }
        });

        txt_description = view.findViewById(R.id.txt_description);
        img_series = view.findViewById(R.id.img_series);

        //show Episodes List
        Episodes_List = new ArrayList<>();

        Log.i("Category :", category_id);

        // Picks the source for the grid of other series. "latest" calls callLatestList, "pager"
        // calls callPagersList, and any other value is sent as the category id to callSeriesList.
        if (category_id.equals("latest")) {
            try {
                callLatestList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (category_id.equals("pager")) {
            try {
                callPagersList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                callSeriesList(category_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Built after the grid request is sent but before callEpisodesList, which reads this field
        // when it builds its request.
        episodes_list_url = getResources().getString(R.string.base_url) + "movie_episode?uuid=" + ByscoteMainActivity.uuid + "&did=" + ByscoteMainActivity.deviceid + "&app_version=2.1&user_id=" + ByscoteMainActivity.user_id;

        try {
            callEpisodesList();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Picasso loads the landscape image into the banner asynchronously.
        Picasso.get().load(landscape_image_show).into(img_series);
        Log.i("Load Image :", landscape_image_show);

        // Tapping the banner plays the first episode: callForCookies fetches cookies and starts
        // the player from its reply.
        img_series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callForCookies();
            }
        });

        // Uses video_name and cookieValue as left by the last cookie response, then switches to
        // the progress view. Before any cookie response there is no video to download.
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (video_name == null) {
                    return;
                }
                downloadVideo(video_name, cookieValue);
                // Hides the download button and shows the progress view. A tap that returns early
                // above leaves the views unchanged.
                llDownloadView.setVisibility(View.GONE);
                llDowloadProgressView.setVisibility(View.VISIBLE);

            }
        });

        // recycler view item click

        recyclerview.addOnItemTouchListener(new HomeFragment.RecyclerTouchListener(getActivity(), recyclerview, new HomeFragment.ClickListener() {
            // Opens the same fragment for the tapped series and passes the current category_id
            // along, so the next page loads its grid from the same source. position indexes the
            // same list the adapter was built from, and the current series is already excluded
            // from that list.
            @Override
            public void onClick(View view, final int position) {

                fragment = new EpisodesListFragment();

                if (fragment != null) {

                    // Replaces whatever is in mainFrame and records the change on the back stack
                    // under "Seasons", so Back returns to this page.
                    FragmentTransaction ft = getActivity().getSupportFragmentManager()
                            .beginTransaction();

                    if (category_id.equals("latest")) {
                        args = new Bundle();
                        args.putString("name", Series_List_Latest.get(position).getSeries_name());
                        args.putString("series_id", Series_List_Latest.get(position).getSeries_id());
                        args.putString("img_series", Series_List_Latest.get(position).getImg_src());
                        args.putString("category_id", "latest");
                        args.putString("landscape_image", Series_List_Latest.get(position).getLandscape_image());
                        args.putString("description_en_list", Series_List_Latest.get(position).getDescription_en_list());
                    } else if (category_id.equals("pager")) {
                        args = new Bundle();
                        args.putString("name", Series_List_Slider.get(position).getSeries_name());
                        args.putString("series_id", Series_List_Slider.get(position).getSeries_id());
                        args.putString("img_series", Series_List_Slider.get(position).getImg_src());
                        args.putString("category_id", "pager");
                        args.putString("landscape_image", Series_List_Slider.get(position).getLandscape_image());
                        args.putString("description_en_list", Series_List_Slider.get(position).getDescription_en_list());
                    } else {

                        args = new Bundle();
                        args.putString("name", Series_List.get(position).getSeries_name());
                        args.putString("series_id", Series_List.get(position).getSeries_id());
                        args.putString("img_series", Series_List.get(position).getImg_src());
                        args.putString("category_id", category_id);
                        args.putString("landscape_image", Series_List.get(position).getLandscape_image());
                        args.putString("description_en_list", Series_List.get(position).getDescription_en_list());
                    }

                    fragment.setArguments(args);
                    ft.replace(R.id.mainFrame, fragment).addToBackStack("Seasons");
                    ft.commit();
                }
            }

            // Long presses do nothing.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        //OnclickPlayBtn downloaded media
        view.findViewById(R.id.btnDownloadComplete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offline player receives the episode name under the "movie_url" key.
                Intent intent = (new Intent(getActivity(), OfflinePlayerActivity.class));
                // video_name is null if no cookie reply has arrived yet, and "" if the episode
                // list was empty at that time.
                intent.putExtra("movie_url", video_name);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Sends a POST with fixed browse-event fields plus the user id and the token header. The reply
     * is only logged and errors are dropped.
     */
    private void callLogEvent() throws JSONException {

        JSONObject request = new JSONObject();

        request.put("app name", "MovieApp");
        request.put("version", "1.0");
        request.put("category", "movie");
        request.put("action", "Browse");
        request.put("label", "Episode Page");
        request.put("value", "Episode Page");
        request.put("source", "app");
        request.put("user_id", ByscoteMainActivity.user_id);

        // Uses the app-wide Volley queue kept by ByscoteApp. getContext() must be non-null, which
        // holds while the fragment is attached.
        RequestQueue queue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();

        JsonObjectRequest postRequest = new JsonObjectRequest(
                Request.Method.POST,
                log_event_url,
                request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("Episode log response", response.toString());

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            // Volley calls this when it sends the request, so the token is read then rather than
            // when the request is built.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... " + headers.keySet());
                return headers;
            }
        };

        try {
            queue.add(postRequest);
            // Timeout 0 ms with 1 retry. DefaultRetryPolicy adds timeout × multiplier on each
            // retry, and 0 × 1 = 0, so the retry also gets 0. The same setup is used for every
            // request in this class.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(0, // initial timeout in ms
                    1, // 1 = num retries
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the playback cookies, picks the first episode, starts PlayerActivity with both, and
     * then keeps the cookies for a later download. The toast appears before the request is queued.
     */
    public void callForCookies() {

        Toast.makeText(getActivity(), "Call for cookies", Toast.LENGTH_SHORT).show();

        RequestQueue queue = ((ByscoteApp) getActivity().getApplicationContext()).getRequestQueue();

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                cookies_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A user who left the screen before the reply gets no player.
                        if (getActivity() == null) {
                            return;
                        }

                        try {
                            // Expects a reply of the form {"cookies": {...}} holding all four
                            // keys. If any key is missing, a JSONException is thrown and caught,
                            // so no player starts and neither video_name nor cookieValue changes.
                            JSONObject obj = new JSONObject(response);
                            JSONObject cookies = obj.getJSONObject("cookies");

                            mockey = cookies.getString("mockey");
                            policy = cookies.getString("CloudFront-Policy");
                            signature = cookies.getString("CloudFront-Signature");
                            key_pair_id = cookies.getString("CloudFront-Key-Pair-Id");

                            // The list is empty when the episodes reply has not arrived yet or had
                            // no entries; video_name is then "".
                            if (Episodes_List.size() > 0) {

                                video_name = Episodes_List.get(0).getEpisode_name();

                            } else {

                                video_name = "";
                            }

                            Log.e("Video Name", video_name);

                            // current_time "0" starts playback at the beginning. The option extra
                            // comes from the static ph_bill_option on ByscoteMainActivity.
                            Intent intent = new Intent(getActivity(), PlayerActivity.class);

                            intent.putExtra("mockey", mockey);
                            intent.putExtra("policy", policy);
                            intent.putExtra("signature", signature);
                            intent.putExtra("key_pair_id", key_pair_id);
                            intent.putExtra("video_name", video_name);
                            intent.putExtra("episode_id", episode_id);
                            intent.putExtra("current_time", "0");
                            intent.putExtra("is_play", is_play);
                            intent.putExtra("option", ByscoteMainActivity.ph_bill_option);

                            startActivity(intent);

                            // With cookie values a, b, c and d this yields
                            // "mockey=a;CloudFront-Policy=b;CloudFront-Signature=c;CloudFront-Key-Pair-Id=d".
                            // It is built in the same callback, so it is ready before any later
                            // tap on the download button.
                            cookieValue = "mockey=" + mockey + ";" + "CloudFront-Policy=" + policy + ";" +
                                    "CloudFront-Signature=" + signature + ";" + "CloudFront-Key-Pair-Id=" + key_pair_id;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null
                        && networkResponse.statusCode != 401
                        && networkResponse.statusCode != 500
                        && networkResponse.statusCode != 404
                        && networkResponse.statusCode != 408
                        && networkResponse.statusCode != 504
                        && networkResponse.statusCode != 503
                        && networkResponse.statusCode != 400
                        && networkResponse.statusCode != 403) {
                    int statusCode = networkResponse.statusCode;
                }
            }
        });

        try {
            queue.add(stringRequest);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, // initial timeout in ms
                    1, // 1 = num retries
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Callback for a tapped item: it receives the view and its adapter position, with long presses
     * reported separately.
     */
    public interface ClickListener {

        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }


    /**
     * Callback that passes a URL string to whatever implements it.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(String url);
    }

    /**
     * POSTs user_id and series_id. On a Success reply it stores is_play and appends one
     * EpisodesList per entry to Episodes_List. The description shown comes from the arguments, not
     * from the reply.
     */
    public void callEpisodesList() throws JSONException {

        JSONObject request = new JSONObject();

        request.put("user_id", ByscoteMainActivity.user_id);
        request.put("series_id", series_id);

        Log.i("series id", series_id);

        Log.i("Request episode  Json", request.toString());

        RequestQueue queue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();

        JsonObjectRequest postRequest = new JsonObjectRequest(
                Request.Method.POST,
                episodes_list_url,
                request, new Response.Listener<JSONObject>() {
            // RequiresApi is a lint annotation only; it adds no runtime version check.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResponse(JSONObject response) {

                Log.i("Episode List Response", response.toString());

                try {

                    // A status other than "Success" leaves everything unchanged. A missing status,
                    // list or entry field throws a JSONException, which is caught, and entries
                    // parsed before the failure stay in the list.
                    if (response.getString("status").equals("Success")) {

                        is_play = response.getString("is_play");
                        Log.i("Player is play", is_play);
                        JSONArray jsonArray = response.getJSONArray("list");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject posts = jsonArray.getJSONObject(i);
                            String name_list_en = posts.getString("name_bu");
                            description_bu = posts.getString("description_bu");
                            img_path = posts.getString("image");
                            episode_id = posts.getString("episode_id");
                            video_filename = posts.getString("video_filename");

                            Log.i("Name : ", name_list_en);
                            Log.i("Image Path : ", img_path);
                            Log.i("Video file name : ", video_filename);

                            EpisodesList episodesList = new EpisodesList(img_path, name_list_en, season_id, description_bu, video_filename, episode_id);

                            // Entries are appended, and the list was reset in onCreateView, so
                            // each view creation holds one copy of the reply.
                            Episodes_List.add(episodesList);
                        }
                        txt_description.setText(description_en_list);

                        Log.i("Response", response.toString());
                    }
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

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... " + headers.keySet());
                return headers;
            }
        };


        try {
            queue.add(postRequest);
            postRequest.setRetryPolicy(new DefaultRetryPolicy(0, // initial timeout in ms
                    1, // 1 = num retries
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * POSTs user_id and the given category id. On a Success reply it appends every returned series
     * except the current one to Series_List and binds a three-column grid adapter.
     */
    public void callSeriesList(String Category_ID) throws JSONException {

        JSONObject request = new JSONObject();

        request.put("user_id", ByscoteMainActivity.user_id);
        request.put("category_id", Category_ID);

        Log.i("Request Json", request.toString());


        RequestQueue queue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();

        JsonObjectRequest postRequest = new JsonObjectRequest(
                Request.Method.POST,
                series_list_url,
                request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.i("Response", response.toString());

                try {

                    if (response.getString("status").equals("Success")) {
                        JSONArray jsonArray = response.getJSONArray("list");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject posts = jsonArray.getJSONObject(i);
                            String seriesName = posts.getString("name_bu");
                            img_path = posts.getString("portrait_image");
                            String seriesId = posts.getString("series_id");
                            String description = posts.getString("description_en_list");

                            String image = posts.getString("image");
                            Log.i("Name : ", seriesName);
                            Log.i("Image Path : ", img_path);
                            Log.d("Serie description", description);

                            // The portrait image becomes the grid image and "image" is kept as the
                            // landscape image. The last two fields are passed as empty strings.
                            SeriesList seriesList = new SeriesList(img_path, seriesName, seriesId, description, image, "", "");

                            // Skip the series currently shown
                            if (!seriesList.getSeries_id().equalsIgnoreCase(series_id)) {
                                Series_List.add(seriesList);
                            }
                        }


                        // A new adapter is built after the loop, so the grid shows the full
                        // filtered list at once.
                        recycler_adapter2 = new SeriesListAdapter(getActivity(), Series_List);
                        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        recycler_adapter2.notifyDataSetChanged();
                        recyclerview.setAdapter(recycler_adapter2);
                        Log.i("Response", response.toString());
                    }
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

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... " + headers.keySet());
                return headers;
            }
        };

        try {
            queue.add(postRequest);
            postRequest.setRetryPolicy(new DefaultRetryPolicy(0, // initial timeout in ms
                    1, // 1 = num retries
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as callSeriesList but without a category. Series_List_Latest is replaced only on a
     * Success reply, so any other reply keeps the earlier list.
     */
    public void callLatestList() throws JSONException {

        JSONObject request = new JSONObject();

        request.put("user_id", ByscoteMainActivity.user_id);

        Log.i("Request Json", request.toString());

        RequestQueue queue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();

        JsonObjectRequest postRequest = new JsonObjectRequest(
                Request.Method.POST,
                latest_movie_list_url,
                request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.i("Response", response.toString());

                try {

                    if (response.getString("status").equals("Success")) {

                        Series_List_Latest = new ArrayList<>();

                        JSONArray jsonArray = response.getJSONArray("list");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject posts = jsonArray.getJSONObject(i);
                            String seriesName = posts.getString("name_bu");
                            img_path = posts.getString("portrait_image");
                            String seriesId = posts.getString("series_id");
                            String description = posts.getString("description_en_list");

                            String image = posts.getString("image");

                            Log.i("Name : ", seriesName);
                            Log.i("Image Path : ", img_path);

                            SeriesList seriesList = new SeriesList(img_path, seriesName, seriesId, description, image, "", "");

                            // Skip the series currently shown
                            if (!seriesId.equalsIgnoreCase(series_id)) {
                                Series_List_Latest.add(seriesList);
                            }
                        }


                        recycler_adapter2 = new SeriesListAdapter(getActivity(), Series_List_Latest);
                        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        recyclerview.setAdapter(recycler_adapter2);
                    }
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

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... " + headers.keySet());
                return headers;
            }
        };

        try {
            queue.add(postRequest);
            postRequest.setRetryPolicy(new DefaultRetryPolicy(0, // initial timeout in ms
                    1, // 1 = num retries
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as callLatestList but for the slider endpoint. Its list is reset before sending,
     * and slide_image is used as the grid image.
     */
    public void callPagersList() throws JSONException {

        JSONObject request = new JSONObject();

        request.put("user_id", ByscoteMainActivity.user_id);

        Log.i("Request Json", request.toString());
        Series_List_Slider = new ArrayList<>();

        RequestQueue queue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();

        JsonObjectRequest postRequest = new JsonObjectRequest(
                Request.Method.POST,
                sliders_list_url,
                request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.i("Response", response.toString());

                try {

                    if (response.getString("status").equals("Success")) {

                        JSONArray jsonArray = response.getJSONArray("list");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject posts = jsonArray.getJSONObject(i);
                            String seriesName = posts.getString("name_bu");
                            // Slider entries use slide_image where the other lists use
                            // portrait_image.
                            img_path = posts.getString("slide_image");
                            String seriesId = posts.getString("series_id");
                            String description = posts.getString("description_en_list");

                            String image = posts.getString("image");

                            Log.i("Name : ", seriesName);
                            Log.i("Image Path : ", img_path);

                            SeriesList seriesList = new SeriesList(img_path, seriesName, seriesId, description, image, "", "");

                            // Skip the series currently shown
                            if (!seriesId.equalsIgnoreCase(series_id)) {
                                Series_List_Slider.add(seriesList);
                            }
                        }


                        recycler_adapter2 = new SeriesListAdapter(getActivity(), Series_List_Slider);
                        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        recycler_adapter2.notifyDataSetChanged();
                        recyclerview.setAdapter(recycler_adapter2);
                    }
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

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... " + headers.keySet());
                return headers;
            }
        };

        try {
            queue.add(postRequest);
            postRequest.setRetryPolicy(new DefaultRetryPolicy(0, // initial timeout in ms
                    1, // 1 = num retries
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // downloadVideo button action
    private void downloadVideo(String uri, String cookie) {
        ((ByscoteApp) FacebookSdk.getApplicationContext()).setCookieValue(cookie);

        // The cookie is stored on the application object before the tracker is fetched or a
        // download is started.
        downloadTracker = ((ByscoteApp) FacebookSdk.getApplicationContext()).getDownloadTracker();

        // The check is keyed on video_name parsed as a Uri. The uri parameter holds the same value
        // when this is called from the download button.
        if (!downloadTracker.isDownloaded(Uri.parse(video_name))) {


            try {
                // On Android 8 and later, starting a service while the app is in the background
                // throws IllegalStateException, so the fallback starts the service in the
                // foreground instead.
                DownloadService.start(getActivity(), DemoDownloadService.class);
            } catch (IllegalStateException e) {
                DownloadService.startForeground(getActivity(), DemoDownloadService.class);
            }


            Log.d("VideoUril", uri);
            // video_name is used both as the download id and as its URI. "m3u8" marks an HLS
            // playlist, and false builds the renderers factory without extension renderers.
            downloadTracker.toggleDownload(getFragmentManager(), video_name, Uri.parse(video_name), "m3u8", ((ByscoteApp) FacebookSdk.getApplicationContext()).buildRenderersFactory(false));
        }else{
            // Already downloaded: the complete view is shown and the download and progress views
            // are hidden, so the play-offline button is reachable.
            Toast.makeText(getActivity(),"already download",Toast.LENGTH_SHORT).show();
            llDownloadCompleteView.setVisibility(View.VISIBLE);
            llDownloadView.setVisibility(View.GONE);
            circleProgressBar.setVisibility(View.GONE);
            llDowloadProgressView.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus delivers on the main thread, so the progress bar can be set directly. Only this
     * episode's download, whose id is video_name, moves this bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgressChange(EventDownloadProgress event){
        Log.d("downloadprogress", String.valueOf(event.getPrgresss()));

        // Before any cookie reply video_name is null, so equals returns false and the bar does not
        // move.
        if (event.getDownloadId().equals(video_name)) {
            // Rounds the progress to a whole number for the bar; for example, 42.6 becomes 43.
            circleProgressBar.setProgress(Math.round(event.getPrgresss()));
        }
    }
}
