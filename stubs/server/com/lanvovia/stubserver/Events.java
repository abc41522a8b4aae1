/*
 * Part of the stand-in for the app's API server (see ApiStubServer): the questions ("events"),
 * the users' forecasts on them, their points against the real answers, and the ratings and
 * statistics computed from those points.
 */
package com.lanvovia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvovia.stubserver.Accounts.User;
import com.lanvovia.stubserver.ApiStubServer.ApiError;
import com.lanvovia.stubserver.ApiStubServer.Request;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

final class Events {
    private static final long HOUR = 60L * 60 * 1000;
    private static final int TOP = 10;

    private static final class Event {
        final String id;
        /** The question as the API returns it, without the per-user fields. */
        final JsonObject data;
        final long end;
        /** The real answers once the result is known, else null. */
        final JsonArray real;
        /** Position in the seed, standing for the creation order. */
        final int created;

        Event(JsonObject seed, long startedAt, int created) {
            data = seed.deepCopy();
            id = data.get("id").getAsString();
            end = startedAt + data.remove("end_hours").getAsLong() * HOUR;
            data.addProperty("end_time", ApiStubServer.formatDate(new Date(end)));
            real = data.has("real_answers") ? data.remove("real_answers").getAsJsonArray() : null;
            this.created = created;
        }

        String type() {
            return data.get("event_type").getAsString();
        }

        String challengeId() {
            return data.get("challenge_id").getAsString();
        }

        boolean open() {
            return end > System.currentTimeMillis();
        }

        boolean resolved() {
            return real != null && !open();
        }

        boolean flag(String key) {
            return data.has(key) && data.get(key).getAsBoolean();
        }

        String month() {
            return monthOf(end);
        }
    }

    private final Accounts accounts;
    private final Map<String, Event> events = new LinkedHashMap<>();
    /** User id to (event id to the user's answers as the API returns them). */
    private final Map<String, Map<String, JsonArray>> forecasts = new HashMap<>();

