/*
 * Fetches one user's monthly detail statistics for a period over the network. It returns them in a
 * StatisticDetailsRepositoryRow together with the period and id; the constructor takes the api
 * field from the DI component.
 */
package com.lanvovia.repository.statisticdetails;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.StatisticDetailsRepositoryRow;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.statistics.MonthDetailStatistic;
import com.lanvovia.repository.DataProvider;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class StatisticDetailsDataProvider implements DataProvider<StatisticDetailsRepositoryRow> {


	@Inject
	LanvoviaApi api;

	public StatisticDetailsDataProvider(){
		ComponentBuilder.getComponent().inject(this);
	}


	@Override
	public StatisticDetailsRepositoryRow get(Object... params) throws Exception {

		// params[0] is the period and may be null, and here null stays null;
		// StatisticDetailsStorage instead reads a null period as "ALL".
		String period = params[0] == null ? null : String.valueOf(params[0]);
		String id = String.valueOf(params[1]);

		final Call<List<MonthDetailStatistic>> monthStatistics = api.getMonthStatistics(id, period);
		// This call blocks the caller; body() is null for a non-success response.
		final List<MonthDetailStatistic> body = monthStatistics.execute().body();
		return new StatisticDetailsRepositoryRow(period, id, body);
	}
}
