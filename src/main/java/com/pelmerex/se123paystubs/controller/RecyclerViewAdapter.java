/*
 * Binds a Vector of entries, each with a timestamp, description, IP address and browser, to
 * RecyclerView rows. A null entry stands for a loading row with a progress bar. getItemViewType
 * marks null entries as type 1, onCreateViewHolder inflates the loading layout for any type other
 * than 0, and onBindViewHolder fills only item rows. The Vector is held by reference, so changes
 * the caller makes to it appear once the adapter is notified.
 */
package com.pelmerex.se123paystubs.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.core.Items;
import com.pelmerex.se123paystubs.utils.DateUtils;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;

import java.util.Vector;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type 0 is a data row. getItemViewType returns 1 for the loading row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private Vector<Items> mItemList;

    public RecyclerViewAdapter(Vector<Items> mItemList) {
        this.mItemList = mItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            populateItemRows((ItemViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and binding are never reached for it.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the list [a, b, null] gives types 0, 0, 1, so the last row shows the
        // progress bar.
        return mItemList.get(position) == null ? 1 : VIEW_TYPE_ITEM;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        SpanTextView tv_Date, tv_Time, tv_CreatedBy, tv_IpAddress, tv_DeviceType;

        ItemViewHolder(View itemView) {
            super(itemView);

            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_Time = itemView.findViewById(R.id.tv_Time);
            tv_CreatedBy = itemView.findViewById(R.id.tv_CreatedBy);
            tv_IpAddress = itemView.findViewById(R.id.tv_IpAddress);
            tv_DeviceType = itemView.findViewById(R.id.tv_DeviceType);
        }
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_loader);
        }
    }

    /**
     * Date and time are both derived from the same ActivityOn value through DateUtils. The entry
     * is read again from mItemList for each field. Only type-0 rows get here, so the entry is
     * non-null.
     */
    private void populateItemRows(ItemViewHolder viewHolder, int position) {

        viewHolder.tv_Date.setText(DateUtils.INSTANCE.convertDateMonthYear(mItemList.get(position).getActivityOn()));
        viewHolder.tv_Time.setText(DateUtils.INSTANCE.convertUTCtoLocalTime(mItemList.get(position).getActivityOn()));
        viewHolder.tv_CreatedBy.setText(mItemList.get(position).getDescription());
        viewHolder.tv_IpAddress.setText(mItemList.get(position).getIPAddress());
        viewHolder.tv_DeviceType.setText(mItemList.get(position).getBrowser());
    }

    private void showLoadingView() {

    }
}
