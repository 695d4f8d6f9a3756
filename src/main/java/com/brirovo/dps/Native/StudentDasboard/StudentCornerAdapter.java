/*
 * Binds a list of dashboard tab rows to tiles in a RecyclerView. Each row's tabValue picks the
 * icon, its tabColor becomes a rounded background, and its tabName becomes the label.
 * onCreateViewHolder inflates the tile, and MyViewHolder looks up its three views once.
 * onBindViewHolder then fills them for the row at the given position and wires a click that
 * reports that position to the supplied click interface. The constructor stores the list by
 * reference, so the item count and contents follow whatever list the caller passed in.
 */
package com.brirovo.dps.Native.StudentDasboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.brirovo.dps.SentenceCase.GetSentenceCase;

import java.util.List;

public class StudentCornerAdapter extends RecyclerView.Adapter<StudentCornerAdapter.MyViewHolder> {

    /**
     * Receives tile clicks with the row position and a fixed 0 as the second argument.
     */
    RecyclerViewClickInterface recyclerViewClickInterface;
    List<StudentDashboardEntity> studentDashboardEntityList;
    /**
     * Used here only to show a toast when a tab color cannot be parsed.
     */
    Context context;
    /**
     * Holds the last tabValue seen on a row whose tabName is diary_classifications. It is set
     * during binding and written to the log.
     */
    String diaryClassification;

    public StudentCornerAdapter(List<StudentDashboardEntity> studentDashboardEntityList,
                                 RecyclerViewClickInterface recyclerViewClickInterface, Context context) {
        this.studentDashboardEntityList = studentDashboardEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        this.context = context;
    }

    @NonNull
    @Override
    public StudentCornerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.st_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        StudentDashboardEntity studentDashboardEntity = studentDashboardEntityList.get(viewType);
        return viewHolder;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull StudentCornerAdapter.MyViewHolder viewHolder, int position) {
        // Marks this holder as not reusable, so RecyclerView never rebinds it for another
        // position. A tile whose tabValue matches no branch below therefore shows the inflated
        // layout defaults rather than leftovers from another row.
        viewHolder.setIsRecyclable(false);
        StudentDashboardEntity studentDashboardEntity = studentDashboardEntityList.get(position);

        // The match ignores case, so a row whose tabName is DIARY_CLASSIFICATIONS also stores its
        // tabValue here.
        if (studentDashboardEntity.getTabName().equalsIgnoreCase("diary_classifications") &&
                !studentDashboardEntity.getTabName().equalsIgnoreCase("null")) {
            diaryClassification = studentDashboardEntity.getTabValue();
            Log.d("TABNAME", "tab name = " + diaryClassification);
        }

        // A chain of case-insensitive tabValue checks. Each known value sets the same rounded
        // tabColor background and tabName label and differs only in the icon resource. A value
        // that matches none of them sets nothing on the tile, but the click listener below is
        // still attached.
        if (studentDashboardEntity.getTabValue().equalsIgnoreCase("core_diary_management")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.diaryy);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("core_notice_management")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.notc);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("core_institute_events")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.calender);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("core_class_work")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.classwork);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("core_curriculum_management")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.lp);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("core_daily_report_sheet")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.dr);
            // Only this tab passes its name through GetSentenceCase.capitalize before display.
            // Every other branch shows tabName as stored.
            String cap = GetSentenceCase.capitalize(studentDashboardEntity.getTabName());
            viewHolder.tab_name.setText(cap);
        }else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("core_newsletter")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.nl);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("core_time_table")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.tt);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("core_institute_program")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.feecard);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("core_magical_moments")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.mm);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("online_fee_payment")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.feepay);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("student_profile")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.sp);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("library_management")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.library);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("school_website")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.website);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("show_hand_book")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.handbook);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("show_tracking_tab")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.tracking);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        } else if (studentDashboardEntity.getTabValue().equalsIgnoreCase("core_fee_transaction")) {
            viewHolder.st_layout.setBackground(getDrawableWithRadius(studentDashboardEntity.getTabColor()));
            viewHolder.imageView.setImageResource(R.drawable.ft);
            viewHolder.tab_name.setText(studentDashboardEntity.getTabName());
        }

        // The bound position is captured in the listener and sent unchanged when the tile is
        // tapped; the second argument is always 0.
        viewHolder.st_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewClickInterface.clickInterface(position, 0);
            }
        });

    }

    /**
     * Builds a shape with all four corners rounded by 80 px and filled with the given color
     * string, which Color.parseColor reads (for example #RRGGBB, #AARRGGBB or a named color). If
     * parsing throws, a short toast shows the error message. The shape is still returned, with
     * rounded corners but no fill color.
     */
    private Drawable getDrawableWithRadius(String color) {

        GradientDrawable dr = new GradientDrawable();

        // The eight values are four x/y radius pairs, in the order top-left, top-right,
        // bottom-right, bottom-left.
        float[] radiuse = {80.0F, 80.0F, 80.0F, 80.0F, 80.0F, 80.0F, 80.0F, 80.0F};

        try {
            dr.setCornerRadii(radiuse);

            dr.setColor(Color.parseColor(color));

        } catch (Exception e) {

            Toast.makeText(context, "Error :" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return dr;
    }

    @Override
    public int getItemCount() {
        // There is one tile per list entry, so an empty list shows no tiles.
        return studentDashboardEntityList.size();
    }

    /**
     * Holds the tile's container, label and icon, looked up once for each inflated view.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout st_layout;
        TextView tab_name;
        ImageView imageView;

        public MyViewHolder(@NonNull View view) {
            super(view);

            tab_name = view.findViewById(R.id.tab_name);
            // st_layout takes the rounded background and the click listener during binding.
            st_layout = view.findViewById(R.id.st_layout);
            imageView = view.findViewById(R.id.st_corner);


        }
    }
}
