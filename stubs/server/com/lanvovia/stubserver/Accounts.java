/*
 * Part of the stand-in for the app's API server (see ApiStubServer): accounts, tokens, the links
 * mailed for confirmations, countries and challenges with their participants.
 */
package com.lanvovia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvovia.stubserver.ApiStubServer.ApiError;
import com.lanvovia.stubserver.ApiStubServer.Request;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Keeps the whole account state in memory, starting from the seed JSON: users keyed by sequential
 * string ids, access and refresh tokens, mailed confirmation tokens, the last token per lowercased
 * address, countries and challenges. The constructor must load challenges before users, because
 * create() enrolls each new user in every challenge marked is_base, and it turns each challenge's
 * start_days and end_days into dates counted from construction time. Seed users keep their ids
 * because lastId is set to one below each id just before create() increments it. Every successful
 * sign-up, login, refresh or sensitive change goes through session(), which issues a fresh token
 * pair; refresh removes the used refresh token and its paired access token. mail() records a token
 * for one user and action, and confirm() consumes it once, refusing a wrong action or user.
 * Refusals are thrown as ApiError with a status and a field key for ApiStubServer to turn into the
 * reply.
 */
final class Accounts {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final List<String> ACTIONS = Arrays.asList(
            "verify_email", "change_email", "change_eth", "change_password", "delete_account");
    private static final long DAY = 24L * 60 * 60 * 1000;

    static final class User {
        final String id;
        String password;
        /** "provider:token" of a social account, else null. */
        String social;
        /** The user as the API returns it. */
        final JsonObject profile = new JsonObject();
        /** The challenges the user takes part in, each with the user's own referral code. */
        final Map<String, String> challenges = new LinkedHashMap<>();

        User(String id) {
            this.id = id;
        }

        String email() {
            return profile.has("email") ? profile.get("email").getAsString() : null;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    /** Access token to user id. */
    final Map<String, String> accessTokens = new HashMap<>();
    /** Refresh token to {user id, access token of the same pair}. */
    private final Map<String, String[]> refreshTokens = new HashMap<>();
    /** Mailed token to {user id, action}. */
    private final Map<String, String[]> confirmations = new HashMap<>();
    /** Address to the last token mailed there. */
    final Map<String, String> mailbox = new HashMap<>();
    private final Map<String, JsonObject> countries = new LinkedHashMap<>();
    private final Map<String, JsonObject> challenges = new LinkedHashMap<>();
    private final long startedAt = System.currentTimeMillis();
    private int lastId;

    Accounts(JsonObject seed) {
        for (JsonElement country : seed.getAsJsonArray("countries")) {
            countries.put(country.getAsJsonObject().get("id").getAsString(), country.getAsJsonObject());
        }
        for (JsonElement element : seed.getAsJsonArray("challenges")) {
            JsonObject challenge = element.getAsJsonObject().deepCopy();
            challenge.addProperty("start_at", ApiStubServer.formatDate(new Date(startedAt + challenge.remove("start_days").getAsLong() * DAY)));
            challenge.addProperty("end_at", ApiStubServer.formatDate(new Date(startedAt + challenge.remove("end_days").getAsLong() * DAY)));
            challenges.put(challenge.get("id").getAsString(), challenge);
        }
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject seedUser = element.getAsJsonObject();
            // Seed users keep their ids, so their forecasts in the seed find them.
            lastId = Integer.parseInt(seedUser.get("id").getAsString()) - 1;
            User user = create(seedUser.get("email").getAsString(), seedUser.get("password").getAsString(), null,
                    seedUser.get("first_name").getAsString(), seedUser.get("last_name").getAsString(),
                    seedUser.get("country").getAsString());
            user.profile.addProperty("email_verified", true);
            for (JsonElement challengeId : seedUser.getAsJsonArray("challenges")) {
                user.challenges.put(challengeId.getAsString(), newCode());
            }
        }
    }

    User create(String email, String password, String social, String firstName, String lastName, String countryId) {
        User user = new User(String.valueOf(++lastId));
        user.password = password;
        user.social = social;
        JsonObject p = user.profile;
        p.addProperty("id", user.id);
        if (email != null) p.addProperty("email", email);
        if (firstName != null) p.addProperty("first_name", firstName);
        if (lastName != null) p.addProperty("last_name", lastName);
        if (countryId != null) p.add("country", country(countryId));
        p.addProperty("email_verified", false);
        p.addProperty("balance", "0");
        p.addProperty("base_currency", "USD");
        p.addProperty("is_new", false);
        JsonObject settings = new JsonObject();
        settings.addProperty("new_event_notifications", true);
        settings.addProperty("event_result_notifications", true);
        settings.addProperty("email_notifications", true);
        settings.add("new_events_challenge_notifications", new JsonObject());
        p.add("settings", settings);
        for (JsonObject challenge : challenges.values()) {
            if (challenge.get("is_base").getAsBoolean()) user.challenges.put(challenge.get("id").getAsString(), newCode());
        }
        users.put(user.id, user);
        return user;
    }

