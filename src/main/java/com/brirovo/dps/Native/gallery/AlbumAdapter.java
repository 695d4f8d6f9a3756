/*
 * Lists albums as rows with a title and a cover image, and opens that album's slider screen when a
 * cover is tapped. onBindViewHolder fills each row from the AlbumModel at its position and loads
 * the cover with Picasso. It also wires a click listener that builds the intent
 * GalleryViewActivity reads. The login credentials and student identifiers come from static fields
 * of MagicalMomentActivity when the tap happens. The description and album id come from the bound
 * model, and the tab name comes from the constructor.
 */
package com.brirovo.dps.Native.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.AtomFeePayment.DateModel;
import com.brirovo.dps.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    DateModel clickedDataItem;
    Context context;
    private List<AlbumModel> AlbumList ;
    private int selectedPosition = -1;
    static String row_id;
    static String merchant_id;
    String tabName;

    /**
     * The list is kept by reference, not copied, so rows show whatever the caller's list holds
     * when they are next bound.
     */
    public AlbumAdapter( Context context, List<AlbumModel> AlbumList,String tabName) {
        this.context=context;
        this.AlbumList=AlbumList;
        this.tabName = tabName;
    }
    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_row_layout, parent, false);
        // Every row uses gallery_row_layout and a VHItem, whatever viewType is passed in.
        return new VHItem(view);
    }




    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AlbumModel albumModel = AlbumList.get(position);
        Log.e("TAG","date"+albumModel.getMm_body());

        VHItem vhItem1 = (VHItem) viewHolder;
        vhItem1.album_tittle.setText(albumModel.getMm_tittle());
        int currentapiVersion = Build.VERSION.SDK_INT;

        // Picasso fetches the cover URL asynchronously and puts the image into the row's ImageView
        // when it arrives.
        Picasso.with(context)
                .load(albumModel.getCover_thumbnail())
                .into(vhItem1.album_image);
        if (albumModel!=null){
            // Only the cover image opens the album; the title view has no listener.
            vhItem1.album_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("positions==", "adapter"+((VHItem)viewHolder).getAdapterPosition());
                    Log.e("positions==", "adapter"+albumModel.getAlbum_nid());
                    // These extra keys must match the ones GalleryViewActivity reads in onCreate.
                    // The credential and student values are read from MagicalMomentActivity at tap
                    // time, not at bind time.
                    Intent intent = new Intent(context, GalleryViewActivity.class);
                    intent.putExtra("username", MagicalMomentActivity.username);
                    intent.putExtra("userpwd", MagicalMomentActivity.userpwd);
                    intent.putExtra("uid",MagicalMomentActivity.uid);
                    intent.putExtra("image_dec",albumModel.getMm_body());
                    intent.putExtra("mm_id",albumModel.getAlbum_nid());
                    intent.putExtra("student_nid",MagicalMomentActivity.student_nid);
                    intent.putExtra("student_name",MagicalMomentActivity.student_name);
                    intent.putExtra("tab_name",tabName);
                    // NEW_TASK lets startActivity succeed even when the stored context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);



                }
            });
        }



    }



    @Override
    public int getItemCount() {
        return AlbumList.size();
    }

    private void getChar() {

    }


    /**
     * Item ids are simply the positions.
     */
    public long getItemId(int position)
    {
        return position;
    }

    public int getItemViewType(int position) {
        return position;
    }



 public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);

        }


    }

    private class VHItem extends ViewHolder {
        TextView album_tittle;
        ImageView album_image;
        TextView album_body;
        RelativeLayout gallerydetailLayout;

        public VHItem(View itemView) {
            super(itemView);

            // The title goes to the view with id draft and the cover to the view with id image.
            album_tittle = itemView.findViewById(R.id.draft);
            album_image = itemView.findViewById(R.id.image);

        }

    }
}
