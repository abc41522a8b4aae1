/*
 * Drives the view for a single-price forecast question: it picks a layout for each question state,
 * binds the views that layout contains and fills them for that state. In the active state the user
 * types a price. An input filter rejects edits with too many decimals. A text watcher validates
 * the text, enables the forecast button and recolours the current-quotation label to show which of
 * its digits the input covers. A click on the forecast button parses the text into a
 * OnePriceForecast and passes it to the behaviour listener. onViewCreated must run before
 * onBindData because it binds the views, stores the context and builds the help dialog, and the
 * watcher relies on the spannableString that ACTIVE binding creates.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.ValuePair;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior;
import com.lanvovia.ui.views.forecast.forecasts.OnePriceForecast;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OnePriceBehavior extends AbstractQuestionViewBehavior{

    /**
     * Every view field is nullable because each state layout holds only some of these ids, and the
     * binding leaves a field null when its id is absent.
     */
    @Nullable @BindView(R.id.price_input) TextInputEditText priceInput;
    @Nullable @BindView(R.id.asset_price_label) TextView assetPriceLabel;
    @Nullable @BindView(R.id.forecast_btn) AppCompatButton forecastBtn;
    @Nullable @BindView(R.id.error_message) TextView errorMessage;
    @Nullable @BindView(R.id.edit_forecast_btn) AppCompatButton editBtn;
    @Nullable @BindView(R.id.user_answer_price_value) TextView userAnswerPriceValue;
    @Nullable @BindView(R.id.real_answer_price_value) TextView realAnswerPriceValue;
    @Nullable @BindView(R.id.user_min_answer) TextView userAnswerPriceValue2;
    @Nullable @BindView(R.id.forecast_msg_layout) LinearLayout forecastMsgLayout;
    @Nullable @BindView(R.id.probability_label) TextView probabilityLabel;
    @Nullable @BindView(R.id.user_answer_container) ConstraintLayout userAnswerContainer;
    @Nullable @BindView(R.id.real_answer_container) ConstraintLayout realAnswerContainer;
    @Nullable @BindView(R.id.made_forecast_message) TextView madeForecastMessage;
    @Nullable @BindView(R.id.real_result_label) TextView realAnswerTitle;

    View _view;
    private Context context;

    /**
     * Built once in onViewCreated; each tap on the quotation label shows a new dialog from it.
     */
    private AlertDialog.Builder builder;
    /**
     * Holds the quotation label text; updateAssetPriceMask keeps adding colour spans to this same
     * object and sets it back on the label.
     */
    private SpannableString spannableString;


    /**
     * Runs on every edit: it recolours the label first, then decides whether the button may be
     * used and which error text to show.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateAssetPriceMask(s);
            // Disabling before parsing means a thrown parse error leaves the button disabled.
            forecastBtn.setEnabled(false);
            try{

                Float result = getPrices(priceInput.getText().toString());
                // Blank input gives null, so an empty field keeps the button disabled and shows no
                // error.
                forecastBtn.setEnabled(result != null);
                errorMessage.setText("");
            }catch (Exception ex){
                ex.printStackTrace();

                // Shows "Wrong number format." for text the filter lets through but Float rejects,
                // such as a lone "-".
                errorMessage.setText(ex.getMessage());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Locks the field while a forecast is sent; setEditable or a parse failure unlocks it.
     */
    private View.OnClickListener onForecastBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            priceInput.setEnabled(false);
            try{
                // Input that Double cannot parse sends no forecast and leaves the field editable.
                double d = Double.parseDouble(priceInput.getText().toString());
                OnePriceForecast onePriceForecast = new OnePriceForecast(d);
                getOnBehaviorListener().onForecast(onePriceForecast);
            }catch (NumberFormatException ex){
                priceInput.setEnabled(true);
            }
        }
    };

    /**
     * Called after a forecast attempt to re-enable the price field that the forecast click
     * disabled.
     */
    @Override
    public void setEditable() {
        priceInput.setEnabled(true);
    }

    /**
     * Returns null for blank or whitespace-only text and otherwise the parsed value, for example
     * "12.5" gives 12.5f. A lone "." counts as 0 because the filter accepts it while the user is
     * still typing a fraction.
     */
    private Float getPrices(String input)throws Exception{
        try{
            if (input.trim().length() > 0){
                float f = Float.parseFloat(input.equals(".") ? "0" : input);
                return f;
            }else {
                return null;
            }
        }catch (NumberFormatException ex){
            throw new Exception("Wrong number format.");
        }
    }

    private View.OnClickListener onEditForecastBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getOnBehaviorListener().onEditModeChanged();
        }
    };


    public OnePriceBehavior(Question question) {
        super(question);
    }

    @Override
    public int getStateLayoutId() {
        // A return of 0 is used instead of a layout id for awaiting a result with no forecast, and
        // for the not-editable state when there is no user answer. The two result-announced states
        // and any other state use the results layout.
        switch (getState()){
            case ACTIVE: return R.layout.view_behavior_one_price_active;
            case EDITABLE: return R.layout.view_behavior_one_price_editable;
            case AWAITING_RESULT_NO_FORECASTED: return 0;
            case AWAITING_RESULT_FORECASTED: return R.layout.view_behavior_one_price_editable;
            case NO_EDITABLE: {
                if (getQuestion().getUserAnswers() != null){
                    return R.layout.view_behavior_one_price_editable;
                }else{
                    return 0;
                }
            }
            default: return R.layout.view_behavior_one_price_results;
        }
    }

    @Override
    public void onViewCreated(View view) {
        // Fills the @BindView fields from the state layout; onBindData needs these fields to be
        // set.
        ButterKnife.bind(this, view);
        context = view.getContext();
        _view = view;
        builder = new AlertDialog.Builder(context, R.style.AlertDialogDark);
        builder.setMessage(R.string.Questionclose_price_description)
                .setTitle(R.string.Questionclose_price_helper_title)
                .setPositiveButton(R.string.Generalclose, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onBindData(boolean isMadeForecast, boolean readyOnly) {
        String floatFormat = getFloatFormat(getQuestion().getDecimalSize());
        switch (getState()){
            case ACTIVE: {
                forecastBtn.setOnClickListener(onForecastBtnClick);
                // The button stays off until the watcher sees a parsable value.
                forecastBtn.setEnabled(false);
                priceInput.addTextChangedListener(textWatcher);
                priceInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(getQuestion().getDecimalSize())});
                // The listener removes itself on the first focus that happens while a behaviour
                // listener is set, so onFocusInput fires at most once per binding.
                priceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b && getOnBehaviorListener() != null) {
                            priceInput.setOnFocusChangeListener(null);
                            getOnBehaviorListener().onFocusInput();
                        }
                    }
                });
                // The tab marks where the quotation digits begin; updateAssetPriceMask searches
                // for it.
                String strSpan = context.getString(R.string.Questioncurrent_quotation) + " \t"
                        + getAssetPrice(getQuestion().getDecimalSize(), getQuestion().getCurrentQuotation()) + " ";
                spannableString = new SpannableString(strSpan);
                assetPriceLabel.setText(spannableString);
                if (getQuestion().getUserAnswers() != null){
                    // Prefills a previous answer; the watcher is already attached, so this setText
                    // also runs validation and the highlight.
                    priceInput.setText(new BigDecimal(String.format(Locale.ROOT, floatFormat, toDecimal(getQuestionAnswer(getQuestion())))).stripTrailingZeros().toPlainString());
                }
                priceInput.setGravity(Gravity.LEFT);
                assetPriceLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openAssetDialog();
                    }
                });
                break;
            }
            case EDITABLE: {
                editBtn.setOnClickListener(onEditForecastBtnClick);
                userAnswerPriceValue.setText(new BigDecimal(String.format(Locale.ROOT, floatFormat, toDecimal(getQuestionAnswer(getQuestion())))).stripTrailingZeros().toPlainString());
                // The forecast message replaces the probability label, and its wording depends on
                // whether the question is read-only.
                if (isMadeForecast){
                    forecastMsgLayout.setVisibility(View.VISIBLE);
                    probabilityLabel.setVisibility(View.GONE);
                    if (!readyOnly){
                        madeForecastMessage.setText(R.string.Questionanswer_change_title);
                    }else{
                        madeForecastMessage.setText(R.string.Feedstatus_made_forecast);
                    }
                }else{
                    forecastMsgLayout.setVisibility(View.GONE);
                    probabilityLabel.setVisibility(View.VISIBLE);
                }
                break;
            }
            case AWAITING_RESULT_FORECASTED: {
                editBtn.setVisibility(View.GONE);
                probabilityLabel.setText(R.string.Questionvalue_title);
                userAnswerPriceValue.setText(new BigDecimal(String.format(Locale.ROOT, floatFormat, toDecimal(getQuestionAnswer(getQuestion())))).stripTrailingZeros().toPlainString());
                break;
            }
            case RESULT_ANNOUNCED_NO_FORECASTED: {
                hideUserAnswerContainer();
                realAnswerTitle.setVisibility(View.GONE);
                realAnswerPriceValue.setText(new BigDecimal(String.format(Locale.ROOT, floatFormat, toDecimal(getRealQuestionAnswer(getQuestion())))).stripTrailingZeros().toPlainString());
                break;
            }
            case RESULT_ANNOUNCED_FORECASTED: {
                // Only a positive score recolours the label; otherwise the colour from the layout
                // stays.
                if (getQuestion().getPoints() != null && getQuestion().getPoints() > 0){
                    probabilityLabel.setTextColor(ContextCompat.getColor(context, R.color.accurate));
                }
                userAnswerPriceValue.setText(new BigDecimal(String.format(Locale.ROOT, floatFormat, toDecimal(getQuestionAnswer(getQuestion())))).stripTrailingZeros().toPlainString());
                realAnswerPriceValue.setText(new BigDecimal(String.format(Locale.ROOT, floatFormat, toDecimal(getRealQuestionAnswer(getQuestion())))).stripTrailingZeros().toPlainString());
                break;
            }
            case AWAITING_RESULT_NO_FORECASTED: {
                break;
            }
            case NO_EDITABLE: {
                hideRealAnswerContainer();
                // Without user answers the whole user block is hidden instead of showing a zero.
                if (getQuestion().getUserAnswers() == null){
                    hideUserAnswerContainer();
                }else{
                    userAnswerPriceValue.setText(new BigDecimal(String.format(Locale.ROOT, floatFormat, toDecimal(getQuestionAnswer(getQuestion())))).stripTrailingZeros().toPlainString());
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    private BigDecimal toDecimal(double value){
        // Going through String.valueOf gives the double's short decimal text, so 0.1 becomes 0.1
        // and not the long binary expansion that new BigDecimal(0.1) would give.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros();
    }

    private void hideRealAnswerContainer() {
        realAnswerContainer.setVisibility(View.GONE);
        realAnswerTitle.setVisibility(View.GONE);
    }

    private void hideUserAnswerContainer() {
        userAnswerContainer.setVisibility(View.GONE);
        probabilityLabel.setVisibility(View.GONE);
    }

    private void openAssetDialog() {
        // Logs the helper-opened event with the challenge id before showing the pricing help
        // dialog.
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.PricingFormatterHelperOpened)
                .addProperty(AmplitudeEventProperty.Type, "Single-price")
                .addProperty(AmplitudeEventProperty.Challenge, getQuestion().getChallengeId()));
        builder.show();
    }

    // Highlights the part of the current quotation label that the typed price covers
    private void updateAssetPriceMask(CharSequence s){
        priceInput.isFocused();

        // Repaints the whole label white first so the previous highlight is cleared before a new
        // one is added.
        int selectionColor = ContextCompat.getColor(assetPriceLabel.getContext(),
                R.color.accurate);
        CharacterStyle span = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(span, 0, assetPriceLabel.getText().length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        assetPriceLabel.setText(spannableString);

        if (s.toString().trim().length() == 0)
            return;
        try{

            // Digits start right after the tab, at start + 1.
            int start = assetPriceLabel.getText().toString().indexOf("\t");
            int end = assetPriceLabel.getText().toString().indexOf(".");
            // Without a decimal point in the label, the trailing space stands in for it.
            if (end < 0)
                end = assetPriceLabel.getText().length() - 1;
            int ind = s.toString().indexOf(".");

            // Worked example with the label "Q \t123.45 ": start is 2, end is 6 and the length is
            // 10. Input "12" gives length_new_label 3 and colours [3,5), which is "12". Input
            // "12345" is capped at end - start = 4 and colours [3,6), only the integer part "123".
            if (ind < 0){
                int cursorIndex = start + 1;
                span = new ForegroundColorSpan(selectionColor);

                int length_new_label = (s.length() < end - start ? s.length() + 1 : end - start);
                spannableString.setSpan(span, cursorIndex, start + length_new_label,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }else{
                int cursorIndex = start + 1;
                span = new ForegroundColorSpan(selectionColor);

                // With the same label, input "123.4" has ind 3, so 5 - 3 + 6 = 8 < 10 and [3,8)
                // colours "123.4". Longer fractions are capped at the label length.
                int length_new_label = (s.length() - ind + end < assetPriceLabel.getText().length()
                        ? (end + s.length() - ind) : assetPriceLabel.getText().length());
                spannableString.setSpan(span, cursorIndex, length_new_label,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            assetPriceLabel.setText(spannableString);
        }catch(NumberFormatException ex){
        }
    }

    /**
     * Accepts an edit only if the text the field would hold afterwards matches the pattern. That
     * pattern allows an optional minus sign, up to 12 integer digits and an optional dot with at
     * most digitsAfterZero digits, so with 2 "12.34" passes and "12.345" is refused.
     */
    private class DecimalDigitsInputFilter implements InputFilter {

        private Pattern mPattern;
        private final int digitsAfterZero;

        public DecimalDigitsInputFilter(final int digitsAfterZero) {
            this.digitsAfterZero = digitsAfterZero;
            mPattern = Pattern.compile("\\-?([0-9]{0,12})((\\.[0-9]{0," + digitsAfterZero + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            // Splices the inserted text into the current text at the replaced range so the whole
            // resulting value is checked.
            String val = dest.length() > 0 ? (dest.subSequence(0, dstart).toString() + source.toString()
                    + dest.subSequence(dend, dest.length()).toString()) : source.toString();
            Matcher matcher = mPattern.matcher(val);
            if (matcher.matches()) {
                // Returning null keeps the edit as typed, and returning "" drops the inserted
                // characters.
                return null;
            }
            else {
                return "";
            }
        }
    }

    /**
     * Gives 0 when the question is null, has no right answers or more than one, or its value fails
     * to parse. Otherwise it gives the first ValuePair's value.
     */
    private double getRealQuestionAnswer(Question q){
        double answer = 0;
        if (q!= null && q.getRightAnswers() != null && q.getRightAnswers().size() != 0){
            if(q.getRightAnswers().size() == 1){
                try{
                    answer = Double.parseDouble(((ValuePair) q.getRightAnswers().get(0)).getValue());
                }catch (Exception ex){

                }
            }
        }
        return answer;
    }

    /**
     * Uses the same rules as getRealQuestionAnswer but reads the user's answers, so a missing or
     * unparsable answer is shown as zero.
     */
    private double getQuestionAnswer(Question q){
        double answer = 0;
        if (q!= null && q.getUserAnswers() != null && q.getUserAnswers().size() != 0){
            if(q.getUserAnswers().size() == 1){
                try{
                    answer = Double.parseDouble(((ValuePair) q.getUserAnswers().get(0)).getValue());
                }catch (Exception ex){

                }
            }
        }
        return answer;
    }

    /**
     * Parses the quotation with a US DecimalFormat into a BigDecimal, so "1,234.5" reads as
     * 1234.5, and returns "" when nothing parses. String.format then uses the default locale
     * without grouping, and the comma replace turns a comma decimal separator into a dot, so with
     * 2 decimals the result is "1234.50".
     */
    private String getAssetPrice(Integer decimalSize, String p){
        String floatFormat = getFloatFormat(decimalSize);
        try{
            DecimalFormat nf = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            nf.setParseBigDecimal(true);
            BigDecimal value = (BigDecimal)nf.parse(p, new ParsePosition(0));
            if (value == null)
                return "";
            return String.format(
                    floatFormat,
                    value).replace(",", ".");
        }catch (NumberFormatException ex){
            return "";
        }
    }

    private String getFloatFormat(Integer decimalSize){
        // A null decimal size falls back to two decimals.
        if (decimalSize == null)
            return "%.2f";
        else
            return "%." + decimalSize + "f";
    }
}
