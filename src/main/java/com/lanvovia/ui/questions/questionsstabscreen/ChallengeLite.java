package com.lanvovia.ui.questions.questionsstabscreen;

/**
 * A challenge as QuestionView keys it by challenge id; no member of it is read yet.
 */
public class ChallengeLite {
}
