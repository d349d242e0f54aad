/*
 * Checks four help paths, each driven from its own entry point. The chat is reached through
 * Contact us; replies are read by binding view holders straight from its adapter. The FAQ opens
 * from a logged-in home's drawer. The app's default uncaught-exception handler is called directly
 * and must start the error screen in a new, cleared task. The popup banner stays away on the first
 * start of the articles screen and appears after the application's onCreate has run again; tapping
 * it starts the course with banner extras that are recorded as a view.
 */
package com.gs.garbhsanskarguru.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.ArticleGridActivity;
import com.gs.garbhsanskarguru.activity.ContactUsActivity;
import com.gs.garbhsanskarguru.activity.ErrorHandleActivity;
import com.gs.garbhsanskarguru.activity.FaqActivity;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The help chat, the FAQ, the error screen and the popup banner. */
@RunWith(AppTestRunner.class)
public class HelpTest {

    /**
     * Creates and binds a new view holder for position i, so any bubble can be read whether or not
     * the RecyclerView has laid that row out; the cast is unchecked because getAdapter returns a
     * wildcard adapter.
     */
    @SuppressWarnings("unchecked")
    static String bubble(RecyclerView chat, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = chat.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(chat, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return ((TextView) h.itemView.findViewById(R.id.tv_answer)).getText().toString();
    }

    @Test
    public void helpChatAnswersAGreetingAndASuggestedQuestion() {
        NotificationsTest.signedIn("chat1@mail.example");
        Activity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        contact.findViewById(R.id.tv_chat).performClick();
        Activity chat = App.next(contact);
        // Lets the chat screen load its first items before any question is typed.
        App.settle(1000);
        RecyclerView bubbles = chat.findViewById(R.id.rc_article);
        AutoCompleteTextView question = chat.findViewById(R.id.edt_question);
        question.setText("Hello");
        chat.findViewById(R.id.img_send).performClick();
        App.idle(100);
        // Bubble positions count every item in the adapter. The reply to the greeting sits at 2,
        // and the same tv_answer id reads the echoed question at 3 and its reply at 5.
        assertEquals("Hello, How may I Help you?", bubble(bubbles, 2));
        question.setText("pause");
        // Gives the autocomplete filter time to publish its suggestions for "pause".
        App.idle(100);
        // The drop-down is not shown here, so a ListView that shares the field's adapter is passed
        // as the parent view. Position 0 is then the first suggestion.
        android.widget.ListView dropDown = new android.widget.ListView(chat);
        dropDown.setAdapter(question.getAdapter());
        question.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        App.settle(1000);
        assertEquals("How do I pause the course?", bubble(bubbles, 3));
        assertEquals("Resume it later from the dashboard with Resume.", bubble(bubbles, 5));
    }

    @Test
    public void faqFromTheDrawerShowsItsQuestions() {
        // Here a full login returns the home screen, which is needed for its drawer row.
        App.signUp("faq1@mail.example", "pregnent", 20);
        Activity home = App.login("faq1@mail.example");
        home.findViewById(R.id.linFaq).performClick();
        FaqActivity faq = App.next(home);
        assertEquals("FAQ", ((TextView) faq.findViewById(R.id.tv_head)).getText().toString());
        assertEquals("Open Contact us in the menu to call, write or chat with us.", ((TextView) faq.findViewById(R.id.tv_a_11)).getText().toString());
    }

    @Test
    public void anUncaughtErrorStopsOnTheErrorScreen() {
        // Calls the default uncaught-exception handler directly with a new exception, on the
        // current thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Exact equality: the restart intent must carry NEW_TASK and CLEAR_TASK and no other
        // flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        ErrorHandleActivity error = App.start(started);
        error.findViewById(R.id.btn_login).performClick();
        // The button on the error screen finishes it.
        assertTrue(error.isFinishing());
    }

    @Test
    public void popupBannerShowsFromTheSecondStartAndOpensTheCourse_whichRecordsTheView() {
        NotificationsTest.signedIn("banner1@mail.example");
        Intent articles = new Intent(RuntimeEnvironment.getApplication(), ArticleGridActivity.class).putExtra("head", "Articles");
        // The latest dialog is captured beforehand so that assertSame can show no new dialog
        // appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        App.start(articles);
        // The long idle lets delayed work on the articles screen run, and the settle lets its
        // requests be answered.
        App.idle(30000);
        App.settle(1500);
        assertSame(before, ShadowDialog.getLatestDialog()); // the first start: no banner
        // Running the application's onCreate again counts as its second start, after which the
        // banner is expected.
        RuntimeEnvironment.getApplication().onCreate();
        App.start(articles);
        App.idle(30000);
        App.settle(1500);
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        assertTrue(((ImageView) banner.findViewById(R.id.iv_popup_banner)).getDrawable() != null);
        banner.findViewById(R.id.iv_popup_banner).performClick();
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The course is started with the banner's id and a "Yes" marker as string extras.
        assertEquals("2", course.getStringExtra("bannerID"));
        assertEquals("Yes", course.getStringExtra("bannerIS"));
        App.start(course);
        App.settle(800);
        // Opening the course with those extras records banner "2" in the user's bannerViews list.
        assertEquals(java.util.List.of("2"), App.user().get("bannerViews"));
    }
}
