/*
 * Runs one question card where the user forecasts a price range by typing a minimum and a maximum.
 * getStateLayoutId picks a layout for the current state, onViewCreated binds its views, and
 * onBindData then fills them; onViewCreated must run first because onBindData uses the bound
 * fields and the stored context. In the ACTIVE state, a shared text watcher, an input filter and a
 * focus listener check the two fields and highlight the matching part of the current quotation.
 * The forecast button then hands a MinMaxForecast to the behaviour listener, after a warning
 * dialog if the range falls outside the question's borders. The other states show the stored user
 * range, or the user and right answers side by side.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lanvovia.ui.views.forecast.forecasts.MinMaxForecast;
import com.lanvovia.util.AppUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MinMaxPriceBehaviour extends AbstractQuestionViewBehavior {

    @Nullable
    @BindView(R.id.asset_price_label)
    TextView assetPriceLabel;
    @Nullable
    @BindView(R.id.error_message)
    TextView errorMessage;
    @Nullable
    @BindView(R.id.min_input)
    TextInputEditText minInput;
    @Nullable
    @BindView(R.id.max_input)
    TextInputEditText maxInput;
    @Nullable
    @BindView(R.id.forecast_btn)
    AppCompatButton forecastBtn;
    @Nullable
    @BindView(R.id.user_min_answer)
    TextView userMinAnswerValue;
    @Nullable
    @BindView(R.id.user_max_answer)
    TextView userMaxAnswerValue;
    @Nullable
    @BindView(R.id.real_min_answer)
    TextView realMinAnswerValue;
    @Nullable
    @BindView(R.id.real_max_answer)
    TextView realMaxAnswerValue;

    @Nullable
    @BindView(R.id.user_answer_min_max_range)
    TextView userAnswerMinMaxRange;

    @Nullable
    @BindView(R.id.edit_forecast_btn)
    AppCompatButton editForecastBtn;

    @Nullable
    @BindView(R.id.forecast_msg_layout)
    LinearLayout forecastMsgLayout;

    @Nullable
    @BindView(R.id.probability_label)
    TextView probabilityLabel;

    @Nullable
    @BindView(R.id.made_forecast_message)
    TextView madeForecastMessage;


    /**
     * Kept from onViewCreated so the NO_EDITABLE and RESULT_ANNOUNCED_NO_FORECASTED branches can
     * override the card's height through its layout params.
     */
    View rootView;
    /**
     * Created in the ACTIVE branch of onBindData and recoloured in place by updateAssetPriceMask,
     * so that method needs the ACTIVE binding to have run first.
     */
    private SpannableString spannableString;
    /**
     * Taken from the root view in onViewCreated and used to look up the quotation caption string.
     */
    private Context context;

    /**
     * The question is held by the base class and read back through getQuestion() everywhere below.
     */
    public MinMaxPriceBehaviour(Question question) {
        super(question);
    }

    /**
     * Inputs are disabled before anything else so the fields cannot change and the button cannot
     * be tapped again while the dialog or the forecast is pending. Both fields are parsed with
     * Double.parseDouble; if either is empty or unparsable, the NumberFormatException is swallowed
     * and no forecast is sent.
     */
    private View.OnClickListener onForecastBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            enableInputs(false);
            try {
                final double min = Double.parseDouble(minInput.getText().toString());
                final double max = Double.parseDouble(maxInput.getText().toString());
                // Each border slot is null when missing or unparsable, and a null border is
                // skipped. Only min is checked against the lower border and only max against the
                // upper one. Example with borders "10" and "20": min 8, max 15 opens the dialog
                // because 8 < 10; min 12, max 18 goes straight to the listener.
                Double[] borders = getBorders(getQuestion().getBorders());
                if ((borders[0] != null && min < borders[0]) || (borders[1] != null && max > borders[1])) {
                    Context context = forecastBtn.getContext();
                    // The positive button sends the out-of-range forecast anyway. The negative
                    // button and cancelling both re-enable the inputs so the user can correct the
                    // values.
                    new AlertDialog.Builder(context, R.style.AppAlertDialog)
                            .setTitle(context.getString(R.string.Questionstrange_answ_title))
                            .setMessage(context.getString(R.string.Questionstrange_answ_desc))
                            .setPositiveButton(R.string.Questionstrange_answ_decline, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    MinMaxForecast forecast = new MinMaxForecast(min, max);
                                    getOnBehaviorListener().onForecast(forecast);
                                }
                            })
                            .setNegativeButton(R.string.Questionstrange_answ_accept, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    enableInputs(true);
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    enableInputs(true);
                                }
                            })
                            .create()
                            .show();
                } else {
                    // Inside the borders, or with no borders, the forecast is sent without asking.
                    MinMaxForecast forecast = new MinMaxForecast(min, max);
                    MinMaxPriceBehaviour.this.getOnBehaviorListener().onForecast(forecast);
                }
            } catch (NumberFormatException e) {
                //ignore
            }
        }
    };
    /**
     * Attached to the edit button in the EDITABLE state; the listener decides how to leave that
     * state.
     */
    private View.OnClickListener onEditForecastBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getOnBehaviorListener().onEditModeChanged();
        }
    };

    /**
     * Toggles both fields and the forecast button together. It gets false on submit, and true when
     * the warning dialog is dismissed or when setEditable is called.
     */
    private void enableInputs(boolean value) {
        minInput.setEnabled(value);
        maxInput.setEnabled(value);
        forecastBtn.setEnabled(value);
    }

    @Override
    public void setEditable() {
        enableInputs(true);
    }

    /**
     * The four intermediate states share one layout, and only ACTIVE and
     * RESULT_ANNOUNCED_FORECASTED get their own. Any state not listed returns 0, which is not a
     * valid layout id.
     */
    @Override
    public int getStateLayoutId() {
        switch (getState()) {
            case ACTIVE:
                return R.layout.view_behavior_min_max_active;
            case EDITABLE:
            case NO_EDITABLE:
            case AWAITING_RESULT_FORECASTED:
            case RESULT_ANNOUNCED_NO_FORECASTED:
                return R.layout.view_behavior_min_max_editable;
            case RESULT_ANNOUNCED_FORECASTED:
                return R.layout.view_behavior_min_max_result;
            default:
                return 0;
        }
    }

    /**
     * Binds every annotated field that has a matching id in rootView; fields with no match stay
     * null.
     */
    @Override
    public void onViewCreated(View rootView) {
        ButterKnife.bind(this, rootView);
        this.rootView = rootView;
        this.context = rootView.getContext();
    }

    /**
     * Logs an analytics event carrying the helper type and the challenge id, then shows a help
     * dialog about the closing price that the close button dismisses.
     */
    private View.OnClickListener onAssetLabelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AmplitudeLogger
                    .getInstance()
                    .log(new AmplitudeEvent(AmplitudeEventName.PricingFormatterHelperOpened)
                            .addProperty(AmplitudeEventProperty.Type, "Double-price")
                            .addProperty(AmplitudeEventProperty.Challenge, getQuestion().getChallengeId()));
            Context context = forecastBtn.getContext();
            // The dialog context comes from the forecast button, which exists in the ACTIVE
            // layout, the only state where this listener is set. The builder field is simply
            // replaced on each click.
            builder = new AlertDialog.Builder(context, R.style.AlertDialogDark);
            builder.setMessage(R.string.Questionclose_price_description)
                    .setTitle(R.string.Questionclose_price_helper_title)
                    .setPositiveButton(R.string.Generalclose, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.show();
        }
    };
    private AlertDialog.Builder builder;
    /**
     * One watcher serves both fields, so it relies on focus to decide which field was edited and
     * should be styled.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Refreshes the quotation highlight for the text just typed.
            updateAssetPriceMask(s);

            // Prefilled text set in onBindData goes in before this watcher is attached, so it
            // never reaches here. The "0." set by the focus listener goes into the focused field,
            // so the focus test still picks the right one.
            boolean isFocusMin = minInput.isFocused();

            if (isFocusMin) {
                // Set default background ends padding
                int paddingLeft = minInput.getPaddingLeft();
                // setBackgroundResource can replace the view's padding with the drawable's
                // padding. The left padding is read first and reapplied on all four sides so the
                // frame swap does not move the text.
                minInput.setBackgroundResource(R.drawable.edit_text_frame);
                minInput.setPadding(paddingLeft, paddingLeft, paddingLeft, paddingLeft);
            } else {
                // Set default background ends padding
                int paddingLeft = maxInput.getPaddingLeft();
                maxInput.setBackgroundResource(R.drawable.edit_text_frame);
                maxInput.setPadding(paddingLeft, paddingLeft, paddingLeft, paddingLeft);
            }

            // The button starts disabled and is re-enabled only when both values parse and max is
            // strictly greater than min.
            forecastBtn.setEnabled(false);
            Double[] prices;
           try {
                // getPrices leaves an empty field as null and throws a "Wrong number format."
                // exception for text that does not parse. That message is what the catch below
                // shows.
                prices = getPrices(minInput.getText().toString(), maxInput.getText().toString());
               forecastBtn.setEnabled(isMaxMoreThanMin(prices));
               // The error appears only when both values are present. Examples: min 5, max 3 shows
               // the error; min 5, max 5 shows it too, because the check is strict; min 5 with max
               // empty shows no error but leaves the button disabled.
               if (!isMaxMoreThanMin(prices) && prices[0] != null && prices[1] != null) {
                   throw new Exception("min price is more than max");
               }
               errorMessage.setText("");
            } catch (Exception e) {
               // The exception message becomes the visible error text, and the field judged to be
               // focused gets the error frame with its padding restored.
               e.printStackTrace();
               errorMessage.setText(e.getMessage());
               if (isFocusMin) {
                   // Set error background ends padding
                   int paddingLeft = minInput.getPaddingLeft();
                   minInput.setBackgroundResource(R.drawable.edit_text_frame_error);
                   minInput.setPadding(paddingLeft, paddingLeft, paddingLeft, paddingLeft);
               } else {
                   // Set error background ends padding
                   int paddingLeft = maxInput.getPaddingLeft();
                   maxInput.setBackgroundResource(R.drawable.edit_text_frame_error);
                   maxInput.setPadding(paddingLeft, paddingLeft, paddingLeft, paddingLeft);
               }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * withForecast and madeForecast are read only in the EDITABLE branch.
     * RESULT_ANNOUNCED_FORECASTED is the only branch that checks for a null question.
     */
    @Override
    public void onBindData(boolean withForecast, boolean madeForecast) {
        switch (getState()) {
            case ACTIVE:
                // The button stays disabled until the text watcher sees a valid pair.
                forecastBtn.setOnClickListener(onForecastBtnClick);
                assetPriceLabel.setOnClickListener(onAssetLabelClick);
                forecastBtn.setEnabled(false);
                // Previous answers are prefilled only when exactly two stored values both parse.
                double[] userAnswers = getQuestionAnswer(getQuestion());


                if (userAnswers != null) {
                    // Each value goes double, then shortest BigDecimal, then rounded to
                    // decimalSize places (HALF_UP), then stripped and printed plainly. With 2
                    // places, 1.239 gives "1.24", and 100.0 gives "100.00", then 1E+2, then "100".
                    String formatStr = getFloatFormat(getQuestion().getDecimalSize());
                    BigDecimal minAnswer = new BigDecimal(String.format(Locale.ROOT, formatStr, toDecimal(userAnswers[0])));
                    BigDecimal maxAnswer = new BigDecimal(String.format(Locale.ROOT, formatStr, toDecimal(userAnswers[1])));
                    minInput.setText(minAnswer.stripTrailingZeros().toPlainString());
                    maxInput.setText(maxAnswer.stripTrailingZeros().toPlainString());
                }
                // Attached after the prefill, so setting the prefilled text does not run the
                // watcher.
                minInput.addTextChangedListener(textWatcher);
                maxInput.addTextChangedListener(textWatcher);
                // setFilters replaces any existing filters. Each field accepts only text matching
                // the pattern built for the question's decimal size.
                minInput.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(getQuestion().getDecimalSize())});
                maxInput.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(getQuestion().getDecimalSize())});

                maxInput.setOnFocusChangeListener(onFocusChangeListener);
                minInput.setOnFocusChangeListener(onFocusChangeListener);

                // The tab between the caption and the price is the marker updateAssetPriceMask
                // searches for to find where the price digits begin.
                String assetPriceForSpan = String.format("%s \t%s ",
                        context.getString(R.string.Questioncurrent_quotation),
                        getAssetPrice(getQuestion().getDecimalSize(), getQuestion().getCurrentQuotation())
                );
                // Kept as a field so later highlight spans are added to this same object before it
                // is set back on the label.
                spannableString = new SpannableString(assetPriceForSpan);
                assetPriceLabel.setText(spannableString);
                break;
            // With a forecast, the message row is shown and the probability label hidden, and
            // madeForecast picks which of the two messages appears. Without one, the reverse
            // applies and the range is left-aligned.
            case EDITABLE:
                if (withForecast) {
                    forecastMsgLayout.setVisibility(View.VISIBLE);
                    probabilityLabel.setVisibility(View.GONE);
                    userAnswerMinMaxRange.setGravity(Gravity.CENTER);
                    madeForecastMessage.setVisibility(View.VISIBLE);
                    if (!madeForecast) {
                        madeForecastMessage.setText(R.string.Questionanswer_change_title);
                    } else {
                        madeForecastMessage.setText(R.string.Feedstatus_made_forecast);
                    }
                } else {
                    madeForecastMessage.setVisibility(View.GONE);
                    forecastMsgLayout.setVisibility(View.GONE);
                    probabilityLabel.setVisibility(View.VISIBLE);
                    userAnswerMinMaxRange.setGravity(Gravity.LEFT);
                }
                editForecastBtn.setOnClickListener(onEditForecastBtnClick);

                // Shows the stored answers as "min—max", rounded and stripped the same way as the
                // ACTIVE prefill.
                double[] qAnswers = getQuestionAnswer(getQuestion());
                if (qAnswers != null) {
                    String formatStr = getFloatFormat(getQuestion().getDecimalSize());
                    BigDecimal minAnswer = new BigDecimal(String.format(Locale.ROOT, formatStr, toDecimal(qAnswers[0]))).stripTrailingZeros();
                    BigDecimal maxAnswer = new BigDecimal(String.format(Locale.ROOT, formatStr, toDecimal(qAnswers[1]))).stripTrailingZeros();
                    String minMaxRange = String.format(
                            Locale.ROOT,
                            "%s\u2014%s",
                            minAnswer.toPlainString(),
                            maxAnswer.toPlainString());
                    userAnswerMinMaxRange.setText(minMaxRange);
                }
                break;
            // Here the range is not rounded to the decimal size: toDecimal gives the shortest
            // form, and removeZeros only trims it. Example: 100.0 becomes 1E+2, then "100", which
            // stays "100".
            case NO_EDITABLE:
            case AWAITING_RESULT_FORECASTED:
                double[] uAnswers = getQuestionAnswer(getQuestion());
                if (uAnswers != null) {
                    String formatStr = getFloatFormat(getQuestion().getDecimalSize());
                    String minAnswer = removeZeros(toDecimal(uAnswers[0]));
                    String maxAnswer = removeZeros(toDecimal(uAnswers[1]));
                    String minMaxRange = String.format(
                            Locale.ROOT,
                            "%s\u2014%s",
                            minAnswer,
                            maxAnswer);
                    userAnswerMinMaxRange.setText(minMaxRange);
                }
                editForecastBtn.setVisibility(View.GONE);
                userAnswerMinMaxRange.setGravity(Gravity.LEFT);
                userAnswerMinMaxRange.setVisibility(View.VISIBLE);
                // Fixes the card height at 96dp converted to pixels. The minimum height is cleared
                // so the smaller fixed height can take effect.
                rootView.getLayoutParams().height = AppUtil.convertDpIntoPx(rootView.getContext(), 96.0F);
                rootView.setMinimumHeight(0);
                rootView.invalidate();
                break;
            // Shows the right answers, not the user's, in the range view. A null list, fewer than
            // two entries, or an empty or unparsable value all end in the catch. Because the
            // height change sits inside the try, the card then keeps its inflated size.
            case RESULT_ANNOUNCED_NO_FORECASTED:
                try {
                    editForecastBtn.setVisibility(View.GONE);
                    probabilityLabel.setVisibility(View.GONE);
                    userAnswerMinMaxRange.setGravity(Gravity.LEFT);
                    userAnswerMinMaxRange.setVisibility(View.VISIBLE);
                    List<ValuePair> rightAnswers = getQuestion().getRightAnswers();
                    Double[] prices = getPrices(rightAnswers.get(0).getValue(), rightAnswers.get(1).getValue());
                    if (prices != null) {
                        String formatStr = getFloatFormat(getQuestion().getDecimalSize());
                        String minAnswer = removeZeros(toDecimal(prices[0]));
                        String maxAnswer = removeZeros(toDecimal(prices[1]));
                        String minMaxRange = String.format(
                                Locale.ROOT,
                                "%s\u2014%s",
                                minAnswer,
                                maxAnswer);
                        userAnswerMinMaxRange.setText(minMaxRange);
                    }
                    rootView.getLayoutParams().height = AppUtil.convertDpIntoPx(rootView.getContext(), 96.0F);
                    rootView.setMinimumHeight(0);
                    rootView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RESULT_ANNOUNCED_FORECASTED:
                if (getQuestion() == null) {
                    return;
                }

                // Only a non-null negative points value gives the inaccurate colour; null or zero
                // or more gives the accurate colour.
                int color = getQuestion().getPoints() != null && getQuestion().getPoints() < 0 ?
                        ContextCompat.getColor(probabilityLabel.getContext(), R.color.inaccurate) :
                        ContextCompat.getColor(probabilityLabel.getContext(), R.color.accurate);
                probabilityLabel.setTextColor(color);
                try {
                    // Both answer pairs are rounded to decimalSize places and then trimmed. With 2
                    // places, 1.0 gives "1.00" and then "1", and 1.239 gives "1.24".
                    Double[] pPrices = getPrices(getQuestion().getUserAnswers().get(0).getValue(), getQuestion().getUserAnswers().get(1).getValue());
                    String pMinAnswer = String.format(Locale.ROOT, getFloatFormat(getQuestion().getDecimalSize()), toDecimal(pPrices[0]));
                    String pMaxAnswer = String.format(Locale.ROOT, getFloatFormat(getQuestion().getDecimalSize()), toDecimal(pPrices[1]));
                    userMinAnswerValue.setText(removeZeros(pMinAnswer));
                    userMaxAnswerValue.setText(removeZeros(pMaxAnswer));

                    List<ValuePair> realPrices = getQuestion().getRightAnswers();
                    Double[] prices = getPrices(realPrices.get(0).getValue(), realPrices.get(1).getValue());
                    String minAnswer = String.format(Locale.ROOT, getFloatFormat(getQuestion().getDecimalSize()), toDecimal(prices[0]));
                    String maxAnswer = String.format(Locale.ROOT, getFloatFormat(getQuestion().getDecimalSize()), toDecimal(prices[1]));
                    realMinAnswerValue.setText(removeZeros(minAnswer));
                    realMaxAnswerValue.setText(removeZeros(maxAnswer));
                } catch (Exception e) {
                    // On any failure all four values are cleared, so the card never shows a partly
                    // filled comparison.
                    e.printStackTrace();
                    realMinAnswerValue.setText("");
                    realMaxAnswerValue.setText("");
                    userMinAnswerValue.setText("");
                    userMaxAnswerValue.setText("");
                }
                break;
        }
    }
    /**
     * toPlainString avoids exponent output from stripped values such as 1E+2, so removeZeros
     * always sees plain digits.
     */
    private String removeZeros(BigDecimal d) {
        return removeZeros(d.toPlainString());
    }

    /**
     * Drops zeros after the decimal point, and the point itself if nothing else remains. "12.500"
     * scans back past two zeros, stops at 5 and returns "12.5". "12.000" finds no non-zero digit
     * and returns "12". "120" has no point, so the loop never runs and "120" comes back unchanged.
     */
    private String removeZeros(String str) {
        // Without a decimal point nothing is stripped
        int dotIndex = str.indexOf(".");
        int min = dotIndex < 0 ? str.length() : dotIndex;
        // An empty string is returned unchanged.
        if (str.length() == 0) {
            return str;
        }
        for (int i = str.length() - 1; i > min; i--){
            String c = str.substring(i, i+1);
            if (!"0".equals(c)) {
                if (min == i) {
                    return str.substring(0, i);
                } else {
                    return str.substring(0, i+1);
                }
            }
        }
        return str.substring(0, min);
    }


    /**
     * Going through String.valueOf uses the double's shortest decimal text rather than its exact
     * binary value, so 0.1 becomes 0.1. Stripping can yield exponent forms such as 1E+2, which is
     * why callers print with toPlainString or String.format.
     */
    private BigDecimal toDecimal(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros();
    }

    @NonNull
    private String getAssetPrice(Integer decimalSize, String originCurrentQuotation) {
        String formatStr = getFloatFormat(decimalSize);
        try {
            DecimalFormat df = (DecimalFormat)NumberFormat.getInstance(Locale.US);
            df.setParseBigDecimal(true);
            BigDecimal bigDecimal = (BigDecimal)df.parse(originCurrentQuotation, new ParsePosition(0));
            if (bigDecimal == null) {
                return "";
            }
            String formattedCurrentQuotation = String.format(formatStr, bigDecimal);
            return formattedCurrentQuotation.replace(",", ".");
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @NonNull
    private String getFloatFormat(Integer digitSize) {
        String formatStr;
        if (digitSize == null) {
            formatStr = "%.2f";
        } else {
            formatStr = "%." + digitSize + "f";
        }
        return formatStr;
    }

    /**
     * Returns null unless there are exactly two stored answers and both parse as doubles.
     */
    private double[] getQuestionAnswer(final Question question) {
        if (question != null
                && question.getUserAnswers() != null
                && question.getUserAnswers().size() != 0
                && question.getUserAnswers().size() == 2) {
            try {
                return new double[] {
                        Double.parseDouble(question.getUserAnswers().get(0).getValue()),
                        Double.parseDouble(question.getUserAnswers().get(1).getValue())
                };
            } catch (Exception ignore) {
                // do nothing
            }
        }
        return null;
    }


    /**
     * Follows the InputFilter contract: returning null keeps the edit, and returning "" drops the
     * inserted text. The filter builds the text as it would look after the edit by splicing source
     * into dest between dstart and dend, then tests the whole result.
     */
    private class DecimalDigitsInputFilter implements InputFilter {
        private final int digitsAfterZero;
        private Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsAfterZero) {
            this.digitsAfterZero = digitsAfterZero;
            // Accepts an optional minus, up to 12 integer digits and an optional point with up to
            // the given number of decimals, or an empty field, or a lone point. With 2 decimals,
            // "-12.34" and "." pass, while "12.345", thirteen digits and "abc" are rejected.
            mPattern = Pattern.compile("\\-?([0-9]{0,12})((\\.[0-9]{0," + digitsAfterZero + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String newStr = dest.length() > 0 ?
                    dest.subSequence(0, dstart).toString() + source.toString() + dest.subSequence(dend, dest.length()).toString() :
                    source.toString();
            Matcher matcher = mPattern.matcher(newStr);
            if (!matcher.matches()) {
                return "";
            }
            return null;
        }

    }

    /**
     * Lays a white span over the whole label first, so any earlier highlight is reset. Empty input
     * stops after that reset.
     */
    private void updateAssetPriceMask(CharSequence editTextTerm) {
        minInput.isFocused();

        int colorIdAccurate = ContextCompat.getColor(assetPriceLabel.getContext(), R.color.accurate);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(foregroundColorSpan, 0, assetPriceLabel.getText().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        assetPriceLabel.setText(spannableString);
        if (editTextTerm.toString().trim().length() == 0) {
            return;
        }
        try {
            String assetPriceFull = getAssetPrice(getQuestion().getDecimalSize(), getQuestion().getCurrentQuotation());
            String assetPriceUStr = assetPriceLabel.getText().toString();
            // The tab marks the character before the price. If the label has no point, the last
            // character, the trailing space, stands in as the point position.
            int charTabIndex = assetPriceUStr.indexOf("\t");
            int charDotIndex = assetPriceUStr.indexOf(".");
            if (charDotIndex < 0) {
                charDotIndex = assetPriceUStr.length() - 1;
            }
            int symbolDotIndex = editTextTerm.toString().indexOf(".");
            // With no point typed, one digit is highlighted per typed character, capped at the
            // integer part. For the label "Q \t1234.50 " (tab at 2, point at 7), typing "12"
            // colours "12", and typing "12345" colours only "1234".
            if (symbolDotIndex < 0) {
                foregroundColorSpan = new ForegroundColorSpan(colorIdAccurate);
                int end = editTextTerm.length() < charDotIndex - charTabIndex ? editTextTerm.length() + 1 : charDotIndex - charTabIndex;
                spannableString.setSpan(foregroundColorSpan, charTabIndex + 1, charTabIndex + end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                // With a point typed, the highlight lines up on the point: it covers the whole
                // integer part plus as many decimals as were typed, capped at the label's end. For
                // the same label, typing "12.5" colours "1234.5".
                foregroundColorSpan = new ForegroundColorSpan(colorIdAccurate);
                int end = editTextTerm.length() - symbolDotIndex + charDotIndex < assetPriceLabel.getText().length() ?
                        charDotIndex + editTextTerm.length() - symbolDotIndex :
                        assetPriceLabel.getText().length();
                spannableString.setSpan(foregroundColorSpan, charTabIndex + 1, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            assetPriceLabel.setText(spannableString);
        } catch (NumberFormatException ignore) {
            // do nothing
        }
    }

    /**
     * Each value parses on its own. A blank string leaves its slot null, so callers can tell a
     * missing value from a bad one; text that does not parse throws with a message meant for
     * display.
     */
    private Double[] getPrices(String sMin, String sMax) throws Exception {
        Double[] result = new Double[2];
        try {
            if (sMin.trim().length() > 0) {
                result[0] = Double.parseDouble(sMin);
            }
        } catch (NumberFormatException ignore) {
            throw new Exception("Wrong number format.");
        }
        try {
            if (sMax.trim().length() > 0) {
                result[1] = Double.parseDouble(sMax);
            }
        } catch (NumberFormatException ignore) {
            throw new Exception("Wrong number format.");
        }
        return result;
    }

    /**
     * Strictly greater, so equal values fail, and any missing side also fails.
     */
    private boolean isMaxMoreThanMin(Double[] answer) {
        return answer != null && answer[0] != null && answer[1] != null && answer[1] > answer[0];
    }

    /**
     * Reads only the first two entries, as lower and upper border. An entry that does not parse
     * leaves that side null, meaning unbounded.
     */
    private Double[] getBorders(final List<String> borders) {
        Double[] result = new Double[2];
        if (borders != null && borders.size() >= 2) {
            for (int i = 0; i < 2; i++) {
                try {
                    result[i] = Double.parseDouble(borders.get(i));
                } catch (NumberFormatException ignore) {
                    // do nothing
                }
            }
        }
        return result;
    }

    private BigDecimal[] getBordersBD(final List<String> borders) {
        BigDecimal[] result = new BigDecimal[2];
        if (borders != null && borders.size() >= 2) {
            for (int i = 0; i < 2; i++) {
                try {
                    result[i] = new BigDecimal(borders.get(i));
                } catch (NumberFormatException ignore) {
                    // do nothing
                }
            }
        }
        return result;
    }

    /**
     * On gaining focus with a behaviour listener present, the listener unhooks itself from both
     * fields before calling onFocusInput. The highlight and the "0." prefill below therefore run
     * for the first focus after binding, not for later ones.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (getOnBehaviorListener() != null) {
                    maxInput.setOnFocusChangeListener(null);
                    minInput.setOnFocusChangeListener(null);
                    getOnBehaviorListener().onFocusInput();
                }
                boolean isFocusMin = minInput.isFocused();
                TextInputEditText inputEdit;
                if (isFocusMin) {
                    inputEdit = minInput;
                } else {
                    inputEdit = maxInput;
                }
                // Highlights the quotation for whatever the newly focused field already holds.
                CharSequence editTextTerm = inputEdit.getText();
                updateAssetPriceMask(editTextTerm);

                // When the asset name contains a point and the focused field is empty, it is
                // seeded with "0.". That text passes the input filter and runs the text watcher.
                if (getQuestion().getAsset().indexOf(".") >= 0) {
                    if (isFocusMin && minInput.getText().length() == 0) {
                        minInput.setText("0.");
                    } else if (!isFocusMin && maxInput.getText().length() == 0) {
                        maxInput.setText("0.");
                    }
                }
            }
        }
    };

}
