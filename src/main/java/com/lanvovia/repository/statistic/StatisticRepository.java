/*
 * Repository for StatisticRepositoryRow that writes each loaded row into its storage and reports a
 * storage lifetime of 10.
 */
package com.lanvovia.repository.statistic;

import com.lanvovia.data.impl.db.StatisticRepositoryRow;
import com.lanvovia.repository.DataProvider;
import com.lanvovia.repository.Repository;
import com.lanvovia.repository.Storage;

public class StatisticRepository extends Repository<StatisticRepositoryRow> {

	public StatisticRepository(Storage<StatisticRepositoryRow> storage, DataProvider<StatisticRepositoryRow> dataProvider) {
		super(storage, dataProvider);
	}

	@Override
	protected void postDataLoaded(StatisticRepositoryRow loadedData, Object... params) {
		// Called with the row that a load returned; the params are not used here.
		getStorage().insert(loadedData);
	}

	@Override
	protected long getStorageDataLifeTime() {
		// Far shorter than the 1000*1000 returned by StatisticDetailsRepository.
		return 10;
	}
}
