/*
 * Builds a five-tab pager of course fragments and a header with back, app-tour and benefits
 * actions. The titles array sets both the tab count and the tab labels, while getItem maps each
 * position to a new fragment. When the screen was started from the popup banner, a POST records
 * the view with the banner id, and its outcome is not handled; the course-tab entry sends no
 * request.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.databinding.ActivityCourseAboutBinding;
import com.gs.garbhsanskarguru.fragment.FragmentAboutCourse;
import com.gs.garbhsanskarguru.fragment.FragmentCourseFeedback;
import com.gs.garbhsanskarguru.fragment.FragmentCourseStatistics;
import com.gs.garbhsanskarguru.fragment.FragmentWebinars;
import com.gs.garbhsanskarguru.fragment.FragmentWorkshop;

import java.util.HashMap;
import java.util.Map;

/**
 * The course information: tabs over the About / Feedback / Statistics / Workshop / Webinars
 * fragments (each has its own Subscribe and Call support buttons). Opened from the free home's
 * course tab ("bannerIS" "No") or from a tap on the popup banner ("bannerIS" "Yes" with its
 * "bannerID"), which is recorded through viewbanner.
 */
public class CourseAboutBenefitsActivity extends BaseActivity {

    ActivityCourseAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_about);

        // The order here must match the switch in getItem: position 0 is About and position 4 is
        // Webinars. Adding a title without a matching case makes the new position fall to the
        // default and show a second Webinars fragment.
        final int[] titles = {R.string.tab_about_course, R.string.tab_course_feedback,
                R.string.tab_course_statistics, R.string.tab_workshop, R.string.tab_webinars};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed; the
        // neighbour pages the pager keeps alive stay at STARTED, so work in a fragment's onResume
        // runs only when its tab is shown.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The adapter calls getItem only when the fragment manager holds no fragment for
                // that position, so creating a new instance here does not rebuild tabs that
                // already exist.
                switch (position) {
                    case 0:
                        return new FragmentAboutCourse();
                    case 1:
                        return new FragmentCourseFeedback();
                    case 2:
                        return new FragmentCourseStatistics();
                    case 3:
                        return new FragmentWorkshop();
                    default:
                        return new FragmentWebinars();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // This must come after setAdapter so that the tabs are created from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        ((TextView) binding.cardViewTop.findViewById(R.id.tv_head)).setText(R.string.course_info_title);
        binding.cardViewTop.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The app-tour videos (AppInfoActivity) explain the course too, so they open from here.
        findViewById(R.id.btn_app_tour).setOnClickListener(v -> startActivity(new Intent(this, AppInfoActivity.class).putExtra("head", getString(R.string.app_tour))));
        // The course benefits list (Subscribe there leads on to the plans)
        binding.cardViewTop.findViewById(R.id.tv_benefits).setOnClickListener(v -> startActivity(new Intent(this, CourseBenefitsActivity.class)));

        // Putting the constant first makes a missing extra count as "No"; the banner id extra is
        // read only on this path.
        if ("Yes".equals(getIntent().getStringExtra("bannerIS"))) {
            viewBanner(getIntent().getStringExtra("bannerID"));
        }
    }

    // Records that the user opened the course from the popup banner; the answer is not used.
    private void viewBanner(final String bannerID) {
        StringRequest req = new StringRequest(Request.Method.POST, WsUrl.ServiceType.VIEW_BANNER, null, null) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sends the same stored user id and bearer token as the app's other authenticated
                // requests, plus the banner id from the intent.
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("banner_id", bannerID);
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

    @Override
    public void onBackPressed() {
        // Back plays the reverse of the forward slide animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
