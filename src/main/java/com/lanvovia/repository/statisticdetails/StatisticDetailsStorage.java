/*
 * Storage for StatisticDetailsRepositoryRow backed by a CndStatDetailDao taken from the DI
 * component. getData reads params as (period, userId) and returns the DAO's LiveData; insert and
 * the no-argument delete go to the DAO.
 */
package com.lanvovia.repository.statisticdetails;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.CndStatDetailDao;
import com.lanvovia.data.impl.db.StatisticDetailsRepositoryRow;
import com.lanvovia.repository.Storage;

import javax.inject.Inject;

@Deprecated
public class StatisticDetailsStorage implements Storage<StatisticDetailsRepositoryRow> {

	@Inject
	CndStatDetailDao dao;

	public StatisticDetailsStorage(){
		ComponentBuilder.getComponent().inject(this);
	}

	@Override
	public LiveData<StatisticDetailsRepositoryRow> getData(Object... params) {
		// A null period is looked up as "ALL", so getData(null, 7) selects ("ALL", "7"). params
		// needs at least two entries, or reading params[1] throws ArrayIndexOutOfBoundsException.
		String period = params[0] == null ? "ALL" : String.valueOf(params[0]);
		String userId = String.valueOf(params[1]);
		final LiveData<StatisticDetailsRepositoryRow> repositoryRowLiveData = dao.select( period, userId);
		return repositoryRowLiveData;
	}

	@Override
	public void delete() {
		dao.delete();
	}

	@Override
	public void delete(StatisticDetailsRepositoryRow dataToDelete) {

	}

	@Override
	public void insert(StatisticDetailsRepositoryRow dataToInsert) {
		dao.insert(dataToInsert);
	}

	@Override
	public void update(StatisticDetailsRepositoryRow dataToUpdate) {

	}
}
