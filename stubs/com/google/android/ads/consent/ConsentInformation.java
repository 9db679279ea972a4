/*
 * Stand-in for the Google consent SDK's ConsentInformation (the consent service can't be had
 * here). It keeps the status set through it, places the device in the EEA only when debug
 * geography EEA was set, lists only the providers given to setAdProviders (a test's own call),
 * and answers requestConsentInfoUpdate on the main looper: a failure when the device is offline
 * or no publisher id is given, else the stored status.
 */
package com.google.android.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ads.consent.listener.interfaces.ConsentInfoUpdateListener;
import com.google.android.ads.consent.util.CheckNetwork;

import java.util.ArrayList;
import java.util.List;

public class ConsentInformation {
    private static final String PREFERENCES = "consent_information_stand_in";
    private static final String STATUS_KEY = "consent_status";
    private static final List<AdProvider> adProviders = new ArrayList<>();

    private final Context context;
    private final SharedPreferences preferences;
    private DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;
    private final List<String> testDevices = new ArrayList<>();
    private boolean tagForChildDirectedTreatment;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public static void setAdProviders(List<AdProvider> providers) {
        synchronized (adProviders) {
            adProviders.clear();
            adProviders.addAll(providers);
        }
    }

    public List<AdProvider> getAdProviders() {
        synchronized (adProviders) {
            return new ArrayList<>(adProviders);
        }
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final boolean hasPublisher = publisherIds != null && publisherIds.length > 0
                && publisherIds[0] != null && !publisherIds[0].isEmpty();
        final boolean online = CheckNetwork.getInstance(context).isOnline();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!online) {
                    listener.onFailedToUpdateConsentInfo("Could not reach the consent service: no network");
                } else if (!hasPublisher) {
                    listener.onFailedToUpdateConsentInfo("No publisher id given");
                } else {
                    listener.onConsentInfoUpdated(getConsentStatus());
                }
            }
        });
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(STATUS_KEY, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString(STATUS_KEY, status.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA;
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    public void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }

    public void setTagForChildDirectedTreatment(boolean tagForChildDirectedTreatment) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
    }
}
