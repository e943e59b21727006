/*
 * Binds a list of films to a RecyclerView, showing only each film's title in tv_title. Position 0
 * is inflated from the landscape layout and every other position from the portrait layout. A click
 * on any row is passed to the given listener with that row's adapter position.
 */
package com.velrinia.tv.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrinia.tv.R;
import com.velrinia.tv.interfaces.OnItemClickListener;
import com.velrinia.tv.models.Film;

import java.util.List;

/**
 * PLAYLIST ADAPTER: THE FIRST FILM LANDSCAPE (TYPE 1), THE OTHERS PORTRAIT (TYPE 0)
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the caller's own list, not a copy, so changes to it show only after the caller
     * notifies the adapter.
     */
    private List<Film> filmList;
    private int landscapeLayout;
    private int portraitLayout;
    private OnItemClickListener listener;
    private boolean isVisible;

    public PlaylistAdapter(Context context, List<Film> filmList, int landscapeLayout, int portraitLayout, OnItemClickListener listener) {
        this.context = context;
        this.filmList = filmList;
        this.landscapeLayout = landscapeLayout;
        this.portraitLayout = portraitLayout;
        this.listener = listener;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, three films give view types 1, 0, 0.
        return position == 0 ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts must contain a tv_title view, because ViewHolder looks it up.
        View view = LayoutInflater.from(context).inflate(viewType == 1 ? landscapeLayout : portraitLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(filmList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return filmList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can return RecyclerView.NO_POSITION while an update is pending;
            // the value is passed on unchanged.
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
