/*
 * Loads the country list on a background executor and reports the result or error message to the
 * listener on the main thread. It reads from the local database first and falls back to the
 * network when the table is empty. A new call cancels the previous task's future before submitting
 * another, so results from a replaced load are not reported. The listener is read from the base
 * class at each step, so changing or clearing it mid-load changes who, if anyone, is notified.
 */
package com.lanvovia.data.country;

import android.content.Context;
import android.os.Handler;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.CountryDao;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.Country;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Response;

public class CndCountryService extends CountryService {

    @Inject
    LanvoviaApi api;

    @Inject
    @Named("CachedThreadPool")
    ExecutorService executorService;

    @Inject
    CountryDao countryDao;

    @Inject
    Context context;

    private Future future;

    public CndCountryService() {
        ComponentBuilder.getComponent().inject(this);
    }

    @Override
    public void loadCountries() {

        // With no listener nothing could receive the result, so no work is started.
        if (getOnCountryListener() == null) {
            return;
        }

        if (future != null) {
            // cancel(true) interrupts the running task. The interrupt check after the network call
            // then stops it from caching or reporting stale data.
            future.cancel(true);
            future = null;
        }

        future = executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {

                    List<Country> countries = countryDao.selectAll();

                    if (countries.size() == 0) {
                        Response<List<Country>> response = api.loadAllCountries().execute();

                        if (Thread.currentThread().isInterrupted()) return;

                        countries = response.body();

                        // Storing the downloaded list means later calls take the database path and
                        // skip the network.
                        countryDao.insert(countries);
                    }

                    if (getOnCountryListener() != null) {
                        final List<Country> loadedCountries = countries;
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                getOnCountryListener().onCountryLoaded(loadedCountries);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getOnCountryListener() != null) {
                        final String message = e.getMessage();
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                getOnCountryListener().onFailed(message);
                            }
                        });
                    }
                }
            }
        });

    }

}
