/*
 * Carries a user's answer to a question in the shape Gson reads and writes, with a field group for
 * each answer kind: a percent, a price range or a single price, rank orders, a date, open text and
 * multi-choice ids, plus the time spent. Every field except spentTime is an object or an array and
 * can stay null. By default Gson leaves null fields out of the JSON it writes, so only the answer
 * kinds that were filled appear.
 */
package com.lanvovia.domain.questions;

import com.google.gson.annotations.SerializedName;

public class QuestionAnswer {

    @SerializedName("assurance_degree")
    private Integer percent;

    @SerializedName("price_min")
    private Double minPrice;

    @SerializedName("price_max")
    private Double maxPrice;

    @SerializedName("price_value")
    private Double price;

    /**
     * Both rank arrays, like the multi-choice array, are stored by reference, and their getters
     * return the same arrays.
     */
    @SerializedName("rank_answers")
    private String[] rankAnswerIds;

    @SerializedName("rank_initial_order")
    private String[] rankInitialOrderIds;

    /**
     * Kept as the text sent under date_value; nothing here parses it.
     */
    @SerializedName("date_value")
    private String date;

    @SerializedName("open_answer")
    private String openText;

    @SerializedName("multi_choice_answers")
    private String[] multichoiceAnswerIds;

    /**
     * Primitive, so it is always written and defaults to 0; its setter lets it change after the
     * answer is built.
     */
    @SerializedName("spended_time")
    private int spentTime;

    public QuestionAnswer(Integer percent,
                          Double minPrice,
                          Double maxPrice,
                          Double price,
                          String[] rankAnswerIds,
                          String[] rankInitialOrderIds,
                          String date,
                          String openText,
                          String[] multichoiceAnswerIds,
                          int spentTime) {
        this.percent = percent;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.price = price;
        this.rankAnswerIds = rankAnswerIds;
        this.rankInitialOrderIds = rankInitialOrderIds;
        this.date = date;
        this.openText = openText;
        this.spentTime = spentTime;
        this.multichoiceAnswerIds = multichoiceAnswerIds;
    }

    public Integer getPercent() {
        return percent;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public Double getPrice() {
        return price;
    }

    public String[] getRankAnswerIds() {
        return rankAnswerIds;
    }

    public String[] getRankInitialOrderIds() {
        return rankInitialOrderIds;
    }

    public String getDate() {
        return date;
    }

    public String getOpenText() {
        return openText;
    }

    public int getSpentTime() {
        return spentTime;
    }

    public void setSpentTime(int spentTime) {
        this.spentTime = spentTime;
    }

    public String[] getMultichoiceAnswerIds() {
        return multichoiceAnswerIds;
    }
}
