/*
 * Binds one row per attachment of a notice. It cleans entries left over from a plain comma split,
 * picks an icon by extension and shows the decoded file name. Row taps are forwarded to the click
 * callback with the row's position, and rows whose type is "null" are collapsed.
 */
package com.brirovo.dps.Native.Notice;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.brirovo.dps.SentenceCase.GetSentenceCase;
import com.brirovo.dps.Util.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class NoticeViewRecyclerAdapter extends RecyclerView.Adapter<NoticeViewRecyclerAdapter.MyViewHolder> {
    List<String> attachmentTypeList, attachmentList;
    RecyclerViewClickInterface recyclerViewClickInterface;
    Context context;

    /**
     * Takes the type list first and the attachment list second, and keeps the caller's list
     * objects as they are.
     */
    public NoticeViewRecyclerAdapter(List<String> attachmentTypeList,List<String> attachmentList, RecyclerViewClickInterface recyclerViewClickInterface,Context context) {
        this.attachmentTypeList = attachmentTypeList;
        this.attachmentList = attachmentList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.notice_view_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        String attachment = attachmentList.get(i);
        String attachmentType = attachmentTypeList.get(i);
        // Type cleaning strips ; / : * ? " < > | & ' and then the brackets, so an entry like
        // "[\"null\"" reduces to "null".
        attachmentType = attachmentType.replaceAll("[;\\/:*?\"<>|&']", "");
        attachmentType = attachmentType.replace("[", "");
        attachmentType = attachmentType.replace("]", "");
        // Only quotes and brackets are removed from the attachment, which keeps '/' and '%' for
        // the name parsing below.
        attachment = attachment.replace("\"", "");
        attachment = attachment.replace("[", "");
        attachment = attachment.replace("]", "");
        Log.d("MYATTACHMENTIMAGE", "Image = " +attachment);

        // A "null" type collapses the card, but getItemCount still counts the row.
        if (attachmentType.equalsIgnoreCase("null")){
            myViewHolder.myViewLayout.setVisibility(View.GONE);
        } else {
            myViewHolder.myViewLayout.setVisibility(View.VISIBLE);
        }
        // The extension is tested by substring, image first, then PDF, with a generic file icon
        // otherwise. The separate pdf view stays invisible in every case, and the image view
        // carries the icon.
        if ((attachment.toString().contains(".jpg")) || (attachment.toString().contains(".jpeg")) || (attachment.toString().contains(".png"))) {
            myViewHolder.pdf.setVisibility(View.INVISIBLE);
            myViewHolder.image.setVisibility(View.VISIBLE);
            myViewHolder.image.setImageResource(R.drawable.image);
        } else if (attachment.toString().contains(".pdf")) {
            myViewHolder.pdf.setVisibility(View.INVISIBLE);
            myViewHolder.image.setVisibility(View.VISIBLE);
            myViewHolder.image.setImageResource(R.drawable.pdf);
        } else {
            myViewHolder.pdf.setVisibility(View.INVISIBLE);
            myViewHolder.image.setVisibility(View.VISIBLE);
            myViewHolder.image.setImageResource(R.drawable.file);
        }

        if (!(attachment.equals("")) && !(attachment.equalsIgnoreCase("null"))) {

            // A last path segment without a '.' is shown whole, with no extension.
            int nameStart = attachment.lastIndexOf('/') + 1;
            // The shown name is the text after the last '/' and before extensionStart's index, and
            // only that part is URL-decoded. With the split at the final '.', "my%20notice.pdf"
            // shows as "my notice" plus ".pdf" before capitalization.
            int dot = Utilities.extensionStart(attachment);
            String path = attachment.substring(nameStart, dot);
            String extension = attachment.substring(dot);
            if (!(attachment.equals(""))) {
                try {
                    path = URLDecoder.decode(path, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                myViewHolder.itemNameTv.setText(GetSentenceCase.capitalizeWords(path + extension));
            }
        }
        Log.d("Attachmentssss","attachment = " + attachment);
        // Both the download icon and its surrounding layout report the bound position i, with 0 as
        // the parent position. The listeners are replaced on every bind, so a recycled view
        // reports its new row.
        myViewHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerViewClickInterface.clickInterface(i,0);
            }
        });
        myViewHolder.downloadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerViewClickInterface.clickInterface(i,0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only rows that have both an attachment and its type are shown.
        return Math.min(attachmentTypeList.size(), attachmentList.size());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image, pdf, download, thumbImage;
        TextView itemNameTv;
        CardView myViewLayout;
        RelativeLayout downloadRl;

        public MyViewHolder(@NonNull View itemView) {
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
