/*
 * Supplies a ListView with rows that pair each string in mainList with the drawable at the same
 * index in icon. The row count comes from mainList alone. If icon is shorter, getView throws
 * ArrayIndexOutOfBoundsException at the first position icon lacks.
 */
package com.obvonex.upchargarelu.babaramdevkeupchar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class CustomAdapter extends BaseAdapter {

    Context context;
    String mainList[];
    int icon[];
    LayoutInflater inflater;


    public CustomAdapter(Context context, String[] mainList, int[] icon) {
        this.context = context;
        this.mainList = mainList;
        this.icon = icon;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mainList.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, boxed as an Integer, not the string at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, with no parent, so the convertView handed in by the
        // list is never reused.
        View view = inflater.inflate(R.layout.activity_listview_main, null);

        TextView txtMain = view.findViewById(R.id.txtMain);
        ImageView imView = view.findViewById(R.id.imView);
        txtMain.setText(mainList[position]);
        imView.setImageResource(icon[position]);

        return view;
    }
}