    Events(JsonObject seed, Accounts accounts) {
        this.accounts = accounts;
        long startedAt = System.currentTimeMillis();
        for (JsonElement element : seed.getAsJsonArray("events")) {
            Event event = new Event(element.getAsJsonObject(), startedAt, events.size());
            events.put(event.id, event);
        }
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> forecast : user.getAsJsonObject("forecasts").entrySet()) {
                forecast(accounts.find(user.get("id").getAsString()), forecast.getKey(), forecast.getValue().getAsJsonObject(), true);
            }
        }
    }

    JsonObject event(String id, User user) {
        return view(get(id), user);
    }

    private Event get(String id) {
        Event event = events.get(id);
        if (event == null) throw new ApiError(404, "No such event.");
        return event;
    }

    private JsonArray answersOf(User user, Event event) {
        Map<String, JsonArray> answers = user == null ? null : forecasts.get(user.id);
        return answers == null ? null : answers.get(event.id);
    }

    /** The question for this user: the real answers once known, the user's answers and points. */
    private JsonObject view(Event event, User user) {
        JsonObject result = event.data.deepCopy();
        JsonArray answers = answersOf(user, event);
        result.addProperty("can_edit", event.open() && (answers == null || !event.flag("blitz")));
        if (event.resolved()) result.add("real_answers", event.real.deepCopy());
        if (answers != null) result.add("user_answers", answers.deepCopy());
        Integer points = answers == null ? null : points(event, answers);
        if (points != null) result.addProperty("user_points", points);
        return result;
    }

    // ---- the feeds ----

    /**
     * GET events: the active (still open) or past questions, filtered by status, search text and
     * challenges, in pages that continue after the furthest of the given last ids.
     */
    JsonArray feed(Request r, User user) {
        boolean past = "true".equals(r.query("past"));
        String status = r.query(past ? "past_status" : "future_status");
        String text = r.query("query") == null ? null : r.query("query").toLowerCase(Locale.ROOT);
        List<String> challengeIds = r.query.get("challenge_ids[]");
        int size = r.query("page_size") == null ? 5 : Integer.parseInt(r.query("page_size"));
        Comparator<Event> order;
        if (!past) {
            order = Comparator.comparingLong(e -> e.end);
        } else if ("false".equals(r.query("latest_results_first"))) {
            order = Comparator.comparingInt(e -> -e.created);
        } else {
            order = Comparator.comparingLong(e -> -e.end);
        }
        order = order.thenComparing(e -> e.id);
        Event cursor = null;
        for (String last : new String[] {r.query("last_event_id"), r.query("last_not_answered_id")}) {
            Event event = last == null ? null : get(last);
            if (event != null && (cursor == null || order.compare(event, cursor) > 0)) cursor = event;
        }
        List<Event> page = new ArrayList<>();
        for (Event event : events.values()) {
            if (event.open() == past) continue;
            if (cursor != null && order.compare(event, cursor) <= 0) continue;
            if (challengeIds != null && !challengeIds.isEmpty() && !challengeIds.contains(event.challengeId())) continue;
            if (text != null && !matches(event, text)) continue;
            if (!hasStatus(event, answersOf(user, event), status)) continue;
            page.add(event);
        }
        page.sort(order);
        JsonArray result = new JsonArray();
        for (Event event : page.subList(0, Math.min(size, page.size()))) result.add(view(event, user));
        return result;
    }

    private static boolean matches(Event event, String text) {
        for (String key : new String[] {"title", "asset"}) {
            if (event.data.has(key) && event.data.get(key).getAsString().toLowerCase(Locale.ROOT).contains(text)) return true;
        }
        return false;
    }

    private boolean hasStatus(Event event, JsonArray answers, String status) {
        Integer points = answers == null ? null : points(event, answers);
        switch (status == null ? "All" : status) {
            case "All": return true;
            case "onlyAnswered": return answers != null;
            case "onlyNotAnswered": return answers == null;
            case "onlyAccurate": return points != null && points > 0;
            case "onlyInaccurate": return points != null && points <= 0;
            case "onlyAwaitingResults": return !event.open() && !event.resolved();
            default: throw new ApiError(400, "Unknown status " + status + ".");
        }
    }

    // ---- forecasts and points ----

    /** Stores the user's forecast (seeding may skip the closing checks) and returns the question. */
    JsonObject forecast(User user, String id, JsonObject body, boolean seeding) {
        Event event = get(id);
        if (!seeding && !event.open()) throw new ApiError(400, "Forecasts on this event are closed.");
        if (!seeding && answersOf(user, event) != null && event.flag("blitz")) {
            throw new ApiError(400, "A blitz forecast can't be changed.");
        }
        JsonArray answers = answers(event, body);
        forecasts.computeIfAbsent(user.id, k -> new HashMap<>()).put(event.id, answers);
        return view(event, user);
    }

    /** The request's answer in the form of user_answers, checked against the question. */
    private static JsonArray answers(Event event, JsonObject body) {
        JsonArray result = new JsonArray();
        switch (event.type()) {
            case "binary": {
                int percent = number(body, "assurance_degree").intValue();
                if (percent < 0 || percent > 100) throw new ApiError(400, "assurance_degree", "Enter a value from 0 to 100.");
                result.add(pair("assurance_degree", String.valueOf(percent)));
                return result;
            }
            case "single":
                result.add(pair("price_value", inBorders(event, number(body, "price_value"), "price_value")));
                return result;
            case "double": {
                BigDecimal min = number(body, "price_min");
                BigDecimal max = number(body, "price_max");
                if (min.compareTo(max) > 0) throw new ApiError(400, "price_max", "The maximum is below the minimum.");
                result.add(pair("price_min", inBorders(event, min, "price_min")));
                result.add(pair("price_max", inBorders(event, max, "price_max")));
                return result;
            }
            case "rank": {
                List<String> order = strings(body, "rank_answers");
                JsonArray ranks = event.data.getAsJsonArray("ranks");
                if (order.size() != ranks.size() || new HashSet<>(order).size() != order.size()) {
                    throw new ApiError(400, "rank_answers", "Rank every item once.");
                }
                for (String rankId : order) result.add(pair(rankId, valueOf(ranks, rankId, "rank_answers")));
                return result;
            }
            case "multi_choice": {
                List<String> chosen = strings(body, "multi_choice_answers");
                int[] range = range(event, 1, Integer.MAX_VALUE);
                if (new HashSet<>(chosen).size() != chosen.size() || chosen.size() < range[0] || chosen.size() > range[1]) {
                    throw new ApiError(400, "multi_choice_answers", "Choose from " + range[0] + " to " + range[1] + " options.");
                }
                for (String choiceId : chosen) {
                    result.add(pair(choiceId, valueOf(event.data.getAsJsonArray("choices"), choiceId, "multi_choice_answers")));
                }
                return result;
            }
            case "open": {
                String text = Accounts.text(body, "open_answer").trim();
                int[] range = range(event, 1, Integer.MAX_VALUE);
                if (text.length() < range[0] || text.length() > range[1]) {
                    throw new ApiError(400, "open_answer", "Write from " + range[0] + " to " + range[1] + " characters.");
                }
                result.add(pair("open_answer", text));
                return result;
            }
            case "date": {
                Date date = ApiStubServer.parseDate(Accounts.text(body, "date_value"));
                if (date == null) throw new ApiError(400, "date_value", "Enter a valid date.");
                result.add(pair("date_value", ApiStubServer.formatDate(date).substring(0, 10)));
                return result;
            }
            default:
                throw new ApiError(400, "Unknown event type.");
        }
    }

    /**
     * The points of a forecast once the result is known, else null. More than zero counts as
     * accurate.
     */
    private static Integer points(Event event, JsonArray answers) {
        if (!event.resolved()) return null;
        switch (event.type()) {
            case "binary": {
                // 80% for an outcome that came true (100) gives 6, 30% gives -4.
                int miss = Math.abs(value(answers, 0).intValue() - value(event.real, 0).intValue());
                return Math.round((50 - miss) / 5f);
            }
            case "single": {
                double real = value(event.real, 0).doubleValue();
                double error = Math.abs(value(answers, 0).doubleValue() - real) / Math.abs(real);
                return error <= 0.01 ? 10 : error <= 0.05 ? 5 : -5;
            }
            case "double": {
                // The forecast range has to hold the real one; a tight range earns more.
                double min = value(answers, 0).doubleValue(), max = value(answers, 1).doubleValue();
                double low = value(event.real, 0).doubleValue(), high = value(event.real, 1).doubleValue();
                if (min > low || max < high) return -5;
                return max - min <= 2 * (high - low) ? 10 : 5;
            }
            case "rank": {
                int same = 0;
                for (int i = 0; i < answers.size(); i++) same += id(answers, i).equals(id(event.real, i)) ? 1 : 0;
                return 5 * (2 * same - answers.size());
            }
            case "multi_choice": {
                Set<String> right = new HashSet<>();
                for (int i = 0; i < event.real.size(); i++) right.add(id(event.real, i));
                int points = 0;
                for (int i = 0; i < answers.size(); i++) points += right.contains(id(answers, i)) ? 5 : -5;
                return points;
            }
            case "open":
                return text(answers, 0).equalsIgnoreCase(text(event.real, 0)) ? 10 : -5;
            case "date": {
                long days = Math.abs(ApiStubServer.parseDate(text(answers, 0)).getTime()
                        - ApiStubServer.parseDate(text(event.real, 0)).getTime()) / (24 * HOUR);
                return days == 0 ? 10 : days <= 3 ? 5 : -5;
            }
            default:
                return null;
        }
    }

    // ---- ratings and statistics ----

    /** A user's scored forecast: its event and points. */
    private static final class Score {
        final Event event;
        final int points;

        Score(Event event, int points) {
            this.event = event;
            this.points = points;
        }
    }

    /** The user's forecasts with points in this challenge (and month, unless null), latest first. */
    private List<Score> scores(String userId, String challengeId, String month) {
        List<Score> result = new ArrayList<>();
        Map<String, JsonArray> answers = forecasts.getOrDefault(userId, new HashMap<>());
        for (Event event : events.values()) {
            Integer points = answers.containsKey(event.id) ? points(event, answers.get(event.id)) : null;
            if (points == null || (challengeId != null && !challengeId.equals(event.challengeId()))
                    || (month != null && !month.equals(event.month()))) continue;
            result.add(new Score(event, points));
        }
        result.sort(Comparator.comparingLong(s -> -s.event.end));
        return result;
    }

    /** User id to points in the challenge and month (all time when null), best first; training doesn't count. */
    private Map<String, Integer> standings(String challengeId, String month) {
        List<Map.Entry<String, Integer>> amounts = new ArrayList<>();
        for (User user : accounts.users.values()) {
            List<Score> scores = scores(user.id, challengeId, month);
            int amount = 0;
            boolean counted = false;
            for (Score score : scores) {
                if (score.event.flag("training")) continue;
                amount += score.points;
                counted = true;
            }
            if (counted) amounts.add(new java.util.AbstractMap.SimpleEntry<>(user.id, amount));
        }
        amounts.sort((a, b) -> b.getValue() - a.getValue());
        Map<String, Integer> result = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : amounts) result.put(entry.getKey(), entry.getValue());
        return result;
    }

    /** Rank 1 for the most points; equal points share a rank; 0 for a user without points. */
    private static int rank(Map<String, Integer> standings, String userId) {
        if (!standings.containsKey(userId)) return 0;
        int better = 0;
        for (int amount : standings.values()) better += amount > standings.get(userId) ? 1 : 0;
        return better + 1;
    }

    /** GET ratings/top_all/: for each challenge the top of the month and of all time, with the current user. */
    JsonArray ratings(User user, boolean withCurrentUser) {
        JsonArray result = new JsonArray();
        for (String challengeId : accounts.challengeIds()) {
            JsonObject rating = new JsonObject();
            rating.addProperty("challenge_id", challengeId);
            String[][] periods = {{"month", "current_user_month", monthOf(System.currentTimeMillis())}, {"all_time", "current_user_all_time", null}};
            for (String[] period : periods) {
                Map<String, Integer> standings = standings(challengeId, period[2]);
                JsonArray top = new JsonArray();
                for (String userId : standings.keySet()) {
                    if (top.size() == TOP) break;
                    JsonObject entry = position(standings, userId);
                    entry.addProperty("id", userId);
                    entry.add("user", publicProfile(accounts.users.get(userId)));
                    top.add(entry);
                }
                rating.add(period[0], top);
                if (withCurrentUser && user != null) rating.add(period[1], position(standings, user.id));
            }
            result.add(rating);
        }
        return result;
    }

    private static JsonObject position(Map<String, Integer> standings, String userId) {
        JsonObject position = new JsonObject();
        position.addProperty("amount", standings.getOrDefault(userId, 0));
        position.addProperty("rank", rank(standings, userId));
        return position;
    }

    private static JsonObject publicProfile(User user) {
        JsonObject result = new JsonObject();
        for (String key : new String[] {"id", "first_name", "last_name", "photo", "country"}) {
            if (user.profile.has(key)) result.add(key, user.profile.get(key).deepCopy());
        }
        return result;
    }

    /**
     * GET statistics/: for each challenge the user takes part in or has points in, the summaries
     * of this month and of all time, and the history month by month, latest first.
     */
    JsonArray statistics(User user) {
        JsonArray result = new JsonArray();
        for (String challengeId : accounts.challengeIds()) {
            List<Score> all = scores(user.id, challengeId, null);
            if (all.isEmpty() && !user.challenges.containsKey(challengeId)) continue;
            JsonObject statistic = new JsonObject();
            statistic.addProperty("challenge_id", challengeId);
            String month = monthOf(System.currentTimeMillis());
            statistic.add("monthly_summary", summary(user.id, challengeId, month, false));
            statistic.add("overall_summary", summary(user.id, challengeId, null, false));
            Map<String, Boolean> months = new TreeMap<>(Comparator.reverseOrder());
            for (Score score : all) months.put(score.event.month(), true);
            JsonArray history = new JsonArray();
            for (String historyMonth : months.keySet()) {
                JsonObject entry = summary(user.id, challengeId, historyMonth, true);
                // The month's date is its 15th, so it reads as the same month in every time zone.
                Date date = ApiStubServer.parseDate(historyMonth + "-15");
                entry.addProperty("date", ApiStubServer.formatDate(date));
                SimpleDateFormat title = new SimpleDateFormat("MMMM yyyy", Locale.US);
                title.setTimeZone(TimeZone.getTimeZone("UTC"));
                entry.addProperty("title", title.format(date));
                history.add(entry);
            }
            statistic.add("history", history);
            result.add(statistic);
        }
        return result;
    }

    /** Predictions and points with their results, the share that was accurate and the rank. */
    private JsonObject summary(String userId, String challengeId, String month, boolean decimalAccuracy) {
        List<Score> scores = scores(userId, challengeId, month);
        int points = 0, accurate = 0;
        for (Score score : scores) {
            points += score.points;
            accurate += score.points > 0 ? 1 : 0;
        }
        BigDecimal accuracy = scores.isEmpty() ? BigDecimal.ZERO
                : BigDecimal.valueOf(100L * accurate).divide(BigDecimal.valueOf(scores.size()), 2, RoundingMode.HALF_UP);
        JsonObject summary = new JsonObject();
        summary.addProperty("rating", rank(standings(challengeId, month), userId));
        summary.addProperty("number_of_prediction", scores.size());
        summary.addProperty("number_of_points", points);
        summary.addProperty("accuracy", decimalAccuracy ? accuracy : accuracy.setScale(0, RoundingMode.HALF_UP));
        return summary;
    }

    /** GET statistics/history: the user's forecasts with points in a challenge and month (yyyy-MM...). */
    JsonArray monthDetails(User user, String challengeId, String month, int size) {
        JsonArray result = new JsonArray();
        for (Score score : scores(user.id, challengeId, month == null ? null : month.substring(0, 7))) {
            if (result.size() == size) break;
            JsonObject entry = new JsonObject();
            JsonObject data = score.event.data;
            entry.addProperty("event_id", score.event.id);
            entry.addProperty("event_ticker", data.has("asset") ? data.get("asset").getAsString() : data.get("title").getAsString());
            if (data.has("photo")) entry.addProperty("image_url", data.get("photo").getAsString());
            entry.addProperty("date", data.get("end_time").getAsString());
            entry.addProperty("number_of_points", score.points);
            entry.addProperty("training", score.event.flag("training"));
            entry.addProperty("challengeId", score.event.challengeId());
            entry.addProperty("userId", user.id);
            result.add(entry);
        }
        return result;
    }

    // ---- small helpers ----

    private static String monthOf(long time) {
        return ApiStubServer.formatDate(new Date(time)).substring(0, 7);
    }

    private static JsonObject pair(String id, String value) {
        JsonObject pair = new JsonObject();
        pair.addProperty("id", id);
        pair.addProperty("value", value);
        return pair;
    }

    private static String id(JsonArray pairs, int i) {
        return pairs.get(i).getAsJsonObject().get("id").getAsString();
    }

    private static String text(JsonArray pairs, int i) {
        return pairs.get(i).getAsJsonObject().get("value").getAsString();
    }

    private static BigDecimal value(JsonArray pairs, int i) {
        return new BigDecimal(text(pairs, i));
    }

    private static String valueOf(JsonArray pairs, String id, String field) {
        for (JsonElement pair : pairs) {
            if (id.equals(pair.getAsJsonObject().get("id").getAsString())) return pair.getAsJsonObject().get("value").getAsString();
        }
        throw new ApiError(400, field, "Unknown option " + id + ".");
    }

    private static BigDecimal number(JsonObject body, String key) {
        try {
            return new BigDecimal(Accounts.text(body, key));
        } catch (NumberFormatException e) {
            throw new ApiError(400, key, "Enter a number.");
        }
    }

    private static List<String> strings(JsonObject body, String key) {
        if (!body.has(key) || !body.get(key).isJsonArray()) throw new ApiError(400, key, "This field is required.");
        List<String> result = new ArrayList<>();
        for (JsonElement element : body.getAsJsonArray(key)) result.add(element.getAsString());
        return result;
    }

    /** A price inside the question's borders, as text. */
    private static String inBorders(Event event, BigDecimal price, String field) {
        JsonArray borders = event.data.getAsJsonArray("borders");
        if (borders != null && (price.compareTo(borders.get(0).getAsBigDecimal()) < 0
                || price.compareTo(borders.get(1).getAsBigDecimal()) > 0)) {
            throw new ApiError(400, field, "Enter a price from " + borders.get(0).getAsString() + " to " + borders.get(1).getAsString() + ".");
        }
        return price.stripTrailingZeros().toPlainString();
    }

    /** The question's borders as a whole-number range, or the given one without borders. */
    private static int[] range(Event event, int min, int max) {
        JsonArray borders = event.data.getAsJsonArray("borders");
        return borders == null ? new int[] {min, max} : new int[] {borders.get(0).getAsInt(), borders.get(1).getAsInt()};
    }
}
