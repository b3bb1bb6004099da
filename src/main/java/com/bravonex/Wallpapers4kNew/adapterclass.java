/*
 * Binds modelclass items into rows that each show a drawable resource and two texts, and fades
 * each row in as it is bound. The caller passes the list to the constructor and may register an
 * OnItemClickListener, which receives the adapter position of a tapped row.
 */
package com.bravonex.Wallpapers4kNew;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class adapterclass  extends RecyclerView.Adapter<adapterclass.Viewholder>    {

    /**
     * Held by reference; getItemCount and binding read it directly, so the caller must notify the
     * adapter after changing it.
     */
    private List<modelclass>modelclassList;
    private Context mContext;

    public interface OnItemClickListener{
        void onItemClick(int position);

    }
    private OnItemClickListener MListener;
    /**
     * Replaces any earlier listener; passing null turns taps off, because the row handler checks
     * for null.
     */
    public  void setonclickListenerr(OnItemClickListener listener){
        MListener=listener;
    }
    @Override
    public int getItemCount() {
        return modelclassList.size();
    }

    public adapterclass(List<modelclass> modelclassList ) {
        this.modelclassList = modelclassList;

    }



    @NonNull
    @Override

    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model, parent, false);

        return new Viewholder(view);

    }
    /**
     * Fades from fully transparent to opaque over 500 ms. It runs on every bind, so recycled rows
     * fade in again each time they scroll into view.
     */
    public void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }


    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // getBuddy goes to setdatea's title parameter and so to the view teee, and getTitle goes
        // to the body view.
        holder.setdatea(modelclassList.get(position).getImagerecource(),modelclassList.get(position).getBuddy(),modelclassList.get(position).getTitle());
 setFadeAnimation(holder.itemView);
    }


    class Viewholder extends RecyclerView.ViewHolder{

        private ImageView imageview;
        private TextView TextView1,textView2;

        public Viewholder(@NonNull View view) {
           super(view);
            imageview= view.findViewById(R.id.imageview);
            TextView1=view.findViewById(R.id.teee);
            textView2=view.findViewById(R.id.body);


             view.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     if(MListener!=null){
                          // getAdapterPosition gives NO_POSITION while the row is being removed or
                          // after a data change that has not been laid out yet, so such taps are
                          // dropped.
                          int position = getAdapterPosition();
                         if (position!=RecyclerView.NO_POSITION){
                           MListener.onItemClick(position);
                          }
                 }
             }});

   }

   private void setdatea(int imagerecource,String title,String body){
            imageview.setImageResource(imagerecource);
            TextView1.setText(title);
            textView2.setText(body);

   }

    }
}
