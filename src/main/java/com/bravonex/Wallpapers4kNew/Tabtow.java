/*
 * Shows a three-column grid of remotely fetched images in a fragment and loads more pages as the
 * user scrolls to the bottom. onCreateView builds the grid, a Volley request queue and an
 * interstitial ad, then calls parsePage for page 1. A scroll listener raises pagenumber and calls
 * parsePage again whenever the list cannot scroll further down and the loading flag is clear.
 * parsePage appends each answer's hits to msExampleList, the same list the exampleAdapter reads,
 * so a tapped position indexes that list directly. A tap opens detailactivtity with the item's
 * image URL, creator and like count as extras.
 */
package com.bravonex.Wallpapers4kNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bravonex.Wallpapers4kNew.wallpaperinfo.detailactivtity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's click listener itself; parsePage registers it when the first page builds
 * the adapter.
 */
public class Tabtow extends Fragment implements exampleAdapter.OnItemClickListener {
    /**
     * Holds every item fetched so far, in arrival order. The adapter is built on this same list,
     * so adding to it and then notifying the adapter keeps positions and items aligned.
     */
    private ArrayList <Exampleitem> msExampleList;
    /**
     * Keys under which onItemClick puts the tapped item's fields into the detail intent; category
     * declares the same three strings.
     */
    public  static final String EXtra_url = "ImageURl";
    public  static final String EXtra_creator = "creatorName";
    public  static final String EXtra_likes = "likecount";
    private RecyclerView msrecyclerview;
    private exampleAdapter msExapleadapter;
    private RequestQueue msRequestQueue;
    /**
     * Page that parsePage asks for next. It starts at 1, is raised before each bottom-of-list
     * request and is lowered again when that request fails.
     */
    private int pagenumber =1;
     /**
      * Both are read from the layout manager on each bottom hit; lastVisibleItem is the position
      * the grid scrolls toward after the next page is requested.
      */
     private int totalItemCount;
     private int lastVisibleItem ;
    /**
     * True while a page request is on its way, so one bottom hit asks for one page.
     */
    private boolean loading;
    /**
     * Reloaded in onAdClosed, so another ad is ready after each one is dismissed.
     */
    private InterstitialAd nInterstitialAd;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activty_tow, container, false);

        msrecyclerview = view.findViewById(R.id.recycleerview2);
        msrecyclerview.setHasFixedSize(true);
        msrecyclerview.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // Loading indicator from the layout; parsePage hides it once an answer is parsed or an
        // error arrives.
        myload = view.findViewById(R.id.pop);


        msExampleList= new ArrayList <>();
        // The queue lives as long as this view and is stopped in onDestroyView.
        msRequestQueue= Volley.newRequestQueue(getContext());
        nInterstitialAd = new InterstitialAd(getContext());

        nInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        nInterstitialAd.loadAd(new AdRequest.Builder().build());
        nInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                nInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // Asks for page 1 before the scroll listener exists; parsePage also sets loading, so a
        // scroll-state change before the answer cannot start a second request.
        parsePage();
        // The cast holds because GridLayoutManager extends LinearLayoutManager.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) msrecyclerview.getLayoutManager();

        msrecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // reached the bottom: load the next page
                if(!loading && !recyclerView.canScrollVertically(1)){
                    // This branch runs on a scroll-state change while the list cannot move
                    // further down and no page is on its way, and advances the page by one.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // The page is raised before the request because parsePage reads pagenumber
                    // when it builds the URL. The first time the bottom is reached, 1 becomes 2.
                    pagenumber++;
                    // Shows the page number about to be requested, e.g. "2" on the first bottom
                    // hit.
                    Toast.makeText(getContext(), ""+pagenumber, Toast.LENGTH_SHORT).show();

                  // parsePage sets loading to true before queueing, so later scroll-state changes
                  // skip this branch until the answer or an error clears it.
                  parsePage();
                    // The new page has not arrived yet at this point, so this only scrolls toward
                    // the item that was last visible before the request.
                    msrecyclerview.smoothScrollToPosition(lastVisibleItem);
                   Toast.makeText(getContext(), "Loading more..", Toast.LENGTH_LONG).show();
                 }

                }


        });

        return view;
    }
    AVLoadingIndicatorView myload ;

    /**
     * Fetches the current page and appends its hits to msExampleList, then shows them. The loading
     * indicator is hidden when the answer or an error arrives.
     */
    private void parsePage(){

        // Only pagenumber changes between calls; the fixed parameters ask for the latest results,
        // 30 per page, with safe search and a minimum image width and height.
        String url = Api.url()+"&safesearch=true&order=latest&page="+pagenumber+"&per_page=30&min_width=180&min_height=1948";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url,null, new Response.Listener <JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Cleared before parsing, so even an answer that throws JSONException lets the
                // next bottom hit request another page.
                loading = false;
                Log.d("JsonObject Response" , response.toString());


                try {
                    // Size before this page, e.g. 30 after page 1, marks where the new items start
                    // for the range notification below.
                    int start = msExampleList.size();
                    // If "hits" is missing, getJSONArray throws and control jumps to the catch
                    // before any item is added.
                    JSONArray jsonArray = response.getJSONArray("hits");



                    for (int i = 0; i<jsonArray.length(); i++) {

                        JSONObject hit = jsonArray.getJSONObject(i);
                        // getString and getInt throw JSONException when a hit lacks the field.
                        String creator = hit.getString("user");
                        String imageurl = hit.getString("largeImageURL");
                        int likecount = hit.getInt("likes");

                        msExampleList.add(new Exampleitem(imageurl,creator,likecount));
                                           }
                    myload.setVisibility(View.INVISIBLE);

                    // The first page builds the adapter and sets its click listener; later pages
                    // tell it which items were added, so the grid keeps its place.
                    if (msrecyclerview.getAdapter() == null) {
                        msExapleadapter = new exampleAdapter(getActivity(),msExampleList);

                        msrecyclerview.setAdapter(msExapleadapter);

                        msExapleadapter.setonclickListener(Tabtow.this);
                    } else {
                        // E.g. with start 30 and 60 items now, this reports 30 insertions at
                        // positions 30 to 59; an empty page reports a count of 0.
                        msExapleadapter.notifyItemRangeInserted(start, msExampleList.size() - start);
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // E.g. a failed page 3 drops pagenumber back to 2, so the next bottom hit raises
                // it to 3 again; a failed first page leaves 0.
                loading = false;
                // The page failed: the next bottom hit asks for it again.
                pagenumber--;
                myload.setVisibility(View.INVISIBLE);
                error.printStackTrace();
                // Of these types only a TimeoutError gets a toast; every error is printed above.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getContext(),
                            "Oops. Timeout error!",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        // 10000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The fragment is the tag, so onDestroyView can cancel these requests with
        // cancelAll(this).
        request.setTag(this);
        // Set before queueing, so the flag is already true the next time the scroll listener
        // checks it.
        loading = true;
        msRequestQueue.add(request);

  }


    /**
     * Same request and parsing as parsePage, but every answer builds a new adapter, and it leaves
     * the loading indicator, the loading flag and the page number alone.
     */
    private void parsePageIntoNewAdapter(){

        String url = Api.url()+"&safesearch=true&order=latest&page="+pagenumber+"&per_page=30&min_width=180&min_height=1948";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url,null, new Response.Listener <JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
               Log.d("JsonObject Response" , response.toString());


                try {
                    JSONArray jsonArray = response.getJSONArray("hits");



                    for (int i = 0; i<jsonArray.length(); i++) {

                        JSONObject hit = jsonArray.getJSONObject(i);
                        String creator = hit.getString("user");
                        String imageurl = hit.getString("largeImageURL");
                        int likecount = hit.getInt("likes");

                        // Items still go into msExampleList, so the new adapter shows the earlier
                        // pages as well as this one.
                        msExampleList.add(new Exampleitem(imageurl,creator,likecount));

                            }

                    // Setting a fresh adapter makes the grid rebind every item from position 0.
                    msExapleadapter = new exampleAdapter(getActivity(),msExampleList);

                    msrecyclerview.setAdapter(msExapleadapter);

                    msExapleadapter.setonclickListener( Tabtow.this);



                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getContext(),
                            "Oops. Timeout error!",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setTag(this);
        msRequestQueue.add(request);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue was made with this view: drop its answers and end its threads.
        msRequestQueue.cancelAll(this);
        msRequestQueue.stop();
    }
    /**
     * The position comes from getAdapterPosition in exampleAdapter, which reads msExampleList, so
     * get(position) returns the tapped item.
     */
    @Override
    public void onItemClick(int position) {

        Intent detail =new Intent(getContext(), detailactivtity.class);
        Exampleitem clckeditem= msExampleList.get(position);
        detail.putExtra(EXtra_url,clckeditem.getmImageurl());
        detail.putExtra(EXtra_creator,clckeditem.getmCreator());
        detail.putExtra(EXtra_likes,clckeditem.getmLikes());
        startActivity(detail);
        // A StartApp ad is shown right after the detail activity is started, on every tap.
        StartAppAd.showAd(getContext());

    }

}
