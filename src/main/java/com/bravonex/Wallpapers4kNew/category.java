/*
 * Shows a two-column grid of images that match a search term taken from the "title" intent extra,
 * which also becomes the toolbar title. onCreate stores the term in the static query and calls
 * parseJSON once. parseJSON requests page 1 with 200 results per page and, on success, fills
 * mExampleList and sets a new exampleAdapter on it. Tapping an item opens detailactivtity with
 * that item's URL, creator and likes; the Up button finishes the screen.
 */
package com.bravonex.Wallpapers4kNew;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bravonex.Wallpapers4kNew.wallpaperinfo.detailactivtity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class category extends AppCompatActivity implements exampleAdapter.OnItemClickListener{

    /**
     * Shared by the adapter and onItemClick, so a reported position indexes the tapped item.
     */
    private ArrayList <Exampleitem>mExampleList;
    public  static final String EXtra_url = "ImageURl";
    public  static final String EXtra_creator = "creatorName";
    public  static final String EXtra_likes = "likecount";
    private RecyclerView mrecyclerview1;
    private exampleAdapter mExapleadapter;
    private RequestQueue mRequestQueue;
    /**
     * Static, so the value outlives this activity. It must be set from the intent before parseJSON
     * reads it for the query.
     */
    private static String query="";
    /**
     * Sent as per_page. Neither this value nor pagenumber changes in this class, so each onCreate
     * makes one request.
     */
    private int imagecounter = 200;
    private int pagenumber = 1;
    private NativeAdsAdapter mxAdapter;
    AVLoadingIndicatorView myload;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        Intent intent=getIntent();
        // getStringExtra returns null when the extra is absent; the toolbar then has no title and
        // query becomes null.
        String title=intent.getStringExtra("title");


        Toolbar toolbar=findViewById(R.id.toolbar2);
        toolbar.setTitle(title);
        query=title;

        setSupportActionBar(toolbar);

        // Shows the Up arrow, which onOptionsItemSelected handles by finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mrecyclerview1 = findViewById(R.id.recycleerview5);
        mrecyclerview1.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
       mrecyclerview1.setHasFixedSize(true);
        mExampleList= new ArrayList <>();

        // Built on the application context and stopped in onDestroy.
        mRequestQueue= Volley.newRequestQueue(getApplicationContext());
        parseJSON();

    }

    private void parseJSON(){

        // Uri.encode percent-escapes the term, e.g. a space becomes %20, so a multi-word title
        // stays one parameter.
        String url = Api.url()+"&safesearch=true&q="+Uri.encode(query)+"&page="+pagenumber+"&image_type=photo&per_page=" +imagecounter+"&min_width=180&min_height=1948";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url,null, new Response.Listener <JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {



                try {
                    JSONArray jsonArray = response.getJSONArray("hits");


                    for (int i = 0; i<jsonArray.length(); i++) {

                        JSONObject hit = jsonArray.getJSONObject(i);
                        String creator = hit.getString("user");
                        String imageurl = hit.getString("largeImageURL");
                        int likecount = hit.getInt("likes");


                        mExampleList.add(new Exampleitem(imageurl,creator,likecount));

                    }

                    // Each successful answer builds a new adapter on the same list; with one
                    // request per screen, this runs once.
                    mExapleadapter = new exampleAdapter(getApplicationContext(),mExampleList);

                    mrecyclerview1.setAdapter(mExapleadapter);

                    mExapleadapter.setonclickListener( category.this);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Every error type gets the same short toast.
                Toast.makeText(getApplicationContext(), "error network ", Toast.LENGTH_SHORT).show();
            }
        });
        // Lets onDestroy cancel this request by the activity tag.
        request.setTag(this);
        mRequestQueue.add(request);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drop the answer still on its way and end this screen's request threads.
        mRequestQueue.cancelAll(this);
        mRequestQueue.stop();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled here; every other item goes to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Unlike Tabtow, no ad is shown after the detail screen is opened.
     */
    @Override
    public void onItemClick(int position) {

        Intent detail =new Intent(getApplicationContext(), detailactivtity.class);
        Exampleitem clckeditem= mExampleList.get(position);
        detail.putExtra(EXtra_url,clckeditem.getmImageurl());
        detail.putExtra(EXtra_creator,clckeditem.getmCreator());
        detail.putExtra(EXtra_likes,clckeditem.getmLikes());
        startActivity(detail);

    }
}
