/*
 * Shows a dialog with a searchable list of countries and reports the tapped country to a listener.
 * onCreateDialog builds the views, hooks the search field to the adapter's filter, registers the
 * service callback and creates the adapter with the preselected id from the arguments;
 * onActivityCreated then shows the spinner and starts loading. Loaded countries go into the
 * adapter, which keeps a full list and a filtered list, and both the rows and the taps index the
 * filtered one. A tap posts the chosen country to the listener and closes the dialog, and dismiss
 * drops the service and the listener.
 */
package com.lanvovia.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.data.country.CndCountryService;
import com.lanvovia.data.country.CountryService;
import com.lanvovia.domain.Country;
import com.lanvovia.util.RecyclerItemViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class CountryPickerFragmentDialog extends DialogFragment {

    /**
     * Runs the filter with the whole current query on each change, so every result replaces the
     * last one rather than narrowing it further.
     */
    private TextWatcher queryTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adapter.getFilter().filter(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Service callback: success fills the adapter and hides both the spinner and the error,
     * failure hides the spinner and shows the service's message.
     */
    private CountryService.OnCountryListener onCountrySearchListener = new CountryService.OnCountryListener() {
        @Override
        public void onCountryLoaded(List<Country> countries) {
            adapter.setData(countries);
            hideLoadingProgress();
            hideError();
        }

        @Override
        public void onFailed(String error) {
            hideLoadingProgress();
            showError(error);
        }
    };

    private CountryService countryService;

    private TextView errorMessage;
    private CountryAdapter adapter;
    private RecyclerView recyclerView;
    private EditText queryInput;
    private ContentLoadingProgressBar progressBar;
    private OnCountryClickListener onCountryClickListener;
    /**
     * Id of the country to mark in the list; null for the no-argument factory, so no row is
     * marked.
     */
    private String selectedCountryId;

    /**
     * The service is created here, but its callback is attached only in onCreateDialog.
     */
    public CountryPickerFragmentDialog() {
        countryService = new CndCountryService();
    }

    public static CountryPickerFragmentDialog newInstance() {
        return new CountryPickerFragmentDialog();
    }

    public static CountryPickerFragmentDialog newInstance(String countryId) {
        Bundle args = new Bundle();
        // Stored under "country_id", the key onCreateDialog reads back.
        args.putString("country_id", countryId);
        CountryPickerFragmentDialog dialog = new CountryPickerFragmentDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Loading starts only here, after onCreateDialog has built the views and attached
     * onCountrySearchListener, so results find a progress bar and an adapter to update.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showLoadingProgress();
        countryService.loadCountries();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogDark);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_select_country, null);
        builder.setView(view);
        builder.setTitle("Country");
        // Without arguments the id stays null and no row gets a check mark.
        if (getArguments() != null) {
            selectedCountryId = getArguments().getString("country_id", null);
        }
        errorMessage = view.findViewById(R.id.error_message);
        progressBar = view.findViewById(R.id.progress_bar);
        recyclerView = view.findViewById(R.id.country_list);
        queryInput = view.findViewById(R.id.search_input);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnItemTouchListener(new RecyclerItemViewClickListener(getContext(),
                new RecyclerItemViewClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position, float x, float y, float rawX, float rawY) {
                        // Without a listener a tap just closes the dialog.
                        if (getOnCountryClickListener() != null) {
                            final Country country = adapter.getItem(position);
                            // The callback and dismiss run on a later pass of the main thread's
                            // queue, outside the touch handling.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // The position indexes the current filtered list, not the full
                                    // list. The item is looked up at tap time, before posting.
                                    getOnCountryClickListener().onCountryClick(country);
                                    CountryPickerFragmentDialog.this.dismiss();
                                }
                            });
                        } else {
                            CountryPickerFragmentDialog.this.dismiss();
                        }
                    }
                }));
        queryInput.addTextChangedListener(queryTextWatcher);
        // The callback can be registered before the adapter exists because the service is only
        // asked to load in onActivityCreated.
        countryService.setOnCountryListener(onCountrySearchListener);
        adapter = new CountryAdapter(selectedCountryId);
        recyclerView.setAdapter(adapter);
        return builder.create();
    }

    /**
     * Drops the service and the click listener, then closes through the base class.
     */
    @Override
    public void dismiss() {
        countryService = null;
        setOnCountryClickListener(null);
        super.dismiss();
    }

    private void showLoadingProgress() {
        // Hiding the error first means the spinner and an error message never show together.
        hideError();
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoadingProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showError(String message) {
        errorMessage.setText(message);
        errorMessage.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorMessage.setVisibility(View.GONE);
    }

    public OnCountryClickListener getOnCountryClickListener() {
        return onCountryClickListener;
    }

    public void setOnCountryClickListener(OnCountryClickListener onCountryClickListener) {
        this.onCountryClickListener = onCountryClickListener;
    }

    static public interface OnCountryClickListener {
        void onCountryClick(Country country);
    }

    /**
     * Holds the full loaded list and the filtered list shown in the rows; selectedId marks the
     * preselected country.
     */
    private class CountryAdapter extends RecyclerView.Adapter<ViewHolder> implements Filterable {

        private List<Country> filteredCountryList;
        private List<Country> countryList;
        private String selectedId;

        public CountryAdapter(String selectedId) {
            this.selectedId = selectedId;
        }

        /**
         * Both lists point at the new data, then the current query is applied again, so text typed
         * while loading still narrows the list. Example: with "ger" typed, only names containing
         * "ger" remain after the load.
         */
        public void setData(List<Country> countries) {
            this.countryList = countries;
            this.filteredCountryList = countries;
            notifyDataSetChanged();
            getFilter().filter(queryInput.getText());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_country, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final Country country = filteredCountryList.get(position);
            holder.name.setText(country.getName());
            // The check mark shows only on the row whose id equals selectedId.
            holder.mark.setVisibility(selectedId != null && country.getId().equals(selectedId) ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            // Before the first load the filtered list is null, which counts as zero rows.
            return filteredCountryList == null ? 0 : filteredCountryList.size();
        }

        public Country getItem(int position) {
            return filteredCountryList.get(position);
        }

        @Override
        public Filter getFilter() {
            // A new Filter is built on each call; Android runs performFiltering off the main
            // thread and publishResults on it.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Matching is a case-insensitive substring test: the query "AN" becomes "an"
                    // and matches both "France" and "Japan".
                    String charString = charSequence.toString().toLowerCase();
                    List<Country> result;
                    // An empty query returns the full list object itself, not a copy.
                    if (charString.isEmpty()) {
                        result = countryList;
                    } else {
                        List<Country> filteredList = new ArrayList<>();
                        for (Country country : countryList) {
                            if (country.getName().toLowerCase().contains(charString)) {
                                filteredList.add(country);
                            }
                        }
                        result = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Swaps the shown list and redraws; from here tap positions refer to this
                    // list.
                    filteredCountryList = (ArrayList<Country>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }
    }

    /**
     * Row holder whose fields ButterKnife fills from the row view; both stay null if the layout
     * lacks their id.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.country_name)
        public TextView name;
        @Nullable
        @BindView(R.id.mark)
        public ImageView mark;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
