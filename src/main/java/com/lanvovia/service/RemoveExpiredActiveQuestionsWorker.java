/*
 * Periodically clears finished questions from the local database on a java.util.Timer. The
 * constructor injects context and questionDao first, because it then builds the session reader
 * from context. Each run does nothing without a saved session. Otherwise it calls
 * selectFinishedQuestions with the current time and calls deleteFinishedQuestions only when that
 * returns more than zero.
 */
package com.lanvovia.service;

import android.content.Context;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.QuestionDao;
import com.lanvovia.domain.Session;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class RemoveExpiredActiveQuestionsWorker {

	@Inject
	Context context;

	private final SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData;
	@Inject
	QuestionDao questionDao;
	private Timer timer;
	private long interval = 60 * 1000;

	public RemoveExpiredActiveQuestionsWorker(long UPDATE_INTERVAL) {
		ComponentBuilder.getComponent().inject(this);

		sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(context);
		this.interval = UPDATE_INTERVAL;
	}

	private TimerTask newTask() { return new TimerTask() {

		@Override
		public void run() {
			final Session session = sharedPreferenceSessionLiveData.getValueFromPreferences();
			if (session == null)
				return;
			try {
				// The two calls use separate new Date() values, so the delete's cutoff is never
				// earlier than the count's.
				if (questionDao.selectFinishedQuestions(new Date()) > 0) {
					questionDao.deleteFinishedQuestions(new Date());
				}

				if (timer != null) {
					timer.purge();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}; }

	public void start() {
		try {
			timer = new Timer();
			// First run immediately, then every interval milliseconds, each start() with its own task.
			timer.scheduleAtFixedRate(newTask(), 0, interval);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Call this only after start(), because timer is null before start() and after a previous
	 * stop().
	 */
	public void stop() {
		timer.purge();
		timer.cancel();
		timer = null;
	}
}
