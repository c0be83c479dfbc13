/*
 * Shows one series on a detail screen, using the SeriesList passed in its arguments: title,
 * description and image, a three-column grid of related series, and download, play and favourite
 * controls for the first episode the server returns. The fragment builds request objects and
 * switches views, while EpisopedPresenterImpl does the loading, downloading, pause/resume and
 * favourite work and calls back through the EpisoteContract.view methods. onViewCreated starts one
 * combined preload, and onPreloadSuccess then fills episode, isPLay, cookies, cookieValue and
 * downloadedMovie, which the click handlers read later. Download progress arrives as EventBus
 * events between onCreate and onDestroy.
 */
package com.solsavan.byscote.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.solsavan.byscote.ByscoteApp;
import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.PlayerActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.Util.PrefManager;
import com.solsavan.byscote.Util.TimeUtil;
import com.solsavan.byscote.adapter.EpisodesListAdapter;
import com.solsavan.byscote.adapter.SeriesListAdapter;
import com.solsavan.byscote.event.EventDownloadFail;
import com.solsavan.byscote.event.EventDownloadProgress;
import com.solsavan.byscote.model.Episode;
import com.solsavan.byscote.model.EpisodesList;
import com.solsavan.byscote.model.SeriesList;
import com.solsavan.byscote.model.request.CombineResoponseMovieAndSimalarMovie;
import com.solsavan.byscote.model.request.ReqestLogEvent;
import com.solsavan.byscote.model.request.RequestEpisodeList;
import com.solsavan.byscote.model.request.RequestLatestList;
import com.solsavan.byscote.model.request.RequestSeriesList;
import com.solsavan.byscote.model.response.Cookies;
import com.solsavan.byscote.presenter.EpisopedPresenterImpl;
import com.solsavan.byscote.presenter.EpisoteContract;
import com.solsavan.byscote.roomEntity.DownloadedMovie;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View half of the episode contract, and click listener for the related-series grid; every
 * presenter call made from here passes state that onPreloadSuccess set up.
 */
