/*
 * Shows a paginated three-column grid of movie series and acts as the view half of a presenter
 * pair. onViewCreated builds an AllMoviePresenter, calls start, and asks it for page 1. The
 * adapter, which init creates, must exist before any list arrives. Each successful load goes
 * through preloadSuccess, which shows the items and saves hasmore and the next page number. The
 * scroll listener in init reads that saved state to request the following page with
 * loadNextSerieMovie once the user drags to the last row. Tapping an item replaces the main frame
 * with an EpisodeFragmentmvp for that series.
 */
package com.solsavan.byscote.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.adapter.AllSerieMovieAdapter;
import com.solsavan.byscote.model.SeriesList;
import com.solsavan.byscote.model.request.RequestAllmovieList;
import com.solsavan.byscote.model.response.AllMovieResponse;
import com.solsavan.byscote.presenter.AllMovieContract;
import com.solsavan.byscote.presenter.AllMoviePresenter;

import java.util.ArrayList;

public class ViewAllMovieFragmentmvp extends Fragment implements AllMovieContract.view, AllSerieMovieAdapter.onSerieItemClickListener {
    AllMovieContract.presenter presenter;
    private AllSerieMovieAdapter allSerieMovieAdapter;
    @BindView(R.id.img_back)
    ImageView image_back;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Holds the text flag from the latest response and is only assigned in preloadSuccess; more
     * pages are requested only while it equals "true".
     */
    private String hasmore;
    int scrollOutItems, currentItems, totalItems;
    Fragment fragment = null;
    /**
     * The page the next request will ask for, which preloadSuccess moves to the server's current
     * page plus one.
     */
    int pageNo = 1;
    /**
     * Armed by a finger drag and cleared after one end-of-list check, so one drag can trigger at
     * most one page request.
     */
    Boolean isScrolling = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_view_all_movie_fragmentmvp, container, false);
        ButterKnife.bind(this, root);
        // Records a screen view for analytics each time the view is inflated.
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "View All Movies Screen");
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        presenter = new AllMoviePresenter(this);
        presenter.start(view);
        // The field keeps its value when the fragment's view is rebuilt from the back stack, so it
        // is reset here to start again from the first page.
        pageNo = 1;
        presenter.loadAllSerieMovie(getallMovieRequest(ByscoteMainActivity.user_id, pageNo));
    }

    @Override
    public void init(View view) {
        allSerieMovieAdapter = new AllSerieMovieAdapter(getActivity(),new ArrayList<>());
        // The 3 is the column count, so each row holds three items.
        GridLayoutManager gridLayoutManager= new GridLayoutManager(getActivity(),3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(allSerieMovieAdapter);
        allSerieMovieAdapter.setOnSerieClick(this);
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null name and POP_BACK_STACK_INCLUSIVE, this pops every back-stack entry,
                // not just this fragment.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //checking if the user scroll
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //fetching data in the form of current items, total item number and scroll out items
                currentItems = gridLayoutManager.getChildCount();
                totalItems = gridLayoutManager.getItemCount();
                scrollOutItems = gridLayoutManager.findFirstVisibleItemPosition();

                // using isscrolling tarck we keep track user ended to scrolling
                if (isScrolling && (currentItems + scrollOutItems == totalItems)){
                    //if we reach last item in list and isscrolling is true so going to fetch data
                    isScrolling = false;
                    // here we check has more is true to fetch data
                    if (hasmore.equals("true")){
                        Log.d("Recycler page no", String.valueOf(pageNo));
                        fetchData();
                    }
                }
            }

            private void fetchData() {
                // Shown before the request and hidden in showAllMovieList once a list is
                // delivered, or when the request fails.
                showProgressBar();
                // Uses the pageNo that the last preloadSuccess advanced. If this runs again before
                // that response arrives, the same page is requested again.
                presenter.loadNextSerieMovie(getallMovieRequest(ByscoteMainActivity.user_id, pageNo));
                Log.d("movieresponse", "fetchData: "+pageNo);
            }
        });
    }

    @Override
    public void showLoadingView() {
        getLoadingView().setVisibility(View.VISIBLE);
        getNormalView().setVisibility(View.GONE);
    }

    @Override
    public void showNormalView() {
        getLoadingView().setVisibility(View.GONE);
        getNormalView().setVisibility(View.VISIBLE);
    }

    @Override
    public View getLoadingView() {
        // getView() is only non-null between onCreateView and onDestroyView, so these lookups must
        // stay within that window.
        return getView().findViewById(R.id.loading_view);
    }

    @Override
    public View getNormalView() {
        return getView().findViewById(R.id.normal_view);
    }

    @Override
    public void showAllMovieList(ArrayList<SeriesList> allMovieList) {
        allSerieMovieAdapter.updateData(allMovieList);
        for (int i = 0 ; i<allMovieList.size() ; i++){
            Log.d("movieresponse","\n"+allMovieList.get(i).getName_en());

        }
        // Hides the footer spinner that fetchData showed before requesting the next page.
        hideProgressBar();
    }

    @Override
    public RequestAllmovieList getallMovieRequest(String user_id, int page_no) {
        RequestAllmovieList requestAllmovieList = new RequestAllmovieList();
        requestAllmovieList.setUser_id(user_id);
        requestAllmovieList.setPage_number(page_no);
        return requestAllmovieList;
    }

    @Override
    public void preloadSuccess(AllMovieResponse allMovieResponse) {
        // The list is shown and the spinner hidden before the paging state is updated. Any scroll
        // check that fires in between still sees the old hasmore and pageNo.
        showAllMovieList(allMovieResponse.getAllMovieList());
        hasmore = allMovieResponse.getHasmore();
        // For example, a response with current_page 2 makes the next request ask for page 3.
        pageNo= allMovieResponse.getCurrent_page()+1;
        Log.d("movieresponse", "api page no ."+allMovieResponse.getCurrent_page());
        Log.d("movieresponse","currently page ."+pageNo);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public void onSerieItemClick(SeriesList seriesList) {
        // The click is logged with the series id and name before navigating.
        FirebaseUtil.getObjInstance(getContext()).setLogEvents(seriesList.getSeries_id(), seriesList.getSeries_name(), "AllMovie Item Click Event");
        // Replacing mainFrame and adding the transaction to the back stack under "Seasons" lets
        // Back return to this grid.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mainFrame, EpisodeFragmentmvp.newInstance(seriesList))
                .addToBackStack("Seasons")
                .commit();
    }
}
