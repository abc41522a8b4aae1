/*
 * Keys for event properties. AmplitudeEvent stores each one under its declared name, so constants
 * that differ only in case are distinct keys. Some names also appear in AmplitudeEventName, but
 * the two enums are separate types, so sharing a name links nothing.
 */
package com.lanvovia.logs;

public enum  AmplitudeEventProperty {
    Challenge, PastStatus, Query, FutureStatus, Type, EventId, Asset, Status, FromPush, FaqType, ChangeForecast, Action, ReminderPush, Auth,
    /**
     * email and Email, for example, produce two different property keys.
     */
    email, password, username, DialogSeen, delete_account, invalid_token, session_is_empty, Birthday, FirstName, LastName, Country, Email, Eth,  Push_Challenge_id,PushResults, Photo, Value, Month, Monthly,
    UserId, UrlTitle, Top20Users,
    LaunchScreenOpened, HowIwillTrainOpened, AccuracyQuestionsOpened, ChooseQuestionsOpened, QuestionOpened,
    ResultsOfQuestion, AccurateResults, RewardOpened, WrongAnswerOpened, HowToBeBestOpened, OpportunitiesOpened,
    SplashScreenOpened, BannerNewFeed, Tip1, Tip2,
    ChartsOpened, ChartsToggleFullScreen, IntervalChanged, ChartsDisplayChanged, DisplayRange, TechnicalIndicatorAdded, TechnicalIndicatorRemoved, TechnicalIndicatorRemovedAll,
    BraveStartAchievementSoonOpened, BraveStartAchievementGotOpened, SixtyStepsAchievementSoonOpened, SixtyStepsAchievementGotOpened,
    AccountCreatedOpened, ForecastingIsEasyOpened, ThankYouOpened, JoinTheTopOpened, RewardsEveryMonthOpened,
    Code, Message, ChallengeApproved, ChallengeFromListClicked, ChallengeFromBannerClicked
}
