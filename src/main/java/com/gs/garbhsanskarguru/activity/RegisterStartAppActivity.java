/*
 * Collects a new user's name, email, password, mobile number and city, checks them locally, and
 * posts them to the sign-up web service through the app's shared Volley request queue. When the
 * screen opens it reads the device's ANDROID_ID, asks Firebase for an instance token, works out
 * the country dialling code from the SIM's ISO country, and loads that country's cities into the
 * city field's autocomplete adapter. A city list dialog can also be built from a smaller first
 * page of cities, with more pages appended as it scrolls. A pick in that list reaches this screen
 * as a local broadcast with action "country_pop_data"; the receiver is registered in init and
 * unregistered in onDestroy. After a successful sign-up the response is copied into preferences
 * and one of four screens is opened as a new task, chosen by the referrer, payment and desirebabby
 * status values.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.AutoCompleteCountryAdapter;
import com.gs.garbhsanskarguru.adapter.CityPopUpAdapter;
import com.gs.garbhsanskarguru.androidSimpleTooltip.SimpleTooltip;
import com.gs.garbhsanskarguru.comman.AndyUtils;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.databinding.ActivityRegisterStartAppBinding;
import com.gs.garbhsanskarguru.model.CountryItem;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields hold the form values copied by signUpValidation and the state that the city requests,
 * the city dialog and the broadcast receiver share.
 */
public class RegisterStartAppActivity extends BaseActivity {

