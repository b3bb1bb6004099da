/*
 * Shows a fixed list of eight wallpaper categories as a vertical RecyclerView and opens the
 * category screen for the tapped row. onCreateView rebuilds the shared list and hands it to the
 * adapter, and registers this fragment as the adapter's click listener. onItemClick then reads the
 * same list by position and sends that entry's buddy and title to the next screen as extras.
 */
package com.bravonex.Wallpapers4kNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class tab_three extends Fragment implements adapterclass.OnItemClickListener {
    /**
     * Both onCreateView and onItemClick use this one list instance, and the adapter is given it
     * directly, so a click position always refers to an entry of this list.
     */
    private List<modelclass> modelclassList = new ArrayList<>();
    /**
     * The buddy value is sent under this key. The title is sent under the literal key "title", not
     * under EXtra_title.
     */
    public static final String EXtra_creator = "creatorName";
    public static final String EXtra_title = "name";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.tab_three,container,false);
        RecyclerView recyclearview=view.findViewById(R.id.recycleerview3);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclearview.setLayoutManager(layoutManager);

        // The order of these entries is the display order, and the position passed to onItemClick
        // indexes this same list. A view made anew starts it again.
        modelclassList.clear();
        modelclassList.add(new modelclass(R.drawable.dark, "Dark", "nice"));
        modelclassList.add(new modelclass(R.drawable.cute, "Cute", "nice"));
        modelclassList.add(new modelclass(R.drawable.photography, "photography", "nice"));
        modelclassList.add(new modelclass(R.drawable.animals, "Animals", "nice"));
        modelclassList.add(new modelclass(R.drawable.car, "Car", "nice"));
        modelclassList.add(new modelclass(R.drawable.food, "Food", "nice"));
        modelclassList.add(new modelclass(R.drawable.love, "Love", "nice"));
        modelclassList.add(new modelclass(R.drawable.winter, "Winter", "nice"));


        adapterclass adapter = new adapterclass(modelclassList);
        recyclearview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The listener is set after the adapter is attached. A tap on row 2 therefore calls
        // onItemClick(2), which opens the "photography" category.
        adapter.setonclickListenerr(tab_three.this);
         return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onItemClick(int position) {
        // Every entry here carries "nice" as its buddy, so that is the creatorName extra sent for
        // each category.
        modelclass  currentitem=modelclassList.get(position);
          Intent cateroy=new Intent(getContext(),category.class);
         cateroy.putExtra(EXtra_creator,currentitem.getBuddy());
         cateroy.putExtra("title",currentitem.getTitle());
         // The title is shown as a toast before the category screen starts.
         Toast.makeText(getContext(),""+currentitem.getTitle(),Toast.LENGTH_SHORT).show();

         startActivity(cateroy);

    }
}
