/*
 * Displays DashboardModel rows in a RecyclerView and forwards taps to a callback. It keeps the
 * very list object passed in, so the item count follows that list's current size. Each row is
 * inflated from dashboard_list and filled with name, class and school. The photo is loaded through
 * Picasso at 100x100 pixels and reshaped into a circle when loading succeeds, or replaced by a
 * default image when it fails. A tap on the row's RelativeLayout reports the bound position with
 * action code 101 to the RecyclerViewClickInterface.
 */
package com.brirovo.dps.Native.DashBoard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/*
 * DashboardAdapter: Binds the @link DashboardModel list. Each item shows the student's photo, name, class and school name.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {
    Context context;
    List<DashboardModel> dashboardModelList;
    private RecyclerViewClickInterface recyclerViewClickInterface;

    /**
     * The callback is the hosting screen; clickInterface receives the adapter position, which
     * indexes the same list.
     */
    public DashboardAdapter(List<DashboardModel> dashboardModelList, Context context, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.dashboardModelList = dashboardModelList;
        this.context = context;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DashboardModel dashboardModel = dashboardModelList.get(position);
        holder.textView.setText(dashboardModel.getName());
        holder.className.setText(dashboardModel.getClasss());
        holder.schoolName.setText(dashboardModel.getSchoolname());
        Log.e("schoolname==", dashboardModel.getSchoolname());
        Picasso.with(context).load(dashboardModel.getPhoto()).resize(100, 100).into(holder.imageView, new Callback() {
            @Override
            public void onSuccess() {
                // Picasso has just set a BitmapDrawable on the view; its bitmap is rewrapped as a
                // circular drawable.
                Bitmap imageBitmap = ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap();
                RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(holder.imageView.getResources(), imageBitmap);
                imageDrawable.setCircular(true);
                // Radius is half the larger side, e.g. 50 for the 100x100 resized photo, giving a
                // full circle.
                imageDrawable.setCornerRadius(Math.max(imageBitmap.getWidth(), imageBitmap.getHeight()) / 2.0f);
                holder.imageView.setImageDrawable(imageDrawable);
            }

            @Override
            public void onError() {
                holder.imageView.setImageResource(R.drawable.default_img);
            }
        });

        // The listener captures the position at bind time, so it reports the index the row had
        // when last bound.
        holder.relativeLayout.setOnClickListener(view -> recyclerViewClickInterface.clickInterface(position, 101));


    }

    @Override
    public int getItemCount() {
        return dashboardModelList.size();
    }

    /**
     * Looks up each row's child views once per inflated row so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView, className, schoolName;
        public RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            textView = view.findViewById(R.id.textView);
            className = view.findViewById(R.id.class_name);
            schoolName = view.findViewById(R.id.school_name);
            relativeLayout = view.findViewById(R.id.relativeLayout);
        }

    }
}
