/*
 * Shows movie categories as a vertical list and opens a series list for the tapped one.
 * onCreateView builds the request URL, then callCategoryList posts a JSON body holding the user
 * id, with a token header, through the app's shared Volley queue. A "Success" response is parsed
 * into the static Categories_List, and a new adapter is attached to the recycler. Tap handling
 * reads that same static list by position, so a tap resolves only after a successful response has
 * filled it. The continue button clears the whole back stack.
 */
package com.solsavan.byscote.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.solsavan.byscote.ByscoteApp;
import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.FirebaseUtil;
import com.solsavan.byscote.adapter.CategoryListAdapter;
import com.solsavan.byscote.model.CategoryList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {

    /**
     * Static, so it outlives the fragment and is shared by every instance; each response replaces
     * it with a new list.
     */
    public static ArrayList<CategoryList> Categories_List=null;
    RecyclerView recycler_category_pop_up;
    ImageView button ;
    CategoryListAdapter recycler_category_adapter;
    Fragment fragment = null;
    String category_list_url="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes from category_dialog are
        // not resolved against a container.
        View view = inflater.inflate( R.layout.category_dialog, null);

        FirebaseUtil.getObjInstance(getContext()).setTrackScreen(getActivity(),"Category Screen");


        button=view.findViewById(R.id.btn_continue);
        recycler_category_pop_up    = view.findViewById(R.id.recycler_category_pop_up);


        // The URL must be built before callCategoryList runs, because the request is created with
        // it.
        category_list_url = getResources().getString(R.string.base_url)+"movie_category?uuid="+ByscoteMainActivity.uuid+"&did="+ByscoteMainActivity.deviceid+"&app_version=2.1&user_id="+ByscoteMainActivity.user_id+"&user_id="+ByscoteMainActivity.user_id;

        // Only building the request body can throw JSONException here; network failures arrive
        // later through the error listener.
        try {
            callCategoryList();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, not just
                // this fragment.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            }
        });



        // Row taps come through HomeFragment's touch listener, which passes back the tapped
        // position.
        recycler_category_pop_up.addOnItemTouchListener(new HomeFragment.RecyclerTouchListener(getActivity(), recycler_category_pop_up, new HomeFragment.ClickListener() {
            @Override
            public void onClick(View view, final int position) {


                // The fragment has just been assigned, so the null check below always passes.
                fragment = new SeriesListFragment();

                if (fragment != null) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                    Bundle bundle = new Bundle();
                    // The position indexes the static list, which the current adapter was built
                    // from, so rows and entries line up.
                    bundle.putString("category_id", Categories_List.get(position).getCategory_id());
                    bundle.putString("category_title", Categories_List.get(position).getCategory_name());
                    fragment.setArguments(bundle);

                    // Added to the back stack under "Series", so Back returns to the category
                    // list.
                    ft.replace(R.id.mainFrame, fragment).addToBackStack("Series");
                    ft.commit();
                }

            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        return view;
    }


    public void callCategoryList() throws JSONException {

        JSONObject jsonObjectrequest = new JSONObject();


        jsonObjectrequest.put("user_id", ByscoteMainActivity.user_id);



        Log.i("Request Json", jsonObjectrequest.toString());
        // Uses the application-wide queue from ByscoteApp; getContext() is non-null here because
        // this runs from onCreateView.
        RequestQueue requestQueue = ((ByscoteApp) getContext().getApplicationContext()).getRequestQueue();
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, category_list_url,jsonObjectrequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("Response", response.toString());

                try {

                    // Replaced before the status check, so a non-success response leaves the
                    // static list empty and the recycler unchanged.
                    Categories_List = new ArrayList<>();

                    String status = response.getString("status");
                    // Exact, case-sensitive match; any other status only logs the server's
                    // message.
                    if(status.equals("Success")){

                        JSONArray list = response.getJSONArray("list");

                        for(int i=0;i<list.length();i++){


                            JSONObject jsonObject = list.getJSONObject(i);
                            // getString throws JSONException for a missing key, which ends the
                            // loop and skips attaching the adapter while keeping the entries
                            // parsed so far.
                            String category_name    = jsonObject.getString("name_bu");
                            String category_image   = jsonObject.getString("image");
                            String category_id      = jsonObject.getString("category_id");
                            // The server sends only a file name, so a fixed asset path is put in
                            // front of it to form the image URL.
                            category_image          = "http://assets.media.example/movie/category/"+category_image;

                            Log.i("Name : ", category_name);
                            Log.i("Image Path : ", category_image);
                            Log.i("category_id : ", category_id);


                            CategoryList categoryinfo = new CategoryList(category_image,category_name,category_id);
                            Categories_List.add(categoryinfo);


                        }




                        // A new adapter is built on each successful response instead of updating
                        // the previous one.
                        recycler_category_adapter   = new CategoryListAdapter(getActivity(), Categories_List);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);

                        recycler_category_pop_up.setLayoutManager(layoutManager);
                        recycler_category_adapter.notifyDataSetChanged();
                        recycler_category_pop_up.setAdapter(recycler_category_adapter);


                    }else{

                        Log.i("Message", response.getString("message"));

                    }

                    Log.i("Response", response.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", error.getMessage(), error);
            }
        }){

            /** Passing some request headers* */
            @Override
            public Map<String, String> getHeaders() {
                // Overrides Volley's default headers, so the token is the only header sent.
                HashMap< String, String > headers = new HashMap< String, String >();
                headers.put("token", ByscoteMainActivity.token);
                Log.i("Header!", "Headers ... "+headers.keySet());
                return headers;
            }
        };
        try {
            requestQueue.add(objectRequest);
            // Zero initial timeout, one retry, and the default backoff multiplier.
            objectRequest.setRetryPolicy(new DefaultRetryPolicy( 0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
