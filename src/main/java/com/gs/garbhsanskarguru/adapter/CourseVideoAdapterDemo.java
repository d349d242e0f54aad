/*
 * Shows course video thumbnails to a trial user and offers a purchase instead of playing a video.
 * A thumbnail tap first checks connectivity through the shared AppController.cc helper. Offline,
 * it shows a toast; online, it opens a purchase dialog built by trialoverDialog. The dialog's
 * button checks connectivity again before it starts ReferalModifiedScreenChangedDemo and closes
 * the dialog.
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.ReferalModifiedScreenChangedDemo;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.model.CourseVideoModel;

import java.util.ArrayList;

public class CourseVideoAdapterDemo extends RecyclerView.Adapter<CourseVideoAdapterDemo.MyViewHolder> {
    private Activity context;
    ArrayList<CourseVideoModel> list;
    Fragment fragment;
    /**
     * Holds the latest purchase dialog so its close and buy listeners can dismiss it. Each tap
     * builds a new dialog and overwrites this field.
     */
    Dialog dialog2;

    public CourseVideoAdapterDemo(Activity context, Fragment fragment, ArrayList<CourseVideoModel> list) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_video_item_demo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getImageUrl()).into(holder.imgVideoThumb);

        holder.imgVideoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked on every tap, so the dialog only appears while the
                // purchase screen can be reached.
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    trialoverDialog(R.style.DialogTheme);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgVideoThumb;

        public MyViewHolder(View v) {
            super(v);

            imgVideoThumb = v.findViewById(R.id.imgVideoThumb);
        }
    }


    /*Trial over modal*/
    private void trialoverDialog(int style) {

        // Built on the activity, since a Dialog needs a context that owns a window.
        dialog2 = new Dialog(context);
        // The title feature has to be removed before setContentView, because requestWindowFeature
        // must come before any content is added.
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.trial_end_dialog);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Width is six sevenths of the screen and height wraps the content. For example, a 1080 px
        // wide screen gives 6*1080/7 = 925 px after integer division.
        dialog2.getWindow().setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btn_full_course = (Button) dialog2.findViewById(R.id.btn_full_course);
        TextView tv_head = (TextView) dialog2.findViewById(R.id.tv_head);
        TextView tv_description = (TextView) dialog2.findViewById(R.id.tv_description);
        ImageView iv_close = (ImageView) dialog2.findViewById(R.id.iv_close);

        tv_head.setText("Buy Course");
        tv_description.setText("Please click below button to purchase full course of Garbh Sanskar Guru App");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        btn_full_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is rechecked because it can drop while the dialog is open. Offline,
                // the dialog stays up so the user can retry.
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    Intent intent = new Intent(context, ReferalModifiedScreenChangedDemo.class);
                    context.startActivity(intent);
                    dialog2.dismiss();
                }

            }
        });

        // The caller's style resource (R.style.DialogTheme from the thumbnail tap) supplies the
        // window animations. It is set before show so that it applies when the dialog appears.
        dialog2.getWindow().getAttributes().windowAnimations = style;  //style id
        dialog2.show();
    }



}
