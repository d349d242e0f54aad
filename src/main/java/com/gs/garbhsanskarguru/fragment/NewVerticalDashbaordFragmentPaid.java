/*
 * Builds a scrolling home screen from one layout: three auto-advancing image sliders, six vertical
 * lists of topic cards and five icons that open social pages, a website or a chat. onCreateView
 * inflates and wires the view once into rootView, filling six NewDashData lists from drawables and
 * string resources when the saved language code is en, gu or hi, and giving each list its own
 * adapter. Each slider init method starts a Timer whose background task posts a page-advance
 * Runnable to a main-thread Handler. onDestroyView cancels those timers and clears rootView, so
 * the next onCreateView rebuilds the view for the retained instance. The slider pagers and page
 * counters are static and are shared across views and instances.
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
import android.widget.LinearLayout;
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
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.model.NewDashData;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * View references are instance fields set in onCreateView's build branch, so they point at the
 * most recently built view, while the slider pagers and page counters below are static.
 */
public class NewVerticalDashbaordFragmentPaid extends Fragment {
    String token;
    ImageView iv_facebook, iv_instagram,iv_youtube,iv_website,iv_wts;
    TextView tv_h_1_1, tv_h_1_2, tv_h_2_1, tv_h_2_2, tv_h_3_1, tv_h_3_2;


    /**
     * The three image arrays hold the same three drawables, each rotated one place (A,B,C / B,C,A
     * / C,A,B), so the three sliders start on different images while showing the same set.
     */
    private static final Integer[] IMAGESONE ={R.drawable.sl_ask_to_mom, R.drawable.sl_live_gs, R.drawable.sl_quize};
    private ArrayList<Integer> ImagesArrayOne = new ArrayList<Integer>();
    /**
     * Static, so it outlives any one view: each slOneInit call repoints it at the newest view's
     * pager, and the Update runnable moves whatever pager it points at when it runs.
     */
    private static ViewPager sl_one;
    /**
     * Index of the next page to show; Update wraps it to 0 once it reaches NUM_PAGES. Being
     * static, it is not reset when a view is rebuilt, so a new slider resumes from the old count.
     */
    private static int currentPage = 0;
    /**
     * Set to IMAGESONE.length (3) in slOneInit and 0 until then.
     */
    private static int NUM_PAGES = 0;


    private static final Integer[] IMAGESTWO ={R.drawable.sl_live_gs, R.drawable.sl_quize, R.drawable.sl_ask_to_mom};
    private ArrayList<Integer> ImagesArrayTwo = new ArrayList<Integer>();
    /**
     * Same roles as sl_one, currentPage and NUM_PAGES, for the second slider.
     */
    private static ViewPager sl_two;
    private static int currentPageTwo = 0;
    private static int NUM_PAGES_TWO = 0;

    private static final Integer[] IMAGESTHREE ={R.drawable.sl_quize, R.drawable.sl_ask_to_mom, R.drawable.sl_live_gs};
    private ArrayList<Integer> ImagesArrayThree = new ArrayList<Integer>();
    /**
     * Same roles again, for the third slider.
     */
    private static ViewPager sl_three;
    private static int currentPageThree = 0;
    private static int NUM_PAGES_THREE = 0;

    /**
     * Six lists, each with its own adapter class and layout manager; every language branch of
     * onCreateView fills them in the same order.
     */
    RecyclerView rc_one,rc_two,rc_three,rc_four,rc_five,rc_six;
    ArrayList<NewDashData> aList, bList, cList , dList, eList , fList ;
    DashAdapterOne dOneAdapter;
    DashAdapterTwo dTwoAdapter;
    DashAdapterThree dThreeAdapter;
    DashAdapterFour dFourAdapter;
    DashAdapterFive dFiveAdapter;
    DashAdapterSix dSixAdapter;

