/*
 * Loads one user's challenge statistics over the network and packs them into a
 * StatisticRepositoryRow, keyed by id and stamped with the load time. The constructor fills the
 * api field from the DI component.
 */
package com.lanvovia.repository.statistic;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.StatisticRepositoryRow;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.statistics.UserChallengeStatistic;
import com.lanvovia.repository.DataProvider;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class StatisticDataProvider implements DataProvider<StatisticRepositoryRow> {

	@Inject
	LanvoviaApi api;

	public StatisticDataProvider(){
		ComponentBuilder.getComponent().inject(this);
	}

	@Override
	public StatisticRepositoryRow get(Object... params) throws IOException {
		String id = String.valueOf(params[0]);
		Call<List<UserChallengeStatistic>> statCall = api.loadStat(id);
		// This call is synchronous and blocks the calling thread; body() is null on a non-success
		// response.
		List<UserChallengeStatistic> statList = statCall.execute().body();
		StatisticRepositoryRow result= new StatisticRepositoryRow(id, statList, System.currentTimeMillis());
		return  result;
	}
}