    /**
     * Set in onCreate before init runs; every method reaches its views through this binding, so
     * none of them may be called before setContentView.
     */
    ActivityRegisterStartAppBinding binding;
    /**
     * Filled from the form by signUpValidation; city_other is also cleared whenever a listed city
     * is picked.
     */
    String name, email, password, mobile, city_other = "";
    /**
     * countryZipCode is set by getCountryCode and stays "" when no country code entry matches the
     * SIM. fcm_id stays "" until the Firebase callback arrives, and that value is what signUpWS
     * sends as device_token until then.
     */
    String countryZipCode = "", android_id = "", fcm_id = "";
    /**
     * Flipped on each tap of the eye icon; it picks which transformation the next tap applies.
     */
    boolean showPass = false;
    /**
     * Replaced on every edit of the dialog's search box and cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Created anew by each popupCityDialog call; the receiver, the close icon and the Other City
     * header dismiss it.
     */
    Dialog dialogCity;
    /**
     * getCityNew and getCityNewSearched each replace this list with a new one when their response
     * arrives, while getCityNewLoadMore appends to it.
     */
    ArrayList<CountryItem> cityListNew;
    CityPopUpAdapter cityPopUpAdapter;
    /**
     * Offset sent by getCityNewLoadMore; it starts at 0 and grows by 20 each time the dialog list
     * is scrolled to its last row, matching that request's limit of 20.
     */
    int page_item = 0;
    AutoCompleteCountryAdapter adapterCountry;
    /**
     * Holds the city from the broadcast, the text "Other City", or whatever signUpValidation reads
     * from the city field.
     */
    String city;
    /**
     * Handles a city picked in the dialog list; the name arrives in the "cname" extra.
     */
    private BroadcastReceiver mReceiverCityPopUp = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The pref "city" is written before the connectivity check, so it changes even when
            // the field below does not.
            city = intent.getStringExtra("cname");
            AppController.cc.savePrefString("city", city);
            // When offline the dialog stays open and the city field keeps its old text.
            if (!AppController.cc.isConnectingToInternet()) {
                AppController.cc.showToast(getString(R.string.no_internet));
            } else {
                // A listed city hides the other-city row and clears any other-city text, so no
                // earlier Other City choice is left behind.
                binding.edtCityy.setText(city);
                binding.rlOtherCity.setVisibility(View.GONE);
                binding.edtCityOther.setText("");
                city_other = "";
                dialogCity.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound here before init, since init reads views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_start_app);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void init() {
        // Sent to the sign-up service as device_id and passed to DisclaimerActivity.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Paired with the unregister in onDestroy; without it the receiver would outlive the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiverCityPopUp, new IntentFilter("country_pop_data"));


        // The token is asked for only when online; offline, fcm_id stays "". The listener is bound
        // to this activity, so the Tasks API removes it when the activity stops.
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(RegisterStartAppActivity.this, "No Internet Connection").show();
        } else {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            fcm_id = instanceIdResult.getToken();
                        }
                    });
        }

        // Clears pref "city" each time this screen is set up; the receiver, the Other City header
        // and CityActivity write it again.
        AppController.cc.savePrefString("city", "");
        // Must run before the city request below, because it sets countryZipCode, which that
        // request sends as country_code.
        getCountryCode();

        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(RegisterStartAppActivity.this, "No Internet Connection").show();
        } else {
            // An empty keyword with limit 6000 loads the country's whole city list at once for the
            // autocomplete field.
            getCityNewSearched(countryZipCode, "");
        }

        // The brain text resource holds HTML markup, so it is rendered rather than set as plain
        // text.
        setHTMLText(binding.tvBrainText, getResources().getString(R.string.text_my_brain));

        binding.btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every sign-up tap goes through validation first; signUpWS runs only when every
                // check passes.
                signUpValidation();
            }
        });

        // The other sign-up path, for a city not in the list: CityActivity searches every city and
        // saves pref "city", then DisclaimerActivity signs up with these fields and that city.
        binding.rlOtherCity.setOnClickListener(v -> {
            // The mobile extra is the dialling code joined to the digits with no plus sign, for
            // example "91" and "9876543210" give "919876543210".
            startActivity(new Intent(this, DisclaimerActivity.class).putExtra("name", binding.edtName.getText().toString().trim())
                    .putExtra("email", binding.edtEmail.getText().toString().trim()).putExtra("password", binding.edtPassword.getText().toString().trim())
                    .putExtra("mobile", countryZipCode + binding.edtMobileNumber.getText().toString().trim()).putExtra("fcm_id", fcm_id).putExtra("android_id", android_id));
            // CityActivity is started second, so it is shown above DisclaimerActivity.
            startActivity(new Intent(this, CityActivity.class));
        });

        binding.tvTermsService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the licence agreement PDF to whatever app handles ACTION_VIEW for that
                // URI.
                Intent pdfIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("http://app-webservice.example/gswebservice/LICENSEDAGREEMENT.pdf"));
                startActivity(pdfIntent);
            }
        });

        // The first tap sets the masking transformation and makes showPass true; the next tap sets
        // HideReturnsTransformationMethod, which shows the characters, and makes showPass false
        // again.
        binding.ivShowPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPass == false) {
                    binding.edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPass = true;
                } else {
                    binding.edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPass = false;
                }
            }
        });

        // Each info icon opens a tooltip anchored to itself; the fifth and sixth icons both show
        // the city text.
        binding.imgInfo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolTips(getResources().getString(R.string.info_name), binding.imgInfo1);
            }
        });

        binding.imgInfo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolTips(getResources().getString(R.string.info_email), binding.imgInfo2);
            }
        });

        binding.imgInfo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolTips(getResources().getString(R.string.info_password), binding.imgInfo3);
            }
        });

        binding.imgInfo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolTips(getResources().getString(R.string.info_mobile), binding.imgInfo4);
            }
        });

        binding.imgInfo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolTips(getResources().getString(R.string.info_city), binding.imgInfo5);
            }
        });

        binding.imgInfo6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolTips(getResources().getString(R.string.info_city), binding.imgInfo6);
            }
        });

    }

    /**
     * Loads the first 15 cities for countryZipCode into a new cityListNew and then opens the city
     * dialog, showing the progress view while the request runs.
     */
    private void getCityNew(final String countryZipCode) {
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest loginReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.getcityusingcode, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The status is compared as the string "200" here, whereas signUpWS reads it with
                // getInt.
                Log.e("@@@@@city data", response);
                cityListNew = new ArrayList<CountryItem>();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equals("200")) {
                        JSONArray jArray = object.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jobj = jArray.getJSONObject(i);
                            CountryItem cu = new CountryItem();
                            cu.setId(jobj.getString("id"));
                            cu.setCountryName(jobj.getString("name"));
                            cityListNew.add(cu);
                        }
                        // The dialog is built only after the list is filled, because
                        // popupCityDialog hands cityListNew to its adapter.
                        Log.e("@@CITYCOUNT", String.valueOf(cityListNew.size()));
                        binding.progress.setVisibility(View.GONE);
                        // Connectivity is checked again before the dialog opens; offline, the
                        // parsed list is kept but no dialog is shown.
                        if (!AppController.cc.isConnectingToInternet()) {
                            AppController.cc.showToast(getString(R.string.no_internet));
                        } else {
                            popupCityDialog();
                        }
                    } else {
                        // A status other than "200" only hides the progress view; no message is
                        // shown and the dialog does not open.
                        binding.progress.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.progress.setVisibility(View.GONE);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the progress view is hidden and the generic web
                // service error toast is shown.
                binding.progress.setVisibility(View.GONE);
                AppController.cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // First page: offset 0 and limit 15, with no search keyword.
                params.put("country_code", countryZipCode);
                params.put("search_keyword", "");
                params.put("offset", "0");
                params.put("limit", "15");
                Log.e("@@POST REQUESTCity", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                Log.i("request header", headers.toString());
                return headers;
            }
        };
        // Default Volley timeout, retry count and backoff multiplier.
        loginReq.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // All four requests in this class go on the shared queue under the same tag "Temp".
        AppController.getInstance().addToRequestQueue(loginReq, "Temp");
    }


    /**
     * Fills the city field's autocomplete suggestions for the given country and keyword; unlike
     * the other city requests it shows no progress view and no error message.
     */
    private void getCityNewSearched(final String countryZipCode, final String search) {
        StringRequest loginReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.getcityusingcode, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("@@@@@city data", response);
                cityListNew = new ArrayList<CountryItem>();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equals("200")) {
                        JSONArray jArray = object.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jobj = jArray.getJSONObject(i);
                            CountryItem cu = new CountryItem();
                            cu.setId(jobj.getString("id"));
                            cu.setCountryName(jobj.getString("name"));
                            cityListNew.add(cu);
                        }

                        // A new adapter is built for each response, so the suggestions are always
                        // the latest list.
                        adapterCountry = new AutoCompleteCountryAdapter(RegisterStartAppActivity.this, cityListNew);
                        binding.edtCityy.setAdapter(adapterCountry);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            // Errors are ignored here; the city field then has no suggestions but still accepts
            // typed text.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("country_code", countryZipCode);
                params.put("search_keyword", search);
                params.put("offset", "0");
                // A limit of 6000 is meant to bring the whole list back in a single page.
                params.put("limit", "6000");
                Log.e("@@POST REQUESTCity", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                Log.i("request header", headers.toString());
                return headers;
            }
        };
        loginReq.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(loginReq, "Temp");
    }

    /**
     * Appends one page of up to 20 cities at offset page_item to cityListNew and refreshes the
     * dialog adapter. It needs popupCityDialog to have run already, since cityPopUpAdapter and
     * cityListNew must not be null.
     */
    private void getCityNewLoadMore(final String countryZipCode, final int page_item) {
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest loginReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.getcityusingcode, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("@@@@@city dataLoad", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equals("200")) {
                        JSONArray jArray = object.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jobj = jArray.getJSONObject(i);
                            CountryItem cu = new CountryItem();
                            cu.setId(jobj.getString("id"));
                            cu.setCountryName(jobj.getString("name"));
                            cityListNew.add(cu);
                        }
                        binding.progress.setVisibility(View.GONE);
                        // Refreshes the dialog list so the appended rows are shown.
                        cityPopUpAdapter.notifyDataSetChanged();
                    } else {
                        binding.progress.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.progress.setVisibility(View.GONE);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.progress.setVisibility(View.GONE);
                AppController.cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("country_code", countryZipCode);
                params.put("search_keyword", "");
                // The offset comes from page_item as passed in, for example 20 after the first
                // scroll to the end and 40 after the second.
                params.put("offset", String.valueOf(page_item));
                params.put("limit", "20");
                Log.e("@@POST REQUESTCity", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                Log.i("request header", headers.toString());
                return headers;
            }
        };
        loginReq.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(loginReq, "Temp");
    }



    /**
     * Builds and shows the city picker dialog over cityListNew, sized to six sevenths of the
     * screen width: a 1080 px wide screen gives 6480 / 7, which is 925 px after integer division.
     */
    private void popupCityDialog() {
        dialogCity = new Dialog(RegisterStartAppActivity.this);
        dialogCity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps do nothing; only the close icon, a picked city
        // or the Other City header close it.
        dialogCity.setCancelable(false);
        dialogCity.setContentView(R.layout.city_popup_dialog);
        dialogCity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screen_width = dm.widthPixels;
        int screen_height = dm.heightPixels;
        dialogCity.getWindow().setLayout(screen_width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        ImageView iv_close = (ImageView) dialogCity.findViewById(R.id.iv_close);
        RecyclerView rv_country_list = (RecyclerView) dialogCity.findViewById(R.id.rv_country_list);
        EditText ed_search_country = (EditText) dialogCity.findViewById(R.id.ed_search_country);
        LinearLayout header_click_other = (LinearLayout) dialogCity.findViewById(R.id.header_click_other);

        // Fixed size and no nested scrolling keep the list scrolling on its own inside the dialog.
        rv_country_list.setHasFixedSize(true);
        rv_country_list.setNestedScrollingEnabled(false);

        rv_country_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Paging trigger: when the last fully visible row is the last item in cityListNew, the
        // next page is requested.
        rv_country_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    int lastVisiblePosition = manager.findLastCompletelyVisibleItemPosition();
                    // An empty list makes the target position -1, which matches the value
                    // LinearLayoutManager returns when no row is fully visible.
                    if (lastVisiblePosition == cityListNew.size() - 1) {
                        // page_item is advanced by 20 before the request is made, so the request's
                        // offset already includes the step.
                        page_item = page_item + 20;
                        getCityNewLoadMore(countryZipCode, page_item);
                    }
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCity.dismiss();
            }
        });

        // The adapter gets cityListNew, the same list that getCityNewLoadMore appends to before
        // calling notifyDataSetChanged.
        cityPopUpAdapter = new CityPopUpAdapter(RegisterStartAppActivity.this, cityListNew);
        rv_country_list.setAdapter(cityPopUpAdapter);


        // Other City: puts the literal text "Other City" in the city field and shows the
        // other-city row, whose tap opens the DisclaimerActivity and CityActivity path.
        header_click_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city = "Other City";

                // As in the receiver, the pref is written before the connectivity check, so
                // offline the pref changes while the field and the dialog do not.
                AppController.cc.savePrefString("city", city);

                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast(getString(R.string.no_internet));
                } else {
                    binding.edtCityy.setText(city);
                    binding.rlOtherCity.setVisibility(View.VISIBLE);
                    dialogCity.dismiss();
                }


            }
        });

        // Each edit cancels the previous timer and schedules a fresh 300 ms task, so only the task
        // from the last edit in a burst can run.
        ed_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // user typed: restart the timer
                timer.cancel();
                // A cancelled java.util.Timer cannot schedule again, so a new Timer is made after
                // each cancel.
                timer = new java.util.Timer();
                timer.schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {
                            }
                        },
                        300
                );
            }
        });

        // Shown last, after the list, its listeners and the adapter are all in place.
        dialogCity.show();

    }

    /**
     * Case-insensitive substring filter on city names: "pun" keeps "Pune", and an empty text keeps
     * every city. toLowerCase uses the default locale. The filtered copy is handed to the adapter,
     * while cityListNew itself is left unchanged.
     */
    private void cityPopUpFilter(String text) {
        ArrayList<CountryItem> temp = new ArrayList();
        for (CountryItem d : cityListNew) {
            if (d.getCountryName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        cityPopUpAdapter.filterList(temp);
    }

    /**
     * Shows one tooltip to the start side of the given view, with a pink background, white text
     * and an arrow; it is built with the application context.
     */
    private void showToolTips(String tipString, View anchorImage) {
        final SimpleTooltip tooltip = new SimpleTooltip.Builder(getApplicationContext())
                .anchorView(anchorImage)
                .text(tipString)
                .gravity(Gravity.START)
                .backgroundColor(getResources().getColor(R.color.pink))
                .textColor(getResources().getColor(R.color.white))
                .highlightShape(1)
                .onDismissListener(new SimpleTooltip.OnDismissListener() {
                    @Override
                    public void onDismiss(SimpleTooltip tooltip) {
                    }
                })
                .margin(8)
                .padding(25)
                .animated(false)
                .showArrow(true)
                .transparentOverlay(true)
                .build();

        tooltip.show();
    }

    /**
     * On Android O and newer the call with FROM_HTML_MODE_LEGACY is used, and older versions use
     * the single-argument form.
     */
    private void setHTMLText(TextView textview, String data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textview.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textview.setText(Html.fromHtml(data));
        }
    }

    /**
     * Reads and trims every field, then checks them in a fixed order; the first failure shows one
     * toast and moves focus to its field, and signUpWS runs only when all checks pass.
     */
    public void signUpValidation() {
        name = binding.edtName.getText().toString().trim();
        email = binding.edtEmail.getText().toString().trim();
        password = binding.edtPassword.getText().toString().trim();
        mobile = binding.edtMobileNumber.getText().toString().trim();
        // The city is taken from the field's text, so any typed name is accepted, not only one
        // picked from a list.
        city = binding.edtCityy.getText().toString().trim();
        city_other = binding.edtCityOther.getText().toString().trim();

        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(RegisterStartAppActivity.this, "No Internet Connection").show();
        } else if (name.equals("")) {
            Toasty.error(RegisterStartAppActivity.this, "Please enter name").show();
            binding.edtName.requestFocus();
        } else if (!name.matches("[a-zA-Z ]+")) {
            Toasty.error(RegisterStartAppActivity.this, "Please enter correct name").show();
            binding.edtName.requestFocus();
        } else if (email.equals("")) {
            Toasty.error(RegisterStartAppActivity.this, "Please enter email").show();
            binding.edtEmail.requestFocus();
        } else if (!AndyUtils.eMailValidation(email)) {
            Toasty.error(RegisterStartAppActivity.this, "Please enter valid email").show();
            binding.edtEmail.requestFocus();
        } else if (password.equals("")) {
            Toasty.error(RegisterStartAppActivity.this, "Please enter password").show();
            binding.edtPassword.requestFocus();
        } else if (mobile.equals("")) {
            Toasty.error(RegisterStartAppActivity.this, "Please enter mobile number").show();
            binding.edtMobileNumber.requestFocus();
        } else if (city.equals("")) {
            Toasty.error(RegisterStartAppActivity.this, "Please enter city").show();
            binding.edtCityy.requestFocus();
        } else {
            // fcm_id and android_id are the values held at tap time, so a token that has not
            // arrived yet is sent as "".
            signUpWS(name, email, password, mobile, fcm_id, android_id, city);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each entry of the CountryCodes array must have the form dialling code, comma, ISO code; a
     * line without a comma would make g[1] throw. The first entry whose ISO part equals the
     * uppercased SIM country wins. For example "91,IN" with SIM "in" sets countryZipCode to "91",
     * shows "+91" and caps the mobile field at 10 characters; any other matched code caps it at
     * 15.
     */
    public void getCountryCode() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // With no SIM the ISO string is typically empty, so no entry matches, countryZipCode stays
        // "" and no length filter is set.
        String countryCodeValue = manager.getSimCountryIso().toUpperCase();
        String[] rl = this.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            if (g[1].trim().equals(countryCodeValue.trim())) {
                countryZipCode = g[0];
                binding.edtCountryCode.setText("+" + countryZipCode);
                // Only code 91 gets the 10-character limit.
                if (countryZipCode.equals("91")) {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(10);
                    binding.edtMobileNumber.setFilters(FilterArray);
                } else {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(15);
                    binding.edtMobileNumber.setFilters(FilterArray);
                }
                // Stops at the first match, so a later entry with the same ISO code is never used.
                break;
            }
        }
    }

    /**
     * Posts the sign-up form; on a 200 status it saves the returned session and profile values,
     * then opens the next screen as a new task and finishes this one.
     */
    private void signUpWS(final String name, final String email, final String password, final String mobile, final String fcm_id, final String android_id, final String city) {
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest loginReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.SIGNUP, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Anything other than a numeric 200 goes to the error branch below, which
                    // reads the "message" object.
                    if (jsonObject.getInt("status") == 200) {
                        // Every getString below throws JSONException if its key is absent. The
                        // catch shows an error, but prefs already written stay saved and no screen
                        // is opened.
                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        binding.progress.setVisibility(View.GONE);
                        // Called before any of the new session values are written.
                        AppController.cc.logoutapp2();
                        // The token is saved twice: once through savePrefStringTestTok as
                        // received, and once in the normal prefs after trimming.
                        AppController.cc.savePrefStringTestTok("token", dataObj.getString("token"));
                        AppController.cc.savePrefString("token", dataObj.getString("token").trim());
                        AppController.cc.savePrefString("user_id", dataObj.getString("user_id"));
                        // The same amount is stored under both "amount" and "amount_f".
                        AppController.cc.savePrefString("amount", dataObj.getString("amount"));
                        AppController.cc.savePrefString("amount_f", dataObj.getString("amount"));
                        AppController.cc.savePrefString("full_name", dataObj.getString("full_name"));
                        AppController.cc.savePrefString("email", dataObj.getString("email"));
                        AppController.cc.savePrefString("phone_number", dataObj.getString("phone_number"));
                        AppController.cc.savePrefString("country", dataObj.getString("country"));
                        AppController.cc.savePrefString("state", dataObj.getString("state"));
                        AppController.cc.savePrefString("city", dataObj.getString("city"));
                        AppController.cc.savePrefString("usd_price", dataObj.getString("usd_price"));
                        AppController.cc.savePrefString("demo_app_price_inr", dataObj.getString("demo_app_price_inr"));
                        AppController.cc.savePrefString("demo_app_price_usd", dataObj.getString("demo_app_price_usd"));
                        AppController.cc.savePrefString("section_type", dataObj.getString("section_type"));
                        AppController.cc.savePrefString("payment_status", dataObj.getString("payment_status"));
                        // "activity" and "current_day" are set to fixed values instead of being
                        // read from the response.
                        AppController.cc.savePrefString("activity", "Pending");
                        AppController.cc.savePrefString("profile_picture", dataObj.getString("profile_picture"));
                        AppController.cc.savePrefString("current_day", "");
                        AppController.cc.savePrefString("app_stop", dataObj.getString("app_stop"));
                        AppController.cc.savePrefString_3("unique_id", dataObj.getString("unique_id"));
                        AppController.cc.savePrefString13("free_demo_payment", dataObj.getString("free_demo_payment"));
                        AppController.cc.savePrefBoolean_6("isCat", true);
                        AppController.cc.savePrefString13("which_user", dataObj.getString("which_user"));

                        Toasty.success(RegisterStartAppActivity.this, "Signup successfull").show();
                        // These flags are set to true for every new account before the next screen
                        // is chosen.
                        AppController.cc.savePrefBoolean("isCategorycall", true);

                        AppController.cc.savePrefBoolean("videoTips", true);
                        AppController.cc.savePrefBoolean("infoTips", true);
                        AppController.cc.savePrefBoolean("firstTimeReviews", true);

                        // Screens are chosen in order: referrer Pending opens
                        // FreeUnpaidDashboardActivity, else payment Pending opens
                        // PaymentDisplayActivityChanged, else desirebabby Pending opens
                        // PaymentSuccessfullActivityCHanged, else MenuHomeActivity. For example,
                        // referrer "Done" with payment "Pending" leads to the payment screen.
                        // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot return
                        // here.
                        if (dataObj.getString("referrer_status").equals("Pending")) {
                            AppController.cc.savePrefBoolean12("isAnnounce", true);
                            Intent verifyScreen = new Intent(RegisterStartAppActivity.this, FreeUnpaidDashboardActivity.class);
                            verifyScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            RegisterStartAppActivity.this.startActivity(verifyScreen);
                            AppController.cc.savePrefBoolean("isLogin", true);
                            // The isReferalDone, isPaymentDone and isDesired flags record how far
                            // through these stages the account already is.
                            AppController.cc.savePrefBoolean_2("isReferalDone", false);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            finish();
                        } else if (dataObj.getString("payment_status").equals("Pending")) {
                            Intent dashBoardScreen = new Intent(RegisterStartAppActivity.this, PaymentDisplayActivityChanged.class);
                            dashBoardScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            RegisterStartAppActivity.this.startActivity(dashBoardScreen);
                            AppController.cc.savePrefBoolean("isLogin", true);
                            AppController.cc.savePrefBoolean_2("isPaymentDone", false);
                            AppController.cc.savePrefBoolean_2("isReferalDone", true);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            finish();
                        } else if (dataObj.getString("desirebabby_status").equals("Pending")) {
                            Intent dashBoardScreen = new Intent(RegisterStartAppActivity.this, PaymentSuccessfullActivityCHanged.class);
                            dashBoardScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            RegisterStartAppActivity.this.startActivity(dashBoardScreen);
                            AppController.cc.savePrefBoolean("isLogin", true);

                            AppController.cc.savePrefBoolean_2("isDesired", false);
                            AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                            AppController.cc.savePrefBoolean_2("isReferalDone", true);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            finish();
                        } else {
                            Intent dashBoardScreen = new Intent(RegisterStartAppActivity.this, MenuHomeActivity.class);
                            dashBoardScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            RegisterStartAppActivity.this.startActivity(dashBoardScreen);
                            AppController.cc.savePrefBoolean("isLogin", true);

                            AppController.cc.savePrefBoolean_2("isDesired", true);
                            AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                            AppController.cc.savePrefBoolean_2("isReferalDone", true);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            finish();
                        }
                    } else {
                        // Error responses hide the progress view before the message is read.
                        binding.progress.setVisibility(View.GONE);
                        // getJSONObject throws if "message" is not an object, and the catch then
                        // shows a generic error. Only the first of the email, password or phone_number
                        // keys is shown; any other key shows no message.
                        JSONObject jsonObject2 = jsonObject.getJSONObject("message");
                        if (jsonObject2.has("email")) {
                            Toasty.error(RegisterStartAppActivity.this, jsonObject2.getString("email")).show();
                        } else if (jsonObject2.has("password")) {
                            Toasty.error(RegisterStartAppActivity.this, jsonObject2.getString("password")).show();
                        } else if (jsonObject2.has("phone_number")) {
                            Toasty.error(RegisterStartAppActivity.this, jsonObject2.getString("phone_number")).show();
                        }
                    }

                } catch (JSONException e) {
                    // Any parse failure hides the progress view and shows the generic web service
                    // error.
                    e.printStackTrace();
                    binding.progress.setVisibility(View.GONE);
                    Toasty.error(RegisterStartAppActivity.this, getString(R.string.ws_error)).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and HTTP errors all show the same generic message.
                binding.progress.setVisibility(View.GONE);
                Toasty.error(RegisterStartAppActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("full_name", name);
                params.put("email", email);
                params.put("password", password);
                // The dialling code is joined to the number without a plus sign, for example "91"
                // and "9876543210" give "919876543210".
                params.put("phone_number", countryZipCode + "" + mobile);
                // section_type and current_day are read from prefs when the request is built, not
                // from this form.
                params.put("section_type", AppController.cc.loadPrefString("PregnencyType"));
                params.put("device_type", "Android");
                params.put("device_token", fcm_id);
                params.put("device_id", android_id);
                params.put("login_with", "app");
                params.put("is_login", "Yes");
                params.put("current_day", AppController.cc.loadPrefString("pregDay"));
                // The city is whatever the field held at validation time, including the text
                // "Other City".
                params.put("city", city);
                // the password is kept out of the log
                Map<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove("password");
                Log.e("@@RegisterData", loggedParams.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };
        // Uses an initial timeout of 5000 ms instead of the default, with the default retry count
        // and backoff multiplier.
        loginReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(loginReq, "Temp");
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in init, and cancels the timer so no search task is left
        // scheduled after the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiverCityPopUp);
        timer.cancel();
        super.onDestroy();
    }
}
