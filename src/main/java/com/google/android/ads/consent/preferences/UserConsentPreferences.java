/*
 * Stores and reads two consent date strings, one for personalized and one for non-personalized
 * consent, in a private SharedPreferences file that the constructor opens once. Each setter writes
 * its key with apply(), which updates the in-memory store at once and saves to disk in the
 * background. Each getter reads the same key back. The preferences field can be replaced through
 * setPreferences, and from then on every read and write goes to the replacement.
 */
package com.google.android.ads.consent.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Preconditions;

public final class UserConsentPreferences {

    public final Context context;
    public SharedPreferences preferences;
    public String dateSharedPreferences;
    public String isPersonalizedDatePrefKey;
    public String nonPersonalizedDatePrefKey;

    /**
     * The key names are assigned before the null check and the file is opened after it, so a null
     * context fails before any SharedPreferences call. If the helper call returns, `throw null`
     * still raises a NullPointerException.
     */
    public UserConsentPreferences(Context context){
               this.context = context;

               dateSharedPreferences = "date_shared_preferences";
               isPersonalizedDatePrefKey = "is_personalized_date_pref_key";
               nonPersonalizedDatePrefKey = "non_personalized_date_pref_key";

               if (context == null) {
                   Preconditions.throwNpe();
                   throw null;
               }
               preferences = context.getSharedPreferences(dateSharedPreferences,
                       Context.MODE_PRIVATE);
        }

    public final Context getContext() {
        return context;
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Every later getter and setter uses whatever store is set here; passing null makes the next
     * one of them fail at its null check.
     */
    public final void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * A null date is rejected before the store is touched, so nothing is written.
     */
    public final void setUserConsentPersonalizedDate(String date) {
        if (date == null) {
            Preconditions.throwParameterIsNull("date");
            throw null;
        }
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(isPersonalizedDatePrefKey, date).apply();
        } else {
            Preconditions.throwNpe();
            throw null;
        }
    }

    /**
     * Returns "---" when the key has never been written, and String.valueOf keeps the result
     * non-null.
     */
    public final String getUserConsentPersonalizedDate() {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return String.valueOf(sharedPreferences.getString(isPersonalizedDatePrefKey, "---"));
        } else {
            Preconditions.throwNpe();
            throw null;
        }
    }

    public final void setUserConsentNonPersonalizedDate(String date) {
        if (date == null) {
            Preconditions.throwParameterIsNull("date");
            throw null;
        }
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(nonPersonalizedDatePrefKey, date).apply();
        } else {
            Preconditions.throwNpe();
            throw null;
        }
    }

    /**
     * Reads the non-personalized key with the same "---" default as the personalized getter, so a
     * caller cannot tell which key was never set from the text alone.
     */
    public final String getUserConsentNonPersonalizedDate() {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return String.valueOf(
                    sharedPreferences.getString(nonPersonalizedDatePrefKey, "---")
            );
        } else {
            Preconditions.throwNpe();
            throw null;
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a new object on each call, so two calls give two instances that both read and
         * write the same named preferences file.
         */
        public final UserConsentPreferences getInstance(Context context) {
            return new UserConsentPreferences(context);
        }
    }

    /**
     * Created once when the class loads; the marker argument is only passed through to the
     * no-argument constructor.
     */
    public static final Companion Companion = new Companion(null);

    public static UserConsentPreferences getInstance(Context context) {
        return Companion.getInstance(context);
    }

}
