/*
 * Shows a horizontal strip of department pictures loaded from URLs. Each holder records its
 * layout's original padding when it is created. On each bind, the first picture gets only a left
 * inset from a dimension resource, and every other picture gets the recorded padding back. Picture
 * taps send the tapped URL and position to a listener.
 */
package com.ralrimex.add.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterRoundedImageView;

import java.util.List;

public class DepartmentPicturesRecyclerViewAdapter extends RecyclerView.Adapter<DepartmentPicturesRecyclerViewAdapter.DepartmentPictureHolder> {

    /**
     * The caller's list is kept by reference, so it decides the item count and which URL each row
     * loads.
     */
    private List<String> picturesUrls;

    public DepartmentPicturesRecyclerViewAdapter(List<String> picturesUrls) {
        this.picturesUrls = picturesUrls;
    }

    /**
     * Must be set through setBaseRecyclerViewItemClickListener before a picture is tapped, because
     * the click handler calls it without a null check.
     */
    private BaseRecyclerViewItemClickListener<String> baseRecyclerViewItemClickListener;

    @NonNull
    @Override
    public DepartmentPictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department_picture, parent, false);
        return new DepartmentPictureHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentPictureHolder holder, int position) {
        // The first item gets the margin as left padding and zero on the other three sides.
        // Holders are reused, so other positions must restore the saved padding; otherwise a
        // holder first used at position 0 would keep that one-sided padding.
        if(position == 0){
            int margin = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.departmentPicturesMargin);
            holder.itemView.setPadding(margin,0,0,0);
        } else {
            holder.itemView.setPadding(holder.layoutPaddingLeft, holder.layoutPaddingTop, holder.layoutPaddingRight, holder.layoutPaddingBottom);
        }
        String departmentPictureUrl = picturesUrls.get(position);
        // The URL is handed to the image view, which does the loading.
        holder.departmentPicture.loadImage(departmentPictureUrl);
    }

    @Override
    public int getItemCount() {
        return picturesUrls.size();
    }


    class DepartmentPictureHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.departmentPicture)
        BetterRoundedImageView departmentPicture;

        /**
         * Captured in the constructor, before any bind calls setPadding, so these always hold the
         * padding declared in the row layout.
         */
        final int layoutPaddingLeft;
        final int layoutPaddingTop;
        final int layoutPaddingRight;
        final int layoutPaddingBottom;

        DepartmentPictureHolder(View itemView) {
            super(itemView);
            layoutPaddingLeft = itemView.getPaddingLeft();
            layoutPaddingTop = itemView.getPaddingTop();
            layoutPaddingRight = itemView.getPaddingRight();
            layoutPaddingBottom = itemView.getPaddingBottom();
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // Sends the tapped picture's URL, with -1 as the last argument; taps while the
                    // row has no adapter position are dropped.
                    baseRecyclerViewItemClickListener.onItemClick(view, getAdapterPosition(), picturesUrls.get(getAdapterPosition()), -1);
                }
            });
        }
    }

    public void setBaseRecyclerViewItemClickListener(BaseRecyclerViewItemClickListener<String> itemClickListener) {
        this.baseRecyclerViewItemClickListener = itemClickListener;
    }
}
