/*
 * Builds and runs a dashboard screen: on the first onCreateView after each view teardown it
 * inflates the layout, picks banner drawables from the stored language key, fills six vertical
 * RecyclerViews with fixed card data and wires five image buttons to outside apps or web pages.
 * Four ViewPagers are auto-advanced by java.util.Timer tasks that post to a main-thread Handler,
 * and each pager keeps a static page counter that wraps at its image count. A Volley POST for
 * advertisements runs alongside and, if the fragment is still attached when the reply arrives,
 * fills a fifth pager. Because the instance is retained, onDestroyView must drop rootView, give
 * the slider lists new instances and cancel the timers before the next build. The page counters,
 * page counts and the four auto-advanced pagers are static, so every instance of the class shares
 * them, and the counters carry over from one build to the next.
 */
package com.gs.garbhsanskarguru.fragment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.DashAdapterFive;
import com.gs.garbhsanskarguru.adapter.DashAdapterFour;
import com.gs.garbhsanskarguru.adapter.DashAdapterOne;
import com.gs.garbhsanskarguru.adapter.DashAdapterSix;
import com.gs.garbhsanskarguru.adapter.DashAdapterThree;
import com.gs.garbhsanskarguru.adapter.DashAdapterTwo;
import com.gs.garbhsanskarguru.adapter.SlAdapterOne;
import com.gs.garbhsanskarguru.adapter.SlAdapterThree;
import com.gs.garbhsanskarguru.adapter.SlAdapterTwo;
import com.gs.garbhsanskarguru.adapter.SlAdaptorBanner;
import com.gs.garbhsanskarguru.adapter.SlidingImage_Adapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.ImageModel;
import com.gs.garbhsanskarguru.model.NewDashData;
import com.pixelcan.inkpageindicator.InkPageIndicator;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dashboard fragment with four auto-advancing image sliders, six fixed card lists and buttons that
 * open social pages. Views and sliders are built again on each onCreateView that follows onDestroyView.
 */
public class NewVerticalDashbaordFragment extends Fragment {

    /**
     * Serves two purposes in getFacebookPageURL: it is the plain web fallback, and it is embedded
     * after the href parameter of the deep link used by newer app versions. It is public, static
     * and not final, so any code can reassign it before a click reads it.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/ExamplePage/";
    /**
     * Used only to build the page-id deep link that getFacebookPageURL returns for app versions
     * below its threshold.
     */
    public static String FACEBOOK_PAGE_ID = "000000000000000";

    /**
     * The inflated view, kept across configuration changes. A non-null value tells onCreateView to
     * reuse the view instead of building it again, and onDestroyView sets it back to null.
     */
    View rootView;

    /**
     * Static, so every instance shares it. The banner Update runnable reads this field on each
     * tick, so it moves whichever pager the latest slBannerInit stored here.
     */
    private static ViewPager sl_banner;

    /**
     * Index of the next page for sl_one. Update uses it and then increments it, and resets it to 0
     * when it equals NUM_PAGES. It is static and onDestroyView does not reset it, so a rebuilt
     * slider carries on from where the old one stopped.
     */
    private static int currentPage = 0;
    /**
     * Fixed page order for sl_one. The three small sliders hold the same three drawables, each
     * rotated to start on a different one.
     */
    private static final Integer[] IMAGESONE = {R.drawable.sl_ask_to_mom, R.drawable.sl_live_gs, R.drawable.sl_quize};
    /**
     * The list handed to SlAdapterOne. slOneInit appends to it, and onDestroyView swaps in an
     * empty instance so that the next build starts from zero items.
     */
    private ArrayList<Integer> ImagesArrayOne = new ArrayList<Integer>();

    /**
     * Static and not final. onCreateView replaces it with six drawables for en, gu or hi. For any
     * other language key it keeps whatever it held before, which is empty on first use, and the
     * banner then has no pages.
     */
    private static Integer[] IMAGESONEBANNER = {};
    /**
     * Adapter list for the banner pager. It is filled from IMAGESONEBANNER in slBannerInit and
     * replaced by onDestroyView.
     */
    private ArrayList<Integer> ImagesArrayOneBanner = new ArrayList<Integer>();

    /**
     * Page counter for sl_two. It works and wraps like currentPage, against NUM_PAGES_TWO.
     */
    private static int currentPageTwo = 0;
    private static final Integer[] IMAGESTWO = {R.drawable.sl_live_gs, R.drawable.sl_quize, R.drawable.sl_ask_to_mom};
    private ArrayList<Integer> ImagesArrayTwo = new ArrayList<Integer>();

    /**
     * Page counter for sl_three. It works and wraps like currentPage, against NUM_PAGES_THREE.
     */
    private static int currentPageThree = 0;
    private static final Integer[] IMAGESTHREE = {R.drawable.sl_quize, R.drawable.sl_ask_to_mom, R.drawable.sl_live_gs};
    private ArrayList<Integer> ImagesArrayThree = new ArrayList<Integer>();

