/*
 * Feeds an auto-scrolling image slider: each page shows a blurred copy of the picture as backdrop
 * under a zoomable sharp copy with its caption, and tapping a page offers to download the picture.
 * The loading indicator passed in by the caller is shown at every bind and hidden when Glide
 * finishes or fails the sharp image. Pages come from one list that the slider reads through
 * getCount and onBindViewHolder.
 */
package com.brirovo.dps.Native.gallery;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brirovo.dps.DownloadFiles;
import com.brirovo.dps.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class SliderRecyclerAdapter extends SliderViewAdapter<SliderRecyclerAdapter.SliderAdapterVH> {

    private List<SliderItemModel> mSliderItems = new ArrayList<>();
    private Context context;
    private Uri Download_Uri;
    private long refid;
    private DownloadManager downloadManager;
    AVLoadingIndicatorView avloader;

    public SliderRecyclerAdapter(Context context, AVLoadingIndicatorView avloader) {
        this.context = context;
        this.avloader = avloader;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later deleteItem and addItem
     * calls change that list too.
     */
    public void renewItems(List<SliderItemModel> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and getCount() minus 1, or remove throws.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(SliderItemModel sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        // One indicator serves every page, so it is shown on each bind and hidden by whichever
        // sharp-image load ends first.
        avloader.show();
        final SliderItemModel sliderItem = mSliderItems.get(position);

        // Picasso draws a blurred copy into the backdrop view while Glide loads the sharp copy;
        // both fetch the same URL.
        Picasso.with(context)
                .load(sliderItem.getImageUrl())
                .transform(new BlurTransformation(context))
                .into(viewHolder.backgroundImg);

        viewHolder.textViewDescription.setText(sliderItem.getDescription());
        viewHolder.textViewDescription.setTextSize(16);
        viewHolder.textViewDescription.setTextColor(Color.WHITE);

        Glide.with(viewHolder.itemView)
                .load(sliderItem.getImageUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.d("GlideException", " GlideException = " + Objects.requireNonNull(e).getMessage());
                        avloader.hide();
                        // Returning false lets Glide go on with its normal handling of the target,
                        // such as setting an error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        avloader.hide();
                        return false;
                    }
                })
                .into(viewHolder.imageViewBackground);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_AppCompat_DayNight_Dialog));

                // set message
                alertDialogBuilder.setMessage("Do You want to Download the image!!");

                alertDialogBuilder.setCancelable(true);

                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The toast appears before the download is handed to DownloadFiles, not
                        // when it completes.
                        Toast.makeText(context, " Image Downloaded...", Toast.LENGTH_SHORT).show();
                        DownloadFiles downloadFiles = new DownloadFiles();
                        // The file name is the text after the last slash, so a URL ending in
                        // /albums/pic_7.jpg gives pic_7.jpg; with no slash, lastIndexOf returns
                        // -1, the start becomes 0 and the whole URL is used.
                        String fileName = sliderItem.getImageUrl().
                                substring(sliderItem.getImageUrl().lastIndexOf('/') + 1);
                        downloadFiles.downloadFromUri(context, sliderItem.getImageUrl(), fileName);
                    }
                });

                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }
        });

    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    /**
     * Holds the page views; imageViewBackground is a PhotoView, so the sharp image can be pinched
     * and zoomed.
     */
    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        PhotoView imageViewBackground;
        ImageView imageGifContainer;
        TextView textViewDescription;
        ImageView backgroundImg;
        FrameLayout frameLayout;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
            frameLayout = itemView.findViewById(R.id.frame_layout);
            backgroundImg = itemView.findViewById(R.id.background_img);

        }
    }

}
