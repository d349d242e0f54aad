/*
 * Shows the course benefits as a list in the language saved in preferences, with a back control
 * and a subscribe button that opens the payment screen. init fills the list for "en", "gu" or
 * "hi", sets the HTML-formatted title, and gives the list to BenefitAdapter in a vertical
 * RecyclerView. On the first draw, the rows laid out at that moment fade in one after another.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.BenefitAdapter;
import com.gs.garbhsanskarguru.comman.AppController;

import java.util.ArrayList;

public class CourseBenefitsActivity extends BaseActivity {
    ImageView iv_back;
    RecyclerView rvBenefit;
    Button btn_subscribe;
    BenefitAdapter adapter;
    TextView tv_title;
    /**
     * Starts empty and is filled once in init. If the saved language matches none of the three
     * codes, no branch adds anything, so the list shows no rows and the title keeps whatever the
     * layout gives it.
     */
    ArrayList<String>list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_benefit_activity);
        // init must run after setContentView, because each findViewById call in it needs the
        // inflated layout.
        init();

    }

    private void init()
    {
        iv_back=findViewById(R.id.iv_back);
        rvBenefit=findViewById(R.id.rv_benefit);
        btn_subscribe=findViewById(R.id.btn_subscribe);
        tv_title=findViewById(R.id.tv_title);

        // Each language branch adds the same twelve benefits in the same order, so a given
        // position means the same benefit in every language. The preference is read again in each
        // else-if condition.
        if (AppController.cc.loadPrefString_4("lan").equals("en"))
        {
            list.add(new String("Message of the unborn to the mother"));
            list.add(new String("Diet chart and chart based recipes"));
            list.add(new String("Motivational occasions from the biographies of great people"));
            list.add(new String("Pregnancy Yoga and Meditation"));
            list.add(new String("Conversation with the unborn and positive suggestions for emotional attachment with baby"));
            list.add(new String("Prayers"));
            list.add(new String("Verse (shloka) explaining the importance of life"));
            list.add(new String("Skills Enhancing Activities (Art & Craft, Drawing, House Hack, Best from the waste, etc ..)"));
            list.add(new String("Best Video to Watch during pregnancy (Motivational, Enlightening, Informative, Pregnancy Music, Comedy, etc ...)"));
            list.add(new String("A story with a lesson to be learned"));
            list.add(new String("Brain Activity - Puzzle to develop the best of an child's brain"));
            list.add(new String("“Garbh Satsang” for developing a sense of happiness and satisfaction in the life of the child and for the overall development. (Summary from Gita, Ramayan, Vedas and other scriptures )"));
            // The flag overload of Html.fromHtml is used on API 26 and above, and older versions
            // take the one-argument form. Each branch loads the same string resource, so any
            // translation of the title comes from the resource system, not from this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.course_benefit_title), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.course_benefit_title)));
            }

        }
        else if (AppController.cc.loadPrefString_4("lan").equals("gu"))
        {
            list.add(new String("ગર્ભસ્થ શિશુનો માતાને સંદેશ"));
            list.add(new String("ડાયટ ચાર્ટ અને ચાર્ટ પ્રમાણેની રીસીપી"));
            list.add(new String("મહાન લોકો ના જીવનચરિત્રમાં થી પ્રેરણાદાયક પ્રસંગ"));
            list.add(new String("પ્રેગ્નન્સી યોગ , ધ્યાન અને મેડીટેશન"));
            list.add(new String("ગર્ભસ્થ શિશુ જોડે જન્મ પહેલા જ ભાવાત્મક જોડાણ કરવા માટેના ગર્ભસંવાદ અને હકારાત્મક સૂચનો"));
            list.add(new String("પ્રાર્થના"));
            list.add(new String("જીવનનું મહત્વ સમજાવતા શ્લોક-સાખી"));
            list.add(new String("કૌશલ્ય વર્ધક એક્ટીવીટી ( આર્ટ & ક્રાફ્ટ, ચિત્રકામ,  હાઉસ હેક, વેસ્ટમાં થી બેસ્ટ, વગેરે ..)"));
            list.add(new String("પ્રેગન્સી માં જોવા જેવો શ્રેષ્ઠ વિડીઓ ( મોટીવેશનલ, જ્ઞાનવર્ધક, માહિતીસભર, પ્રેગ્નન્સી મ્યુઝીક, કોમેડી વગેરે ...)"));
            list.add(new String("બોધપાઠ મળે તેવી વાર્તા"));
            list.add(new String("બાળકના મગજનો શ્રેષ્ઠ વિકાસ કરવા માટે  બ્રેઈન એક્ટીવીટી – પઝલ"));
            list.add(new String("બાળકના જીવનમાં સુખ અને સંતોષ ના ભાવ વિકસાવવા તથા સર્વાંગી વિકાસ માટે ગર્ભ સત્સંગ જ્યાં મળશે રામાયણ , ગીતા, વેદો અને ઉપનિષદો ના બોધપાઠ"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.course_benefit_title), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.course_benefit_title)));
            }

        }
        else if (AppController.cc.loadPrefString_4("lan").equals("hi"))
        {
            list.add(new String("गर्भस्थ शिशु का माता को संदेश"));
            list.add(new String("डाइट चार्ट और उसके मुताबिक रेसिपी"));
            list.add(new String("महान व्यक्तियों के जीवन चरित्र में से प्रेरणादाई प्रसंग"));
            list.add(new String("प्रेगनेंसी योग, ध्यान और मेडिटेशन"));
            list.add(new String("गर्भस्थ शिशु के साथ भावनात्मक बॉन्डिंग करने के लिए  गर्भसंवाद और सकारात्मक सूचन"));
            list.add(new String("प्रार्थना"));
            list.add(new String("जीवन का महत्व व्यक्त करती श्लोक साखी-कड़ी"));
            list.add(new String("कौशल्य वर्धक एक्टिविटी (आर्ट एंड क्राफ्ट, ड्राइंग, हाउस हैक, वेस्ट में से बेस्ट इत्यादि)"));
            list.add(new String("प्रेगनेंसी में देखने लायक बेस्ट वीडियो (मोटिवेशनल, ज्ञानवर्धक, प्रेगनेंसी म्यूजिक, कॉमेडी, इनफॉर्मेटिव इत्यादि)"));
            list.add(new String("बोध पाठ देने वाली कहानियां"));
            list.add(new String("बच्चे के दिमाग का श्रेष्ठ विकास करने के लिए ब्रेन एक्टिविटी – पजल"));
            list.add(new String("बच्चे के जीवन में सुख और संतोष के भाव विकसित करने के लिए तथा सर्वांगीण विकास के लिए गर्भ सत्संग जहा मिलेंगे गीता , रामायण , वेद तथा उपनिषदोंके सारांश"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.course_benefit_title), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.course_benefit_title)));
            }

        }
        // A LinearLayoutManager with no orientation argument stacks the rows vertically.
        rvBenefit.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the list after the branches have filled it, so it sees all items from
        // its first bind.
        adapter=new BenefitAdapter(getApplicationContext(),list);
        rvBenefit.setAdapter(adapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This sets the slide animation for the transition that onBackPressed starts on
                // the next line.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

                onBackPressed();
            }
        });

        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the payment screen without finishing this activity, so back returns here.
                startActivity(new Intent(getApplicationContext(),CoursePaymentActivity.class));
            }
        });

        // Fade in the visible benefit rows one after another on first draw
        rvBenefit.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the fade runs on the first frame only. If
                // it stayed registered, every later redraw would reset the rows to transparent and
                // animate them again. Returning true lets that frame draw.
                rvBenefit.getViewTreeObserver().removeOnPreDrawListener(this);
                // Only the children attached at this point are animated, which means the rows
                // visible at first layout. Rows scrolled in later are shown at their normal alpha.
                // For example, child 0 starts fading at 0 ms, child 1 at 800 ms and child 2 at
                // 1600 ms. Each fade lasts 500 ms, so one row finishes 300 ms before the next row
                // starts.
                for (int i = 0; i < rvBenefit.getChildCount(); i++) {
                    View v = rvBenefit.getChildAt(i);
                    // Alpha is set to zero before this frame is drawn, so the rows never appear
                    // fully opaque before their fade begins.
                    v.setAlpha(0.0f);
                    v.animate().alpha(1.0f)
                            .setDuration(500)
                            .setStartDelay(i * 800)
                            .start();
                }

                return true;
            }
        });
    }
}
