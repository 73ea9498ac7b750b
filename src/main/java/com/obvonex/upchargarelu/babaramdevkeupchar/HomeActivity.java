/*
 * Reads app names, icon entries and app ids from three string-array resources into static lists,
 * then shows them in a RecyclerView grid. The grid has three columns, and its adapter is given
 * this activity.
 */
package com.obvonex.upchargarelu.babaramdevkeupchar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Grid of other apps. FrameGridAdapter reads the three index-aligned lists below.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Static, so these lists are empty until onCreate runs, and each onCreate replaces all three;
     * Arrays.asList makes them fixed-size.
     */
    public static List<String> appnamelist;
    public static List<String> appiconList;
    public static List<String> appopenlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        appnamelist = Arrays.asList(getResources().getStringArray(R.array.app_names));
        appiconList = Arrays.asList(getResources().getStringArray(R.array.app_icons));
        appopenlist = Arrays.asList(getResources().getStringArray(R.array.app_ids));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new FrameGridAdapter(this));
    }
}
