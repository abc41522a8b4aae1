/*
 * Immutable result of a reminder change: the question id and whether its reminder is now on.
 */
package com.lanvovia.data.service;

public class Reminder {
    private String questionId;
    private boolean on;

    public Reminder(String questionId, boolean status) {
        this.questionId = questionId;
        this.on = status;
    }

    public String getQuestionId(){
        return questionId;
    }

    public boolean isOn(){
        return on;
    }
}
