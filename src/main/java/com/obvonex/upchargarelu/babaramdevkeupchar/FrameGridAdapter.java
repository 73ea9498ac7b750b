/*
 * Fills a RecyclerView grid from three static lists in HomeActivity, read at the same index: app
 * names, icon file names and package names. The item count comes from the name list, so the icon
 * and package lists must be at least as long. Each cell shows a name and an icon loaded by Glide.
 * Tapping the icon opens that package's Play Store page.
 */
package com.obvonex.upchargarelu.babaramdevkeupchar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class FrameGridAdapter extends RecyclerView.Adapter<FrameGridAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> style_type;
    private static final int FADE_DURATION = 1000;
    public class MyViewHolder extends RecyclerView.ViewHolder {
       TextView appname;
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.grid_image);
            appname = view.findViewById(R.id.appname);

        }
    }


    String style;
    public FrameGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public FrameGridAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_single, parent, false);

        return new FrameGridAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FrameGridAdapter.MyViewHolder holder, final int position) {

       holder.appname.setText(HomeActivity.appnamelist.get(position));
        // The icon URL is a fixed base path plus the file name at this position in appiconList.
        // Glide shows the placeholder drawable until the image arrives.
        final String fullimagepath = "http://images.example/images/subcategory/" + HomeActivity.appiconList.get(position);
        Glide.with(mContext).load(fullimagepath).placeholder(R.drawable.placeholder).into(holder.imageView);
        // A new listener is set on every bind. It uses the position captured at bind time to pick
        // the package from appopenlist.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + HomeActivity.appopenlist.get(position)));
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
       return HomeActivity.appnamelist.size();
    }

}
