/*
 * Builds a Room database handle named mylist_db, reads every saved row at once on the main thread
 * and shows the rows in a three-column grid. A tap turns the row at that position back into a
 * SeriesList, copying its image, name, id, description, landscape image and category id. It then
 * opens EpisodeFragmentmvp in mainFrame under the back stack name "Seasons". Long presses do
 * nothing.
 */
package com.solsavan.byscote.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.Util.MyListDatabase;
import com.solsavan.byscote.adapter.MyListAdapter;
import com.solsavan.byscote.model.MyListData;
import com.solsavan.byscote.model.SeriesList;

import java.util.List;

/**
 * The My List tab: the series saved from the episode page, read from Room. Tapping one opens its
 * episode page.
 */
public class MyListFragment extends Fragment {

    private static final String DATABASE_NAME = "mylist_db";
    View view;
    TextView tv_category_title;
    RecyclerView recyclerview;
    MyListAdapter recycler_adapter;
    List<MyListData> mylist;
    String category_title;
    Fragment fragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_list, container, false);
        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(), "MyList Screen");

        // Requires arguments holding "category_title": getArguments() is null when the fragment
        // was made without a bundle, and this call would then throw.
        category_title = getArguments().getString("category_title");
        tv_category_title = view.findViewById(R.id.tv_category_title);
        recyclerview = view.findViewById(R.id.recycler_view);
        tv_category_title.setText(category_title);

        // allowMainThreadQueries lets fetchAll run here on the UI thread.
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
        // version changes without a migration, which loses the saved entries.
        MyListDatabase database = Room.databaseBuilder(getContext(), MyListDatabase.class, DATABASE_NAME)
                .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        // Read once per view creation, so entries saved elsewhere appear only after the view is
        // built again, for example on returning here.
        mylist = database.daoAccess1().fetchAll();

        recycler_adapter = new MyListAdapter(getActivity(), mylist);
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerview.setAdapter(recycler_adapter);

        recyclerview.addOnItemTouchListener(new HomeFragment.RecyclerTouchListener(getActivity(), recyclerview, new HomeFragment.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes the same list the adapter shows, so the tapped cell and the row
                // always match.
                MyListData data = mylist.get(position);
                SeriesList series = new SeriesList(data.getImg_src(), data.getSeries_name(), data.getSeries_id(),
                        data.getDescription_en_list(), data.getLandscape_image(), "", "");
                series.setCategory_id(data.getCategory_id());
                fragment = EpisodeFragmentmvp.newInstance(series);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.mainFrame, fragment).addToBackStack("Seasons");
                transaction.commit();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return view;
    }
}
