package com.lanvovia.service;

import android.content.Context;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.domain.Session;
import com.lanvovia.repository.challenge.ChallengeStorage;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Periodically reloads challenges while a session is stored, at most once per interval.
 */
public class ChallengeUpdateTimer {

	@Inject
	Context context;

	private final SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData;
	@Inject
	ChallengeStorage challengeStorage;
	private Timer timer;
	private long interval = 60 * 1000;

	private long lastUpdateTime;

	public ChallengeUpdateTimer(long UPDATE_INTERVAL) {
		// Injection must run first, because the session LiveData below is built from the injected
		// context.
		ComponentBuilder.getComponent().inject(this);

		sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(context);
		this.interval = UPDATE_INTERVAL;
	}

	public void start() {
		try {
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					final Session session = sharedPreferenceSessionLiveData.getValueFromPreferences();
					if (session == null)
						return;
					try {
						// Skips the run if the last load was scheduled less than interval ago, e.g.
						// the first run of a restart soon after a load. Scheduled times don't
						// jitter, so the regular fixed-rate runs are never skipped.
						if (System.currentTimeMillis() - lastUpdateTime < interval)
							return;
						lastUpdateTime = scheduledExecutionTime();
						// Exceptions from the load are printed so the timer thread keeps running.
						challengeStorage.load(null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			timer = new Timer();
			// The first run is immediate (delay 0), then one run every interval milliseconds.
			timer.scheduleAtFixedRate(timerTask, 0, interval);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		// stop() before start() throws, since timer is still null.
		timer.purge();
		timer.cancel();
		timer = null;
	}
}
