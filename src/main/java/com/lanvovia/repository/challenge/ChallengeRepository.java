/*
 * Keeps an in-memory copy of challenges alongside a Storage, and loads through the base Repository
 * when storage supplies nothing.
 */
package com.lanvovia.repository.challenge;

import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.repository.DataProvider;
import com.lanvovia.repository.Repository;
import com.lanvovia.repository.Storage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public class ChallengeRepository extends Repository<List<Challenge>> {

    private CopyOnWriteArrayList<Challenge> lastLoadedChallenges = new CopyOnWriteArrayList<>();

    public ChallengeRepository(Storage<List<Challenge>> storage, DataProvider<List<Challenge>> dataProvider) {
        super(storage, dataProvider);
    }

    @Override
    public void onInitialized() {
        // The storage LiveData may hold no value yet, so null is skipped rather than added.
        if(getStorage().getData().getValue() != null) {
            lastLoadedChallenges.addAll(getStorage().getData().getValue());
        }
        // When nothing was seeded from storage, the base class's loadData is triggered.
        if(lastLoadedChallenges.size() == 0) {
            loadData();
        }
    }

    @Override
    protected long getStorageDataLifeTime() {
        return 0;
    }

    @Override
    protected void postDataLoaded(List<Challenge> data, Object... params) {
        getStorage().insert(data);
        // Cleared before refilling, so the copy holds only the latest load instead of accumulating
        // duplicates.
        lastLoadedChallenges.clear();
        lastLoadedChallenges.addAll(data);
    }

    public Challenge[] getLastLoadedChallenges() {
        // Returns an array snapshot that later loads do not alter.
        return lastLoadedChallenges.toArray(new Challenge[lastLoadedChallenges.size()]);
    }
}
