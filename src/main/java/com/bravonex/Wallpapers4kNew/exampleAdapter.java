/*
 * Binds Exampleitem entries into grid cells that show a remote image, the creator and the like
 * count. It reports cell taps by adapter position to a registered listener. Tabtow and category
 * each build it over their own item list, set themselves as the listener and read that same list
 * at the reported position.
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

public class exampleAdapter extends RecyclerView.Adapter<exampleAdapter.exampleviewholder> {

    private Context mContext;
    /**
     * Held by reference; Tabtow adds to it and then notifies this adapter, while category builds a
     * new adapter instead.
     */
    private ArrayList<Exampleitem > mexamplelist;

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
    public  exampleAdapter(Context context,ArrayList<Exampleitem> examplelist) {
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
        Exampleitem currentitem =mexamplelist.get(position);
        String imageurl = currentitem.getmImageurl();
        String creatorname = currentitem.getmCreator();
        int likes = currentitem.getmLikes();

        // E.g. 12 likes shows as "Likes :12".
        holder.mtextviewcreator.setText("By :"+creatorname);
        holder.mtextviewlikes.setText("Likes :"+likes);
        // Picasso loads the URL off the main thread; fit() waits until the image view has a size,
        // then scales the image to fit inside it.
        Picasso.with(mContext).load(imageurl).fit().centerInside().into(holder.mimageview);
        // Each channel is nextInt(256), so 0 to 255, and Color.rgb makes the color opaque. A
        // recycled cell gets a new color every time it is bound.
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
