/*
 * Renders a chat conversation in which each ChatboatModel becomes one row. Rows whose type is
 * "sender" use the sender layout and all other rows use the reply layout. AddItem and AddAll
 * append messages and refresh the whole list. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sets only the answer text.
 * One ViewHolder class serves both layouts, so each layout must contain tv_answer.
 */
package com.gs.garbhsanskarguru.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.model.ChatboatModel;

import java.util.ArrayList;
import java.util.List;

public class ChatboatAdapter extends RecyclerView.Adapter<ChatboatAdapter.ViewHolder> {

    /**
     * Starts empty and only grows, because the adapter offers no way to remove or replace
     * messages.
     */
    private List<ChatboatModel> articleList = new ArrayList<>();
    private int rowLayout;
    /**
     * Static, so each new adapter overwrites a single context that all instances share.
     */
    public static Context mContext;

    public ChatboatAdapter(Context mcontext) {
        this.mContext = mcontext;
    }

    public void AddItem(ChatboatModel obj) {
        articleList.add(obj);
        // notifyDataSetChanged rebinds every row, even when only one message is added.
        notifyDataSetChanged();
    }


    public void AddAll(List<ChatboatModel> results) {
        articleList.addAll(results);
        notifyDataSetChanged();
    }


    //get the size of the array
    @Override
    public int getItemCount() {
        return articleList == null ? 0 : articleList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chatboat_sender_item, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chatboat_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getType() must be non-null because equals is called on it. A "sender" type gives view
        // type 1, and any other value gives 2 and the reply layout.
        if (articleList.get(position).getType().equals("sender")) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        ChatboatModel articleModel = articleList.get(position);

        holder.tv_answer.setText(articleModel.getAnswer());

    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_answer;
        LinearLayout ll_main;

        public ViewHolder(View v) {
            super(v);
            tv_answer = v.findViewById(R.id.tv_answer);
            ll_main = v.findViewById(R.id.ll_main);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
