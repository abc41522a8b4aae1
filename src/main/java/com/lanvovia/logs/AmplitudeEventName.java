/*
 * Names the analytics events. AmplitudeLogger.log sends each constant's toString, which is its
 * declared name, so the exact spelling and case here, including underscores such as
 * Logout_invalid_token and SWIPE_ONBOARDING, is what gets sent. Renaming a constant therefore
 * changes the event name. OpenApp is sent at most once while AmplitudeLogger's class stays loaded.
 */
package com.lanvovia.logs;

public enum AmplitudeEventName {
   OpenApp, FiltersApplied, QuestionViewed, QuestionFaqViewed, ForecastSubmitted, EventReminderClicked, PushReceived, SearchRequestSubmitted, Login, Signup, SignupFields, VerifyEmail, SignupWithEmailForm, SignupForm, LoginWithEmailForm, FirstOpen, Type, ClickToReg, ClickToLogin, ClickToRegLoginForm, EmailVerified, SendAgainEmailVerifyAccout, Logout_delete_account, Logout_session_is_empty, Logout_invalid_token, Logout_manual_logout, Logout_reset_password, Logout, UpdateProfile, ChangeWalletClicked, SensitiveData, SelectedResidence, PushNotificationsPopupShowed,
       ForecastHistoryOpened, RatingsOpened, RatingsFilterApplyed, StatisticOpened, StatisticFilterApplyed, HowtoForecastOpened, UsefulLinkOpened, FutureFeedOpened, PastFeedOpened, PricingFormatterHelperOpened, SettingsOpenened, CommunityLinkOpenened, Experiments, Onboarding, ChallengeDescriptionOpened, Challenge, ChallengeApproved, ChallengeFromListClicked, ChallengeFromBannerClicked, ChallengeBannerShowed, ChallengeBannerClosed, ConnectionLostDialogSeen,
       TokenExpired, TokenRefreshed, ErrorAlert, SWIPE_ONBOARDING, QuestionsSwipe, StatisticsOpened
}
