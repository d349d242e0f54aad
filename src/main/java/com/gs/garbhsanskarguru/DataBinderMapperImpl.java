/*
 * Links Android layout resources, their root-view tags and data-binding objects for 23 layouts.
 * getDataBinder turns a layout resource id into a small internal code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching *BindingImpl. getLayoutId runs the other way,
 * from tag to resource id through InnerLayoutIdLookup, and convertBrIdToString returns the name
 * for a binding variable id from InnerBrLookup. All tables are static, filled once by static
 * initializers, and never changed afterwards; collectDependencies hands back two more mappers that
 * the data binding library consults alongside this one.
 */
package com.gs.garbhsanskarguru;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.databinding.ActivityCityBindingImpl;
import com.gs.garbhsanskarguru.databinding.ActivityCourseAboutBindingImpl;
import com.gs.garbhsanskarguru.databinding.ActivityCurrentStageBindingImpl;
import com.gs.garbhsanskarguru.databinding.ActivityDisclaimerBindingImpl;
import com.gs.garbhsanskarguru.databinding.ActivityIdealChildBindingImpl;
import com.gs.garbhsanskarguru.databinding.ActivityIntroLoginBindingImpl;
import com.gs.garbhsanskarguru.databinding.ActivityRegisterStartAppBindingImpl;
import com.gs.garbhsanskarguru.databinding.ActivitySpalshBindingImpl;
import com.gs.garbhsanskarguru.databinding.AnnouncementActivityBindingImpl;
import com.gs.garbhsanskarguru.databinding.AnnouncementNotiActivityBindingImpl;
import com.gs.garbhsanskarguru.databinding.ArticleWebviewBindingImpl;
import com.gs.garbhsanskarguru.databinding.DashboardIntroFragmentBindingImpl;
import com.gs.garbhsanskarguru.databinding.DashboardLatestFragmentBindingImpl;
import com.gs.garbhsanskarguru.databinding.DietTabActivityBindingImpl;
import com.gs.garbhsanskarguru.databinding.FragmentAboutCourseBindingImpl;
import com.gs.garbhsanskarguru.databinding.FragmentCatPagerBindingImpl;
import com.gs.garbhsanskarguru.databinding.FragmentCourseFeedbackBindingImpl;
import com.gs.garbhsanskarguru.databinding.FragmentCourseStatisticsBindingImpl;
import com.gs.garbhsanskarguru.databinding.FragmentWebinarsBindingImpl;
import com.gs.garbhsanskarguru.databinding.FragmentWorkshopBindingImpl;
import com.gs.garbhsanskarguru.databinding.LoginActivityBindingImpl;
import com.gs.garbhsanskarguru.databinding.RcDashboardItemBindingImpl;
import com.gs.garbhsanskarguru.databinding.ViewAnnouncementImageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers from the same static tables and calls may
 * come in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ codes run from 1 to 23 without gaps so getDataBinder can switch on them. Zero is
   * left unused on purpose: SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCITY = 1;

  private static final int LAYOUT_ACTIVITYCOURSEABOUT = 2;

  private static final int LAYOUT_ACTIVITYCURRENTSTAGE = 3;

  private static final int LAYOUT_ACTIVITYDISCLAIMER = 4;

  private static final int LAYOUT_ACTIVITYIDEALCHILD = 5;

  private static final int LAYOUT_ACTIVITYINTROLOGIN = 6;

  private static final int LAYOUT_ACTIVITYREGISTERSTARTAPP = 7;

  private static final int LAYOUT_ACTIVITYSPALSH = 8;

  private static final int LAYOUT_ANNOUNCEMENTACTIVITY = 9;

  private static final int LAYOUT_ANNOUNCEMENTNOTIACTIVITY = 10;

  private static final int LAYOUT_ARTICLEWEBVIEW = 11;

  private static final int LAYOUT_DASHBOARDINTROFRAGMENT = 12;

  private static final int LAYOUT_DASHBOARDLATESTFRAGMENT = 13;

  private static final int LAYOUT_DIETTABACTIVITY = 14;

  private static final int LAYOUT_FRAGMENTABOUTCOURSE = 15;

  private static final int LAYOUT_FRAGMENTCATPAGER = 16;

  private static final int LAYOUT_FRAGMENTCOURSEFEEDBACK = 17;

  private static final int LAYOUT_FRAGMENTCOURSESTATISTICS = 18;

  private static final int LAYOUT_FRAGMENTWEBINARS = 19;

  private static final int LAYOUT_FRAGMENTWORKSHOP = 20;

  private static final int LAYOUT_LOGINACTIVITY = 21;

  private static final int LAYOUT_RCDASHBOARDITEM = 22;

  private static final int LAYOUT_VIEWANNOUNCEMENTIMAGE = 23;

  /**
   * Maps R.layout resource ids, which are large arbitrary ints, to the compact codes above; the
   * capacity of 23 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each put pairs one layout with its code. If a layout is left out here, its id looks up as 0
    // and getDataBinder returns null for it, even though a case for it exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city, LAYOUT_ACTIVITYCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_about, LAYOUT_ACTIVITYCOURSEABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_current_stage, LAYOUT_ACTIVITYCURRENTSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_disclaimer, LAYOUT_ACTIVITYDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ideal_child, LAYOUT_ACTIVITYIDEALCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro_login, LAYOUT_ACTIVITYINTROLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_start_app, LAYOUT_ACTIVITYREGISTERSTARTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spalsh, LAYOUT_ACTIVITYSPALSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_activity, LAYOUT_ANNOUNCEMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_noti_activity, LAYOUT_ANNOUNCEMENTNOTIACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_webview, LAYOUT_ARTICLEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_intro_fragment, LAYOUT_DASHBOARDINTROFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_latest_fragment, LAYOUT_DASHBOARDLATESTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diet_tab_activity, LAYOUT_DIETTABACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_course, LAYOUT_FRAGMENTABOUTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cat_pager, LAYOUT_FRAGMENTCATPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_feedback, LAYOUT_FRAGMENTCOURSEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_statistics, LAYOUT_FRAGMENTCOURSESTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webinars, LAYOUT_FRAGMENTWEBINARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workshop, LAYOUT_FRAGMENTWORKSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rc_dashboard_item, LAYOUT_RCDASHBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_announcement_image, LAYOUT_VIEWANNOUNCEMENTIMAGE);
  }

  /**
   * Returns null for a layout id it does not map; otherwise it must either return a binding or
   * throw. For example, R.layout.activity_city looks up to 1, so it reaches case
   * LAYOUT_ACTIVITYCITY. A tag of "layout/activity_city_0" then gives a new
   * ActivityCityBindingImpl, and any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unmapped id gives 0, the SparseIntArray default, which skips the whole block and reaches
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only check that this view was inflated from the expected layout. When it is
      // null, the method throws instead of returning null, so the caller sees an error rather than
      // a silently missing binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, not on the tag. A tag that is not a String
      // therefore just fails the match and reaches the IllegalArgumentException, with no
      // ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCITY: {
          if ("layout/activity_city_0".equals(tag)) {
            return new ActivityCityBindingImpl(component, view);
          }
          // The message includes the tag that was received, which shows which layout the view
          // actually came from.
          throw new IllegalArgumentException("The tag for activity_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEABOUT: {
          if ("layout/activity_course_about_0".equals(tag)) {
            return new ActivityCourseAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENTSTAGE: {
          if ("layout/activity_current_stage_0".equals(tag)) {
            return new ActivityCurrentStageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_current_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISCLAIMER: {
          if ("layout/activity_disclaimer_0".equals(tag)) {
            return new ActivityDisclaimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_disclaimer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDEALCHILD: {
          if ("layout/activity_ideal_child_0".equals(tag)) {
            return new ActivityIdealChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ideal_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTROLOGIN: {
          if ("layout/activity_intro_login_0".equals(tag)) {
            return new ActivityIntroLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERSTARTAPP: {
          if ("layout/activity_register_start_app_0".equals(tag)) {
            return new ActivityRegisterStartAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_start_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPALSH: {
          if ("layout/activity_spalsh_0".equals(tag)) {
            return new ActivitySpalshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spalsh is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENTACTIVITY: {
          if ("layout/announcement_activity_0".equals(tag)) {
            return new AnnouncementActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for announcement_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENTNOTIACTIVITY: {
          if ("layout/announcement_noti_activity_0".equals(tag)) {
            return new AnnouncementNotiActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for announcement_noti_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEWEBVIEW: {
          if ("layout/article_webview_0".equals(tag)) {
            return new ArticleWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDINTROFRAGMENT: {
          if ("layout/dashboard_intro_fragment_0".equals(tag)) {
            return new DashboardIntroFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_intro_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDLATESTFRAGMENT: {
          if ("layout/dashboard_latest_fragment_0".equals(tag)) {
            return new DashboardLatestFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_latest_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIETTABACTIVITY: {
          if ("layout/diet_tab_activity_0".equals(tag)) {
            return new DietTabActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diet_tab_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTCOURSE: {
          if ("layout/fragment_about_course_0".equals(tag)) {
            return new FragmentAboutCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATPAGER: {
          if ("layout/fragment_cat_pager_0".equals(tag)) {
            return new FragmentCatPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cat_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEFEEDBACK: {
          if ("layout/fragment_course_feedback_0".equals(tag)) {
            return new FragmentCourseFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSESTATISTICS: {
          if ("layout/fragment_course_statistics_0".equals(tag)) {
            return new FragmentCourseStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBINARS: {
          if ("layout/fragment_webinars_0".equals(tag)) {
            return new FragmentWebinarsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webinars is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKSHOP: {
          if ("layout/fragment_workshop_0".equals(tag)) {
            return new FragmentWorkshopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workshop is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RCDASHBOARDITEM: {
          if ("layout/rc_dashboard_item_0".equals(tag)) {
            return new RcDashboardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rc_dashboard_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWANNOUNCEMENTIMAGE: {
          if ("layout/view_announcement_image_0".equals(tag)) {
            return new ViewAnnouncementImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_announcement_image is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in INTERNAL_LAYOUT_ID_LOOKUP, because every code from 1 to 23 has a
    // case that returns or throws.
    return null;
  }

  /**
   * The multi-view form returns null for a null or empty array before any lookup. For a mapped
   * layout it still requires a tag on views[0] and throws if it is null. The switch below has no
   * cases, so a tagged first view ends at return null for all 23 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id, and returns 0 when the tag is null or not
   * known. For example, "layout/login_activity_0" gives R.layout.login_activity, while
   * "layout/login_activity_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The ternary unboxes tmpVal only when it is
    // non-null, which avoids a NullPointerException from auto-unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id from InnerBrLookup. For example, 4 gives
   * "instrumentSheetViewModel", and any id outside 0 to 24 gives null, which is SparseArray.get's
   * result for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with fresh mapper instances on each call. The list is sized for its two
   * entries: first the mapper from androidx.databinding.library.baseAdapters, then the one from a
   * separate library package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new net.calnero.paytm.nativesdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested static holder class. Java initializes it only when sKeys is first used, so its table is
   * filled on the first call to convertBrIdToString and not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      // Keys run from 0 to 24 without gaps, and these strings are exactly what convertBrIdToString
      // returns. Id 0 is the data binding library's _all entry, which stands for every bindable
      // property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "otpViewholder");
      sKeys.put(2, "a");
      sKeys.put(3, "pincvvmodel");
      sKeys.put(4, "instrumentSheetViewModel");
      sKeys.put(5, "section");
      sKeys.put(6, "transcationViewModel");
      sKeys.put(7, "debitCardModel");
      sKeys.put(8, "allNetBankingViewModel");
      sKeys.put(9, "selectedInstrumentSheetViewModel");
      sKeys.put(10, "aoaWalletViewModel");
      sKeys.put(11, "typeface");
      sKeys.put(12, "codViewModel");
      sKeys.put(13, "view");
      sKeys.put(14, "netBankingViewModel");
      sKeys.put(15, "netbanking");
      sKeys.put(16, "bankViewModel");
      sKeys.put(17, "landingPageViewModel");
      sKeys.put(18, "walletViewModel");
      sKeys.put(19, "saveCardModel");
      sKeys.put(20, "cvvHelpModel");
      sKeys.put(21, "digitalCreditModel");
      sKeys.put(22, "showInstrumentInfoMsg");
      sKeys.put(23, "upiHelpModel");
      sKeys.put(24, "upiCollectModel");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId, kept in a holder class so it is initialized only on
   * first use. Adding a layout needs matching entries in three places: this map,
   * INTERNAL_LAYOUT_ID_LOOKUP, and a case in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key must match the tag literal that getDataBinder compares against, including the
      // "_0" suffix. Otherwise getLayoutId returns 0 for a view that getDataBinder accepts.
      sKeys.put("layout/activity_city_0", R.layout.activity_city);
      sKeys.put("layout/activity_course_about_0", R.layout.activity_course_about);
      sKeys.put("layout/activity_current_stage_0", R.layout.activity_current_stage);
      sKeys.put("layout/activity_disclaimer_0", R.layout.activity_disclaimer);
      sKeys.put("layout/activity_ideal_child_0", R.layout.activity_ideal_child);
      sKeys.put("layout/activity_intro_login_0", R.layout.activity_intro_login);
      sKeys.put("layout/activity_register_start_app_0", R.layout.activity_register_start_app);
      sKeys.put("layout/activity_spalsh_0", R.layout.activity_spalsh);
      sKeys.put("layout/announcement_activity_0", R.layout.announcement_activity);
      sKeys.put("layout/announcement_noti_activity_0", R.layout.announcement_noti_activity);
      sKeys.put("layout/article_webview_0", R.layout.article_webview);
      sKeys.put("layout/dashboard_intro_fragment_0", R.layout.dashboard_intro_fragment);
      sKeys.put("layout/dashboard_latest_fragment_0", R.layout.dashboard_latest_fragment);
      sKeys.put("layout/diet_tab_activity_0", R.layout.diet_tab_activity);
      sKeys.put("layout/fragment_about_course_0", R.layout.fragment_about_course);
      sKeys.put("layout/fragment_cat_pager_0", R.layout.fragment_cat_pager);
      sKeys.put("layout/fragment_course_feedback_0", R.layout.fragment_course_feedback);
      sKeys.put("layout/fragment_course_statistics_0", R.layout.fragment_course_statistics);
      sKeys.put("layout/fragment_webinars_0", R.layout.fragment_webinars);
      sKeys.put("layout/fragment_workshop_0", R.layout.fragment_workshop);
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/rc_dashboard_item_0", R.layout.rc_dashboard_item);
      sKeys.put("layout/view_announcement_image_0", R.layout.view_announcement_image);
    }
  }
}
