/*
 * Shows one wallpaper whose URL, creator name and like count arrive as intent extras. It offers
 * two actions on that same URL. The set-wallpaper button reloads the image through Picasso and
 * passes the bitmap to WallpaperManager. The download button saves the file into the DCIM folder
 * of external storage, reporting percentage progress in a dialog. An interstitial ad is requested
 * in onCreate and requested again after each close, and it is shown when back is pressed.
 */
package com.bravonex.Wallpapers4kNew.wallpaperinfo;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.bravonex.Wallpapers4kNew.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class detailactivtity extends AppCompatActivity {
    FloatingActionButton download ;
    FloatingActionButton setwallpaer;
    ImageView downloadbtn;
    ImageView back;
    ImageView setwallpaper;
    /**
     * This single ad object is loaded in onCreate, reloaded in onAdClosed, and shown in
     * onBackPressed.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Picasso holds its targets weakly, so the wallpaper target is kept here while its image loads.
     */
    Target wallpaperTarget;
    /**
     * Created once in onCreate and reused by every download. Its progress runs from 0 to 100 and
     * it is dismissed on both success and error.
     */
    ProgressDialog pd;

    /**
     * Generated once when the activity is constructed. Every download made from this screen
     * instance targets the same "<uuid>.jpeg" name.
     */
    String fileName = UUID.randomUUID().toString() +".jpeg";
   String dirPath;
   /**
    * Set in onCreate from dirPath and fileName.
    */
   File file;



        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_detailactivtity);

            Toolbar toolbar2 = findViewById(R.id.toolbar3);
            toolbar2.setTitle("");

            setSupportActionBar(toolbar2);
            ActionBar actionBar = getSupportActionBar();
            // The action bar exists because the toolbar was installed just above. The up arrow
            // enabled here is handled in onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
            pd = new ProgressDialog(this);
            pd.setTitle("Downloading");
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            setwallpaer=findViewById(R.id.setwallpaper);
            download=findViewById(R.id.downloadbtn);

            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullscreen));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // onAdClosed requests a fresh ad, so the object has new content loading after each
            // time it is dismissed.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

            });
            Intent intent2 = getIntent();
            // These keys must match the sender's extras exactly. A missing like count defaults to
            // 0 and is shown as "Likes=0".
            final String imageurl = intent2.getStringExtra("ImageURl") ;
            String creatorname = intent2.getStringExtra("creatorName");
            int likes = intent2.getIntExtra("likecount",0);


            ImageView imageView1 = findViewById(R.id.imageview_detailes);
            TextView creator = findViewById(R.id.text_creator);
            TextView like = findViewById(R.id.likes_likes);

            // fit() scales the image to the ImageView's measured size. This display request is
            // separate from the full-size load used for the wallpaper.
            Picasso.with(this).load(imageurl).fit().into(imageView1);
            creator.setText(creatorname);
            like.setText("Likes="+likes);
             // Initialization must happen before the download click calls
             // AndroidNetworking.download.
             AndroidNetworking.initialize(getApplicationContext());
            dirPath = Environment.getExternalStorageDirectory()+"/DCIM";



            file = new File(dirPath,fileName);


            setwallpaer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // This request uses no fit(), so the bitmap given to WallpaperManager is the
                    // image at its loaded size rather than the preview's size.
                    Picasso.with(getApplicationContext()).load(imageurl).into(wallpaperTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            WallpaperManager myWallpapermanager = WallpaperManager.getInstance(getApplicationContext());
                            try {
                                // setBitmap can throw IOException. In that case the stack trace is
                                // printed and no toast appears.
                                myWallpapermanager.setBitmap(bitmap);
                                Toast.makeText(getApplicationContext(),"Wallpaper Changed",Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.d("TAG", "onBitmapLoaded: ");
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });
                }
            });


            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The dialog is shown before the request starts, so it is visible while
                        // progress callbacks arrive.
                        pd.show();
                           AndroidNetworking.download(imageurl, dirPath, fileName)
                            .build()
                            .setDownloadProgressListener(new DownloadProgressListener() {
                                @Override
                                public void onProgress(long bytesDownloaded, long totalBytes) {
                                    // Multiplying before dividing keeps the long arithmetic from
                                    // truncating to 0. For example, 512 of 2048 bytes gives 51200
                                    // / 2048 = 25.
                                    pd.setProgress((int) ((bytesDownloaded * 100) / totalBytes));
                                }
                            })
                            .startDownload(new DownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    pd.dismiss();
                                    Toast.makeText(getApplicationContext(), "Download success", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(ANError error) {
                                    pd.dismiss();
                                    // The error object is appended through its string form.
                                    Toast.makeText(getApplicationContext(),"Cant Download Right now"+error,Toast.LENGTH_SHORT).show();
                                }
                            });


                }

            });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad is shown after super.onBackPressed has run.
        mInterstitialAd.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            case android.R.id.home:{
                // Finishing here closes the screen without going through onBackPressed, so the
                // toolbar's up arrow does not show the interstitial.
                finish();

                return true;
      }
        }
        return super.onOptionsItemSelected(item);
    }



}
