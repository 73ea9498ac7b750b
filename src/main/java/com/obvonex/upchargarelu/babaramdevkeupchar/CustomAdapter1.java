/*
 * Feeds the Head screen's ListView one text row per entry of sub_one, which also sets the row
 * count. sub_two is stored, but no method here reads it.
 */
package com.obvonex.upchargarelu.babaramdevkeupchar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class CustomAdapter1 extends BaseAdapter {

    Context context;
    String sub_one[];
    String sub_two[];
    LayoutInflater inflater;


    /**
     * The parameter type ties construction to a Head activity, while the field keeps it as a plain
     * Context that is used only to get the inflater.
     */
    public CustomAdapter1(Head context, String[] sub_one, String[] sub_two) {
        this.context = context;
        this.sub_one = sub_one;
        this.sub_two = sub_two;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return sub_one.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.activity_listview__head, null);

        // Only the txtHead view of the row layout is filled; the row shows the sub_one string at
        // the same index.
        TextView txtHead = view.findViewById(R.id.txtHead);
        txtHead.setText(sub_one[position]);
        return view;
    }
}
