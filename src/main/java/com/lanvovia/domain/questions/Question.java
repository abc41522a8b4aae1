/*
 * Describes one question as both a Room row in the questions table and a Gson-mapped JSON object:
 * @ColumnInfo names the column and @SerializedName names the JSON key, and a field without
 * @SerializedName uses its own name as the key (title, blitz, photo, training, borders, query,
 * ranks, asset, choices). Persisted values come in through the single constructor, while challenge
 * and reminderId are not constructor arguments and are set afterwards through their setters.
 * Getters hand back the stored lists and Date themselves, not copies, so changes made through them
 * change this question.
 */
package com.lanvovia.domain.questions;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.domain.challenge.Challenge;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Entity(tableName = "questions")
public class Question implements Serializable {

    @ColumnInfo(name = "title")
    private String title;

    /**
     * The only final field and the primary key; it is set once in the constructor, and
     * QuestionDiffUtilCallback compares it to decide whether two rows show the same question.
     */
    @NonNull
    @ColumnInfo(name = "id")
    @PrimaryKey
    @SerializedName("id")
    private final String id;

    @ColumnInfo(name = "blitz")
    private boolean blitz;

    @ColumnInfo(name = "photo")
    private String photo;

    @ColumnInfo(name = "links")
    @SerializedName("useful_links")
    private List<LinkPair> links;

    /**
     * May be null; QuestionDiffUtilCallback treats a null list on either side as changed content.
     */
    @ColumnInfo(name = "useranswers")
    @SerializedName("user_answers")
    @Nullable
    private List<ValuePair> userAnswers;

    @ColumnInfo(name = "editable")
    @SerializedName("can_edit")
    private boolean editable;

    @ColumnInfo(name = "training")
    private boolean training;

    /**
     * points, decimalSize and cost are boxed Integers, so they can be null when no value is
     * present, unlike the primitive boolean fields, which fall back to false.
     */
    @ColumnInfo(name = "points")
    @SerializedName("user_points")
    private Integer points;

    @ColumnInfo(name = "eventtype")
    @SerializedName("event_type")
    private String eventType;

    @ColumnInfo(name = "borders")
    @Nullable
    private List<String> borders;

    @ColumnInfo(name = "rightanswers")
    @SerializedName("real_answers")
    @Nullable
    private List<ValuePair> rightAnswers;

    @ColumnInfo(name = "finishforecastdate")
    @SerializedName("end_time")
    private Date finishForecastDate;

    /**
     * Public as well as readable through getQuery, so other code can change it without a setter.
     */
    @ColumnInfo(name = "query")
    public String query;

    @ColumnInfo(name = "ranks")
    private List<ValuePair> ranks;

    @ColumnInfo(name = "decimalsize")
    @SerializedName("decimal_size")
    private Integer decimalSize;

    @ColumnInfo(name = "cost")
    @SerializedName("event_cost")
    private Integer cost;

    @ColumnInfo(name = "asset")
    private String asset;

    @ColumnInfo(name = "current_quotation")
    @SerializedName("current_quotation")
    private String currentQuotation;

    private Challenge challenge;

    @SerializedName("challenge_id")
    public String challengeId;

    /**
     * Like challenge, it sits outside the constructor and changes only through setReminderId.
     */
    private String reminderId;

    @ColumnInfo(name = "choices")
    @Nullable
    private List<ValuePair> choices;

    /**
     * Primitive, so when the has_chart key is absent the value stays false.
     */
    @SerializedName("has_chart")
    private boolean hasChart;

    /**
     * Parameter order differs from field order (id comes before title), so callers must follow
     * this list rather than the declarations; lists and the Date are stored as passed, not copied.
     */
    public Question(
            String id,
            String title,
            boolean blitz,
            String photo,
            List<LinkPair> links,
            List<ValuePair> userAnswers,
            boolean editable,
            boolean training,
            Integer points,
            String eventType,
            List<String> borders,
            List<ValuePair> rightAnswers,
            Date finishForecastDate,
            String query,
            List<ValuePair> ranks,
            Integer decimalSize,
            Integer cost,
            String asset,
            String currentQuotation,
            String challengeId,
            boolean hasChart,
            List<ValuePair> choices) {
        this.id = id;
        this.title = title;
        this.blitz = blitz;
        this.photo = photo;
        this.links = links;
        this.userAnswers = userAnswers;
        this.editable = editable;
        this.training = training;
        this.points = points;
        this.eventType = eventType;
        this.borders = borders;
        this.rightAnswers = rightAnswers;
        this.finishForecastDate = finishForecastDate;
        this.query = query;
        this.ranks = ranks;
        this.decimalSize = decimalSize;
        this.cost = cost;
        this.asset = asset;
        this.currentQuotation = currentQuotation;
        this.challengeId = challengeId;
        this.hasChart = hasChart;
        this.choices = choices;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBlitz() {
        return blitz;
    }

    public String getPhoto() {
        return photo;
    }

    public List<LinkPair> getLinks() {
        return links;
    }

    public List<ValuePair> getUserAnswers() {
        return userAnswers;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isTraining() {
        return training;
    }

    public Integer getPoints() {
        return points;
    }

    public String getEventType() {
        return eventType;
    }

    public List<String> getBorders() {
        return borders;
    }

    public List<ValuePair> getRightAnswers() {
        return rightAnswers;
    }

    public Date getFinishForecastDate() {
        return finishForecastDate;
    }

    public String getQuery() {
        return query;
    }

    public List<ValuePair> getRanks() {
        return ranks;
    }

    public Integer getDecimalSize() {
        return decimalSize;
    }

    public Integer getCost() {
        return cost;
    }

    public String getAsset() {
        return asset;
    }

    public String getCurrentQuotation() {
        return currentQuotation;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public boolean isHasChart() {
        return hasChart;
    }

    public Challenge getChallenge() {
        return this.challenge;
    }

    public void setChallenge(Challenge challenge) {
        this.challenge = challenge;
    }

    public String getReminderId() {
        return reminderId;
    }

    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }

    public List<ValuePair> getChoices() {
        return choices;
    }
}
