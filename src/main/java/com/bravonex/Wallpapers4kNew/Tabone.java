/*
 * Shows a three-column grid of images fetched page by page, and starts the ad SDK, native ad loads
 * and a write-storage permission request. parseJSON fetches the page held in URL when the view is
 * created. The scroll listener raises pagenumber and calls parsePage when the list comes to rest
 * at its bottom. Both append to the same mExampleList and share the loading flag, so only one page
 * request is in flight at a time. The first answer to arrive builds the adapter, and later answers
 * report the range they inserted. The request queue lives with the view and is stopped in
 * onDestroyView.
 */
package com.bravonex.Wallpapers4kNew;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bravonex.Wallpapers4kNew.wallpaperinfo.detailactivtity;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tabone extends Fragment implements exampleAdapter.OnItemClickListener {
    private RecyclerView mrecyclerview;
    private exampleAdapter mExapleadapter;
    private ArrayList<Exampleitem> mExampleList;
    /**
     * The progress indicator stays visible until the first answer or error arrives, then is
     * hidden.
     */
    AVLoadingIndicatorView myload;
    private RequestQueue mRequestQueue;
    /**
     * Same keys as in MainActivity, used by onItemClick for the Intent extras.
     */
    public static final String EXtra_url = "ImageURl";
    public static final String EXtra_creator = "creatorName";
    public static final String EXtra_likes = "likecount";
    /**
     * These values are baked into URL when the fragment is constructed. Changing them has no
     * effect until parsePage rebuilds URL.
     */
    private int imagecounter=200;
    private int pagenumber=1;
    private StartAppNativeAd startAppNativeAd;
    /**
     * parseJSON reads this field as it is, so it requests whichever page parsePage last wrote into
     * it, or page 1 if parsePage has not run yet.
     */
    String URL=Api.url()+"&safesearch=true&order=Popular&page="+pagenumber+"&image_type=photo&per_page="+imagecounter+"&min_width=180&min_height=1948";
    private NativeAdsAdapter mxAdapter;
    private StartAppNativeAd mStartAppNativeAd = new StartAppNativeAd(getContext());
    /**
     * True while a page request is on its way, so one bottom hit asks for one page.
     */
    private boolean loading;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activty_one, container, false);

        mrecyclerview = view.findViewById(R.id.recycleerview);
        // Three images per row; a page of 200 items fills about 67 rows.
        mrecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mrecyclerview.setHasFixedSize(true);

        myload=view.findViewById(R.id.progress1);
        // Each new view gets a fresh list. Its RecyclerView has no adapter yet, so the first
        // answer after the view is recreated builds a new adapter.
        mExampleList = new ArrayList<>();
        mRequestQueue = Volley.newRequestQueue(getContext());
        StartAppAd.disableSplash();
        startAppNativeAd = new StartAppNativeAd(getContext());
        startAppNativeAd.loadAd(new NativeAdPreferences());

        // The listener only reports the outcome of this load with a short toast.
        startAppNativeAd.loadAd(new NativeAdPreferences(), new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                Toast.makeText(getContext(), "recved", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Toast.makeText(getContext(), "not receved", Toast.LENGTH_SHORT).show();
            }
        });
        mrecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false at the bottom. The list coming to rest there
                // increments pagenumber and sends a request, unless one is still on its way. The
                // scroll back to the top starts at the bottom too, and a fast answer may already
                // be in, so only the idle state counts.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !recyclerView.canScrollVertically(1))
                {
                    // The page number is raised before parsePage rebuilds URL, so the first bottom
                    // hit asks for page=2 and the next one for page=3.
                    pagenumber++;
                    parsePage();
                    // The new items are appended at the end when their answer arrives, while the
                    // view jumps back to the first row.
                    mrecyclerview.smoothScrollToPosition(0);
                    
                }

            }
        });
        // Requests the first page; the scroll listener adds the later ones.
        parseJSON();
        return view;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is set up in onCreate, which runs before onCreateView loads the native ads.
        StartAppSDK.init(getActivity(),
                "YOUR_STARTAPP_APP_ID",
                false);

        StartAppSDK.init(getActivity(),
                "YOUR_STARTAPP_APP_ID",
                new SDKAdPreferences()
                        .setAge(18)
                        .setGender(SDKAdPreferences.Gender.MALE));


        String [] permission= {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 1 is the only case handled in onRequestPermissionsResult.
        requestPermissions(permission,1);
    }
    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)

    {
        switch (requestCode)
        {
            case 1:
                // An empty grantResults array counts as a denial here and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                } else {
                    Toast.makeText(getActivity(),"Permission denied to Write your External storage for Download wallpaper", Toast.LENGTH_SHORT).show();
                }
        }
    }


    private void parseJSON() {

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // loading is cleared before parsing, so even a JSON failure below lets the next
                // bottom hit send a new request.
                loading = false;
                try {
                    // start is the size before this page is added. Example: after the first page
                    // the list holds 200 items, so a second page of 200 fills positions 200 to 399
                    // and reports notifyItemRangeInserted(200, 200).
                    int start = mExampleList.size();
                    JSONArray jsonArray = response.getJSONArray("hits");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        String creator = item.getString("user");
                        String url = item.getString("largeImageURL");
                        int likes = item.getInt("likes");
                        mExampleList.add(new Exampleitem(url, creator, likes));
                    }
                    myload.setVisibility(View.INVISIBLE);
                    // The first page builds the adapter over the accumulated list; later pages
                    // tell it which items were added.
                    if (mrecyclerview.getAdapter() == null) {
                        mExapleadapter = new exampleAdapter(getActivity(), mExampleList);

                        mrecyclerview.setAdapter(mExapleadapter);
                 
                        mExapleadapter.setonclickListener(Tabone.this);
                    } else {
                        // Only the appended range is reported, so rows already on screen are not
                        // rebound.
                        mExapleadapter.notifyItemRangeInserted(start, mExampleList.size() - start);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clearing loading on error lets the next bottom hit send another request.
                loading = false;
                error.printStackTrace();
                myload.setVisibility(View.INVISIBLE);
                Toast.makeText(getContext(), "error network ", Toast.LENGTH_SHORT).show();
            }

        });
        request.setTag(this);
        // loading is set before the request is queued, so the scroll listener sees it at once.
        loading = true;
        mRequestQueue.add(request);
    }
    /**
     * Like parseJSON, but it rebuilds URL first. Results are appended to the same list, so after
     * the first bottom hit page=2 adds up to 200 more items.
     */
    private void parsePage() {
        // rebuild the address so the current page number is requested
        URL=Api.url()+"&safesearch=true&order=Popular&page="+pagenumber+"&image_type=photo&per_page="+imagecounter+"&min_width=180&min_height=1948";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loading = false;
                try {
                    int start = mExampleList.size();
                    JSONArray jsonArray = response.getJSONArray("hits");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        String creator = item.getString("user");
                        String url = item.getString("largeImageURL");
                        int likes = item.getInt("likes");
                        mExampleList.add(new Exampleitem(url, creator, likes));
                    }
                    myload.setVisibility(View.INVISIBLE);
                    // The adapter check is needed here too: if the first request failed, the first
                    // page that does arrive is the one that builds the adapter.
                    if (mrecyclerview.getAdapter() == null) {
                        mExapleadapter = new exampleAdapter(getActivity(), mExampleList);

                        mrecyclerview.setAdapter(mExapleadapter);

                        mExapleadapter.setonclickListener(Tabone.this);
                    } else {
                        mExapleadapter.notifyItemRangeInserted(start, mExampleList.size() - start);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                error.printStackTrace();
                myload.setVisibility(View.INVISIBLE);
                Toast.makeText(getContext(), "error network ", Toast.LENGTH_SHORT).show();
            }

        });
        // Same tag as in parseJSON, so cancelAll in onDestroyView drops both kinds of request.
        request.setTag(this);
        loading = true;
        mRequestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue was made with this view: drop its answers and end its threads.
        mRequestQueue.cancelAll(this);
        // The stopped queue is not started again; the next onCreateView makes a new one.
        mRequestQueue.stop();
    }

    @Override
    public void onItemClick(int position) {
        Intent detailintent = new Intent(getContext(), detailactivtity.class);
        // The position indexes mExampleList, the list the adapter was built over, so a tap maps to
        // its item.
        Exampleitem clickeditem = mExampleList.get(position);
        detailintent.putExtra(EXtra_url, clickeditem.getmImageurl());
        detailintent.putExtra(EXtra_creator, clickeditem.getmCreator());
        detailintent.putExtra(EXtra_likes, clickeditem.getmLikes());
        startActivity(detailintent);
    }


}
