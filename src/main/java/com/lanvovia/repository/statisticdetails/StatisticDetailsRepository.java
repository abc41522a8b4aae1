/*
 * Repository for StatisticDetailsRepositoryRow that inserts every loaded row into its storage and
 * reports a storage lifetime of 1000*1000.
 */
package com.lanvovia.repository.statisticdetails;

import com.lanvovia.data.impl.db.StatisticDetailsRepositoryRow;
import com.lanvovia.repository.DataProvider;
import com.lanvovia.repository.Repository;
import com.lanvovia.repository.Storage;

public class StatisticDetailsRepository extends Repository<StatisticDetailsRepositoryRow> {

	public StatisticDetailsRepository(Storage<StatisticDetailsRepositoryRow> storage, DataProvider<StatisticDetailsRepositoryRow> dataProvider) {
		super(storage, dataProvider);
	}

	@Override
	protected void postDataLoaded(StatisticDetailsRepositoryRow loadedData, Object... params) {
		getStorage().insert(loadedData);
	}

	@Override
	protected long getStorageDataLifeTime() {
		// The int arithmetic gives 1,000,000, which is widened to long on return; there is no
		// overflow at this size.
		return 1000*1000;
	}
}
