/*
 * Activity that only sets the activity_listview_main layout and adds no behavior of its own.
 */
package com.obvonex.upchargarelu.babaramdevkeupchar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class listview_main extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_main);
    }
}