    /** The user of the request's token, or null without one; an unknown token is refused with 401. */
    User optionalUser(Request r) {
        if (r.bearer == null) return null;
        String id = accessTokens.get(r.bearer);
        if (id == null || !users.containsKey(id)) throw new ApiError(401, "The token is invalid or expired.");
        return users.get(id);
    }

    User user(Request r) {
        User user = optionalUser(r);
        if (user == null) throw new ApiError(401, "Authentication credentials were not provided.");
        return user;
    }

    User find(String id) {
        User user = users.get(id);
        if (user == null) throw new ApiError(404, "No such user.");
        return user;
    }

    private User byEmail(String email) {
        for (User user : users.values()) {
            if (email != null && email.equalsIgnoreCase(user.email())) return user;
        }
        return null;
    }

    // ---- sign-up, login and tokens ----

    JsonObject signUp(JsonObject body) {
        String email = text(body, "email");
        checkEmail(body);
        checkPassword(body.get("password"));
        String country = body.has("country") && !body.get("country").isJsonNull() ? body.get("country").getAsString() : null;
        if (country != null) country(country);
        User user = create(email, text(body, "password"), null, optional(body, "first_name"), optional(body, "last_name"), country);
        mail(user, "verify_email");
        return session(user, true);
    }

    JsonObject login(JsonObject body) {
        User user = byEmail(optional(body, "username"));
        if (user == null || user.password == null || !user.password.equals(optional(body, "password"))) {
            throw new ApiError(400, "Unable to log in with provided credentials.");
        }
        return session(user, false);
    }

    /** Finds the user of this provider and provider token, or creates one. */
    JsonObject socialLogin(JsonObject body) {
        String backend = text(body, "backend");
        if (!backend.equals("facebook") && !backend.equals("twitter")) throw new ApiError(400, "backend", "Unknown provider.");
        if (!"convert_token".equals(optional(body, "grant_type"))) throw new ApiError(400, "grant_type", "Unsupported grant type.");
        String social = backend + ":" + text(body, "token");
        for (User user : users.values()) {
            if (social.equals(user.social)) return session(user, false);
        }
        return session(create(null, null, social, null, null, null), true);
    }

    JsonObject refresh(JsonObject body) {
        String[] pair = "refresh_token".equals(optional(body, "grant_type")) ? refreshTokens.remove(optional(body, "refresh_token")) : null;
        if (pair == null || !users.containsKey(pair[0])) throw new ApiError(401, "The refresh token is invalid.");
        accessTokens.remove(pair[1]);
        return session(users.get(pair[0]), false);
    }

