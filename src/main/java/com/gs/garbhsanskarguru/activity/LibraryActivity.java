/*
 * Lists the PDFs of one library category and lets each row be downloaded or opened. Every request
 * goes through post, which sends the user id, category id and notification id with the bearer
 * token. The list request fills pdfList, and a second request to readnotification marks the
 * notification read without handling its result. pdfList is the one list shared by the adapter,
 * downloadFile and getPdfIdRead, so a row position indexes the same PdfData everywhere.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.LibraryAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.PdfData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The PDFs of the library category in the "cat_id" extra, from library, titled in the app
 * language. LibraryAdapter's rows call downloadFile / getPdfIdRead; opening the screen marks the
 * category's notification ("notification_id") read.
 */
public class LibraryActivity extends BaseActivity {

    RecyclerView rc_library;
    ProgressBar progress;
    TextView tv_no_data;
    /**
     * Both are read from the intent once in onCreate and are sent with every post call.
     */
    String cat_id, notification_id;
    /**
     * Only the list response fills this list; the adapter receives this same list, so its
     * positions are valid indexes for downloadFile and getPdfIdRead.
     */
    ArrayList<PdfData> pdfList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_activity);
        cat_id = getIntent().getStringExtra("cat_id");
        notification_id = getIntent().getStringExtra("notification_id");
        ((TextView) findViewById(R.id.tv_head)).setText(getIntent().getStringExtra("cat_title"));
        progress = findViewById(R.id.progress);
        tv_no_data = findViewById(R.id.tv_no_data);
        rc_library = findViewById(R.id.rc_library);
        rc_library.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Offline, neither request is sent: no list is loaded and the notification stays unread.
        if (!AppController.cc.isConnectingToInternet()) {
            tv_no_data.setText(R.string.no_internet);
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            getLibraryWS();
            // This is sent alongside the list request, not after it, and its answer is dropped.
            post(WsUrl.ServiceType.readnotification, null);
        }
    }

    private void getLibraryWS() {
        progress.setVisibility(View.VISIBLE);
        post(WsUrl.ServiceType.library, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.setVisibility(View.GONE);
                try {
                    JSONObject j = new JSONObject(response);
                    // A status other than "200" adds no rows, so the empty message below is shown
                    // instead of a server message.
                    if (j.getString("status").equals("200")) {
                        String lan = AppController.cc.loadPrefString_4("lan");
                        // The title key follows the language: "gu" gives guj_title, "hi" gives
                        // hindi_title, and anything else gives eng_title.
                        String title = lan.equals("gu") ? "guj_title" : lan.equals("hi") ? "hindi_title" : "eng_title";
                        JSONArray ja = j.getJSONArray("data");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject o = ja.getJSONObject(i);
                            // For example, a "pdf_url" of "docs/" and a "pdf" of "week1.pdf" give
                            // "docs/week1.pdf"; both keys are read on every row, so a missing one
                            // stops the parsing.
                            PdfData p = new PdfData();
                            p.setPdf_title(o.getString(title));
                            // "pdf_url" is the folder prefix of the file names, like "image_url"
                            // elsewhere.
                            p.setPdf_url(j.getString("pdf_url") + o.getString("pdf"));
                            pdfList.add(p);
                        }
                    }
                    if (pdfList.isEmpty()) {
                        tv_no_data.setText(R.string.library_empty);
                        tv_no_data.setVisibility(View.VISIBLE);
                    }
                    // The adapter is set even when the list is empty, and this activity is passed
                    // in for the row actions.
                    rc_library.setAdapter(new LibraryAdapter(pdfList, R.layout.rc_library_item, LibraryActivity.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // After a parse error, rows parsed before the failure are still shown; only an
                    // empty list gets the empty message.
                    if (pdfList.isEmpty()) {
                        tv_no_data.setText(R.string.library_empty);
                        tv_no_data.setVisibility(View.VISIBLE);
                    }
                    rc_library.setAdapter(new LibraryAdapter(pdfList, R.layout.rc_library_item, LibraryActivity.this));
                }
            }
        });
    }

    /**
     * Form POST with user_id, category_id and notification_id; a null listener ignores the
     * answer.
     */
    private void post(String url, final Response.Listener<String> listener) {
        StringRequest req = new StringRequest(Request.Method.POST, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are reported only for calls that have a listener, so a failed read mark
                // stays silent and leaves the list request's spinner alone.
                if (listener != null) {
                    progress.setVisibility(View.GONE);
                    Toasty.error(LibraryActivity.this, getString(R.string.ws_error)).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("category_id", cat_id);
                // The list request sends notification_id as well as the read mark.
                params.put("notification_id", notification_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + AppController.cc.loadPrefString("token"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(req, "Temp");
    }

    /**
     * Saves the PDF of the row into Downloads through the system download manager.
     */
    public void downloadFile(int position) {
        // position must be a valid index into pdfList.
        PdfData p = pdfList.get(position);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(p.getPdf_url()));
        request.setTitle(p.getPdf_title());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is named after the row title plus ".pdf" and saved in the public Downloads
        // folder; the system notification stays visible after the download completes.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, p.getPdf_title() + ".pdf");
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        Toasty.success(this, getString(R.string.library_downloading)).show();
    }

    /**
     * Opens the PDF of the row online in the device's PDF viewer.
     */
    public void getPdfIdRead(int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The remote address is handed to whichever app handles PDFs; this activity downloads
        // nothing itself.
        intent.setDataAndType(Uri.parse(pdfList.get(position).getPdf_url()), "application/pdf");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
