package com.gs.garbhsanskarguru.activity;

/**
 * Opened by LoginActivityChanged when the account has no country, state or city: the profile form,
 * which returns to login once the place is saved.
 */
public class CountryActivity extends MyProfileActivity {

    @Override
    void onSaved() {
        super.onSaved();
        finish();
    }
}
