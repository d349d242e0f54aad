/*
 * Checks each content screen reached from the free dashboard: slides, posters, tips, quotes,
 * articles, calendar gallery, library and quiz, plus language and offline behaviour. Each test
 * starts from dash, which signs up a pregnant user at day 20 with the chosen language and logs in.
 * It then reaches a screen with open(card(...)), which waits for the data before the assertions
 * run. Screens are found by their dashboard section list and card position, so the expected
 * counts, names and files depend on the content the server returns for these accounts.
 */
package com.gs.garbhsanskarguru.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The free dashboard's content screens, each opened from its card. */
@RunWith(AppTestRunner.class)
public class FreeContentTest {

    /** A new user, who picked the given language on the first start and logged in: the free dashboard. */
    public static Activity dash(String email, String lan) {
        // Each test passes its own fresh email, since every call signs up a new account.
        App.signUp(email, "pregnent", 20);
        App.config(lan);
        Activity d = App.login(email);
        App.settle(500);
        return d;
    }

    /** Taps a view and returns the screen it started, once its data has arrived. */
    public static <T extends Activity> T open(Activity from, View v) {
        v.performClick();
        T a = App.next(from);
        App.settle(800);
        return a;
    }

    /** Card n (0-based) of a dashboard section. */
    public static View card(Activity dash, int section, int n) {
        // The section list must already hold at least n+1 laid-out children; otherwise getChildAt
        // returns null and the lookup throws.
        return ((RecyclerView) dash.findViewById(section)).getChildAt(n).findViewById(R.id.ln_cat_click);
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The file that the share chooser offers. */
    static String shared(Activity a) {
        App.settle(500);
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent carries the file
        // in EXTRA_STREAM, which is turned into a string so callers can match its ending.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return String.valueOf(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    static int pages(Activity s) {
        // Counts pages from the adapter, not from attached views, so pages that have not been
        // created yet still count.
        return ((ViewPager) s.findViewById(R.id.vp_slider)).getAdapter().getCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void infoCardSlidesPageThroughAndPlayTheirVideo() {
        Activity d = dash("slides@x.com", "en");
        Activity s = open(d, card(d, R.id.rc_one, 0));
        ViewPager vp = s.findViewById(R.id.vp_slider);
        assertEquals(3, pages(s));
        // On the first page the previous arrow is hidden and play is offered; moving to page 1
        // swaps those two.
        assertFalse(shown(s, R.id.iv_previous));
        s.findViewById(R.id.lin_play).performClick();
        assertTrue(shadowOf(s).getNextStartedActivity().getStringExtra("URL").startsWith("https://www.youtube.com/watch?v="));
        s.findViewById(R.id.iv_next).performClick();
        assertEquals(1, vp.getCurrentItem());
        assertTrue(shown(s, R.id.iv_previous));
        assertFalse(shown(s, R.id.lin_play));
        s.findViewById(R.id.iv_previous).performClick();
        assertEquals(0, vp.getCurrentItem());
    }

    @Test
    public void posterCardSlidesShareTheirImage() {
        Activity d = dash("posters@x.com", "en");
        Activity s = open(d, card(d, R.id.rc_six, 1));
        assertEquals(5, pages(s));
        s.findViewById(R.id.iv_share).performClick();
        // Worked example: the shared name ends in posters_1_eng.png, matching the first poster and
        // the English chosen in dash.
        assertTrue(shared(s).endsWith("posters_1_eng.png"));
    }

    @Test
    public void tipsCardListsCategoriesWhoseTipsOpenAsSlides() {
        Activity d = dash("tips@x.com", "en");
        Activity t = open(d, card(d, R.id.rc_four, 2));
        RecyclerView rc = list(t, R.id.rc_tips);
        assertEquals(4, rc.getAdapter().getItemCount());
        // Before any category has been opened, the first row shows its ln_not_3 marker.
        assertEquals(View.VISIBLE, rc.getChildAt(0).findViewById(R.id.ln_not_3).getVisibility());
        Activity s = open(t, rc.getChildAt(0).findViewById(R.id.ln_view_screen));
        assertEquals("★ Eat small meals often.", text(s, R.id.tv_description));
        assertEquals(3, pages(s));

        // the opened category is read now; an empty one shows that it has nothing yet
        t = open(d, card(d, R.id.rc_four, 2));
        rc = list(t, R.id.rc_tips);
        // After the first category's tips were viewed, reopening the list shows its marker GONE.
        assertEquals(View.GONE, rc.getChildAt(0).findViewById(R.id.ln_not_3).getVisibility());
        // Row 3 may lie outside the laid-out area, so it is scrolled in and the queue run before
        // its holder is fetched by adapter position rather than by child index.
        rc.scrollToPosition(3);
        App.idle(10);
        s = open(t, rc.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ln_view_screen));
        assertTrue(shown(s, R.id.ln_no_tips));
        assertEquals(View.GONE, s.findViewById(R.id.cd_tips_view).getVisibility());
    }

    @Test
    public void quotesCardSharesTodaysQuote() {
        Activity d = dash("quotes@x.com", "en");
        Activity q = open(d, card(d, R.id.rc_five, 3));
        q.findViewById(R.id.img_share).performClick();
        // The shared file is named after the day of the year: on day 45 it must end with
        // quote_45_eng.png.
        int today = java.time.LocalDate.now().getDayOfYear();
        assertTrue(shared(q).endsWith("quote_" + today + "_eng.png"));
    }

    @Test
    public void articlesCardShowsArticlesThatOpenTheirPage() {
        Activity d = dash("articles@x.com", "en");
        Activity a = open(d, card(d, R.id.rc_six, 0));
        RecyclerView rc = list(a, R.id.rc_poster);
        assertEquals(3, rc.getAdapter().getItemCount());
        assertEquals("Why music matters", ((TextView) rc.getChildAt(0).findViewById(R.id.tv_poster_title)).getText());
        rc.getChildAt(0).performClick();
        // Tapping an article starts a view of its page, ending in /page/article_1_eng.html for the
        // first English article.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("/page/article_1_eng.html"));
    }

    @Test
    public void calendarCardShowsTheGalleryWhoseImagesOpenItsSlides() {
        Activity d = dash("calendar@x.com", "en");
        Activity g = open(d, card(d, R.id.rc_five, 1));
        assertEquals("Calender", text(g, R.id.tv_head));
        RecyclerView rc = list(g, R.id.rc_poster);
        assertEquals(12, rc.getAdapter().getItemCount());
        Activity s = open(g, rc.getChildAt(0));
        // There are twelve gallery images, and opening the first starts a slider over all twelve,
        // not a single image.
        assertEquals(12, pages(s));
    }

    @Test
    public void libraryCardListsCategoriesThenTheirBooks() {
        Activity d = dash("library@x.com", "en");
        Activity c = open(d, card(d, R.id.rc_five, 0));
        GridView grid = c.findViewById(R.id.grid_cat);
        assertEquals(2, grid.getCount());
        // As with tips, the not-yet-read marker shows on the first category until that category is
        // opened.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.ln_not_3).getVisibility());
        Activity l = open(c, grid.getChildAt(0).findViewById(R.id.cardViewLibrary));
        RecyclerView rc = list(l, R.id.rc_library);
        assertEquals("Stories for the womb", ((TextView) rc.getChildAt(0).findViewById(R.id.tv_pdf_title)).getText());
        rc.getChildAt(0).findViewById(R.id.ln_read).performClick();
        Intent read = shadowOf(l).getNextStartedActivity();
        // Reading a book starts a PDF view whose data ends with the book's file path.
        assertEquals("application/pdf", read.getType());
        assertTrue(read.getDataString().endsWith("/library/lib1_1.pdf"));

        // Reopening the categories after one book list was viewed shows that category's marker
        // gone.
        c = open(d, card(d, R.id.rc_five, 0));
        assertEquals(View.GONE, ((GridView) c.findViewById(R.id.grid_cat)).getChildAt(0).findViewById(R.id.ln_not_3).getVisibility());
    }

    /** The quiz page of the dashboard's first slider. */
    static Activity quiz(Activity d) {
        // Page 2 of the dashboard's first slider is the quiz entry; App.page is expected to hand
        // back that page's view so it can be clicked.
        App.page(d.findViewById(R.id.sl_one), 2).performClick();
        Activity q = App.next(d);
        App.settle(800);
        return q;
    }

    @Test
    public void quizSlideTakesOneAnswerThenRevealsTheRightOne() {
        Activity q = quiz(dash("quiz@x.com", "en"));
        RecyclerView rc = list(q, R.id.rc_quize);
        assertEquals(3, rc.getAdapter().getItemCount());
        assertFalse(shown(q, R.id.ln_check));
        // The option's text is taken before answering so it can be compared with the revealed
        // answer at the end.
        String first = ((TextView) rc.getChildAt(0)).getText().toString();
        rc.getChildAt(0).performClick();
        App.settle(800);
        // Either outcome is accepted; the toast only records whether the first option was right.
        boolean right = ShadowToast.getTextOfLatestToast().equals("Right answer!");
        // The list is looked up again after answering. Once an answer is given, no option stays
        // enabled, checked here on the first two.
        rc = list(q, R.id.rc_quize);
        assertFalse(rc.getChildAt(0).isEnabled() || rc.getChildAt(1).isEnabled());
        q.findViewById(R.id.ln_check).performClick();
        assertTrue(shown(q, R.id.ln_answer));
        // Worked case: if the toast said Right answer!, the revealed answer must equal the first
        // option's text; if not, it must differ from it.
        assertEquals(right, first.equals(text(q, R.id.tv_answer)));
    }

    @Test
    public void gujaratiUserGetsGujaratiQuizAndArticles() {
        Activity d = dash("gujarati@x.com", "gu");
        // The question must be Q : followed only by characters from the Gujarati block (U+0A80 to
        // U+0AFF), spaces and question marks, showing that the chosen language reached the quiz.
        assertTrue(text(quiz(d), R.id.tv_question).matches("Q :  [\\u0A80-\\u0AFF ?]+"));
        Activity a = open(d, card(d, R.id.rc_six, 0));
        assertEquals("સંગીત કેમ મહત્વનું", ((TextView) list(a, R.id.rc_poster).getChildAt(0).findViewById(R.id.tv_poster_title)).getText());
    }

    @Test
    public void offlineScreensSayThereIsNoInternet() {
        Activity d = dash("offline@x.com", "en");
        // The default network goes inactive only after the dashboard has loaded, so just the
        // screens opened afterwards see no connection.
        shadowOf((ConnectivityManager) d.getSystemService(Activity.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        open(d, card(d, R.id.rc_six, 1));
        // The posters card reports the lost connection with a toast, while the quotes and library
        // screens show their ln_no_internet panel.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(open(d, card(d, R.id.rc_five, 3)), R.id.ln_no_internet));
        assertTrue(shown(open(d, card(d, R.id.rc_five, 0)), R.id.ln_no_internet));
    }
}
