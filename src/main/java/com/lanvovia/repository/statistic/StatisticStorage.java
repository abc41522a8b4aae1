/*
 * Storage for StatisticRepositoryRow that passes every call straight to a CndStatDao, which the
 * constructor takes from the DI component. Reads return LiveData looked up by user id.
 */
package com.lanvovia.repository.statistic;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.CndStatDao;
import com.lanvovia.data.impl.db.StatisticRepositoryRow;
import com.lanvovia.repository.Storage;

import javax.inject.Inject;

@Deprecated
public class StatisticStorage implements Storage<StatisticRepositoryRow> {


	@Inject
	CndStatDao dao;

	public StatisticStorage(){
		ComponentBuilder.getComponent().inject(this);
	}

	@Override
	public LiveData<StatisticRepositoryRow> getData(Object... params) {
		// params[0] must be non-null, since toString() on null throws NullPointerException;
		// StatisticDataProvider uses String.valueOf on the same argument instead.
		String id = params[0].toString();
		return dao.select(id);
	}

	@Override
	public void delete() {
		dao.delete();
	}

	@Override
	public void delete(StatisticRepositoryRow dataToDelete) {
		dao.delete(dataToDelete);
	}

	@Override
	public void insert(StatisticRepositoryRow dataToInsert) {
		dao.insert(dataToInsert);
	}

	@Override
	public void update(StatisticRepositoryRow dataToUpdate) {
		dao.update(dataToUpdate);
	}
}
