/*
 * Categories and All movies open their own fragments. Continue watching and Latest both open
 * SeriesListFragment, passing a feed id and the tapped entry's label as its title. Every entry
 * goes through openFragment, which replaces whatever mainFrame holds and pushes a named back stack
 * entry. The nested RecyclerTouchListener and ClickListener are what other list screens attach to
 * their RecyclerViews.
 */
package com.solsavan.byscote.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;

/**
 * The Home tab: entries to Categories, Continue watching, Latest and All movies. Each entry opens
 * its screen into mainFrame with a back stack entry, so the screen's back button returns here.
 */
public class HomeFragment extends Fragment {

    View view;
    TextView txt_categories, txt_continue, txt_latest, txt_all_movies;
    /**
     * Holds the last screen opened from here; only openFragment writes it.
     */
    Fragment fragment = null;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Runs each time the view is built, which includes coming back by the back button, since
        // the replace in openFragment destroyed the earlier view.
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "Home Screen");
        txt_categories = view.findViewById(R.id.txt_categories);
        txt_continue = view.findViewById(R.id.txt_continue);
        txt_latest = view.findViewById(R.id.txt_latest);
        txt_all_movies = view.findViewById(R.id.txt_all_movies);

        txt_categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new CategoryFragment(), "Category");
            }
        });
        txt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label's current text becomes the title, so the next screen's header matches
                // this entry in whatever language the resources were loaded with.
                openSeriesList("continue", txt_continue.getText().toString());
            }
        });
        txt_latest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSeriesList("latest", txt_latest.getText().toString());
            }
        });
        txt_all_movies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full movie grid is pushed under "AllMovie", while Categories uses "Category"
                // and both series feeds use "Series".
                openFragment(new ViewAllMovieFragmentmvp(), "AllMovie");
            }
        });
        return view;
    }

    /**
     * SeriesListFragment reads "category_id" ("continue" and "latest" are its two feeds) and
     * "category_title".
     */
    private void openSeriesList(String category_id, String category_title) {
        Fragment series_fragment = new SeriesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category_id", category_id);
        bundle.putString("category_title", category_title);
        series_fragment.setArguments(bundle);
        openFragment(series_fragment, "Series");
    }

    private void openFragment(Fragment new_fragment, String name) {
        fragment = new_fragment;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // replace removes this fragment's view from mainFrame, and popping the named entry brings
        // HomeFragment back into mainFrame.
        transaction.replace(R.id.mainFrame, fragment).addToBackStack(name);
        transaction.commit();
    }

    /**
     * The tap and long-press detector written in SeriesListFragment, under the name the lists use.
     */
    public static class RecyclerTouchListener extends SeriesListFragment.RecyclerTouchListener {
        /**
         * Passes its arguments straight to the parent constructor and adds nothing.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recycleView, ClickListener clicklistener) {
            super(context, recycleView, clicklistener);
        }
    }

    /**
     * SeriesListFragment's ClickListener, under the name the lists use.
     */
    public interface ClickListener extends SeriesListFragment.ClickListener {
    }
}
