/*
 * Static helpers for question cards. They map type strings such as "single", "double", "binary",
 * "rank", "date", "open" and "multi_choice" to log labels, drawable levels, localized names and
 * tags, and they format the time left until a date. Each mapping is its own if-else chain and the
 * chains cover different sets of types, so adding a type means editing each chain. getLeftDays
 * feeds getLeftTimeString, which shows a plural day count when days remain and a clock-style
 * string otherwise.
 */
package com.lanvovia.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.R;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.Period;

public class QuestionUtil {

    protected enum QuestionState{
            ACTIVE,                                                 // СОбытие началось. Но пользователь ещё не сделал прогноз
            EDITABLE,                                               // Прогноз можно отредактировать
            NO_EDITABLE,                                            // Прогноз нельзя отредактировать
            AWAITING_RESULT_NO_FORECASTED,                          // Не сделал прогноз, нам нечего ждать. Результат не будет брошен
            AWAITING_RESULT_FORECASTED,                             // Сделал прогноз. Ожидание результата
            RESULT_ANNOUNCED_NO_FORECASTED,                         // Не сделал прогноз, нам нечего ждать. Результат был объявлен
            RESULT_ANNOUNCED_FORECASTED,                            // Сделал прогноз. Нам нечего ждать, результат был объявлен
            UNKNOWN                                                 // ошибка
    }

    /**
     * True only when the time is more than 30 minutes ahead: 31 minutes is 1,860,000 ms, which
     * exceeds 1,800,000 ms; exactly 30 minutes or a past time gives false.
     */
    public static boolean isAllowShowNotificationBell(Date questionResultTime) {
        if (questionResultTime == null)
            return false;
        long millisUntilStartQuestion = questionResultTime.getTime() - System.currentTimeMillis();
        long minute = 60000;
        return (millisUntilStartQuestion > 30L * minute); //Больше 30 минут
    }

    /**
     * Unlisted types, including "date" and "open", are returned unchanged, and null returns null.
     */
    public static String getQuestionTypeForLog(String typeQuestion){
        if ("single".equals(typeQuestion)){
            return "Single-price";
        } else if ("double".equals(typeQuestion)){
            return "Double-price";
        } else if ("binary".equals(typeQuestion)){
            return "Binary";
        } else if ("rank".equals(typeQuestion)){
            return "Rank";
        } else if ("multi_choice".equals(typeQuestion)){
            return "MULTIPLE_CHOICE";
        }
        return typeQuestion;
    }

    /**
     * Values do not follow list order ("double" is 0 and "single" is 1); any unknown or null type
     * gives 100.
     */
    public static int getDrawableLevelByQuestionType(String typeQuestion){
        if ("single".equals(typeQuestion)){
            return 1;
        } else if ("double".equals(typeQuestion)){
            return 0;
        } else if ("binary".equals(typeQuestion)){
            return 2;
        } else if ("rank".equals(typeQuestion)) {
            return 3;
        } else if ("date".equals(typeQuestion)) {
            return 4;
        } else if ("open".equals(typeQuestion)) {
            return 5;
        } else if ("multi_choice".equals(typeQuestion)) {
            return 6;
        }
        return 100;
    }

    /**
     * Returns null for any type not listed, so callers must handle a missing name.
     */
    public static String getQuestionTypeNameByQuestionType(String typeQuestion, Context context) {
        if ("double".equals(typeQuestion)){
            return context.getString(R.string.Feedcard_summary_double);
        } else if ("single".equals(typeQuestion)){
            return context.getString(R.string.Feedcard_summary_single);
        } else if ("binary".equals(typeQuestion)){
            return context.getString(R.string.Feedcard_summary_binary);
        } else if ("rank".equals(typeQuestion)) {
            return context.getString(R.string.Feedcard_summary_rank);
        } else if ("date".equals(typeQuestion)) {
            return context.getString(R.string.Feedcard_summary_date);
        } else if ("open".equals(typeQuestion)) {
            return context.getString(R.string.Feedcard_summary_open);
        } else if ("multi_choice".equals(typeQuestion)) {
            return context.getString(R.string.Feedcard_summary_choice);
        }
        return null;
    }

    /**
     * Конвертация String to int, null при ошибке
     */
    public static Integer convertStringToInt(String stringInt) {
         // parseInt throws NumberFormatException for null as well as for malformed text, so both
         // "12a" and null return null.
         try {
              return Integer.parseInt(stringInt);
         } catch (NumberFormatException e) {
              e.printStackTrace();
              return null;
         }
    }

    /**
     * isImage picks between two fixed tag sets; neither set includes "multi_choice", which returns
     * null like any unknown type.
     */
    public static String getTagByQuestionType(String validationType, boolean isImage) {
        if (isImage) {
            if ("double".equals(validationType)) {
                return "901";
            } else if ("single".equals(validationType)) {
                return "901.5";
            } else if ("binary".equals(validationType)) {
                return "900";
            } else if ("rank".equals(validationType)) {
                return "902";
            } else if ("date".equals(validationType)) {
                return "903";
            } else if ("open".equals(validationType)) {
                return "904";
            }
            return null;
        } else {
            if ("double".equals(validationType)) {
                return "minmax_faq";
            } else if ("single".equals(validationType)) {
                return "single_faq";
            } else if ("binary".equals(validationType)) {
                return "binary_faq";
            } else if ("rank".equals(validationType)) {
                return "rank_faq";
            } else if ("date".equals(validationType)) {
                return "date_faq";
            } else if ("open".equals(validationType)) {
                return "open_faq";
            }
            return null;
        }
    }

    public static String getLeftTimeString(int leftDays, Period period, Context context) {
        // Days take priority. Otherwise the Period's fields are shown, e.g. 2h 5m 9s gives
        // "02:05:09", 0h 7m 3s gives "00:07:03" and 45 s gives "45s".
        if (leftDays > 0) {
            return String.format(context.getResources().getQuantityString(
                    R.plurals.Generalremaining, leftDays), leftDays);
        } else {
            if (period.getHours() > 0) {
                return String.format("%02d:%02d:%02d",
                        period.getHours(), period.getMinutes(), period.getSeconds());
            } else if (period.getMinutes() > 0) {
                return String.format("00:%02d:%02d",
                        period.getMinutes(), period.getSeconds());
            } else {
                return String.format("%ds", period.getSeconds());
            }
        }
    }

    /**
     * Days.daysBetween compares the two LocalDates, so it counts date changes rather than 24-hour
     * spans, and a date in the past gives a negative count.
     */
    public static int getLeftDays(@NonNull Date leftDate) {
        DateTime from = new DateTime(System.currentTimeMillis());
        DateTime to = new DateTime(new DateTime(leftDate.getTime(), DateTimeZone.UTC));
        Period p = new Interval(from, to).toPeriod();
        return Days.daysBetween(from.toLocalDate(), to.toLocalDate()).getDays();
    }
}
