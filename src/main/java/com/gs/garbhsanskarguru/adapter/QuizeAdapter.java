/*
 * Lists quiz options and submits the tapped one to the answer service through Volley. Binding
 * ticks the option whose answer_id matches data_id and disables it once is_answered is "1". When
 * the reply's status is "200", it toasts the message and sends a local "custom-event-quiz"
 * broadcast carrying "yes", so a listening screen can reload. Any other status, or a network
 * error, shows an error toast.
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.Quizedata;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import es.dmoral.toasty.Toasty;

/**
 * Options of the quiz of the day. Until the question is answered (is_answered "1"), a tap sends the
 * option as the answer; the screen then reloads the quiz through "custom-event-quiz". The option
 * the user chose (data_id) is ticked.
 */
public class QuizeAdapter extends RecyclerView.Adapter<QuizeAdapter.ViewHolder> {
    private ArrayList<Quizedata> list;
    private int rowLayout;
    private Activity context;

    public QuizeAdapter(ArrayList<Quizedata> list, int rowLayout, Activity context) {
        this.list = list;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Quizedata option = list.get(position);
        holder.tv_option.setText(option.getAnswer());
        // Each option carries its own answer_id and the chosen data_id. Example: options with ids
        // 3 and 4 and data_id 4 tick only the second.
        holder.tv_option.setCompoundDrawablesWithIntrinsicBounds(option.getAnswer_id().equals(option.getData_id())
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background, 0, 0, 0);
        // A disabled TextView does not deliver clicks, so an answered question cannot be sent
        // again from this list.
        holder.tv_option.setEnabled(!option.getIs_answered().equals("1"));
        holder.tv_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps only toast; no request is queued.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(context, "No Internet Connection").show();
                } else {
                    checkAnswer(option);
                }
            }
        });
    }

    private void checkAnswer(final Quizedata option) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.checkaswer,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A body that is not JSON, or lacks "status" or "message", throws
                        // JSONException, which is only printed, so the user sees no toast.
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("200")) {
                                Toasty.success(context, obj.getString("message")).show();
                                // Sent through LocalBroadcastManager, so only receivers registered
                                // in this app for this action see it.
                                Intent intent = new Intent("custom-event-quiz");
                                intent.putExtra("message", "yes");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            } else {
                                Toasty.error(context, obj.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toasty.error(context, context.getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("que_id", option.getQue_id());
                params.put("answer_id", option.getAnswer_id());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // The stored token goes out as a Bearer credential on every submit.
                headers.put("Authorization", "Bearer " + AppController.cc.loadPrefString("token"));
                return headers;
            }
        };
        // Queued on the app-wide queue with the tag "Temp", which Volley's cancel-by-tag can use
        // to drop it.
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_option;

        public ViewHolder(View v) {
            super(v);
            tv_option = v.findViewById(R.id.tv_option);
        }
    }
}
