package com.ralrimex.add.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralrimex.add.models.User;

/**
 * The app's stored settings and cached answers, in one SharedPreferences file. Strings read as ""
 * when never written.
 */
public class SharedPrefs {

    private static final String FILE_NAME = "pharmacyPrefs";
    private static final String USER = "user";
    private static final String TEMP_IDENTIFIER = "tempIdentifier";
    private static final String BONUS_CARD_CHRONO_INFO = "bonusCardChronoInfo";
    private static final String CARD_INFO = "cardInfo";
    private static final String APP_LANGUAGE = "appLanguage";
    private static final String RATE_STATUS = "rateStatus";
    private static final String TOUR_TIPS_SHOULD_SHOW = "tourTipsShouldShow";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SharedPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SharedPrefs getSharedPrefs(Application application) {
        return new SharedPrefs(application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE));
    }

    /**
     * Never null: with no stored user this is a User with id -1.
     */
    public User getUser() {
        String json = preferences.getString(USER, null);
        return json != null ? gson.fromJson(json, User.class) : new User(-1);
    }

    public void updateUser(User user) {
        preferences.edit().putString(USER, gson.toJson(user)).apply();
    }

    /**
     * The phone number being signed in with, as typed: "+38 (0XX) XXX XX XX".
     */
    public String getTempIdentifier() {
        return preferences.getString(TEMP_IDENTIFIER, "");
    }

    public void setTempIdentifier(String tempIdentifier) {
        preferences.edit().putString(TEMP_IDENTIFIER, tempIdentifier).apply();
    }

    /**
     * The purchase history answer as JSON text.
     */
    public String getBonusCardChronoInfo() {
        return preferences.getString(BONUS_CARD_CHRONO_INFO, "");
    }

    public void updateBonusCardChronoInfo(String bonusCardChronoInfo) {
        preferences.edit().putString(BONUS_CARD_CHRONO_INFO, bonusCardChronoInfo).apply();
    }

    /**
     * The bonus card answer as JSON text.
     */
    public String getCardInfo() {
        return preferences.getString(CARD_INFO, "");
    }

    public void updateCardInfo(String cardInfo) {
        preferences.edit().putString(CARD_INFO, cardInfo).apply();
    }

    public String getAppLanguage() {
        return preferences.getString(APP_LANGUAGE, "");
    }

    public void setAppLanguage(String appLanguage) {
        preferences.edit().putString(APP_LANGUAGE, appLanguage).apply();
    }

    /**
     * True once the user has been sent to rate the app.
     */
    public boolean getRateSatus() {
        return preferences.getBoolean(RATE_STATUS, false);
    }

    public void setRateSatus(boolean rateStatus) {
        preferences.edit().putBoolean(RATE_STATUS, rateStatus).apply();
    }

    /**
     * True until the first-run tour has been shown.
     */
    public boolean shouldShowTourTips() {
        return preferences.getBoolean(TOUR_TIPS_SHOULD_SHOW, true);
    }

    public void setTourTipsShouldShow(boolean shouldShow) {
        preferences.edit().putBoolean(TOUR_TIPS_SHOULD_SHOW, shouldShow).apply();
    }
}
