/*
 * Base for country loaders. Subclasses implement loadCountries and report through the single
 * listener stored here, which callers set beforehand.
 */
package com.lanvovia.data.country;

import com.lanvovia.domain.Country;

import java.util.List;

public abstract class CountryService {

    private OnCountryListener onCountryListener;

    public abstract void loadCountries();

    public interface OnCountryListener {
        void onCountryLoaded(List<Country> countries);
        void onFailed(String error);
    }

    public final OnCountryListener getOnCountryListener() {
        return onCountryListener;
    }

    /**
     * Only one listener is kept, so setting another replaces the earlier one.
     */
    public final void setOnCountryListener(OnCountryListener onCountryListener) {
        this.onCountryListener = onCountryListener;
    }
}
