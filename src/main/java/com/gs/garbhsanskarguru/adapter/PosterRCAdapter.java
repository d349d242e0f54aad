package com.gs.garbhsanskarguru.adapter;

import android.content.Context;
import android.content.Intent;

import com.gs.garbhsanskarguru.activity.TaskWithImageSliderTwo;
import com.gs.garbhsanskarguru.model.ImagePdf;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of one gallery's images; a tap opens that gallery in the slide viewer (its category follows
 * from the gallery tag kept in poster_type).
 */
public class PosterRCAdapter extends ArticleRCAdapter {
    private static final String[] TAGS = {"Calender", "Baby Images", "Posters", "Halrada"};
    private static final String[] CATEGORIES = {"calender", "babyimage", "poster", "halrada"};

    public PosterRCAdapter(ArrayList<ImagePdf> list, int rowLayout, Context context) {
        super(list, rowLayout, context);
    }

    @Override
    protected void open(ImagePdf item) {
        Intent intent = new Intent(context, TaskWithImageSliderTwo.class);
        intent.putExtra("head", item.getPoster_type());
        intent.putExtra("cat_typee", CATEGORIES[Arrays.asList(TAGS).indexOf(item.getPoster_type())]);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
