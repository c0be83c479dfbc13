/*
 * Shows a video player screen: it inflates a layout holding an ExoPlayer PlayerView and forces the
 * host activity into landscape.
 */
package com.solsavan.byscote.fragments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ui.PlayerView;
import com.solsavan.byscote.R;

public class PlayerFragment extends Fragment  {

    View view;
    PlayerView playerView;

    public PlayerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_player, null);
        // The request applies to the whole host activity, not only to this fragment's view.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        playerView = view.findViewById(R.id.video_view);


        return view;
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(String data);
    }


}
