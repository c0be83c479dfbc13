/*
 * Lists downloaded movies in a three-column grid and lets the user play or delete them, as the
 * view side of a presenter contract. onCreateView creates OfflineDownloadedMoviePresenterImpl with
 * this fragment and then calls start and loadDownloadMovie. init, the show methods and showMovie
 * are the contract callbacks, and all of them except showLoadingView use the views and adapter
 * that init sets up, so init must run first. When the list is empty a search card appears, and
 * tapping it switches the bottom navigation to home.
 */
package com.solsavan.byscote.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.util.Log;
import com.solsavan.byscote.Activity.OfflinePlayerActivity;
import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.adapter.OfflineDownloadedMovieAdapter;
import com.solsavan.byscote.presenter.OfflineDownloadedMoviePresenterImpl;
import com.solsavan.byscote.presenter.OflineDownloadedMovieContract;
import com.solsavan.byscote.roomEntity.DownloadedMovie;

import java.util.ArrayList;

public class DownloadFragment extends Fragment implements OflineDownloadedMovieContract.view {


    private ImageView img_back;
    private ImageView image_search;
    public String uri= "https://cf101.media.example/My_Run/index.m3u8";
    private CardView card_search_mylist;
    private RecyclerView recyclerView;
    private OfflineDownloadedMovieAdapter adapter;
    public OfflineDownloadedMoviePresenterImpl presenter;




    /**
     * Attaches an empty argument bundle; this fragment reads no arguments.
     */
    public static DownloadFragment newInstance() {

        Bundle args = new Bundle();

        DownloadFragment fragment = new DownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(View view) {

        image_search      = view.findViewById(R.id.image_search);
        card_search_mylist= view.findViewById(R.id.card_search_mylist);
        recyclerView      = view.findViewById(R.id.recycler_view);
        // The empty-state widgets start hidden and disabled; showEmptyView and showNormalView
        // switch them.
        image_search.setVisibility(View.INVISIBLE);
        card_search_mylist.setVisibility(View.INVISIBLE);
        card_search_mylist.setEnabled(false);

        img_back            = view.findViewById(R.id.img_back);




        // Starts with an empty list; showMovie supplies the rows.
        adapter = new OfflineDownloadedMovieAdapter(new ArrayList<DownloadedMovie>());
        // Takes the application context from FacebookSdk instead of the fragment's context.
        GridLayoutManager manager = new GridLayoutManager(FacebookSdk.getApplicationContext(),3);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The back arrow and the empty-state card both just switch the activity's static
                // bottom navigation to the home tab.
                ByscoteMainActivity.navigation.setSelectedItemId(R.id.navigation_home);

            }
        });

        card_search_mylist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                ByscoteMainActivity.navigation.setSelectedItemId(R.id.navigation_home);

            }
        });



        // Registered with empty handlers; row actions arrive through the adapter listener below.
        recyclerView.addOnItemTouchListener(new HomeFragment.RecyclerTouchListener(getActivity(), recyclerView, new HomeFragment.ClickListener() {
            @Override
            public void onClick(View view, int position) {

            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));




        adapter.setListener(new OfflineDownloadedMovieAdapter.downloadMovieItemClickListener() {
            @Override
            public void onViewMovie(DownloadedMovie movie) {

               playOfflineMovie(Uri.parse(movie.getMovie_url()));
            }

            @Override
            public void onDeletMovie(DownloadedMovie movie) {

                // The adapter only reports which movie was chosen; the presenter performs the
                // deletion.
                presenter.deleteSingleMovie(movie);
            }
        });

        // Runs at the end of init, after the adapter and its listener exist.
        presenter.deleteMovieAndReloadMoive();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(),"Download Screen");

        // The presenter gets this fragment as its view before start and loadDownloadMovie are
        // called on it.
        presenter = new OfflineDownloadedMoviePresenterImpl(this);
        presenter.start(view);
        presenter.loadDownloadMovie();
        return view;
    }

    @Override
    public void showLoadingView() {

        // Only logs; no loading indicator is shown.
        Log.d("downloadview","downloadview");



    }

    @Override
    public void showEmptyView() {

        // The grid is hidden with INVISIBLE, so it keeps its layout space while the search icon
        // and the enabled card show.
        image_search.setVisibility(View.VISIBLE);
        card_search_mylist.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        card_search_mylist.setEnabled(true);

    }

    @Override
    public void showNormalView() {

        // Hides the empty-state widgets and shows the recycler again, which showEmptyView hid.
        image_search.setVisibility(View.INVISIBLE);
        card_search_mylist.setVisibility(View.INVISIBLE);
        card_search_mylist.setEnabled(false);
        recyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void showMovie(ArrayList<DownloadedMovie> downloadedMovies) {

        // The presenter's list goes straight to the adapter.
        adapter.updateAdapter(downloadedMovies);

    }

    @Override
    public void playOfflineMovie(Uri uri) {

        // The movie URL goes as a string extra under "movie_url" to OfflinePlayerActivity.
        Intent intent = new Intent(getContext(), OfflinePlayerActivity.class);
        intent.putExtra("movie_url",uri.toString());
        startActivity(intent);
        // Runs right after the player starts, while this fragment is still attached.
        presenter.deleteMovieAndReloadMoive();


    }
}