    /** A new token pair with the user; isNew marks the reply that created the account. */
    private JsonObject session(User user, boolean isNew) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, user.id);
        refreshTokens.put(refresh, new String[] {user.id, access});
        JsonObject session = new JsonObject();
        session.addProperty("access_token", access);
        session.addProperty("refresh_token", refresh);
        JsonObject profile = user.profile.deepCopy();
        profile.addProperty("is_new", isNew);
        session.add("user", profile);
        return session;
    }

    void checkEmail(JsonObject body) {
        String email = optional(body, "email");
        if (email == null || !EMAIL.matcher(email).matches()) throw new ApiError(400, "email", "Enter a valid email address.");
        if (byEmail(email) != null) throw new ApiError(400, "email", "A user with this email already exists.");
    }

    /** At least eight characters with a letter and a digit. */
    void checkPassword(JsonElement password) {
        String text = password == null || password.isJsonNull() ? "" : password.getAsString();
        if (text.length() < 8 || !text.matches(".*\\p{L}.*") || !text.matches(".*\\d.*")) {
            throw new ApiError(400, "password", "The password needs at least 8 characters with letters and digits.");
        }
    }

    // ---- the current user ----

    /** PATCH auth/current_user, from a JSON body or a form. */
    JsonObject update(User user, JsonObject body) {
        JsonObject p = user.profile;
        for (String key : new String[] {"first_name", "last_name", "photo", "device_id", "api_version", "base_currency"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) p.addProperty(key, body.get(key).getAsString());
        }
        if (body.has("country") && !body.get("country").isJsonNull()) p.add("country", country(body.get("country").getAsString()));
        if (body.has("gender") && !body.get("gender").isJsonNull()) p.addProperty("gender", body.get("gender").getAsInt());
        if (body.has("birthday") && !body.get("birthday").isJsonNull()) {
            Date birthday = ApiStubServer.parseDate(body.get("birthday").getAsString());
            if (birthday == null) throw new ApiError(400, "birthday", "Enter a valid date.");
            p.addProperty("birthday", ApiStubServer.formatDate(birthday));
        }
        if (body.has("settings") && body.get("settings").isJsonObject()) p.add("settings", body.get("settings").deepCopy());
        return p.deepCopy();
    }

    private JsonObject country(String id) {
        JsonObject country = countries.get(id);
        if (country == null) throw new ApiError(400, "country", "Unknown country.");
        return country.deepCopy();
    }

    JsonArray countries() {
        JsonArray result = new JsonArray();
        for (JsonObject country : countries.values()) result.add(country.deepCopy());
        return result;
    }

    // ---- links mailed to confirm an action ----

    private String mail(User user, String action) {
        if (user.email() == null) throw new ApiError(400, "The account has no email address.");
        String token = UUID.randomUUID().toString().replace("-", "");
        confirmations.put(token, new String[] {user.id, action});
        mailbox.put(user.email().toLowerCase(Locale.ROOT), token);
        return token;
    }

    /** Uses up a mailed token of this user and action; anything else is refused. */
    private void confirm(User user, String action, String token) {
        String[] confirmation = token == null ? null : confirmations.get(token);
        if (confirmation == null || !confirmation[1].equals(action) || (user != null && !confirmation[0].equals(user.id))) {
            throw new ApiError(400, "token", "The link is invalid or was already used.");
        }
        confirmations.remove(token);
    }

    JsonObject sendConfirmation(User user, JsonObject body) {
        String action = optional(body, "action");
        if (!ACTIONS.contains(action)) throw new ApiError(400, "action", "Unknown action.");
        if (action.equals("verify_email") && user.profile.get("email_verified").getAsBoolean()) {
            throw new ApiError(400, "The email address is already confirmed.");
        }
        mail(user, action);
        return message("We sent a link to " + user.email() + ".");
    }

    JsonObject changeSensitiveData(User user, JsonObject body) {
        String type = text(body, "type");
        String value = text(body, "value");
        if (!type.equals("change_password") && !type.equals("change_email") && !type.equals("change_eth")) {
            throw new ApiError(400, "type", "Unknown type.");
        }
        if (type.equals("change_password")) checkPassword(body.get("value"));
        if (type.equals("change_email")) {
            JsonObject email = new JsonObject();
            email.addProperty("email", value);
            checkEmail(email);
        }
        // a first address, or one not confirmed yet, is set without a link; the new one is mailed a link to confirm it
        boolean unconfirmed = type.equals("change_email") && !user.profile.get("email_verified").getAsBoolean();
        if (!unconfirmed) confirm(user, type, optional(body, "token"));
        if (type.equals("change_password")) {
            user.password = value;
        } else if (type.equals("change_email")) {
            user.profile.addProperty("email", value);
            user.profile.addProperty("email_verified", false);
            mail(user, "verify_email");
        } else {
            user.profile.addProperty("wallet_id", value);
        }
        return session(user, false);
    }

    JsonObject activate(String token) {
        String[] confirmation = confirmations.get(token);
        confirm(null, "verify_email", token);
        users.get(confirmation[0]).profile.addProperty("email_verified", true);
        return message("Your email address is confirmed.");
    }

    void delete(User user, String token) {
        confirm(user, "delete_account", token);
        users.remove(user.id);
        accessTokens.values().removeIf(user.id::equals);
        refreshTokens.values().removeIf(pair -> pair[0].equals(user.id));
    }

    JsonObject exportData(User user) {
        if (user.email() == null) throw new ApiError(400, "The account has no email address.");
        return message("Your data will be sent to " + user.email() + ".");
    }

    JsonObject sendResetPasswordMail(JsonObject body) {
        User user = byEmail(optional(body, "email"));
        if (user == null) throw new ApiError(400, "email", "No user has this email address.");
        mail(user, "reset_password");
        return message("We sent instructions to " + user.email() + ".");
    }

    // ---- challenges ----

    JsonObject challenge(String id) {
        JsonObject challenge = challenges.get(id);
        if (challenge == null) throw new ApiError(404, "No such challenge.");
        return challenge;
    }

    Iterable<String> challengeIds() {
        return challenges.keySet();
    }

    private JsonObject view(JsonObject challenge, User user) {
        JsonObject result = challenge.deepCopy();
        String id = challenge.get("id").getAsString();
        result.addProperty("is_over", ApiStubServer.parseDate(challenge.get("end_at").getAsString()).getTime() < System.currentTimeMillis());
        result.addProperty("is_participating", user != null && user.challenges.containsKey(id));
        if (user != null && user.challenges.containsKey(id)) result.addProperty("referrer_code", user.challenges.get(id));
        return result;
    }

    JsonArray challenges(User user) {
        JsonArray result = new JsonArray();
        for (JsonObject challenge : challenges.values()) result.add(view(challenge, user));
        return result;
    }

    /** Joins a running challenge, with or without the referral code of another participant. */
    JsonObject participate(User user, String id, JsonObject form) {
        JsonObject challenge = challenge(id);
        if (view(challenge, user).get("is_over").getAsBoolean()) throw new ApiError(400, "This challenge is over.");
        String code = optional(form, "referral_code");
        if (code != null && !code.isEmpty()) {
            boolean known = false;
            for (User other : users.values()) {
                known |= other != user && code.equals(other.challenges.get(id));
            }
            if (!known) throw new ApiError(400, "referral_code", "Unknown referral code.");
        }
        if (!user.challenges.containsKey(id)) user.challenges.put(id, newCode());
        return view(challenge, user);
    }

    private static String newCode() {
        return UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT);
    }

    // ---- body fields ----

    static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    static String optional(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    static String text(JsonObject body, String key) {
        String value = optional(body, key);
        if (value == null || value.trim().isEmpty()) throw new ApiError(400, key, "This field is required.");
        return value;
    }
}