public class EpisodeFragmentmvp extends Fragment implements EpisoteContract.view,SeriesListAdapter.onItemClickListener {
    public static ArrayList<EpisodesList> Episodes_List;
    public static ArrayList<SeriesList> Series_List;
    /**
     * First space-separated token of the string passed to getWifiAsn, overwritten on each call.
     */
    String Asn;
    String WIFI_URL;
    TextView custom_dialog_txt;
    View dialog_view;
    LinearLayout layout_confirm;
    @BindView(R.id.img_mylist)
    ImageView img_mylist;
    @BindView(R.id.btpauseDownload)
    Button btnPauseDownload;
    @BindView(R.id.btDownload)
    ImageView ivDownload;
    @BindView(R.id.line_progress)
    CircleProgressBar circleProgressBar;
    @BindView(R.id.line_progress_resume_layout)
    CircleProgressBar circleProgressBarResume;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.txt_description)
    TextView txt_description;
    @BindView(R.id.img_series)
    ImageView img_series;


    @BindView(R.id.downloadCompleteView)
    RelativeLayout downloadCompleteView;
    @BindView(R.id.premium_image)
    ImageView img_premium;
    @BindView(R.id.resumeDownloadView)
    RelativeLayout resumeLayoutView;
    @BindView(R.id.dowloadview)
    LinearLayout llDownloadView;
    @BindView(R.id.downloadProgressView)
    LinearLayout llDowloadProgressView;
    @BindView(R.id.dowloadCompleteView)
    LinearLayout llDownloadCompleteView;
    /**
     * Widgets of the operator billing dialogs, assigned only inside callPhoneNo's response
     * handler.
     */
    TextView button_confirm;
    Button button_other;
    ImageView operator_logo;
    TextView ooredoo_dialog_txt;
    View ooredoo_dialog_view;
    LinearLayout ooredoo_layout;
    Dialog dialog;
    PrefManager prefManager;
    String asn = null;
    /**
     * Holds the PayperviewFragmentmvp created by the dialog click handlers just before it is
     * committed.
     */
    Fragment fragment = null;
    String operator;
    /**
     * Shared by showAlretDialog and both dialogs in callPhoneNo; each one replaces the reference,
     * so a click handler dismisses whichever dialog was created last.
     */
    AlertDialog alertDialog;
    /**
     * Target of the form POST sent by callPhoneNo; set in onCreateView, so it is null before the
     * view exists.
     */
    String header_enrich_url;
    private SeriesList series;
    /**
     * First entry of the preloaded episode list; null until onPreloadSuccess, yet
     * onDownloadButtonClick and onPlayMovie dereference it.
     */
    private Episode episode;
    private EpisoteContract.presenter presenter;
    private EpisodesListAdapter recycler_adapter;
    private SeriesListAdapter recycler_adapter2;
    private SeriesListAdapter simpleMovieAdapter;
    /**
     * Download record built by setDownloadMovie; its movie URL doubles as the download id matched
     * in progress events and passed to pauseDownload.
     */
    private DownloadedMovie downloadedMovie;
    private Cookies cookies;
    /**
     * Single header-style string made by setCookies, given to the presenter for downloading and
     * resuming, while onPlayMovie uses the separate parts in cookies.
     */
    private String cookieValue;
    /**
     * Play permission flag as text from the episode list response; it is only ever compared with
     * "true", so any other value, case included, means not allowed.
     */
    private String isPLay;
    @BindView(R.id.recycler_view)
    RecyclerView recSimpleMovie;
    private static final String KEY_SERIES ="series";
    private static final String KEY_CATEGORY_ID ="category_id";
    private static final String KEY_SERIES_ID ="series_id";
    /**
     * Stores the series as a Serializable under KEY_SERIES; getSeries casts it back, so every
     * screen must be created through this method or getSeries returns null.
     */
    public static EpisodeFragmentmvp newInstance(SeriesList serieslist) {
        EpisodeFragmentmvp fragment = new EpisodeFragmentmvp();
        Bundle arg = new Bundle();
        arg.putSerializable(KEY_SERIES, serieslist);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the check; the
        // registration is tied to the fragment's lifetime, not its view's.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_episode_update, container, false);
        // Binds every @BindView field and @OnClick method to this view; none of them work until
        // this runs.
        ButterKnife.bind(this, view);

        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "EposideList Screen");
        prefManager = new PrefManager(getContext());
        // Endpoint for the operator lookup POST in callPhoneNo.
        header_enrich_url = "http://backend.example/webapp/fblogin_api/";
        WIFI_URL = "https://ipinfo.io/json";
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // A fresh presenter is made for each view; the four request objects below are built from
        // the static user id and the series in the arguments, and their combined result comes back
        // in onPreloadSuccess.
        presenter = new EpisopedPresenterImpl(this);
        presenter.start(view);
        presenter.preloadMovieInformation(getLogEventRequest(),
                getMovelatestMovieRequest(ByscoteMainActivity.user_id),
                getSeriesRequest(getSeries().getCategory_id()),
                getEpisodeRequest(getSeries().getSeries_id()));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
        public void showLoadingView() {
            // The loading and normal containers are looked up from getView on every call, so these
            // toggles only work while the view exists.
            getLoadingView().setVisibility(View.VISIBLE);
            getNormalView().setVisibility(View.GONE);
        }

        @Override
        public void init(View view) {
            // The recycler view is looked up again from the given root; its adapter starts empty,
            // is filled by showSimaplarMovie, and sends clicks to onSeriesItemClick.
            recSimpleMovie = view.findViewById(R.id.recycler_view);
            simpleMovieAdapter = new SeriesListAdapter(getActivity(), new ArrayList<>());
            RecyclerView.LayoutManager mLayoutManager = new
                    GridLayoutManager(getActivity(), 3);
            recSimpleMovie.setLayoutManager(mLayoutManager);
            recSimpleMovie.setAdapter(simpleMovieAdapter);
            simpleMovieAdapter.setOnSeriesClick(this);

        }

        @Override
        public Activity getviewcontent() {
            return getActivity();
        }

        @Override
        public void showNormalView() {
            getLoadingView().setVisibility(View.GONE);
            getNormalView().setVisibility(View.VISIBLE);
        }


    @Override
    public void setCookies(Cookies cookies) {
            // Joins the four values into one cookie string such as
            // "mockey=a;…-Policy=p;…-Signature=s;…-Key-Pair-Id=k", with no spaces after the
            // semicolons.
            String  cloudfrontCookies = "mockey=" +
                    cookies.getMockey()
                    + ";" + "CloudFront-Policy="
                    + cookies.getCloudFrontPolicy() +
                    ";CloudFront-Signature="
                    + cookies.getCloudFrontSignature() +
                    ";CloudFront-Key-Pair-Id="
                    + cookies.getCloudFrontKeyPairId();
                this.cookies = cookies;
                this.cookieValue = cloudfrontCookies;
        }


        @Override
        public View getLoadingView() {
            return getView().findViewById(R.id.loadingview);
        }
        @Override
        public void onPreloadSuccess(CombineResoponseMovieAndSimalarMovie reponse) {

            showSimaplarMovie(reponse.getResponseSeries().list);
            setCookies(reponse.getCookieResponse());
            // Order matters: the cookie string exists before any download can start, and index 0
            // is read from the episode list, so the response must hold at least one episode or
            // get(0) throws.
            setDownloadMovie(getSeries(),reponse.getResponseEpisodeList().getEpisodeList().get(0));
            showDetailInformation();
            // The first episode's file name is the key the presenter uses to look up an earlier
            // download of this episode.
            presenter.checkDownloadStatus(reponse.getResponseEpisodeList().getEpisodeList().get(0).getVideoFilename());
            episode = reponse.getResponseEpisodeList().getEpisodeList().get(0);
            isPLay = reponse.getResponseEpisodeList().getIsPlay();
            // Exact, case-sensitive match; any type other than "premium" hides the badge.
            if (episode.getType().equals("premium")){
                showPremiumImageView();
            }else{
                showNormalImageView();
            }
            // Checked by series id, not by episode, since favourites are saved for the whole
            // series.
            presenter.checkAlreadyExistMovie(getSeries().getSeries_id());

        }

        @Override
        public void showSimaplarMovie(ArrayList<SeriesList> list) {
            simpleMovieAdapter.updateData(list);
        }

        @Override
        public View getNormalView() {
            return getView().findViewById(R.id.normalview);
        }

        @Override
        public RequestLatestList getMovelatestMovieRequest(String userID) {
            RequestLatestList requestLatestList = new RequestLatestList();
            requestLatestList.setUserId(userID);
            return requestLatestList;
        }

        @Override
        public RequestEpisodeList getEpisodeRequest(String seriesId) {
            RequestEpisodeList requestEpisodeList = new RequestEpisodeList();
            requestEpisodeList.setSeriesId(seriesId);
            requestEpisodeList.setUserId(ByscoteMainActivity.user_id);
            return requestEpisodeList;
        }

        @Override
        public RequestSeriesList getSeriesRequest(String categoryId) {
            RequestSeriesList requestModel = new RequestSeriesList();
            requestModel.setUserId(ByscoteMainActivity.user_id);
            requestModel.setCategoryId(categoryId);
            return requestModel;
        }

        @Override
        public ReqestLogEvent getLogEventRequest() {
            return new ReqestLogEvent(ByscoteMainActivity.user_id);
        }


        @Override
        public String getCategory() {
            return getArguments().getString(KEY_CATEGORY_ID);
        }

        @Override
        public SeriesList getSeries() {
            // Reads and casts the bundle again on every call instead of caching it.
            return (SeriesList) getArguments().getSerializable(KEY_SERIES);
        }

        @Override
        public Activity getViewContext() {
            return getActivity();
        }

        @OnClick(R.id.btResume)
        public void onResumeDownload(){
            Toast.makeText(getActivity(),"Resume Download ",Toast.LENGTH_SHORT).show();
            presenter.resumeDownload(downloadedMovie,cookieValue);
        }
        @Override
        public void showDownloadProgressLayout() {
                llDownloadCompleteView.setVisibility(View.GONE);
                resumeLayoutView.setVisibility(View.GONE);
                llDownloadView.setVisibility(View.GONE);
                llDowloadProgressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void showResumeDownloadlayout(int downloadProgerss) {
                // The ring in the resume layout shows the saved percentage, e.g. 37 for a download
                // paused at 37%.
                circleProgressBarResume.setProgress(downloadProgerss);
                llDownloadCompleteView.setVisibility(View.GONE);
                resumeLayoutView.setVisibility(View.VISIBLE);
                llDowloadProgressView.setVisibility(View.GONE);
                llDownloadView.setVisibility(View.GONE);
            }

            @Override
            public void showForDownloadView() {
                llDownloadCompleteView.setVisibility(View.GONE);
                resumeLayoutView.setVisibility(View.GONE);
                llDowloadProgressView.setVisibility(View.GONE);
                llDownloadView.setVisibility(View.VISIBLE);
            }

            @Override
            public void showAlreadyDownloadLayout() {
                llDownloadCompleteView.setVisibility(View.VISIBLE);
                resumeLayoutView.setVisibility(View.GONE);
                llDowloadProgressView.setVisibility(View.GONE);
                llDownloadView.setVisibility(View.GONE);
            }

            @Override
            public void showDetailInformation() {
                // Text and image come from the series in the arguments, not from the preload
                // response.
                txt_description.setText(getSeries().getDescription_en_list());
                // Picasso loads the landscape image in the background and sets it into img_series
                // when it arrives.
                Picasso.get().load(getSeries().getLandscape_image()).into(img_series);
                tvTitle.setText(getSeries().getSeries_name());
            }

            @Override
            public void setDownloadMovie(SeriesList seriesList, Episode episode) {
                DownloadedMovie downloadedMovie = new DownloadedMovie();
                downloadedMovie.setCategory_id(seriesList.getCategory_id());
                downloadedMovie.setSeries_id(seriesList.getSeries_id());
                downloadedMovie.setImg_src(seriesList.getImg_src());
                downloadedMovie.setCreatetime(TimeUtil.getCurrentTime());
                downloadedMovie.setDescription_en_list(seriesList.getDescription_en_list());
                downloadedMovie.setMovie_url(episode.getVideoFilename());
                downloadedMovie.setDownloadProgerss(0);
                downloadedMovie.setSeries_name(seriesList.getSeries_name());
                downloadedMovie.setCompleteDownload(false);
                Log.d("downloadurl", downloadedMovie.getMovie_url());
                this.downloadedMovie = downloadedMovie;
            }

            @Override
            public void showAlretDialog() {
                // On OK, opens the pay-per-view screen in mainFrame with this series id under
                // KEY_SERIES_ID, on the back stack as "Account", then dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View view = inflater.inflate(R.layout.player_dialog, null);
                Button btn_ok = view.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment = new PayperviewFragmentmvp();
                        if (fragment != null) {
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            Bundle args = new Bundle();
                            args.putString(KEY_SERIES_ID, getSeries().getSeries_id());
                            fragment.setArguments(args);
                            transaction.replace(R.id.mainFrame, fragment).addToBackStack("Account");
                            transaction.commit();
                            Log.d("MVP serie ID",getSeries().getSeries_id());
                        }
                        alertDialog.dismiss();
                    }
                });
                // The custom layout is set after create and before show, so it replaces the
                // builder's default content.
                alertDialog = builder.create();
                alertDialog.setView(view);
                alertDialog.show();
            }

            @Override
            public void showIconDone() {
                // Favourite icon for a series already in the list; showIconAdd restores the add
                // icon.
                img_mylist.setImageResource(R.drawable.ic_done);
            }

            @Override
            public void showIconAdd() {
                img_mylist.setImageResource(R.drawable.ic_add);
            }

            @Override
            public void showNormalImageView() {
                // The premium badge is hidden for non-premium episodes and shown by
                // showPremiumImageView.
                img_premium.setVisibility(View.GONE);
            }

            @Override
            public void showPremiumImageView() {
                img_premium.setVisibility(View.VISIBLE);

            }

        @Override
        public void showDownloadCompleteView() {
            // Shows the separate completion container and hides all four download layouts,
            // including llDownloadCompleteView, which has a different id from
            // downloadCompleteView.
            downloadCompleteView.setVisibility(View.VISIBLE);
            resumeLayoutView.setVisibility(View.GONE);

            llDownloadCompleteView.setVisibility(View.GONE);
            llDownloadView.setVisibility(View.GONE);
            llDowloadProgressView.setVisibility(View.GONE);
        }


        // Downloads directly on the known network ASN or when playing is allowed; otherwise asks for operator billing
        @Override
        public void getWifiAsn(String wifiInfo) {
                // Only the first token counts, e.g. "AS100 Example Net" gives "AS100"; an empty or
                // all-space string makes nextToken throw NoSuchElementException.
                Asn = new StringTokenizer(wifiInfo, " ").nextToken();
            Log.d("Wifi Asn",Asn);
                if (Asn.equals("AS132148")) {
                   presenter.downloadVideo(downloadedMovie,cookieValue);
                } else {
                    // isPLay comes from the preload; if it is still null here, the equals call
                    // throws.
                    if(isPLay.equals("true")){
                        presenter.downloadVideo(downloadedMovie,cookieValue);
                    }else {
                        // Neither condition held, so the operator lookup decides which billing
                        // dialog to show.
                        callPhoneNo();
                    }

                }
        }


        @Override
        public void showDialogError(String error) {

        }

        @Override
        public void showErrorView(String erorMessage) {

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDownloadProgressChange(EventDownloadProgress downloadProgress) {
            Log.d("downloadprogress", String.valueOf(downloadProgress.getPrgresss()));
            // Only this episode's download changes this screen; before the page has loaded there is
            // no episode yet.
            boolean ownDownload = downloadedMovie != null && downloadedMovie.getMovie_url().equals(downloadProgress.getDownloadId());
            if (ownDownload) {
                // Rounded to a whole percent for the ring, e.g. 42.6 becomes 43.
                circleProgressBar.setProgress(Math.round(downloadProgress.getPrgresss()));
            }

            // The raw value is compared, not the rounded one: 98.7 shows 99 on the ring but keeps
            // the progress layout, while 99.0 or more switches to the completion view.
            if (ownDownload && downloadProgress.getPrgresss() >= 99) {
                showDownloadCompleteView();
            } else {
                if (ownDownload) {
                    showDownloadProgressLayout();
                }
            }

            Log.d("DownloadId", downloadProgress.getDownloadId() + "    " + ownDownload);
            // The presenter hears of every event, including other downloads, with the ownership
            // flag telling it whether this screen's movie is the one affected.
            presenter.updateMovieDownloadProgress(downloadProgress.getDownloadId(),
                    Math.round(downloadProgress.getPrgresss()),
                    ownDownload);


        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDownloadFail(EventDownloadFail fail) {
            // Any download failure is shown as a toast, whichever episode it belongs to.
            Toast.makeText(getContext(), fail.getMessage(), Toast.LENGTH_SHORT).show();

        }

        @OnClick(R.id.btDownload)
        void onDownloadButtonClick() {
            // Needs episode from the preload; a tap before the preload finishes dereferences null.
            FirebaseUtil.getObjInstance(getContext()).setLogEvents(episode.getEpisodeId(), episode.getVideoFilename(), "Download Movie Event");

            // Exact string test on the paid flag: "true" starts the presenter's network data load,
            // and anything else asks the presenter for its alert dialog.
            if (episode.getIs_paid().equals("true")) {

                presenter.loadWifiData();
            } else {
                presenter.loadAlertDialog();
            }
        }

        private void callPaypreviewDialog() {
            // A dialog that cannot be cancelled; OK opens the pay-per-view screen in mainFrame
            // with no arguments, on the back stack as "PayPerView", and the dialog is kept in the
            // dialog field.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Do you want to download video");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fragment = new PayperviewFragmentmvp();
                    if (fragment != null) {
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.mainFrame, fragment).addToBackStack("PayPerView");
                        transaction.commit();
                    }

                    dialog.dismiss();
                }
            });

            builder.setCancelable(false);
            dialog = builder.show();

        }

        private void callPhoneNo() {
            // Uses the application's shared Volley queue, so the request can outlive this screen
            // and its callbacks may run after the fragment is detached.
            RequestQueue queue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();
            StringRequest postRequest = new StringRequest(Request.Method.POST, header_enrich_url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            Log.i("Phone Response", response);
                            JSONObject phoneObject = null;
                            try {
                                phoneObject = new JSONObject(response);
                                // getString throws JSONException when "status" is missing; the
                                // catch below swallows it and no dialog appears.
                                String status = phoneObject.getString("status");
                                // An exact "Success" selects the first operator; any other status,
                                // including a different case, selects the second.
                                if (status.equals("Success")) {
                                    // Only checks that the phone-number key exists; a Success
                                    // response without it throws and ends in the catch with no
                                    // dialog.
                                    phoneObject.getString("ooredoo_msisdn");
                                    operator = "Ooredoo";
                                } else {
                                    operator = "Telenor";
                                }
                                Log.i("Operator", operator);
                                if (operator.equals("Ooredoo")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    ooredoo_dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.ooredoo_dialog, null);
                                    // These locals shadow the fields of the same name, so this
                                    // branch leaves operator_logo and button_confirm untouched.
                                    ImageView operator_logo = ooredoo_dialog_view.findViewById(R.id.ooredoo_operator_logo);
                                    TextView button_confirm = ooredoo_dialog_view.findViewById(R.id.ooredoo_text);
                                    ooredoo_dialog_txt = ooredoo_dialog_view.findViewById(R.id.ooredoo_dialog_text);
                                    ooredoo_layout = ooredoo_dialog_view.findViewById(R.id.ooredoo_layout);
                                    button_confirm.setText("Ooredoo");
                                    operator_logo.setImageResource(R.mipmap.ic_ooredoo_logo);
                                    ooredoo_dialog_txt.setText(getString(R.string.str_download_ooredoo_dialog_text));
                                    alertDialog = builder.create();
                                    alertDialog.setView(ooredoo_dialog_view);
                                    alertDialog.show();
                                    // Tapping the layout opens ByscoteMainActivity with the first
                                    // operator's key extra and dismisses the dialog.
                                    ooredoo_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), ByscoteMainActivity.class);
                                            intent.putExtra("key", "player_ooredoo");
                                            startActivity(intent);
                                            alertDialog.dismiss();
                                        }
                                    });

                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog, null);
                                    // This branch assigns the shared fields, which the click
                                    // handlers below read.
                                    layout_confirm = dialog_view.findViewById(R.id.layout_confirm);
                                    operator_logo = dialog_view.findViewById(R.id.operator_logo);
                                    button_confirm = dialog_view.findViewById(R.id.btn_confirm);
                                    button_other = dialog_view.findViewById(R.id.other_option);
                                    custom_dialog_txt = dialog_view.findViewById(R.id.custom_dialog_text);
                                    button_confirm.setText("Telenor");
                                    operator_logo.setImageResource(R.mipmap.ic_telenor_logo);
                                    custom_dialog_txt.setText(getString(R.string.str_custom_dialog_txt));
                                    alertDialog = builder.create();
                                    alertDialog.setView(dialog_view);
                                    alertDialog.show();
                                    // The other-option button passes the static billing option
                                    // from the main activity along with its key.
                                    button_other.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), ByscoteMainActivity.class);
                                            intent.putExtra("key", "player_option");
                                            intent.putExtra("option", ByscoteMainActivity.ph_bill_option);
                                            Log.i("ph option", ByscoteMainActivity.ph_bill_option);
                                            startActivity(intent);
                                            alertDialog.dismiss();
                                        }
                                    });
                                    // The dialog is dismissed first; the label was just set to the
                                    // second operator's name, so the first test matches and the
                                    // main activity opens with key "player".
                                    layout_confirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                            if (button_confirm.getText().toString().equals("Telenor")) {

                                                Intent intent = new Intent(getActivity(), ByscoteMainActivity.class);
                                                intent.putExtra("key", "player");
                                                startActivity(intent);

                                            } else if (button_confirm.getText().toString().equals("Ooredoo")) {

                                            }
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                // Malformed JSON or a missing key lands here: only a stack trace
                                // is printed and no dialog is shown.
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // networkResponse is null when no HTTP reply arrived, such as on a
                            // timeout or no connection; none of the branches below shows anything
                            // to the user.
                            NetworkResponse networkResponse = error.networkResponse;
                            if (networkResponse != null && networkResponse.statusCode == 401) {

                            } else if (networkResponse != null && networkResponse.statusCode == 500) {

                            } else if (networkResponse != null && networkResponse.statusCode == 404) {

                            } else if (networkResponse != null && networkResponse.statusCode == 408) {

                            } else if (networkResponse != null && networkResponse.statusCode == 504) {

                            } else if (networkResponse != null && networkResponse.statusCode == 503) {

                            } else if (networkResponse != null && networkResponse.statusCode == 400) {

                            } else if (networkResponse != null && networkResponse.statusCode == 403) {

                            } else if (networkResponse != null) {
                                int statusCode = networkResponse.statusCode;
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams()
                {
                    // Volley form-encodes these pairs as the POST body, so the server gets
                    // apptype=native.
                    Map<String, String>  params = new HashMap<String, String>();
                    // the POST parameters:

                    params.put("apptype", "native");
                    Log.i("Parameters!", "parameters ... "+params);
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {
                    // Form-encoded body and a JSON reply are requested explicitly, to match the
                    // JSON parsing in onResponse.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/x-www-form-urlencoded");
                    params.put("Accept", "application/json");
                    Log.i("Headers!", "headers ... "+params);
                    return params;
                }
            };



            try {
                queue.add(postRequest);
                // The policy arguments are an initial timeout of 0 ms, at most one retry, and the
                // default backoff multiplier.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    @OnClick(R.id.btpauseDownload)
    void onDownloadPause() {
        // Passes the ring's current percentage and the movie URL that serves as the download id;
        // downloadedMovie must already be set by the preload.
        presenter.pauseDownload(circleProgressBar.getProgress(), downloadedMovie.getMovie_url());
        Toast.makeText(getActivity()
                , "Download Pause", Toast.LENGTH_SHORT).show();

    }

    @OnClick(R.id.txtMoviePlay)
    void onPlayMovie() {
        // Requires the preload: episode and cookies are dereferenced, and the player gets the four
        // cookie parts separately, the file name, the episode id, a start time of "0" and the play
        // flag.
        FirebaseUtil.getObjInstance(getContext()).setLogEvents(episode.getEpisodeId(), episode.getVideoFilename(), "Watch_Movie_Event");
        Intent intent = new Intent(getActivity(), PlayerActivity.class);
        intent.putExtra("mockey", cookies.getMockey());
        intent.putExtra("policy", cookies.getCloudFrontPolicy());
        intent.putExtra("signature", cookies.getCloudFrontSignature());
        intent.putExtra("key_pair_id", cookies.getCloudFrontKeyPairId());
        intent.putExtra("video_name", episode.getVideoFilename());
        intent.putExtra("episode_id", episode.getEpisodeId());
        intent.putExtra("current_time", "0");
        intent.putExtra("is_play", isPLay);
        // The billing option is the main activity's static value, read at the moment of the tap.
        intent.putExtra("option", ByscoteMainActivity.ph_bill_option);
        startActivity(intent);
        Log.d("isPlay", "onPlayMovie: "+isPLay);
    }


        @Override
        public void onSeriesItemClick(SeriesList series) {
            // The clicked series is given this screen's category id before it is passed on, so the
            // new screen's related-series request uses the same category.
            FirebaseUtil.getObjInstance(getContext()).setLogEvents(series.getSeries_id(), series.getSeries_name(), "Episode_Movie_Event");
            series.setCategory_id(getSeries().getCategory_id());
            // Each tap stacks another episode screen on the back stack under "Seasons", so Back
            // returns to this one.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainFrame, EpisodeFragmentmvp.newInstance(series)).addToBackStack("Seasons").commit();

        }
    @OnClick(R.id.img_mylist)
    void onClickMylist(){
        // Saves the whole series with its category id; the presenter decides whether it is already
        // a favourite.
        presenter.saveFavoriteMovie(getSeries(),getSeries().getCategory_id());
    }

}
