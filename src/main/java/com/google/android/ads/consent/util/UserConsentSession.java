/*
 * Stores whether the user accepted the consent agreement as one boolean in a private
 * SharedPreferences file. Each instance opens that file and an editor in its constructor. Separate
 * instances share state only through the file, so they all see the same value.
 */
package com.google.android.ads.consent.util;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Preconditions;

public final class UserConsentSession {

    public final String agreementPrefName = "consent_agreement_pref_name";
    public final String agreementPrefKey = "consent_agreement_pref_key";

    public final Context ctx;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public static final Companion Companion = new Companion(null);

    /**
     * Returns a new session on every call rather than a cached one; instances stay in step because
     * they read the same preference file.
     */
    public static UserConsentSession getInstance(Context ctx) {
        return Companion.getInstance(ctx);
    }

    public UserConsentSession(Context ctx) {
        if (ctx == null) {
            Preconditions.checkParameterIsNotNull("ctx");
            throw null;
        }

        this.ctx = ctx;

        sharedPreferences = this.ctx.getSharedPreferences(agreementPrefName, Context.MODE_PRIVATE);
        editor = this.sharedPreferences == null ? null : sharedPreferences.edit();
    }

    public static final class Companion {
        public final UserConsentSession getInstance(Context ctx) {
            if (ctx == null) {
                Preconditions.checkParameterIsNotNull("ctx");
                throw null;
            }
            return new UserConsentSession(ctx);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Reads false until setUserConfirmAgreement has stored a value.
     */
    public boolean isUserConfirmAgreement() {
        return sharedPreferences.getBoolean(agreementPrefKey, false);
    }

    public void setUserConfirmAgreement(boolean check) {
        if (this.editor != null) {
            this.editor.putBoolean(agreementPrefKey, check);
        }

        if (this.editor != null) {
            // apply writes to disk in the background, but the in-memory value that
            // isUserConfirmAgreement reads changes at once.
            this.editor.apply();
        }
    }

}
