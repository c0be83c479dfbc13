/*
 * Plays an HLS video named by intent extras and reports where the user stopped to a server.
 * onCreate reads the extras and builds the continue-watching URL, then initialzePlayer creates an
 * ExoPlayer whose HLS source sends a signed cookie, seeks to the saved second and starts playback.
 * onPause and onResume pause and resume the player. onDestroy posts the current position in whole
 * seconds through the app's Volley queue, with a token header, and then releases the player. The
 * fields set in onCreate are read later by buildMediaSource and callEditContinue, so onCreate must
 * run before either of them.
 */
package com.solsavan.byscote;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlayerActivity extends AppCompatActivity {

    SimpleExoPlayer player;
    PlayerView playerView;
    private String mockey;
    private String policy;
    private String signature;
    private String current_time;
    private String option;
    private String is_play;
    private LayoutInflater inflate;
    private String edit_continue_url;
    private String header_enrich_url;
    private String video_name;
    private String video_url;
    private String key_pair_id;
    private String episode_id;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        getSupportActionBar().hide();

        // The URL is built once, from the static uuid, device id and user id that
        // ByscoteMainActivity holds at this moment. Later changes to those fields do not reach
        // this activity.
        edit_continue_url=getResources().getString(R.string.base_url)+"edit_continue_watching?uuid="+ByscoteMainActivity.uuid+"&did="+ByscoteMainActivity.deviceid+"&app_version=2.1&user_id="+ByscoteMainActivity.user_id;
        header_enrich_url = "http://videos.example/webapp/fblogin_api/";
        mockey=getIntent().getStringExtra("mockey");
        policy=getIntent().getStringExtra("policy");
        signature=getIntent().getStringExtra("signature");
        key_pair_id=getIntent().getStringExtra("key_pair_id");
        video_name=getIntent().getStringExtra("video_name");
        episode_id=getIntent().getStringExtra("episode_id");
        current_time=getIntent().getStringExtra("current_time");
        is_play=getIntent().getStringExtra("is_play");
        option=getIntent().getStringExtra("option");
        inflate =getLayoutInflater();
        // The video_name extra is used as the address of the HLS playlist that initialzePlayer
        // parses.
        video_url = video_name;
        playerView = findViewById(R.id.video_view);
        // playerView must be found before this call, since initialzePlayer attaches the player to
        // it.
        initialzePlayer();
    }


    public void initialzePlayer()
    {

        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory() ;
        // Adaptive track selection lets the player switch between the playlist's variants, and
        // DefaultLoadControl keeps the library's default buffering.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(adaptiveTrackSelectionFactory), new DefaultLoadControl());
        playerView.setPlayer(player);
        player.prepare(buildMediaSource(Uri.parse(video_url)));
        // current_time is in seconds: the position where the user stopped last time.
        player.seekTo(Long.parseLong(current_time) * 1000);
        // Playback begins as soon as enough media is buffered, starting from the position chosen
        // by seekTo.
        player.setPlayWhenReady(true);
    }

    // The playlist and segment requests carry the CloudFront cookie made from the extras.
    private HlsMediaSource buildMediaSource(Uri uri) {
        String cookie = "mockey=" + mockey + ";CloudFront-Policy=" + policy
                + ";CloudFront-Signature=" + signature + ";CloudFront-Key-Pair-Id=" + key_pair_id;
        // The application supplies the data source factory for this cookie string. The parts are
        // joined with semicolons and no spaces, as in "mockey=a;CloudFront-Policy=b;...".
        DataSource.Factory dataSourceFactory = ((ByscoteApp) getApplication()).buildDataSourceFactory(cookie);
        return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops while the screen is hidden and goes on when it shows again.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The position is read and sent before release, while the player still exists. Integer
            // division drops the fraction, so 90500 ms is reported as 90 seconds.
            callEditContinue(player.getCurrentPosition() / 1000);
            player.release();
            // Clearing the field makes the null checks in onPause and onResume skip the released
            // player.
            player = null;
        }
    }

    // Records where the user stopped, in seconds, for the Continue watching list.
    private void callEditContinue(long seconds) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("episode_id", episode_id);
            // The seconds are sent as a string, the same form in which current_time arrives as an
            // extra.
            jsonObject.put("current_time", String.valueOf(seconds));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue requestQueue = ((ByscoteApp) getApplication()).getRequestQueue();
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, edit_continue_url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("Edit continue response", response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // The token is read from ByscoteMainActivity's static field when Volley asks for
                // the headers, not when this request object is built.
                headers.put("token", ByscoteMainActivity.token);
                return headers;
            }
        };
        // The request is queued and sent asynchronously, so its response may arrive after this
        // activity is destroyed.
        requestQueue.add(objectRequest);
    }

}
