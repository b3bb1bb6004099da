/*
 * Fetches one JSON list of images from an address built on Api.url(), turns each "hits" entry into
 * an Exampleitem and shows them in a vertical RecyclerView. The adapter is built only once the
 * whole answer is parsed. A tap on a row opens detailactivtity, with the row's image URL, creator
 * and like count put into the Intent as extras. The request is tagged with the activity, so
 * onDestroy can drop its answer before stopping the queue.
 */
package com.bravonex.Wallpapers4kNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bravonex.Wallpapers4kNew.wallpaperinfo.detailactivtity;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements exampleAdapter.OnItemClickListener {
    private  RecyclerView mrecyclerview;
    private exampleAdapter mExapleadapter;
    private ArrayList<Exampleitem> mExampleList;
    private RequestQueue mRequestQueue;
    /**
     * onItemClick stores the clicked item's fields in the Intent under these keys; Tabone uses the
     * same three strings.
     */
    public static final String EXtra_url="ImageURl";
    public static final  String EXtra_creator="creatorName";
    public static  final String EXtra_likes="likecount";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        StartAppSDK.init(this,
                "YOUR_STARTAPP_APP_ID",
                new SDKAdPreferences()
                        .setAge(18)
                        .setGender(SDKAdPreferences.Gender.MALE)
        );
        mrecyclerview = findViewById(R.id.recycleerview);
        // Tells the RecyclerView that changes to its items never change its own size, so it can
        // skip a full relayout on each change.
        mrecyclerview.setHasFixedSize(true);
        mrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mExampleList = new ArrayList<>();
        mRequestQueue = Volley.newRequestQueue(this);
        parseJSON();
    }

    private void parseJSON() {
        // The parameters start with "&", so Api.url() has to return an address that already
        // carries a query string.
        String url = Api.url()+"&q=cake+decorating&image_type=photo&per_page=200";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing "hits" array or a missing field throws JSONException. Items parsed
                    // before the throw stay in mExampleList, but the adapter lines are skipped, so
                    // nothing is shown.
                    JSONArray jsonArray = response.getJSONArray("hits");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        String creator = item.getString("user");
                        String url = item.getString("webformatURL");
                        int likes = item.getInt("likes");
                        mExampleList.add(new Exampleitem(url, creator, likes));
                    }
                    // The adapter is made after the loop, so it is built once, over the full list.
                    mExapleadapter = new exampleAdapter(MainActivity.this, mExampleList);
                    mrecyclerview.setAdapter(mExapleadapter);
                    mExapleadapter.setonclickListener(MainActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is only logged; the list stays empty and no adapter is set.
                error.printStackTrace();
            }

        });
        // The tag is the activity itself, which is what cancelAll in onDestroy matches on.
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
    public void onItemClick(int position) {
        Intent detailintent = new Intent(this, detailactivtity.class);
        // The position indexes mExampleList, the same list the adapter was built over, so a row
        // and its item always match.
        Exampleitem clickeditem = mExampleList.get(position);
        detailintent.putExtra(EXtra_url, clickeditem.getmImageurl());
        detailintent.putExtra(EXtra_creator, clickeditem.getmCreator());
        detailintent.putExtra(EXtra_likes, clickeditem.getmLikes());
        startActivity(detailintent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
