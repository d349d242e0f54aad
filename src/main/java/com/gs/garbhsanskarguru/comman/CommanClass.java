/*
 * Wraps several app preference stores behind save, load and clear helpers, plus a network check, a
 * toast helper, an icon tint helper and a media time formatter. The constructor opens every store
 * once and then leaves each field fixed, so each helper always reads and writes one particular
 * store. All stores except prefTestToken are EncryptedSharedPreferences files that share one
 * master key. A value can only be read back through the load method bound to the same store it was
 * saved through, and loads return a default ("", false or 0) when the key is absent.
 */
package com.gs.garbhsanskarguru.comman;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.gs.garbhsanskarguru.R;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class CommanClass {

    /**
     * These three are public static but not final, so any code can reassign them for the whole
     * process.
     */
    public static String folderName = "SavitriMission";
    public static String TAG_OFFLINE = "OfflinePlay";
    public static String TAG_ONLINE = "OnlinePlay";

    /**
     * Kept for the network check, toasts and the plain preferences file; it stays referenced for
     * as long as this object lives.
     */
    private Context _context;

    /**
     * Each field below is a separate preferences file; a key written to one is invisible to the
     * others, even if the same key name is used.
     */
    SharedPreferences pref;
    SharedPreferences prefToolTips;
    SharedPreferences pref2;
    SharedPreferences pref3;
    SharedPreferences pref4;
    SharedPreferences prefday;
    SharedPreferences prefCat;
    SharedPreferences prefAnnouncement;
    SharedPreferences prefAnnouncementTwo;
    SharedPreferences prefAnnouncement11;
    SharedPreferences prefIntro;
    SharedPreferences prefDemoTrial;
    SharedPreferences prefCountNot;
    SharedPreferences prefTenOutTen;
    SharedPreferences prefLocalNotification;
    SharedPreferences prefLocalNotificationActivityCount;
    SharedPreferences prefFirebaseConfig;
    SharedPreferences prefTestToken;

    public CommanClass(Context context) {
        this._context = context;
        try {
            // One master key under the default alias is used for every encrypted file, so all of
            // them depend on the same keystore entry being available.
            MasterKey masterKey = new MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            // Key names use AES256_SIV, which encrypts the same name the same way each time, so
            // lookups by key still work; values use AES256_GCM.
            pref = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB1ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            // Used only by saveToolTipsPrefInt and loadToolTipsPrefInt, so it holds ints only.
            prefToolTips = EncryptedSharedPreferences.create(
                    context,
                    "ToolTips",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            pref2 = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB2ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            pref3 = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB3ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            pref4 = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB4ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            prefday = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB5ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            prefCat = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB6ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            prefAnnouncement = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB7ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            prefAnnouncementTwo = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB11ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            // Both the "11" and "12" boolean helpers point at this store, so they read and write
            // the same keys.
            prefAnnouncement11 = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB8ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            prefIntro = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB9ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            prefDemoTrial = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB13ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            prefCountNot = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB16ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            prefTenOutTen = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB17ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            prefLocalNotification = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB95abaa",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            prefLocalNotificationActivityCount = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB22abaa",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            prefFirebaseConfig = EncryptedSharedPreferences.create(
                    context,
                    "GBBBBBBBBBB80ab",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

        } catch (GeneralSecurityException e) {
            // A failure here is only printed: every encrypted field not yet assigned stays null,
            // and later helpers that use it throw NullPointerException.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Plain SharedPreferences, opened outside the try block, so this store is set even when
        // the encrypted setup fails.
        prefTestToken = _context.getSharedPreferences("TestTok1",
                Context.MODE_PRIVATE);
    }

    /**
     * Returns true as soon as any network reports CONNECTED; false if the service, the info array
     * or every entry is missing or not connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == android.net.NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    public void showToast(String tost) {
        // Uses the stored context, so the toast only shows while that context can still display
        // UI.
        Toast.makeText(_context, tost, Toast.LENGTH_SHORT).show();
    }

    //-----Pref-------------
    public void savePrefStringTestTok(String key, String value) {
        // commit() writes to disk on the calling thread before returning; its boolean result is
        // ignored, so a failed write goes unnoticed by callers.
        SharedPreferences.Editor editor = prefTestToken.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Writes to the main store, which removePref, savePrefBoolean, savePrefInt and logoutapp also
     * use.
     */
    public void savePrefString(String key, String value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void savePrefStringFirebaseConfig(String key, String value) {
        SharedPreferences.Editor editor = prefFirebaseConfig.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void savePrefStringNotificationCount(String key, String value) {
        SharedPreferences.Editor editor = prefLocalNotificationActivityCount.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void savePrefStringTenOutTen(String key, String value) {
        SharedPreferences.Editor editor = prefTenOutTen.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String loadPrefStringFirebaseConfig(String key) {
        // An absent key yields an empty string, not null, so callers test for "" to detect "not
        // saved yet".
        return prefFirebaseConfig.getString(key, "");
    }

    public void savePrefStringCount(String key, String value) {
        SharedPreferences.Editor editor = prefCountNot.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void savePrefString13(String key, String value) {
        SharedPreferences.Editor editor = prefDemoTrial.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void savePrefString10(String key, String value) {
        SharedPreferences.Editor editor = prefAnnouncement.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void savePrefString_3(String key, String value) {
        SharedPreferences.Editor editor = pref3.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void savePrefString_4(String key, String value) {
        SharedPreferences.Editor editor = pref4.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Removing a key that is absent is a no-op; later loads return the default again.
     */
    public void removePref(String key) {
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.commit();
    }

    public void savePrefBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void savePrefBooleanLocalNot(String key, Boolean value) {
        SharedPreferences.Editor editor = prefLocalNotification.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Same store as savePrefBoolean11, so a key saved through either is seen by both
     * loadPrefBoolean11 and loadPrefBoolean12.
     */
    public void savePrefBoolean12(String key, Boolean value) {
        SharedPreferences.Editor editor = prefAnnouncement11.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void savePrefBooleanIntro(String key, Boolean value) {
        SharedPreferences.Editor editor = prefIntro.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void savePrefBoolean_2(String key, Boolean value) {
        SharedPreferences.Editor editor = pref2.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void savePrefBoolean_4(String key, Boolean value) {
        SharedPreferences.Editor editor = pref4.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void savePrefBoolean_5(String key, Boolean value) {
        SharedPreferences.Editor editor = prefday.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void savePrefBoolean_6(String key, Boolean value) {
        SharedPreferences.Editor editor = prefCat.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void savePrefBoolean11(String key, Boolean value) {
        SharedPreferences.Editor editor = prefAnnouncement11.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String loadPrefString(String key) {
        // A key that was saved there with a different type makes getString throw
        // ClassCastException rather than return the default.
        return pref.getString(key, "");
    }

    public String loadPrefStringTestTok(String key) {
        return prefTestToken.getString(key, "");
    }

    public String loadPrefStringNotificationCount(String key) {
        return prefLocalNotificationActivityCount.getString(key, "");
    }

    public String loadPrefStringCount(String key) {
        return prefCountNot.getString(key, "");
    }

    public String loadPrefString_3(String key) {
        return pref3.getString(key, "");
    }

    public String loadPrefStringTenOutTen(String key) {
        return prefTenOutTen.getString(key, "");
    }

    public String loadPrefString13(String key) {
        return prefDemoTrial.getString(key, "");
    }

    public String loadPrefString_4(String key) {
        return pref4.getString(key, "");
    }

    public String loadPrefString10(String key) {
        return prefAnnouncement.getString(key, "");
    }

    public Boolean loadPrefBoolean(String key) {
        // The returned Boolean is never null, because false is supplied as the default.
        return pref.getBoolean(key, false);
    }

    public Boolean loadPrefBooleanLocalNot(String key) {
        return prefLocalNotification.getBoolean(key, false);
    }

    public Boolean loadPrefBoolean12(String key) {
        return prefAnnouncement11.getBoolean(key, false);
    }

    public Boolean loadPrefBooleanIntro(String key) {
        return prefIntro.getBoolean(key, false);
    }

    public Boolean loadPrefBoolean11(String key) {
        return prefAnnouncement11.getBoolean(key, false);
    }

    public Boolean loadPrefBoolean_2(String key) {
        return pref2.getBoolean(key, false);
    }

    public Boolean loadPrefBoolean_4(String key) {
        return pref4.getBoolean(key, false);
    }

    public Boolean loadPrefBoolean_5(String key) {
        return prefday.getBoolean(key, false);
    }


    public Boolean loadPrefBoolean_6(String key) {
        return prefCat.getBoolean(key, false);
    }

    public void savePrefInt(String key, int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void savePrefIntTenOutTen(String key, int value) {
        SharedPreferences.Editor editor = prefTenOutTen.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int loadPrefIntTenOutTen(String key) {
        // An absent key reads as 0, so a saved 0 and a never-saved key look the same.
        return prefTenOutTen.getInt(key, 0);
    }

    public int loadPrefInt(String key) {
        return pref.getInt(key, 0);
    }


    public void saveToolTipsPrefInt(String key, int value) {
        // The tooltip store only ever holds ints written here; nothing clears it.
        SharedPreferences.Editor editor = prefToolTips.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int loadToolTipsPrefInt(String key) {
        return prefToolTips.getInt(key, 0);
    }


    //---------logout---------
    public void logoutapp() {
        // clear() wipes every key in the main store, including strings, booleans and ints saved
        // through the unsuffixed helpers; every other store keeps its data.
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    public void logoutapp2() {
        // Clears only the "_2" store.
        SharedPreferences.Editor editor = pref2.edit();
        editor.clear();
        editor.commit();
    }

    public void logoutapp10() {
        // Clears the store used by savePrefString10 and loadPrefString10.
        SharedPreferences.Editor editor = prefAnnouncement.edit();
        editor.clear();
        editor.commit();
    }

    public void logoutappNottt() {
        // Clears the store behind the NotificationCount helpers; the LocalNot boolean store is not
        // touched.
        SharedPreferences.Editor editor = prefLocalNotificationActivityCount.edit();
        editor.clear();
        editor.commit();
    }

    //---------REST------------
    public static void changeColorSet(Context context, ImageView imageView, boolean isSelected) {
        try {
            // When not selected, the icon gets a white tint and the method returns early, so its
            // alpha is left unchanged.
            if (!isSelected) {
                imageView.setColorFilter(Color.WHITE);
                return;
            }
            TypedValue typedValue = new TypedValue();
            // Resolving with resolveRefs set to true follows attribute references, so data holds
            // the final accent color value.
            context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            imageView.setColorFilter(typedValue.data);
            // Above API 15, setImageAlpha changes the drawable's alpha; older versions fall back
            // to setAlpha(int). Both use full opacity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                imageView.setImageAlpha(255);
            } else {
                imageView.setAlpha(255);
            }
        } catch (Exception e) {
            // Any failure, such as the theme lacking the attribute, is only printed, and the icon
            // keeps whatever state it reached.
            e.printStackTrace();
        }
    }

    /**
     * Formats a duration as "h:m:ss", or "m:ss" when under an hour; minutes are not zero padded.
     * For example, 3,725,000 ms gives hours 1, a remainder of 125,000 giving minutes 2 and seconds
     * 5, so the result is "1:2:05"; 65,000 ms gives "1:05".
     */
    public static String milliSecondsToTimer(long milliSeconds) {
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int) (milliSeconds / (1000 * 60 * 60));
        // The cast applies to the remainder within the current hour, and integer division by
        // 60,000 then drops any leftover seconds.
        int minutes = (int) (milliSeconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";

        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }


}
