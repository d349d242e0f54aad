package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.model.CountryItem;

import java.util.ArrayList;

/**
 * City suggestions of the sign-up form: filters the city names by what is typed; a pick puts the
 * name into the field.
 */
public class AutoCompleteCountryAdapter extends ArrayAdapter<String> {

    public AutoCompleteCountryAdapter(Activity context, ArrayList<CountryItem> list) {
        super(context, R.layout.rc_auto_city_item, new ArrayList<String>());
        for (CountryItem item : list)
            add(item.getCountryName());
    }
}