    /**
     * Used as the web fallback and, wrapped in a deep link, by getFacebookPageURL; the page id is
     * used only by the lower-version deep-link form.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/examplepage/";
    public static String FACEBOOK_PAGE_ID = "000000000000000";

    /**
     * Inflated view kept across onCreateView calls of the retained instance; null means the next
     * onCreateView must build and wire a new view.
     */
    View rootView;
    LinearLayout linPaymentBanner;
    /**
     * One Timer per slider, created by the slider init methods and cancelled in onDestroyView.
     */
    Timer swipeTimer1,swipeTimer2,swipeTimer3;
    public NewVerticalDashbaordFragmentPaid() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);    // keep this fragment across configuration changes
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment is retained (see onCreate), so the same instance can get onCreateView again
        // after a configuration change. The view is inflated and wired while rootView is null;
        // onDestroyView clears it, so each new view is built with the current Activity. Every
        // field set inside this branch is therefore set again for each view.
        if (rootView==null)
        {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            rootView= inflater.inflate(R.layout.new_vertical_dashboard, container, false);
            token = AppController.cc.loadPrefString("token");

            iv_facebook=rootView.findViewById(R.id.iv_facebook);
            iv_instagram=rootView.findViewById(R.id.iv_instagram);
            iv_website=rootView.findViewById(R.id.iv_website);
            iv_youtube=rootView.findViewById(R.id.iv_youtube);
            iv_wts=rootView.findViewById(R.id.iv_wts);

            tv_h_1_1=rootView.findViewById(R.id.tv_h_1_1);
            tv_h_1_2=rootView.findViewById(R.id.tv_h_1_2);
            tv_h_2_1=rootView.findViewById(R.id.tv_h_2_1);
            tv_h_2_2=rootView.findViewById(R.id.tv_h_2_2);
            tv_h_3_1=rootView.findViewById(R.id.tv_h_3_1);
            tv_h_3_2=rootView.findViewById(R.id.tv_h_3_2);

            // linPaymentBanner is looked up only to be hidden; nothing else in this class reads
            // it.
            linPaymentBanner = (LinearLayout) rootView.findViewById(R.id.linPaymentBanner);
            linPaymentBanner.setVisibility(View.GONE);
            // So are the banner and ads sliders of the shared layout, which only the free home fills.
            for (int id : new int[]{R.id.sl_banner, R.id.indicator, R.id.sl_ads}) rootView.findViewById(id).setVisibility(View.GONE);
            // Each init call starts its own Timer, so every pass through this branch starts three
            // new timers that onDestroyView later cancels.
            this.slOneInit(rootView);
            this.slTwoInit(rootView);
            this.slThreeInit(rootView);
            iv_facebook.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // getFacebookPageURL returns either an app deep link or the web address, and
                    // the same ACTION_VIEW intent carries either form.
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                    String facebookUrl = getFacebookPageURL(getActivity());
                    facebookIntent.setData(Uri.parse(facebookUrl));
                    startActivity(facebookIntent);
                }

            });


            iv_instagram.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    Uri uri = Uri.parse("http://instagram.com/_u/exampleuser");
                    Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

                    // setPackage limits the intent to the Instagram app, so without it installed
                    // startActivity throws ActivityNotFoundException, and the catch retries with
                    // the web profile address and no package.
                    instagramIntent.setPackage("com.instagram.android");

                    try {
                        startActivity(instagramIntent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://instagram.com/exampleuser")));
                    }
                }

            });

            iv_website.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // Plain ACTION_VIEW intents: the system picks whichever installed app handles
                    // the address, such as a browser.
                    Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.site.example"));
                    startActivity(intentBrowser);
                }

            });

            iv_youtube.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/YOUR_CHANNEL_ID?sub_confirmation=1"));
                    startActivity(intentBrowser);
                }

            });


            iv_wts.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // openWhatsApp2 calls getActivity(), so this handler relies on the fragment
                    // still being attached when the icon is tapped.
                    openWhatsApp2();
                }

            });


            rc_one = (RecyclerView) rootView.findViewById(R.id.rc_one);
            // setHasFixedSize(true) tells RecyclerView that adapter changes don't change its own
            // size, so it can skip a full relayout; nested scrolling is turned off so the list
            // does not scroll together with its parents. All six lists get the same three
            // settings.
            rc_one.setHasFixedSize(true);
            rc_one.setNestedScrollingEnabled(false);
            // Each list gets its own LinearLayoutManager because a manager can be attached to only
            // one RecyclerView; reusing layoutManager for rc_two would throw.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_one.setLayoutManager(layoutManager);

            rc_two = (RecyclerView) rootView.findViewById(R.id.rc_two);
            rc_two.setHasFixedSize(true);
            rc_two.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_two.setLayoutManager(layoutManager2);

            rc_three = (RecyclerView) rootView.findViewById(R.id.rc_three);
            rc_three.setHasFixedSize(true);
            rc_three.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_three.setLayoutManager(layoutManager3);

            rc_four = (RecyclerView) rootView.findViewById(R.id.rc_four);
            rc_four.setHasFixedSize(true);
            rc_four.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_four.setLayoutManager(layoutManager4);


            rc_five = (RecyclerView) rootView.findViewById(R.id.rc_five);
            rc_five.setHasFixedSize(true);
            rc_five.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_five.setLayoutManager(layoutManager5);



            rc_six = (RecyclerView) rootView.findViewById(R.id.rc_six);
            rc_six.setHasFixedSize(true);
            rc_six.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager6 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_six.setLayoutManager(layoutManager6);



            // The lists are recreated on each pass of this branch, so a rebuilt view never shows
            // entries added for an earlier view.
            aList = new ArrayList<>();
            bList = new ArrayList<>();
            cList = new ArrayList<>();
            dList = new ArrayList<>();
            eList = new ArrayList<>();
            fList = new ArrayList<>();



            // The three language branches run the same code with the same resource ids; getString
            // resolves each id against the current resource configuration, so the text language
            // comes from the app's resources, not from which branch runs. If the saved code is
            // none of en, gu or hi, no branch runs: the headers keep their layout text and none of
            // the six lists gets an adapter.
            if (AppController.cc.loadPrefString_4("lan").equals("en")){
                tv_h_1_1.setText(getString(R.string.h_1_1));
                tv_h_1_2.setText(getString(R.string.h_1_2));

                tv_h_2_1.setText(getString(R.string.h_2_1));
                tv_h_2_2.setText(getString(R.string.h_2_2));

                tv_h_3_1.setText(getString(R.string.h_3_1));
                tv_h_3_2.setText(getString(R.string.h_3_2));


                // Each NewDashData gets a drawable, three strings for that entry and a position
                // string that restarts at "1" in each list, e.g. aList ends at "3" and dList at
                // "5".
                aList.add(new NewDashData(R.drawable.t_what_is_garbh, getString(R.string.c_1_1), getString(R.string.c_1_2),getString(R.string.c_1_3), "1"));
                aList.add(new NewDashData(R.drawable.t_garbh_benefit,getString(R.string.c_2_1), getString(R.string.c_2_2),getString(R.string.c_2_3),"2"));
                aList.add(new NewDashData(R.drawable.t_understanding, getString(R.string.c_3_1),getString(R.string.c_3_2),getString(R.string.c_3_3), "3"));

                // Each adapter is created after its list is filled; this class never calls a
                // notify method, so the lists are not changed after they are handed over.
                dOneAdapter = new DashAdapterOne(getActivity(), aList);
                rc_one.setAdapter(dOneAdapter);



                bList.add(new NewDashData(R.drawable.t_desired_baby, getString(R.string.c_4_1), getString(R.string.c_4_2),getString(R.string.c_4_3), "1"));
                bList.add(new NewDashData(R.drawable.t_garbhyatra, getString(R.string.c_5_1), getString(R.string.c_5_2),getString(R.string.c_5_3), "2"));
                bList.add(new NewDashData(R.drawable.t_practice_garbh, getString(R.string.c_6_1), getString(R.string.c_6_2),getString(R.string.c_6_3), "3"));


                dTwoAdapter = new DashAdapterTwo(getActivity(), bList);
                rc_two.setAdapter(dTwoAdapter);



                cList.add(new NewDashData(R.drawable.t_garbhsamvad, getString(R.string.c_7_1), getString(R.string.c_7_2),getString(R.string.c_7_3), "1"));
                cList.add(new NewDashData(R.drawable.t_yoga, getString(R.string.c_8_1), getString(R.string.c_8_2),getString(R.string.c_8_3), "2"));
                cList.add(new NewDashData(R.drawable.t_diet, getString(R.string.c_9_1), getString(R.string.c_9_2),getString(R.string.c_9_3), "3"));
                cList.add(new NewDashData(R.drawable.t_five_sense, getString(R.string.c_10_1), getString(R.string.c_10_2),getString(R.string.c_10_3), "4"));



                dThreeAdapter = new DashAdapterThree(getActivity(), cList);
                rc_three.setAdapter(dThreeAdapter);



                dList.add(new NewDashData(R.drawable.t_color_raga, getString(R.string.c_11_1), getString(R.string.c_11_2),getString(R.string.c_11_3), "1"));
                dList.add(new NewDashData(R.drawable.t_garbh_sharir, getString(R.string.c_12_1), getString(R.string.c_12_2),getString(R.string.c_12_3), "2"));
                dList.add(new NewDashData(R.drawable.t_tips, getString(R.string.c_13_1), getString(R.string.c_13_2),getString(R.string.c_13_3), "3"));
                dList.add(new NewDashData(R.drawable.t_video, getString(R.string.c_14_1), getString(R.string.c_14_2),getString(R.string.c_14_3), "4"));
                dList.add(new NewDashData(R.drawable.t_audio, getString(R.string.c_15_1), getString(R.string.c_15_2),getString(R.string.c_15_3), "5"));



                dFourAdapter = new DashAdapterFour(getActivity(), dList);
                rc_four.setAdapter(dFourAdapter);


                eList.add(new NewDashData(R.drawable.t_library, getString(R.string.c_16_1), getString(R.string.c_16_2),getString(R.string.c_16_3), "1"));
                eList.add(new NewDashData(R.drawable.t_calender, getString(R.string.c_17_1), getString(R.string.c_17_2),getString(R.string.c_17_3), "2"));
                eList.add(new NewDashData(R.drawable.t_games, getString(R.string.c_18_1), getString(R.string.c_18_2),getString(R.string.c_18_3), "3"));
                eList.add(new NewDashData(R.drawable.t_qoutes, getString(R.string.c_19_1), getString(R.string.c_19_2),getString(R.string.c_19_3), "4"));

                dFiveAdapter = new DashAdapterFive(getActivity(), eList);
                rc_five.setAdapter(dFiveAdapter);



                fList.add(new NewDashData(R.drawable.t_article, getString(R.string.c_20_1), getString(R.string.c_20_2),getString(R.string.c_20_3), "1"));
                fList.add(new NewDashData(R.drawable.t_poster, getString(R.string.c_21_1), getString(R.string.c_21_2),getString(R.string.c_21_3), "2"));
                fList.add(new NewDashData(R.drawable.t_baby_image, getString(R.string.c_22_1), getString(R.string.c_22_2),getString(R.string.c_22_3), "3"));
                fList.add(new NewDashData(R.drawable.t_sholka, getString(R.string.c_23_1), getString(R.string.c_23_2),getString(R.string.c_23_3), "4"));
                fList.add(new NewDashData(R.drawable.t_halrada, getString(R.string.c_24_1), getString(R.string.c_24_2),getString(R.string.c_24_3), "5"));

                dSixAdapter = new DashAdapterSix(getActivity(), fList);
                rc_six.setAdapter(dSixAdapter);
            }
            else  if (AppController.cc.loadPrefString_4("lan").equals("gu")){

                tv_h_1_1.setText(getString(R.string.h_1_1));
                tv_h_1_2.setText(getString(R.string.h_1_2));

                tv_h_2_1.setText(getString(R.string.h_2_1));
                tv_h_2_2.setText(getString(R.string.h_2_2));

                tv_h_3_1.setText(getString(R.string.h_3_1));
                tv_h_3_2.setText(getString(R.string.h_3_2));


                aList.add(new NewDashData(R.drawable.t_what_is_garbh, getString(R.string.c_1_1), getString(R.string.c_1_2),getString(R.string.c_1_3), "1"));
                aList.add(new NewDashData(R.drawable.t_garbh_benefit,getString(R.string.c_2_1), getString(R.string.c_2_2),getString(R.string.c_2_3),"2"));
                aList.add(new NewDashData(R.drawable.t_understanding, getString(R.string.c_3_1),getString(R.string.c_3_2),getString(R.string.c_3_3), "3"));

                dOneAdapter = new DashAdapterOne(getActivity(), aList);
                rc_one.setAdapter(dOneAdapter);



                bList.add(new NewDashData(R.drawable.t_desired_baby, getString(R.string.c_4_1), getString(R.string.c_4_2),getString(R.string.c_4_3), "1"));
                bList.add(new NewDashData(R.drawable.t_garbhyatra, getString(R.string.c_5_1), getString(R.string.c_5_2),getString(R.string.c_5_3), "2"));
                bList.add(new NewDashData(R.drawable.t_practice_garbh, getString(R.string.c_6_1), getString(R.string.c_6_2),getString(R.string.c_6_3), "3"));


                dTwoAdapter = new DashAdapterTwo(getActivity(), bList);
                rc_two.setAdapter(dTwoAdapter);



                cList.add(new NewDashData(R.drawable.t_garbhsamvad, getString(R.string.c_7_1), getString(R.string.c_7_2),getString(R.string.c_7_3), "1"));
                cList.add(new NewDashData(R.drawable.t_yoga, getString(R.string.c_8_1), getString(R.string.c_8_2),getString(R.string.c_8_3), "2"));
                cList.add(new NewDashData(R.drawable.t_diet, getString(R.string.c_9_1), getString(R.string.c_9_2),getString(R.string.c_9_3), "3"));
                cList.add(new NewDashData(R.drawable.t_five_sense, getString(R.string.c_10_1), getString(R.string.c_10_2),getString(R.string.c_10_3), "4"));



                dThreeAdapter = new DashAdapterThree(getActivity(), cList);
                rc_three.setAdapter(dThreeAdapter);



                dList.add(new NewDashData(R.drawable.t_color_raga, getString(R.string.c_11_1), getString(R.string.c_11_2),getString(R.string.c_11_3), "1"));
                dList.add(new NewDashData(R.drawable.t_garbh_sharir, getString(R.string.c_12_1), getString(R.string.c_12_2),getString(R.string.c_12_3), "2"));
                dList.add(new NewDashData(R.drawable.t_tips, getString(R.string.c_13_1), getString(R.string.c_13_2),getString(R.string.c_13_3), "3"));
                dList.add(new NewDashData(R.drawable.t_video, getString(R.string.c_14_1), getString(R.string.c_14_2),getString(R.string.c_14_3), "4"));
                dList.add(new NewDashData(R.drawable.t_audio, getString(R.string.c_15_1), getString(R.string.c_15_2),getString(R.string.c_15_3), "5"));



                dFourAdapter = new DashAdapterFour(getActivity(), dList);
                rc_four.setAdapter(dFourAdapter);


                eList.add(new NewDashData(R.drawable.t_library, getString(R.string.c_16_1), getString(R.string.c_16_2),getString(R.string.c_16_3), "1"));
                eList.add(new NewDashData(R.drawable.t_calender, getString(R.string.c_17_1), getString(R.string.c_17_2),getString(R.string.c_17_3), "2"));
                eList.add(new NewDashData(R.drawable.t_games, getString(R.string.c_18_1), getString(R.string.c_18_2),getString(R.string.c_18_3), "3"));
                eList.add(new NewDashData(R.drawable.t_qoutes, getString(R.string.c_19_1), getString(R.string.c_19_2),getString(R.string.c_19_3), "4"));

                dFiveAdapter = new DashAdapterFive(getActivity(), eList);
                rc_five.setAdapter(dFiveAdapter);



                fList.add(new NewDashData(R.drawable.t_article, getString(R.string.c_20_1), getString(R.string.c_20_2),getString(R.string.c_20_3), "1"));
                fList.add(new NewDashData(R.drawable.t_poster, getString(R.string.c_21_1), getString(R.string.c_21_2),getString(R.string.c_21_3), "2"));
                fList.add(new NewDashData(R.drawable.t_baby_image, getString(R.string.c_22_1), getString(R.string.c_22_2),getString(R.string.c_22_3), "3"));
                fList.add(new NewDashData(R.drawable.t_sholka, getString(R.string.c_23_1), getString(R.string.c_23_2),getString(R.string.c_23_3), "4"));
                fList.add(new NewDashData(R.drawable.t_halrada, getString(R.string.c_24_1), getString(R.string.c_24_2),getString(R.string.c_24_3), "5"));

                dSixAdapter = new DashAdapterSix(getActivity(), fList);
                rc_six.setAdapter(dSixAdapter);
            }

            else  if (AppController.cc.loadPrefString_4("lan").equals("hi")){

                tv_h_1_1.setText(getString(R.string.h_1_1));
                tv_h_1_2.setText(getString(R.string.h_1_2));

                tv_h_2_1.setText(getString(R.string.h_2_1));
                tv_h_2_2.setText(getString(R.string.h_2_2));

                tv_h_3_1.setText(getString(R.string.h_3_1));
                tv_h_3_2.setText(getString(R.string.h_3_2));


                aList.add(new NewDashData(R.drawable.t_what_is_garbh, getString(R.string.c_1_1), getString(R.string.c_1_2),getString(R.string.c_1_3), "1"));
                aList.add(new NewDashData(R.drawable.t_garbh_benefit,getString(R.string.c_2_1), getString(R.string.c_2_2),getString(R.string.c_2_3),"2"));
                aList.add(new NewDashData(R.drawable.t_understanding, getString(R.string.c_3_1),getString(R.string.c_3_2),getString(R.string.c_3_3), "3"));

                dOneAdapter = new DashAdapterOne(getActivity(), aList);
                rc_one.setAdapter(dOneAdapter);



                bList.add(new NewDashData(R.drawable.t_desired_baby, getString(R.string.c_4_1), getString(R.string.c_4_2),getString(R.string.c_4_3), "1"));
                bList.add(new NewDashData(R.drawable.t_garbhyatra, getString(R.string.c_5_1), getString(R.string.c_5_2),getString(R.string.c_5_3), "2"));
                bList.add(new NewDashData(R.drawable.t_practice_garbh, getString(R.string.c_6_1), getString(R.string.c_6_2),getString(R.string.c_6_3), "3"));


                dTwoAdapter = new DashAdapterTwo(getActivity(), bList);
                rc_two.setAdapter(dTwoAdapter);



                cList.add(new NewDashData(R.drawable.t_garbhsamvad, getString(R.string.c_7_1), getString(R.string.c_7_2),getString(R.string.c_7_3), "1"));
                cList.add(new NewDashData(R.drawable.t_yoga, getString(R.string.c_8_1), getString(R.string.c_8_2),getString(R.string.c_8_3), "2"));
                cList.add(new NewDashData(R.drawable.t_diet, getString(R.string.c_9_1), getString(R.string.c_9_2),getString(R.string.c_9_3), "3"));
                cList.add(new NewDashData(R.drawable.t_five_sense, getString(R.string.c_10_1), getString(R.string.c_10_2),getString(R.string.c_10_3), "4"));



                dThreeAdapter = new DashAdapterThree(getActivity(), cList);
                rc_three.setAdapter(dThreeAdapter);



                dList.add(new NewDashData(R.drawable.t_color_raga, getString(R.string.c_11_1), getString(R.string.c_11_2),getString(R.string.c_11_3), "1"));
                dList.add(new NewDashData(R.drawable.t_garbh_sharir, getString(R.string.c_12_1), getString(R.string.c_12_2),getString(R.string.c_12_3), "2"));
                dList.add(new NewDashData(R.drawable.t_tips, getString(R.string.c_13_1), getString(R.string.c_13_2),getString(R.string.c_13_3), "3"));
                dList.add(new NewDashData(R.drawable.t_video, getString(R.string.c_14_1), getString(R.string.c_14_2),getString(R.string.c_14_3), "4"));
                dList.add(new NewDashData(R.drawable.t_audio, getString(R.string.c_15_1), getString(R.string.c_15_2),getString(R.string.c_15_3), "5"));



                dFourAdapter = new DashAdapterFour(getActivity(), dList);
                rc_four.setAdapter(dFourAdapter);


                eList.add(new NewDashData(R.drawable.t_library, getString(R.string.c_16_1), getString(R.string.c_16_2),getString(R.string.c_16_3), "1"));
                eList.add(new NewDashData(R.drawable.t_calender, getString(R.string.c_17_1), getString(R.string.c_17_2),getString(R.string.c_17_3), "2"));
                eList.add(new NewDashData(R.drawable.t_games, getString(R.string.c_18_1), getString(R.string.c_18_2),getString(R.string.c_18_3), "3"));
                eList.add(new NewDashData(R.drawable.t_qoutes, getString(R.string.c_19_1), getString(R.string.c_19_2),getString(R.string.c_19_3), "4"));

                dFiveAdapter = new DashAdapterFive(getActivity(), eList);
                rc_five.setAdapter(dFiveAdapter);



                fList.add(new NewDashData(R.drawable.t_article, getString(R.string.c_20_1), getString(R.string.c_20_2),getString(R.string.c_20_3), "1"));
                fList.add(new NewDashData(R.drawable.t_poster, getString(R.string.c_21_1), getString(R.string.c_21_2),getString(R.string.c_21_3), "2"));
                fList.add(new NewDashData(R.drawable.t_baby_image, getString(R.string.c_22_1), getString(R.string.c_22_2),getString(R.string.c_22_3), "3"));
                fList.add(new NewDashData(R.drawable.t_sholka, getString(R.string.c_23_1), getString(R.string.c_23_2),getString(R.string.c_23_3), "4"));
                fList.add(new NewDashData(R.drawable.t_halrada, getString(R.string.c_24_1), getString(R.string.c_24_2),getString(R.string.c_24_3), "5"));

                dSixAdapter = new DashAdapterSix(getActivity(), fList);
                rc_six.setAdapter(dSixAdapter);
            }
        }
        else
        {
            // rootView survived from an earlier pass with no onDestroyView in between. A View can
            // have only one parent, and the fragment manager adds the returned view to the new
            // container, so it is first removed from any old parent; addView would otherwise throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Returns a URL string, not an Intent. getPackageInfo throws NameNotFoundException when the
     * Facebook app package is absent, which selects the plain web address; when it is present, its
     * versionCode picks the form: 3002850 or higher wraps FACEBOOK_URL in the facewebmodal link,
     * lower values build a page link from FACEBOOK_PAGE_ID.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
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
     * With WhatsApp installed, a MAIN intent goes to an explicit Conversation activity with a
     * "jid" extra naming the chat; otherwise a toast is shown and the store listing is opened
     * through the market scheme.
     */
    private void openWhatsApp2() {
        if (whatsappInstalledOrNot("com.whatsapp")){

            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));

            // Number with country code, without "+"
            String toNumber = "910000000000";

            // stripSeparators keeps only dialable characters, e.g. "91 00-00" becomes "910000", so
            // the extra is the bare number followed by the fixed suffix.
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(toNumber) + "@s.whatsapp.net");
            startActivity(sendIntent);

        }
        else {

            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            AppController.cc.showToast("WhatsApp not Installed");
            startActivity(goToMarket);

        }
    }
    /**
     * Works for any package name passed in: true when getPackageInfo finds it, false when it
     * throws NameNotFoundException. getActivity() is dereferenced, so call it only while the
     * fragment is attached.
     */
    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Fills and shows the third slider, then starts swipeTimer3: after 6000 ms and every 2500 ms
     * after that, its task posts Update to handler, which was created on the thread running
     * onCreateView, so setCurrentItem runs there. With three images, currentPageThree goes 0,1,2,
     * then equals NUM_PAGES_THREE (3), is reset to 0, and the pager smooth-scrolls back to the
     * first page.
     */
    private void slThreeInit(View view) {

        // ImagesArrayThree is an instance field. This method runs for each new view of a retained
        // instance, so the list is cleared first and holds exactly IMAGESTHREE.length entries.
        ImagesArrayThree.clear();
        for (int i = 0; i < IMAGESTHREE.length; i++)
            ImagesArrayThree.add(IMAGESTHREE[i]);

        sl_three = (ViewPager) view.findViewById(R.id.sl_three);
        sl_three.setAdapter(new SlAdapterThree(getActivity(), ImagesArrayThree));
        final float density = getResources().getDisplayMetrics().density;

        NUM_PAGES_THREE = IMAGESTHREE.length;
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPageThree == NUM_PAGES_THREE) {
                    currentPageThree = 0;
                }
                // Post-increment shows the current index and then advances it, so the counter
                // holds the next page to show.
                sl_three.setCurrentItem(currentPageThree++, true);
            }
        };

          /*After setting the adapter use the timer */
        swipeTimer3 = new Timer();
        swipeTimer3.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it posts Update to the Handler instead of
                // moving the pager directly.
                handler.post(Update);
            }
        }, 6000, 2500);
    }





    /**
     * Same as slThreeInit for the second slider, using swipeTimer2 and currentPageTwo; the same
     * 6000 ms delay and 2500 ms period mean all three sliders advance in step.
     */
    private void slTwoInit(View view) {

        // ImagesArrayTwo is cleared and refilled, for the same reason as in slThreeInit.
        ImagesArrayTwo.clear();
        for (int i = 0; i < IMAGESTWO.length; i++)
            ImagesArrayTwo.add(IMAGESTWO[i]);

        sl_two = (ViewPager) view.findViewById(R.id.sl_two);
        sl_two.setAdapter(new SlAdapterTwo(getActivity(), ImagesArrayTwo));
        final float density = getResources().getDisplayMetrics().density;

        NUM_PAGES_TWO = IMAGESTWO.length;
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPageTwo == NUM_PAGES_TWO) {
                    currentPageTwo = 0;
                }
                sl_two.setCurrentItem(currentPageTwo++, true);
            }
        };

          /*After setting the adapter use the timer */
        swipeTimer2 = new Timer();
        swipeTimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 6000, 2500);
    }



    /**
     * Same pattern as slThreeInit for the first slider, driven by swipeTimer1 and the static
     * currentPage.
     */
    private void slOneInit(View view) {

        ImagesArrayOne.clear();
        for (int i = 0; i < IMAGESONE.length; i++)
            ImagesArrayOne.add(IMAGESONE[i]);


        sl_one = (ViewPager) view.findViewById(R.id.sl_one);
        sl_one.setAdapter(new SlAdapterOne(getActivity(), ImagesArrayOne));

        final float density = getResources().getDisplayMetrics().density;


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

          /*After setting the adapter use the timer */
        swipeTimer1 = new Timer();
        swipeTimer1.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);

            }
        }, 6000, 2500);
    }

    /**
     * Runs when the view is torn down while the retained instance lives on. Cancelling the timers
     * stops further ticks from posting page changes for the old pagers, and setting rootView to
     * null makes the next onCreateView take the build branch instead of reusing this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (swipeTimer1 != null || swipeTimer2 != null || swipeTimer3 != null) {
            swipeTimer1.cancel();
            swipeTimer2.cancel();
            swipeTimer3.cancel();
        }
        rootView = null;
    }
}
