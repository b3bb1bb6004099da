/*
 * Same cell binding and click reporting as exampleAdapter, but over Exampleitemtabtow entries
 * whose image is an int drawable resource id loaded through Picasso rather than a URL. The caller
 * passes the list in, may set an OnItemClickListener, and receives the adapter position of each
 * tapped cell.
 */
package com.bravonex.Wallpapers4kNew;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class exampleAdapter2 extends RecyclerView.Adapter<exampleAdapter2.exampleviewholder> {

    private Context mContext;
    /**
     * Held by reference; changes by the caller show only after the adapter is notified.
     */
    private ArrayList<Exampleitemtabtow > mexamplelist;

    public interface OnItemClickListener{
        void onItemClick(int position);

    }
    private OnItemClickListener MListener;
    /**
     * Replaces any earlier listener; while it is null, taps do nothing.
     */
    public  void setonclickListener(OnItemClickListener listener){
        MListener=listener;
    }
    public  exampleAdapter2(Context context,ArrayList<Exampleitemtabtow> examplelist) {
        mContext = context;
        mexamplelist = examplelist;
    }

    @NonNull
    @Override


    public exampleviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.example_item,parent,false);
        return new exampleviewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull exampleviewholder holder, int position) {
        Exampleitemtabtow currentitem =mexamplelist.get(position);
        // Picasso's load(int) takes a drawable resource id and rejects 0.
        int imageresource = currentitem.getmImageresource();
        String creatorname = currentitem.getmCreator();
        int likes = currentitem.getmLikes();

        // E.g. a creator "Ann" shows as "By :Ann".
        holder.mtextviewcreator.setText("By :"+creatorname);
        holder.mtextviewlikes.setText("Likes :"+likes);
        Picasso.with(mContext).load(imageresource).fit().centerInside().into(holder.mimageview);
        // A new random opaque color is picked on each bind, each channel between 0 and 255, and
        // drawn as the image view's background.
        Random rnd = new Random();
        int red = 0 + rnd.nextInt(256);
        int green = 0 + rnd.nextInt(256);
        int blue = 0 + rnd.nextInt(256);
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(Color.rgb(red,green,blue));
        holder.mimageview.setBackground(colorDrawable);

    }

    @Override
    public int getItemCount() {
        return mexamplelist.size();
    }

    public class exampleviewholder extends RecyclerView.ViewHolder{
        public ImageView mimageview;
        public TextView mtextviewcreator;
        public TextView mtextviewlikes;

        public exampleviewholder(@NonNull View itemView) {
            super(itemView);
            mimageview = itemView.findViewById(R.id.image_view);
            mtextviewcreator = itemView.findViewById(R.id.text_view_creator);
            mtextviewlikes = itemView.findViewById(R.id.textviewdownload);
          itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  if (MListener != null) {
                      // Taps on a row with no current adapter position, such as one being removed,
                      // are dropped.
                      int position = getAdapterPosition();
                      if (position != RecyclerView.NO_POSITION) {
                          MListener.onItemClick(position);
                      }

                  }

              }
          });

        }
    }
}
