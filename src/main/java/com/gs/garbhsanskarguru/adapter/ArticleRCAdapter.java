/*
 * Adapter for a grid of ImagePdf items using a row layout chosen by the caller. Glide loads
 * poster_url into the image, and poster_title fills the text. A tap calls the overridable open
 * method, which by default fires ACTION_VIEW on the URI parsed from poster_type. Subclasses
 * replace open to send taps elsewhere.
 */
package com.gs.garbhsanskarguru.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.model.ImagePdf;

import java.util.ArrayList;

/**
 * Grid of articles: image and title; a tap opens the article's page (its link is kept in
 * poster_type).
 */
public class ArticleRCAdapter extends RecyclerView.Adapter<ArticleRCAdapter.ViewHolder> {
    /**
     * list and context are protected so subclasses overriding open can use them.
     */
    protected ArrayList<ImagePdf> list;
    /**
     * A layout resource id; the inflated view must contain iv_poster and tv_poster_title.
     */
    private int rowLayout;
    protected Context context;

    public ArticleRCAdapter(ArrayList<ImagePdf> list, int rowLayout, Context context) {
        this.list = list;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // item is final so the listener captures this row's own item instead of looking up a
        // position later.
        final ImagePdf item = list.get(position);
        Glide.with(context).load(item.getPoster_url()).into(holder.iv_poster);
        holder.tv_poster_title.setText(item.getPoster_title());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
    }

    // The context is the application's, so every screen starts in a new task.
    protected void open(ImagePdf item) {
        // Which app handles the link is left to the system; Uri.parse does not check that
        // poster_type is a well-formed link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getPoster_type()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_poster;
        TextView tv_poster_title;

        public ViewHolder(View v) {
            super(v);
            iv_poster = v.findViewById(R.id.iv_poster);
            tv_poster_title = v.findViewById(R.id.tv_poster_title);
        }
    }
}
