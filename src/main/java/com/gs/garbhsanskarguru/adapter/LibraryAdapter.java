/*
 * Lists PDF titles, one row per PdfData, using a layout chosen by the caller. Both row buttons
 * hand the tapped adapter position back to the hosting LibraryActivity, which does the actual
 * download or read. The read button first checks for a connection and shows an error toast when
 * offline.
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
import com.gs.garbhsanskarguru.activity.LibraryActivity;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.model.PdfData;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.ViewHolder> {
    /**
     * The context passed to this instance's constructor.
     */
    public Context mContext;
    /**
     * The layout resource inflated for every row. It must contain tv_pdf_title, ln_download and
     * ln_read, because the holder and onBindViewHolder use all three.
     */
    private int rowLayout;
    private List<PdfData> pdfList;
    CommanClass cc;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_pdf_title;
        LinearLayout ln_download, ln_read;

        public ViewHolder(View v) {
            super(v);
            tv_pdf_title = v.findViewById(R.id.tv_pdf_title);
            ln_download = v.findViewById(R.id.ln_download);
            ln_read = v.findViewById(R.id.ln_read);


            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    public LibraryAdapter(List<PdfData> pdfList, int rowLayout, Context context) {
        this.pdfList = pdfList;
        this.rowLayout = rowLayout;
        this.mContext = context;
        cc = new CommanClass(context);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of a crash.
        return pdfList == null ? 0 : pdfList.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PdfData pdfData = pdfList.get(position);

        holder.tv_pdf_title.setText(pdfData.getPdf_title());

        // mContext is cast to LibraryActivity at tap time, so any other context throws a
        // ClassCastException on the first tap. Both buttons pass getAdapterPosition(), the
        // position at tap time rather than bind time.
        holder.ln_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LibraryActivity) mContext).downloadFile(holder.getAdapterPosition());
            }
        });

        holder.ln_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reading is gated on connectivity; the download button calls straight
                // through without this check.
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(mContext, "No Internet Connection").show();
                } else {
                    ((LibraryActivity) mContext).getPdfIdRead(holder.getAdapterPosition());
                }
            }
        });
    }


}
