/*
 * Polls the maintenance endpoint on a java.util.Timer. start() makes a Timer that runs a new task
 * at once and then every interval milliseconds. Each run reads the saved session, asks the API for
 * maintenance info by user id, and passes the result to onMaintenanceOn when a listener is set.
 * destroy() clears the listener, so runs after it skip the callback.
 */
package com.lanvovia.service;

import android.content.Context;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.maintenance.Maintenance;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class MaintenanceWorker {

	@Inject
	Context context;

	@Inject
	LanvoviaApi lanvoviaApi;

	private Timer timer;
	/**
	 * Both constructors replace this default of 60 * 1000, so it never takes effect.
	 */
	private long interval = 60 * 1000;
	private MaintenanceListener listener;

	/**
	 * This constructor skips injection, so context and lanvoviaApi stay null and a run would
	 * fail inside the silent catch.
	 */
	public MaintenanceWorker(long UPDATE_INTERVAL) {
		this.interval = UPDATE_INTERVAL;
	}

	public MaintenanceWorker(long UPDATE_INTERVAL, MaintenanceListener listener) {
		ComponentBuilder.getComponent().inject(this);

		this.interval = UPDATE_INTERVAL;
		this.listener = listener;
	}

	/**
	 * A new TimerTask for each start(): a TimerTask cannot be scheduled twice.
	 */
	private TimerTask newTask() { return new TimerTask() {

		@Override
		public void run() {
			final SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(context);
			final Session session = sharedPreferenceSessionLiveData.getValueFromPreferences();
			// With no saved session the request is still sent, with a null id.
			String id = (session == null) ? null : session.getUser().getId();
			try {
				Maintenance maintenance = lanvoviaApi.getMaintenance(id).execute().body();
				if (listener != null)
					listener.onMaintenanceOn(maintenance);
				if (timer != null) {
					timer.purge();
				}
			} catch (Exception e) {
			}
		}
	}; }

	public void start() {
		try {
			timer = new Timer();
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

	public void destroy() {
		listener = null;
	}


	public interface MaintenanceListener {

		void onMaintenanceOn(Maintenance maintenance);
		void onMaintenanceOff();
	}
}