    /**
     * Page counter for sl_banner. It wraps against NUM_PAGES_BANNER.
     */
    private static int currentPageBanner = 0;

    /**
     * Card data for rc_one to rc_six in that order. Each build creates the lists again, and they
     * are filled only when the language key is en, gu or hi.
     */
    ArrayList<NewDashData> aList;
    ArrayList<NewDashData> bList;
    ArrayList<NewDashData> cList;
    ArrayList<NewDashData> dList;
    ArrayList<NewDashData> eList;
    ArrayList<NewDashData> fList;

    /**
     * One adapter per RecyclerView, each built over the matching list after that list is filled.
     */
    DashAdapterOne dOneAdapter;
    DashAdapterTwo dTwoAdapter;
    DashAdapterThree dThreeAdapter;
    DashAdapterFour dFourAdapter;
    DashAdapterFive dFiveAdapter;
    DashAdapterSix dSixAdapter;

    ImageView iv_facebook;
    ImageView iv_instagram;
    ImageView iv_website;
    ImageView iv_wts;
    ImageView iv_youtube;

    RecyclerView rc_one;
    RecyclerView rc_two;
    RecyclerView rc_three;
    RecyclerView rc_four;
    RecyclerView rc_five;
    RecyclerView rc_six;

    TextView tv_h_1_1;
    TextView tv_h_1_2;
    TextView tv_h_2_1;
    TextView tv_h_2_2;
    TextView tv_h_3_1;
    TextView tv_h_3_2;

