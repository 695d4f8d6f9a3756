/*
 * Shows fee programs as expandable cards, each with a nested RecyclerView of that program's
 * FeeCardComponent rows. The expanded state lives in each FeeCardModel, not in the holders. A tap
 * flips it and collapses every other program, then notifyDataSetChanged rebinds all rows so the
 * arrows and child adapters follow the flags. executeFirstTime lets onCreateViewHolder open the
 * first program only until the first bind has run.
 */
package com.brirovo.dps.Native.FeeCard;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.R;
import com.brirovo.dps.SentenceCase.GetSentenceCase;

import java.util.HashMap;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {
    List<FeeCardModel> programList;
    String programName;
    /**
     * Set again on every bind to that row's expanded state and handed to the new
     * ChildRecyclerAdapter, so it carries nothing from one row to the next.
     */
    boolean isClicked = true;
    /**
     * True until the first onBindViewHolder call, after which the creation-time expand branch
     * below can no longer run.
     */
    boolean executeFirstTime = true;
    HashMap<String, List<FeeCardComponent>> hashMap;

    public MainAdapter(List<FeeCardModel> programList, String programName) {
        this.programList = programList;
        this.programName = programName;

        this.hashMap = hashMap;
    }

    @NonNull
    @Override
    public MainAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_adapter_layout, parent, false);
        MainAdapter.MyViewHolder myViewHolder = new MyViewHolder(view);

        // viewType is used as an index into programList, so the name and the expand branch below
        // read that program; onBindViewHolder later sets the text and arrows again for the real
        // position.
        FeeCardModel parentModelClass = programList.get(viewType);

        // A program equal to "null" in any case, or empty, is shown as it is instead of being
        // capitalized.
        if (parentModelClass.getProgram().equalsIgnoreCase("null") || parentModelClass.getProgram().equalsIgnoreCase("")) {
            myViewHolder.program.setText(parentModelClass.getProgram());
        } else {
            myViewHolder.program.setText(GetSentenceCase.capitalizeWords(parentModelClass.getProgram()));
            Log.d("TESTPROGRAM", "name = " + GetSentenceCase.capitalizeWords(parentModelClass.getProgram()));
        }
        Log.d("onCreateViewHolder", "onCreateViewHolder ===");
        // The first program starts expanded the first time the list is built
        if (viewType == 0 && !programList.get(viewType).isExpanded() && executeFirstTime) {
            programList.get(viewType).setExpanded(true);
            List<FeeCardComponent> datumChild = parentModelClass.getFeeCardComponentList();
            ChildRecyclerAdapter childRecyclerAdapter = new ChildRecyclerAdapter(datumChild, isClicked);
            myViewHolder.childRecycler.setAdapter(childRecyclerAdapter);
            myViewHolder.downArrow.setVisibility(View.GONE);
            myViewHolder.upArrow.setVisibility(View.VISIBLE);
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MainAdapter.MyViewHolder holder, int position) {
        Log.d("onCreateViewHolder", "onBindViewHolder =========");
        // Cleared here so that holders created after the first bind never force the first program
        // open again.
        executeFirstTime = false;
        FeeCardModel feeCardModel = programList.get(position);

        holder.program.setText(GetSentenceCase.capitalizeWords(feeCardModel.getProgram()));
        // Every bind builds a fresh child adapter, and isClicked tells it whether this program is
        // expanded; the up arrow shows when expanded and the down arrow when collapsed.
        if (programList.get(position).isExpanded()) {
            isClicked = true;
            List<FeeCardComponent> datum = feeCardModel.getFeeCardComponentList();
            ChildRecyclerAdapter childRecyclerAdapter = new ChildRecyclerAdapter(datum, isClicked);

            holder.childRecycler.setAdapter(childRecyclerAdapter);
            holder.downArrow.setVisibility(View.GONE);
            holder.upArrow.setVisibility(View.VISIBLE);
        } else {
            isClicked = false;
            List<FeeCardComponent> datumChild = feeCardModel.getFeeCardComponentList();
            ChildRecyclerAdapter childRecyclerAdapter = new ChildRecyclerAdapter(datumChild, isClicked);
            holder.childRecycler.setAdapter(childRecyclerAdapter);
            holder.downArrow.setVisibility(View.VISIBLE);
            holder.upArrow.setVisibility(View.GONE);
        }
        holder.main_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with A expanded and B collapsed, tapping B sets B true and A false;
                // tapping A while it is open collapses it and leaves every program closed.
                boolean isExpanded = programList.get(position).isExpanded();
                if (isExpanded) {
                    programList.get(position).setExpanded(false);
                } else {
                    programList.get(position).setExpanded(true);
                    changeStateOfItemsInLayout(feeCardModel, position);
                }
                // A full refresh is needed because collapsing the other programs changes rows
                // other than the tapped one.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return programList.size();
    }

    // Keeps only the given program expanded and collapses all others
    private void changeStateOfItemsInLayout(FeeCardModel feeCardModel, int position) {
        // feeCardModel is the item at position, so setting it inside the loop is the same as
        // setting programList.get(position).
        for (int i = 0; i < programList.size(); i++) {
            if (i == position) {
                feeCardModel.setExpanded(true);
            } else {
                programList.get(i).setExpanded(false);
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView program;
        RecyclerView childRecycler;
        ImageView downArrow, upArrow;
        CardView main_card;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            program = itemView.findViewById(R.id.program);
            childRecycler = itemView.findViewById(R.id.childRecycler);
            downArrow = itemView.findViewById(R.id.down_arrow);
            upArrow = itemView.findViewById(R.id.up_arrow);
            main_card = itemView.findViewById(R.id.main_card);

        }
    }
}
