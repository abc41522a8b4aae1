/*
 * Declares the server's REST endpoints for Retrofit. Each method maps to one path and HTTP verb,
 * fills Path, Query, Body and form Field parameters from its arguments, and returns a Call that
 * the caller runs. Several paths have two methods that differ only in the response type they parse
 * into.
 */
package com.lanvovia.data.impl.network;

import com.lanvovia.data.auth.Session;
import com.lanvovia.data.model.AuthenticationResponse;
import com.lanvovia.data.model.SignUpUser;
import com.lanvovia.domain.Country;
import com.lanvovia.domain.Settings;
import com.lanvovia.domain.SocialCredential;
import com.lanvovia.domain.User;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.challenge.Prize;
import com.lanvovia.domain.maintenance.Maintenance;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.QuestionAnswer;
import com.lanvovia.domain.ratings.UserChallengeRating;
import com.lanvovia.domain.statistics.MonthDetailStatistic;
import com.lanvovia.domain.statistics.UserChallengeStatistic;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Class describes whole service API of Lanvovia for data parsing via Retrofit library
 */
public interface LanvoviaApi {

	@POST("answers/{id}")
	abstract Call<Question> forecast(@Path("id") String id, @Body QuestionAnswer questionAnswer);

	/**
	 * The fixed page_size=5 query is sent on every request alongside the listed filters. Retrofit
	 * omits a query whose argument is null and sends the challenge id array as repeated
	 * challenge_ids[] entries.
	 */
	@GET("events?page_size=5")
	abstract Call<List<Question>> loadQuestions(@Query("past") boolean past,
			@Query("future_status") String futureStatus, @Query("past_status") String pastStatus,
			@Query("query") String query, @Query("latest_results_first") Boolean latestResultsFirst,
			@Query("last_event_id") String lastEventId,
			@Query("last_not_answered_id") String lastNotAnsweredId,
			@Query("challenge_ids[]") String[] challengeIds);

	@GET("events/{id}")
	abstract Call<Question> loadQuestion(@Path("id") String id);

	@GET("locations/countries")
	abstract Call<List<Country>> loadAllCountries();

	@POST("auth/check_password")
	abstract Call<Void> checkPassword(@Body CheckPassword password);

	@POST("auth/check_email")
	abstract Call<Void> checkEmail(@Body CheckEmail email);

	@GET("ratings/top_all/")
	abstract Call<List<UserChallengeRating>> loadRatings(@Query("add_current_user") boolean withCurrentUser);

	/**
	 * The size=10000 query is fixed in the path; challenge id and month are added to it.
	 */
	@GET("statistics/history?size=10000")
	abstract Call<List<MonthDetailStatistic>> getMonthStatistics(@Query("challenge_id") String challengeId,
			@Query("month") String date);

	@GET("statistics/")
	abstract Call<List<UserChallengeStatistic>> loadStat(@Query("user_id") String lastEventId);


	/**
	 * Uses the same login endpoint as siginByEmail2. The two differ only in parsing the reply as
	 * an AuthenticationResponse or as a domain Session.
	 */
	@POST("auth/login")
	abstract Call<AuthenticationResponse> siginByEmail(@Body Map credentials);

	@POST("auth/login")
	abstract Call<com.lanvovia.domain.Session> siginByEmail2(@Body Map credentials);


	/**
	 * Follows the same pairing as the login methods: one social-login request with two possible
	 * response types.
	 */
	@POST("auth/social_login")
	abstract Call<AuthenticationResponse> registerBySocial(@Body SocialCredential credential);


	@POST("auth/social_login")
	abstract Call<com.lanvovia.domain.Session> registerBySocial2(@Body SocialCredential credential);

	@POST("auth/sensitive_data")
	abstract Call<AuthenticationResponse> changeSensitiveData(@Body SensitiveData data);


	@POST("auth/sign-up")
	abstract Call<AuthenticationResponse> signUp(@Body SignUpUser user);

	@POST("auth/sign-up")
	abstract Call<com.lanvovia.domain.Session> signUp2(@Body SignUpUser user);

	@Deprecated
	@GET("challenges")
	abstract Call<List<Prize>> getPrizeInfo();

	/**
	 * Form-encoded: every map entry becomes one form field of the participation request.
	 */
	@FormUrlEncoded
	@POST("challenges/{id}/participate")
	abstract Call<Challenge> participateChallenge(@Path("id") String challengeId,
			@FieldMap Map<String, String> fields);


	@POST("auth/reset_password")
	abstract Call<Message> saveNewPasswordForNonLoggedUser(@Body ResetPassword resetPassword);


	@POST("auth/send_confirmation_token")
	abstract Call<Message> sendDeepLinkToConfirmAction(@Body DeepLinkAction deepLinkAction);

	@GET("auth/current_user")
	abstract Call<User> getLoggedUser();

	/**
	 * Form-encoded variant of the current-user update that adds device_type=3 as a query. The
	 * overload below instead sends a DirtyUser body through the configured converter, with
	 * device_type carried inside that body.
	 */
	@FormUrlEncoded
	@PATCH("auth/current_user?device_type=3")
	abstract Call<User> updateUser(@Field("country") String countryId, @Field("first_name") String firstName,
			@Field("last_name") String lastName, @Field("birthday") Date birthday, @Field("gender") Integer gender,
			@Field("photo") String avatar, @Field("device_id") String deviceId, @Field("api_version") String apiVersion,
			@Field("settings") Settings settings);

	@PATCH("auth/current_user")
	abstract Call<User> updateUser(@Body DirtyUser user);

	/**
	 * The token is part of the path, between activate/ and the trailing slash.
	 */
	@POST("auth/activate/{token}/")
	abstract Call<Message> verifyEmail(@Path("token") String token);

	/**
	 * The token travels as a query parameter of the DELETE request, not in a body.
	 */
	@DELETE("auth/delete_user")
	abstract Call<Void> deleteAccount(@Query("token") String token);

	@POST("auth/export_user_data")
	abstract Call<Message> exportData();

	@POST("auth/logout")
	abstract Call<Void> logout(@Body Session session);

	/**
	 * These partial updates send only the named form fields to the same current-user path.
	 */
	@FormUrlEncoded
	@PATCH("auth/current_user")
	abstract Call<User> updateUserCountryAndUserName(
			@Field("first_name") String firstName,
			@Field("last_name") String lastName,
			@Field("country") String countryId);

	@FormUrlEncoded
	@PATCH("auth/current_user")
	abstract Call<User> updateUserAvatar(@Field("photo") String base64data);

	@POST("auth/reset_password_send_mail")
	abstract Call<Message> sendDeepLinkToResetPassword(@Body CheckEmail email) throws IOException;

	@GET("special/maintenance")
	abstract Call<Maintenance> getMaintenance(@Query("user_id") String userId);

	/**
	 * Uses the same path as the deprecated getPrizeInfo but parses the reply into Challenge
	 * objects instead of Prize.
	 */
	@GET("challenges")
	abstract Call<List<Challenge>> getChallenges();
}
