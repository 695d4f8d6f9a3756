/*
 * Binds one card per attachment, pairing each URL in attachmentList with the type at the same
 * index in attachmentTypeList. Each card gets an icon chosen from the URL's extension and a label
 * built from the URL's last path segment. A tap on the card's download area is passed back through
 * RecyclerViewClickInterface with the row position, which the activity uses to index the same
 * list.
 */
package com.brirovo.dps.Native.Classwork;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.brirovo.dps.SentenceCase.GetSentenceCase;
import com.brirovo.dps.Util.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class ClassworkViewRecyclerAdapter extends RecyclerView.Adapter<ClassworkViewRecyclerAdapter.MyViewHolder> {

    List<String> attachmentTypeList, attachmentList;
    RecyclerViewClickInterface recyclerViewClickInterface;
    Context context;

    public ClassworkViewRecyclerAdapter(List<String> attachmentTypeList, List<String> attachmentList, RecyclerViewClickInterface recyclerViewClickInterface, Context context) {
        this.attachmentTypeList = attachmentTypeList;
        this.attachmentList = attachmentList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        this.context = context;
    }

    @Override
    public ClassworkViewRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_view_layout, parent, false);
        return new ClassworkViewRecyclerAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassworkViewRecyclerAdapter.MyViewHolder holder, int position) {
        // Removes path and shell characters and brackets from the type, so the split piece "null"]
        // becomes null and matches the check below.
        String myImageList = attachmentList.get(position);
        String folderName = attachmentTypeList.get(position)
                .replaceAll("[;\\/:*?\"<>|&']", "")
                .replace("[", "")
                .replace("]","");
        myImageList = myImageList
                .replace("\"", "")
                .replace("[", "")
                .replace("]","");
        Log.d("MYATTACHMENTIMAGE", "Image = " + myImageList);

        // A "null" type hides the card; any other type shows it again, so a reused holder is
        // reset.
        if("null".equalsIgnoreCase(folderName)){
            holder.myViewLayout.setVisibility(View.GONE);
        } else {
            holder.myViewLayout.setVisibility(View.VISIBLE);
        }

        // The icon comes from a substring test with .jpg, .jpeg and .png checked before .pdf, and
        // anything else gets the generic file icon. The pdf view is made invisible in every
        // branch.
        if(myImageList.toString().contains(".jpg") ||myImageList.toString().contains(".jpeg") || myImageList.toString().contains(".png")){
            holder.pdf.setVisibility(View.INVISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.image);
        }else if(myImageList.toString().contains(".pdf")) {
            holder.pdf.setVisibility(View.INVISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.pdf);
        }else {
            holder.pdf.setVisibility(View.INVISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.file);
        }

        // The label is shown only for a non-empty, non-"null" entry; without a '.' after the last
        // '/' the whole last segment is used with no extension.
        if (!myImageList.equals("") && !myImageList.equalsIgnoreCase("null")){
            int slash = myImageList.lastIndexOf('/');
            int dot = Utilities.extensionStart(myImageList);
            String fileName = myImageList.substring(slash + 1, dot);
            String extension = myImageList.substring(dot);
            if (!myImageList.equals("")){
                try {
                    // Only the name part is URL-decoded: for a/My%20Notes.pdf the label is built
                    // from My Notes plus .pdf, then passed through capitalizeWords.
                    fileName = URLDecoder.decode(fileName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                holder.itemNameTv.setText(GetSentenceCase.capitalizeWords(fileName+extension));
            }
        }
        Log.d("Attachmentssss", "attachment = " + myImageList);

        // Passes the position captured at bind time with option 0. The activity indexes
        // attachmentList with it, so the lists must keep their order after binding.
        holder.downloadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewClickInterface.clickInterface(position, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // onBindViewHolder reads both lists at the same position.
        return Math.min(attachmentList.size(), attachmentTypeList.size());
    }

    /**
     * Looks up the card's views once per holder, so binding does no view lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView image, pdf, thumbImage, download;
        TextView itemNameTv;
        RelativeLayout downloadRl;
        CardView myViewLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            pdf = itemView.findViewById(R.id.pdf);
            itemNameTv = itemView.findViewById(R.id.item_name_tv);
            download = itemView.findViewById(R.id.download);
            myViewLayout = itemView.findViewById(R.id.my_view_layout);
            downloadRl = itemView.findViewById(R.id.download_rl);
        }
    }
}
