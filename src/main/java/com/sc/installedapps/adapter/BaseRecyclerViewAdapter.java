/*
 * Base for RecyclerView adapters. The constructor's context builds one LayoutInflater that
 * subclasses reuse through getLayoutInflater. The data list may be null, and setDataAndRefresh
 * replaces it and tells the RecyclerView to rebind all rows.
 */
package com.sc.installedapps.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * RecyclerView adapter holding a LayoutInflater for its context and the list it shows.
 */
public abstract class BaseRecyclerViewAdapter<D, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final LayoutInflater layoutInflater;
    private List<D> list;

    public BaseRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerViewAdapter(Context context, List<D> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public List<D> getList() {
        return list;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void setDataAndRefresh(List<D> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, such as the one left by the one-argument constructor, counts as zero rows
        // instead of throwing.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener<D> {
        void onItemClicked(View v, D data, int position);
    }
}