    /**
     * Page counts for the four sliders. Each init sets its count from its array length, and the
     * Update runnables compare the static counters against these counts to wrap them.
     */
    private static int NUM_PAGES = 0;
    private static int NUM_PAGES_TWO = 0;
    private static int NUM_PAGES_THREE = 0;
    private static int NUM_PAGES_BANNER = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained across configuration changes, the fields survive.
        // onDestroyView clears rootView, so onCreateView inflates again for the new activity.
        setRetainInstance(true);
    }
    /**
     * Bearer token read from preferences on each full build. getHeaders reads this field when
     * Volley sends the request, so the request uses the value from the latest build.
     */
    String token;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The whole build runs once per view. onDestroyView gives the ImagesArray lists fresh
        // instances, so the slXInit calls do not append the same images a second time.
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.new_vertical_dashboard, container, false);
            // Read only on a full build. A retained view that is reused keeps the token loaded
            // earlier.
            token = AppController.cc.loadPrefString("token");
            iv_facebook = rootView.findViewById(R.id.iv_facebook);
            iv_instagram = rootView.findViewById(R.id.iv_instagram);
            iv_website = rootView.findViewById(R.id.iv_website);
            iv_youtube = rootView.findViewById(R.id.iv_youtube);
            iv_wts = rootView.findViewById(R.id.iv_wts);
            tv_h_1_1 = rootView.findViewById(R.id.tv_h_1_1);
            tv_h_1_2 = rootView.findViewById(R.id.tv_h_1_2);
            tv_h_2_1 = rootView.findViewById(R.id.tv_h_2_1);
            tv_h_2_2 = rootView.findViewById(R.id.tv_h_2_2);
            tv_h_3_1 = rootView.findViewById(R.id.tv_h_3_1);
            tv_h_3_2 = rootView.findViewById(R.id.tv_h_3_2);

            // The language key is read again for each comparison. Only en, gu and hi select one of
            // the six-image banner sets, and this must happen before slBannerInit copies the
            // array.
            if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                IMAGESONEBANNER =  new Integer[]{R.drawable.b_e_1, R.drawable.b_e_2, R.drawable.b_e_3, R.drawable.b_e_4, R.drawable.b_e_5, R.drawable.b_e_6};
            }else if (AppController.cc.loadPrefString_4("lan").equals("gu")){
                IMAGESONEBANNER =  new Integer[]{R.drawable.b_g_1, R.drawable.b_g_2, R.drawable.b_g_3, R.drawable.b_g_4, R.drawable.b_g_5, R.drawable.b_g_6};
            }else if (AppController.cc.loadPrefString_4("lan").equals("hi")){
                IMAGESONEBANNER =  new Integer[]{R.drawable.b_h_1, R.drawable.b_h_2, R.drawable.b_h_3, R.drawable.b_h_4, R.drawable.b_h_5, R.drawable.b_h_6};
            }

            // All four inits need rootView inflated, and each starts its timer at once, so the
            // pagers begin moving a few seconds after this point.
            slOneInit(rootView);
            slTwoInit(rootView);
            slThreeInit(rootView);
            slBannerInit(rootView);
            // Returns at once. The reply arrives later on the main thread, where it fills the
            // sl_ads pager inside this rootView.
            getAdvertisement(rootView);

            // getFacebookPageURL picks an app deep link or the web URL, and the resulting
            // ACTION_VIEW intent is resolved by the system.
            iv_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                    // getActivity serves as the Context here. A click can reach this listener only
                    // while the view is attached, so an activity is present.
                    String facebookUrl = getFacebookPageURL(getActivity());
                    facebookIntent.setData(Uri.parse(facebookUrl));
                    startActivity(facebookIntent);
                }
            });

            // Tries the Instagram app first through a restricted intent, and falls back to an
            // unrestricted web intent if no activity in that package matches.
            iv_instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse("http://instagram.com/_u/examplepage");
                    Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

                    // Restricting the intent to this package makes startActivity throw
                    // ActivityNotFoundException when the app is absent, which moves control to the
                    // catch.
                    instagramIntent.setPackage("com.instagram.android");

                    try {
                        startActivity(instagramIntent);
                    } catch (ActivityNotFoundException e) {
                        // No package is set on this intent, so any app that handles the web URL,
                        // such as a browser, can open it.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://instagram.com/examplepage")));
                    }

                }
            });

            iv_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plain ACTION_VIEW. The system chooses the handler for the web address.
                    Intent b = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app.example"));
                    startActivity(b);
                }
            });

            iv_youtube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The query parameter is sent with the channel URL, and the system chooses the
                    // app that opens it.
                    Intent b = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?sub_confirmation=1"));
                    startActivity(b);
                }
            });

            iv_wts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // openWhatsApp2 checks whether the app is installed and falls back to its
                    // store listing.
                    openWhatsApp2();
                }
            });

            // setHasFixedSize tells the RecyclerView that adapter changes do not change its own
            // size. With nested scrolling turned off, the outer scrolling layout handles the drag.
            // The same three steps repeat for all six lists.
            rc_one = rootView.findViewById(R.id.rc_one);
            rc_one.setHasFixedSize(true);
            rc_one.setNestedScrollingEnabled(false);
            // Vertical and not reversed, so cards appear top to bottom in list order.
            LinearLayoutManager layoutManagerOne = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_one.setLayoutManager(layoutManagerOne);

            rc_two = rootView.findViewById(R.id.rc_two);
            rc_two.setHasFixedSize(true);
            rc_two.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManagerTwo = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_two.setLayoutManager(layoutManagerTwo);

            rc_three = rootView.findViewById(R.id.rc_three);
            rc_three.setHasFixedSize(true);
            rc_three.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManagerThree = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_three.setLayoutManager(layoutManagerThree);

            rc_four = rootView.findViewById(R.id.rc_four);
            rc_four.setHasFixedSize(true);
            rc_four.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManagerFour = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_four.setLayoutManager(layoutManagerFour);

            rc_five = rootView.findViewById(R.id.rc_five);
            rc_five.setHasFixedSize(true);
            rc_five.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManagerFive = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_five.setLayoutManager(layoutManagerFive);

            rc_six = rootView.findViewById(R.id.rc_six);
            rc_six.setHasFixedSize(true);
            rc_six.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManagerSix = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_six.setLayoutManager(layoutManagerSix);

            // New lists on each build keep the add calls below from stacking onto earlier entries.
            aList = new ArrayList<>();
            bList = new ArrayList<>();
            cList = new ArrayList<>();
            dList = new ArrayList<>();
            eList = new ArrayList<>();
            fList = new ArrayList<>();


            // The three language branches call the same string resource ids, so any language
            // difference comes from how getString resolves those ids. Any other key leaves the six
            // headers unset and all six RecyclerViews with no adapter.
            if (AppController.cc.loadPrefString_4("lan").equals("en")) {

                // Each section pairs two header TextViews, and three sections give six headers in
                // all.
                tv_h_1_1.setText(getString(R.string.h_1_1));
                tv_h_1_2.setText(getString(R.string.h_1_2));

                tv_h_2_1.setText(getString(R.string.h_2_1));
                tv_h_2_2.setText(getString(R.string.h_2_2));

                tv_h_3_1.setText(getString(R.string.h_3_1));
                tv_h_3_2.setText(getString(R.string.h_3_2));

                // Each NewDashData gets a drawable, three strings and a position string that
                // counts up from "1" within its own list. The six lists hold 3, 3, 4, 5, 4 and 5
                // cards, using string groups c_1 to c_24 in sequence.
                aList.add(new NewDashData(R.drawable.t_what_is_garbh, getString(R.string.c_1_1), getString(R.string.c_1_2), getString(R.string.c_1_3), "1"));
                aList.add(new NewDashData(R.drawable.t_garbh_benefit, getString(R.string.c_2_1), getString(R.string.c_2_2), getString(R.string.c_2_3), "2"));
                aList.add(new NewDashData(R.drawable.t_understanding, getString(R.string.c_3_1), getString(R.string.c_3_2), getString(R.string.c_3_3), "3"));
                // The adapter receives the list only after it is filled, so its first layout shows
                // all three cards.
                dOneAdapter = new DashAdapterOne(getActivity(), aList);
                rc_one.setAdapter(dOneAdapter);


                bList.add(new NewDashData(R.drawable.t_desired_baby, getString(R.string.c_4_1), getString(R.string.c_4_2), getString(R.string.c_4_3), "1"));
                bList.add(new NewDashData(R.drawable.t_garbhyatra, getString(R.string.c_5_1), getString(R.string.c_5_2), getString(R.string.c_5_3), "2"));
                bList.add(new NewDashData(R.drawable.t_practice_garbh, getString(R.string.c_6_1), getString(R.string.c_6_2), getString(R.string.c_6_3), "3"));
                dTwoAdapter = new DashAdapterTwo(getActivity(), bList);
                rc_two.setAdapter(dTwoAdapter);

                // cList and the lists below follow the same pattern. Only their lengths differ:
                // four, five, four and five entries.
                cList.add(new NewDashData(R.drawable.t_garbhsamvad, getString(R.string.c_7_1), getString(R.string.c_7_2), getString(R.string.c_7_3), "1"));
                cList.add(new NewDashData(R.drawable.t_yoga, getString(R.string.c_8_1), getString(R.string.c_8_2), getString(R.string.c_8_3), "2"));
                cList.add(new NewDashData(R.drawable.t_diet, getString(R.string.c_9_1), getString(R.string.c_9_2), getString(R.string.c_9_3), "3"));
                cList.add(new NewDashData(R.drawable.t_five_sense, getString(R.string.c_10_1), getString(R.string.c_10_2), getString(R.string.c_10_3), "4"));
                dThreeAdapter = new DashAdapterThree(getActivity(), cList);
                rc_three.setAdapter(dThreeAdapter);

                dList.add(new NewDashData(R.drawable.t_color_raga, getString(R.string.c_11_1), getString(R.string.c_11_2), getString(R.string.c_11_3), "1"));
                dList.add(new NewDashData(R.drawable.t_garbh_sharir, getString(R.string.c_12_1), getString(R.string.c_12_2), getString(R.string.c_12_3), "2"));
                dList.add(new NewDashData(R.drawable.t_tips, getString(R.string.c_13_1), getString(R.string.c_13_2), getString(R.string.c_13_3), "3"));
                dList.add(new NewDashData(R.drawable.t_video, getString(R.string.c_14_1), getString(R.string.c_14_2), getString(R.string.c_14_3), "4"));
                dList.add(new NewDashData(R.drawable.t_audio, getString(R.string.c_15_1), getString(R.string.c_15_2), getString(R.string.c_15_3), "5"));
                dFourAdapter = new DashAdapterFour(getActivity(), dList);
                rc_four.setAdapter(dFourAdapter);

                eList.add(new NewDashData(R.drawable.t_library, getString(R.string.c_16_1), getString(R.string.c_16_2), getString(R.string.c_16_3), "1"));
                eList.add(new NewDashData(R.drawable.t_calender, getString(R.string.c_17_1), getString(R.string.c_17_2), getString(R.string.c_17_3), "2"));
                eList.add(new NewDashData(R.drawable.t_games, getString(R.string.c_18_1), getString(R.string.c_18_2), getString(R.string.c_18_3), "3"));
                eList.add(new NewDashData(R.drawable.t_qoutes, getString(R.string.c_19_1), getString(R.string.c_19_2), getString(R.string.c_19_3), "4"));
                dFiveAdapter = new DashAdapterFive(getActivity(), eList);
                rc_five.setAdapter(dFiveAdapter);

                fList.add(new NewDashData(R.drawable.t_article, getString(R.string.c_20_1), getString(R.string.c_20_2), getString(R.string.c_20_3), "1"));
                fList.add(new NewDashData(R.drawable.t_poster, getString(R.string.c_21_1), getString(R.string.c_21_2), getString(R.string.c_21_3), "2"));
                fList.add(new NewDashData(R.drawable.t_baby_image, getString(R.string.c_22_1), getString(R.string.c_22_2), getString(R.string.c_22_3), "3"));
                fList.add(new NewDashData(R.drawable.t_sholka, getString(R.string.c_23_1), getString(R.string.c_23_2), getString(R.string.c_23_3), "4"));
                fList.add(new NewDashData(R.drawable.t_halrada, getString(R.string.c_24_1), getString(R.string.c_24_2), getString(R.string.c_24_3), "5"));
                dSixAdapter = new DashAdapterSix(getActivity(), fList);
                rc_six.setAdapter(dSixAdapter);

            } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {

                tv_h_1_1.setText(getString(R.string.h_1_1));
                tv_h_1_2.setText(getString(R.string.h_1_2));

                tv_h_2_1.setText(getString(R.string.h_2_1));
                tv_h_2_2.setText(getString(R.string.h_2_2));

                tv_h_3_1.setText(getString(R.string.h_3_1));
                tv_h_3_2.setText(getString(R.string.h_3_2));

                aList.add(new NewDashData(R.drawable.t_what_is_garbh, getString(R.string.c_1_1), getString(R.string.c_1_2), getString(R.string.c_1_3), "1"));
                aList.add(new NewDashData(R.drawable.t_garbh_benefit, getString(R.string.c_2_1), getString(R.string.c_2_2), getString(R.string.c_2_3), "2"));
                aList.add(new NewDashData(R.drawable.t_understanding, getString(R.string.c_3_1), getString(R.string.c_3_2), getString(R.string.c_3_3), "3"));
                dOneAdapter = new DashAdapterOne(getActivity(), aList);
                rc_one.setAdapter(dOneAdapter);


                bList.add(new NewDashData(R.drawable.t_desired_baby, getString(R.string.c_4_1), getString(R.string.c_4_2), getString(R.string.c_4_3), "1"));
                bList.add(new NewDashData(R.drawable.t_garbhyatra, getString(R.string.c_5_1), getString(R.string.c_5_2), getString(R.string.c_5_3), "2"));
                bList.add(new NewDashData(R.drawable.t_practice_garbh, getString(R.string.c_6_1), getString(R.string.c_6_2), getString(R.string.c_6_3), "3"));
                dTwoAdapter = new DashAdapterTwo(getActivity(), bList);
                rc_two.setAdapter(dTwoAdapter);

                cList.add(new NewDashData(R.drawable.t_garbhsamvad, getString(R.string.c_7_1), getString(R.string.c_7_2), getString(R.string.c_7_3), "1"));
                cList.add(new NewDashData(R.drawable.t_yoga, getString(R.string.c_8_1), getString(R.string.c_8_2), getString(R.string.c_8_3), "2"));
                cList.add(new NewDashData(R.drawable.t_diet, getString(R.string.c_9_1), getString(R.string.c_9_2), getString(R.string.c_9_3), "3"));
                cList.add(new NewDashData(R.drawable.t_five_sense, getString(R.string.c_10_1), getString(R.string.c_10_2), getString(R.string.c_10_3), "4"));
                dThreeAdapter = new DashAdapterThree(getActivity(), cList);
                rc_three.setAdapter(dThreeAdapter);

                dList.add(new NewDashData(R.drawable.t_color_raga, getString(R.string.c_11_1), getString(R.string.c_11_2), getString(R.string.c_11_3), "1"));
                dList.add(new NewDashData(R.drawable.t_garbh_sharir, getString(R.string.c_12_1), getString(R.string.c_12_2), getString(R.string.c_12_3), "2"));
                dList.add(new NewDashData(R.drawable.t_tips, getString(R.string.c_13_1), getString(R.string.c_13_2), getString(R.string.c_13_3), "3"));
                dList.add(new NewDashData(R.drawable.t_video, getString(R.string.c_14_1), getString(R.string.c_14_2), getString(R.string.c_14_3), "4"));
                dList.add(new NewDashData(R.drawable.t_audio, getString(R.string.c_15_1), getString(R.string.c_15_2), getString(R.string.c_15_3), "5"));
                dFourAdapter = new DashAdapterFour(getActivity(), dList);
                rc_four.setAdapter(dFourAdapter);

                eList.add(new NewDashData(R.drawable.t_library, getString(R.string.c_16_1), getString(R.string.c_16_2), getString(R.string.c_16_3), "1"));
                eList.add(new NewDashData(R.drawable.t_calender, getString(R.string.c_17_1), getString(R.string.c_17_2), getString(R.string.c_17_3), "2"));
                eList.add(new NewDashData(R.drawable.t_games, getString(R.string.c_18_1), getString(R.string.c_18_2), getString(R.string.c_18_3), "3"));
                eList.add(new NewDashData(R.drawable.t_qoutes, getString(R.string.c_19_1), getString(R.string.c_19_2), getString(R.string.c_19_3), "4"));
                dFiveAdapter = new DashAdapterFive(getActivity(), eList);
                rc_five.setAdapter(dFiveAdapter);

                fList.add(new NewDashData(R.drawable.t_article, getString(R.string.c_20_1), getString(R.string.c_20_2), getString(R.string.c_20_3), "1"));
                fList.add(new NewDashData(R.drawable.t_poster, getString(R.string.c_21_1), getString(R.string.c_21_2), getString(R.string.c_21_3), "2"));
                fList.add(new NewDashData(R.drawable.t_baby_image, getString(R.string.c_22_1), getString(R.string.c_22_2), getString(R.string.c_22_3), "3"));
                fList.add(new NewDashData(R.drawable.t_sholka, getString(R.string.c_23_1), getString(R.string.c_23_2), getString(R.string.c_23_3), "4"));
                fList.add(new NewDashData(R.drawable.t_halrada, getString(R.string.c_24_1), getString(R.string.c_24_2), getString(R.string.c_24_3), "5"));
                dSixAdapter = new DashAdapterSix(getActivity(), fList);
                rc_six.setAdapter(dSixAdapter);

            } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {

                tv_h_1_1.setText(getString(R.string.h_1_1));
                tv_h_1_2.setText(getString(R.string.h_1_2));

                tv_h_2_1.setText(getString(R.string.h_2_1));
                tv_h_2_2.setText(getString(R.string.h_2_2));

                tv_h_3_1.setText(getString(R.string.h_3_1));
                tv_h_3_2.setText(getString(R.string.h_3_2));

                aList.add(new NewDashData(R.drawable.t_what_is_garbh, getString(R.string.c_1_1), getString(R.string.c_1_2), getString(R.string.c_1_3), "1"));
                aList.add(new NewDashData(R.drawable.t_garbh_benefit, getString(R.string.c_2_1), getString(R.string.c_2_2), getString(R.string.c_2_3), "2"));
                aList.add(new NewDashData(R.drawable.t_understanding, getString(R.string.c_3_1), getString(R.string.c_3_2), getString(R.string.c_3_3), "3"));
                dOneAdapter = new DashAdapterOne(getActivity(), aList);
                rc_one.setAdapter(dOneAdapter);


                bList.add(new NewDashData(R.drawable.t_desired_baby, getString(R.string.c_4_1), getString(R.string.c_4_2), getString(R.string.c_4_3), "1"));
                bList.add(new NewDashData(R.drawable.t_garbhyatra, getString(R.string.c_5_1), getString(R.string.c_5_2), getString(R.string.c_5_3), "2"));
                bList.add(new NewDashData(R.drawable.t_practice_garbh, getString(R.string.c_6_1), getString(R.string.c_6_2), getString(R.string.c_6_3), "3"));
                dTwoAdapter = new DashAdapterTwo(getActivity(), bList);
                rc_two.setAdapter(dTwoAdapter);

                cList.add(new NewDashData(R.drawable.t_garbhsamvad, getString(R.string.c_7_1), getString(R.string.c_7_2), getString(R.string.c_7_3), "1"));
                cList.add(new NewDashData(R.drawable.t_yoga, getString(R.string.c_8_1), getString(R.string.c_8_2), getString(R.string.c_8_3), "2"));
                cList.add(new NewDashData(R.drawable.t_diet, getString(R.string.c_9_1), getString(R.string.c_9_2), getString(R.string.c_9_3), "3"));
                cList.add(new NewDashData(R.drawable.t_five_sense, getString(R.string.c_10_1), getString(R.string.c_10_2), getString(R.string.c_10_3), "4"));
                dThreeAdapter = new DashAdapterThree(getActivity(), cList);
                rc_three.setAdapter(dThreeAdapter);

                dList.add(new NewDashData(R.drawable.t_color_raga, getString(R.string.c_11_1), getString(R.string.c_11_2), getString(R.string.c_11_3), "1"));
                dList.add(new NewDashData(R.drawable.t_garbh_sharir, getString(R.string.c_12_1), getString(R.string.c_12_2), getString(R.string.c_12_3), "2"));
                dList.add(new NewDashData(R.drawable.t_tips, getString(R.string.c_13_1), getString(R.string.c_13_2), getString(R.string.c_13_3), "3"));
                dList.add(new NewDashData(R.drawable.t_video, getString(R.string.c_14_1), getString(R.string.c_14_2), getString(R.string.c_14_3), "4"));
                dList.add(new NewDashData(R.drawable.t_audio, getString(R.string.c_15_1), getString(R.string.c_15_2), getString(R.string.c_15_3), "5"));
                dFourAdapter = new DashAdapterFour(getActivity(), dList);
                rc_four.setAdapter(dFourAdapter);

                eList.add(new NewDashData(R.drawable.t_library, getString(R.string.c_16_1), getString(R.string.c_16_2), getString(R.string.c_16_3), "1"));
                eList.add(new NewDashData(R.drawable.t_calender, getString(R.string.c_17_1), getString(R.string.c_17_2), getString(R.string.c_17_3), "2"));
                eList.add(new NewDashData(R.drawable.t_games, getString(R.string.c_18_1), getString(R.string.c_18_2), getString(R.string.c_18_3), "3"));
                eList.add(new NewDashData(R.drawable.t_qoutes, getString(R.string.c_19_1), getString(R.string.c_19_2), getString(R.string.c_19_3), "4"));
                dFiveAdapter = new DashAdapterFive(getActivity(), eList);
                rc_five.setAdapter(dFiveAdapter);

                fList.add(new NewDashData(R.drawable.t_article, getString(R.string.c_20_1), getString(R.string.c_20_2), getString(R.string.c_20_3), "1"));
                fList.add(new NewDashData(R.drawable.t_poster, getString(R.string.c_21_1), getString(R.string.c_21_2), getString(R.string.c_21_3), "2"));
                fList.add(new NewDashData(R.drawable.t_baby_image, getString(R.string.c_22_1), getString(R.string.c_22_2), getString(R.string.c_22_3), "3"));
                fList.add(new NewDashData(R.drawable.t_sholka, getString(R.string.c_23_1), getString(R.string.c_23_2), getString(R.string.c_23_3), "4"));
                fList.add(new NewDashData(R.drawable.t_halrada, getString(R.string.c_24_1), getString(R.string.c_24_2), getString(R.string.c_24_3), "5"));
                dSixAdapter = new DashAdapterSix(getActivity(), fList);
                rc_six.setAdapter(dSixAdapter);

            }

        } else {
            // Retained view: detach it from its previous parent before reuse
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // getParent is null when the retained view is not attached anywhere. Otherwise it must
            // be removed, because adding a view that already has a parent throws
            // IllegalStateException when the fragment manager attaches it.
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Returns one of three strings. If the Facebook app package is present with a version code at
     * or above the threshold, it returns the facewebmodal link that wraps FACEBOOK_URL. If the
     * package is present below the threshold, it returns the page-id link. If getPackageInfo
     * throws NameNotFoundException because the package is absent, it returns FACEBOOK_URL itself.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags are 0 because only versionCode is needed from the package info.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * If the app is installed, this starts its conversation activity through an explicit component
     * and passes a "jid" extra, which is the phone number with separators stripped followed by the
     * fixed suffix. Otherwise it shows a toast and opens the store listing through a market URI.
     */
    private void openWhatsApp2() {
        if (whatsappInstalledOrNot("com.whatsapp")) {
            Intent sendIntent = new Intent(Intent.ACTION_MAIN);
            // An explicit ComponentName skips intent resolution and targets that activity class
            // directly.
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            // stripSeparators removes dialing separators from the number before the suffix is
            // appended.
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators("910000000000") + "@s.whatsapp.net");
            startActivity(sendIntent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // The toast is shown before the store intent starts, so it appears over the screen
            // while the store opens.
            AppController.cc.showToast("WhatsApp not Installed");
            startActivity(goToMarket);
        }
    }

    /**
     * Returns true when getPackageInfo finds the package named in uri, and false when it throws
     * NameNotFoundException. It needs an attached activity for the PackageManager, which holds
     * because it is reached only from a click.
     */
    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean app_installed;
        try {
            // Only whether this call throws decides the result. The returned package info is
            // ignored.
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Static. Update reads it on each tick, so it moves the pager stored by the latest
     * slThreeInit.
     */
    private static ViewPager sl_three;
    /**
     * Runs its own background thread. onDestroyView cancels it.
     */
    Timer swipeTimer3;

    /**
     * Copies IMAGESTHREE into the adapter list, attaches it and auto-advances the pager. This must
     * run once per view, or the list is appended to again.
     */
    private void slThreeInit(View rootView) {
        for (int i = 0; i < IMAGESTHREE.length; i++)
            ImagesArrayThree.add(IMAGESTHREE[i]);
        sl_three = (ViewPager) rootView.findViewById(R.id.sl_three);
        sl_three.setAdapter(new SlAdapterThree(getActivity(), ImagesArrayThree));
        float density = getResources().getDisplayMetrics().density;
        NUM_PAGES_THREE = IMAGESTHREE.length;
        // A Handler created with no arguments binds to the looper of the calling thread, which is
        // the main thread because onCreateView runs there. TimerTask runs on the Timer thread, so
        // posting Update moves setCurrentItem onto the UI thread, where ViewPager changes must
        // happen.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Trace with NUM_PAGES_THREE = 3: ticks show pages 0, 1 and 2, and the counter
                // then becomes 3. The next tick finds 3 == 3, resets the counter to 0 and shows
                // page 0 again.
                if (currentPageThree == NUM_PAGES_THREE) {
                    currentPageThree = 0;
                }
                sl_three.setCurrentItem(currentPageThree++, true);
            }
        };

        swipeTimer3 = new Timer();
        // The first advance comes after 6000 ms and later ones every 2500 ms. Timer.schedule uses
        // fixed delay, so a late tick pushes the following ones later as well.
        swipeTimer3.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 6000, 2500);
    }

    private static ViewPager sl_two;
    Timer swipeTimer2;

    /**
     * Works the same way as slThreeInit, with IMAGESTWO, ImagesArrayTwo, currentPageTwo and
     * swipeTimer2. It too appends to its list, so it depends on onDestroyView replacing that list.
     */
    private void slTwoInit(View rootView) {
        for (int i = 0; i < IMAGESTWO.length; i++)
            ImagesArrayTwo.add(IMAGESTWO[i]);
        sl_two = (ViewPager) rootView.findViewById(R.id.sl_two);
        sl_two.setAdapter(new SlAdapterTwo(getActivity(), ImagesArrayTwo));
        float density = getResources().getDisplayMetrics().density;
        // Sets the wrap point for currentPageTwo to 3, the length of IMAGESTWO.
        NUM_PAGES_TWO = IMAGESTWO.length;
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Post-increment below means the counter equals the page count only after the last
                // page has been shown, and the wrap happens on that tick.
                if (currentPageTwo == NUM_PAGES_TWO) {
                    currentPageTwo = 0;
                }
                sl_two.setCurrentItem(currentPageTwo++, true);
            }
        };

        // Same 6000 ms start and 2500 ms period as the other two small sliders, so the three small
        // sliders advance together.
        swipeTimer2 = new Timer();
        swipeTimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 6000, 2500);
    }

    Timer swipeTimer1Banner;

    /**
     * Copies the language-chosen banner array into its adapter list, binds the page indicator to
     * the pager and starts a five-second auto-advance. It runs after the language check in
     * onCreateView, so it copies the banner set chosen there.
     */
    private void slBannerInit(View rootView) {
        for (int i = 0; i < IMAGESONEBANNER.length; i++)
            ImagesArrayOneBanner.add(IMAGESONEBANNER[i]);
        sl_banner = (ViewPager) rootView.findViewById(R.id.sl_banner);
        sl_banner.setAdapter(new SlAdaptorBanner(getActivity(), ImagesArrayOneBanner));
        // The indicator dots follow sl_banner's pages and current position.
        InkPageIndicator inkPageIndicator = (InkPageIndicator) rootView.findViewById(R.id.indicator);
        inkPageIndicator.setViewPager(sl_banner);

        float density = getResources().getDisplayMetrics().density;
        // With six banner images the counter shows pages 0 to 5 and then wraps to 0. If no
        // language matched, the count is 0 and the pager has no pages to move to.
        NUM_PAGES_BANNER = IMAGESONEBANNER.length;
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPageBanner == NUM_PAGES_BANNER) {
                    currentPageBanner = 0;
                }
                sl_banner.setCurrentItem(currentPageBanner++, true);
            }
        };

        // The first advance comes after 5000 ms and later ones every 5000 ms, which is slower than
        // the small sliders.
        swipeTimer1Banner = new Timer();
        swipeTimer1Banner.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 5000, 5000);
    }

    /**
     * Static. Update reads it on each tick, so it moves the pager stored by the latest slOneInit.
     */
    private static ViewPager sl_one;
    Timer swipeTimer1;

    /**
     * Works the same way as slThreeInit, with IMAGESONE, ImagesArrayOne, currentPage and
     * swipeTimer1. Its list must be empty on entry or the pages repeat.
     */
    private void slOneInit(View rootView) {
        for (int i = 0; i < IMAGESONE.length; i++)
            ImagesArrayOne.add(IMAGESONE[i]);
        sl_one = (ViewPager) rootView.findViewById(R.id.sl_one);
        sl_one.setAdapter(new SlAdapterOne(getActivity(), ImagesArrayOne));
        float density = getResources().getDisplayMetrics().density;
        // Sets the wrap point for currentPage to 3, the length of IMAGESONE.
        NUM_PAGES = IMAGESONE.length;
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                sl_one.setCurrentItem(currentPage++, true);
            }
        };

        // Starts after 6000 ms and repeats every 2500 ms, on its own Timer thread.
        swipeTimer1 = new Timer();
        swipeTimer1.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 6000, 2500);
    }

    /**
     * The slider page counters are not reset here, so a rebuilt view resumes each slider at the
     * page index where it stopped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView builds a fresh view tree with fresh slider lists and timers.
        rootView = null;
        // Fresh lists, not cleared ones, so the adapters that are being discarded keep their own
        // data while the next build fills new lists.
        ImagesArrayOne = new ArrayList<Integer>();
        ImagesArrayTwo = new ArrayList<Integer>();
        ImagesArrayThree = new ArrayList<Integer>();
        ImagesArrayOneBanner = new ArrayList<Integer>();
        // One build's slOneInit, slTwoInit, slThreeInit and slBannerInit calls run together and
        // create all four timers, so by the time a view is destroyed all four are set.
        // Timer.cancel stops each background thread and discards its scheduled ticks, so no
        // further Update is posted to the old pagers.
        if(swipeTimer1 != null ||
                swipeTimer2 != null ||
                swipeTimer3 != null ||
        swipeTimer1Banner != null){
            swipeTimer1.cancel();
            swipeTimer2.cancel();
            swipeTimer3.cancel();
            swipeTimer1Banner.cancel();
        }
    }

    /**
     * The app's own advertisements in a slider (SlidingImage_Adapter); a tap opens the ad's link.
     */
    private void getAdvertisement(final View rootView) {
        // Volley sends a form-encoded POST and delivers the response on the main thread, where
        // this listener can touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.advertisement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Checks the status code in the body rather than the HTTP status. The
                    // getActivity check skips all view work when the reply arrives after the
                    // fragment has detached.
                    if (jsonObject.getInt("status") == 200 && getActivity() != null) {
                        ArrayList<ImageModel> ads = new ArrayList<>();
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Builds one ImageModel per element of the data array, in array order. An
                        // empty array gives the pager an adapter with no pages.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject ad = data.getJSONObject(i);
                            // The image address is the top-level image_url joined directly with
                            // each item's image. For example, "host/img/" and "a.png" give
                            // "host/img/a.png", so the server value must supply any separator. The
                            // item's link and id are passed along unchanged.
                            ads.add(new ImageModel(jsonObject.getString("image_url") + ad.getString("image"), ad.getString("link"), ad.getString("id")));
                        }
                        ((ViewPager) rootView.findViewById(R.id.sl_ads)).setAdapter(new SlidingImage_Adapter(getActivity(), ads));
                    }
                } catch (JSONException e) {
                    // A missing key or malformed body lands here. No adapter is set, and sl_ads
                    // keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        }, null) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Queued with the tag "Temp" and returns at once. The response arrives later through the
        // listener above.
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }
}
