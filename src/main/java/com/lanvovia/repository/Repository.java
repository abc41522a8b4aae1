package com.lanvovia.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.lanvovia.data.LoadingData;
import com.lanvovia.data.auth.AppSharedPreference;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Base repository class to handle data from server, store it into
 * cache and save service data into persistent storage if needed.
 *
 * @param <T> - corresponding data model
 */
public abstract class Repository<T> {

    /**
     * Fields are set before the expiry check below, because that check reads key and
     * appSharedPreference.
     */
    private final Storage<T> storage;
    private final DataProvider<T> dataProvider;
    private final ExecutorService executor;
    private final MutableLiveData<LoadingData<String>> loadingDataProgress;
    private final AppSharedPreference appSharedPreference;

    private String key;
    /** The last queued clear; a load stores its data only after it, so the clear can't delete it. */
    private Future<?> clearing;

    private static final Object lifetimeSyncObject = new Object();

    /**
     * Default constructor to initialize repository.
     *
     * @param storage      - persistent storage to save data into
     * @param dataProvider - service responsible for web service communication
     */
    public Repository(Storage<T> storage, DataProvider<T> dataProvider) {
        // Default key is the class name, so instances of the same subclass share one last-update
        // timestamp.
        key = getClass().toString();
        UtilityWrapper utilityWrapper = new UtilityWrapper();
        this.storage = storage;
        this.dataProvider = dataProvider;
        executor = utilityWrapper.getExecutor();
        appSharedPreference = utilityWrapper.getAppSharedPreference();
        loadingDataProgress = new MutableLiveData<>();

        // Called from the constructor, so getStorageDataLifeTime runs before subclass fields are
        // initialized.
        if (isStorageDataExpired()) {
            // The delete is queued on the executor, so it may still be pending when the
            // constructor returns; loadData waits for it.
            clear();
        }
        // onInitialized runs on the executor, and may run before or after the queued clear.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                onInitialized();
            }
        });
    }

    /**
     * Can be overridden to make any action right after the initialization.
     */
    public void onInitialized() {

    }

    /**
     * Gives a notification whether the loading is performed or not.
     *
     * @return loading progress live data
     */
    public LiveData<LoadingData<String>> getLoadingDataProgressLiveData() {
        return loadingDataProgress;
    }

    /**
     * Removes all stored data form DB
     */
    public void clear() {
        clearing = executor.submit(new Runnable() {
            @Override
            public void run() {
                storage.delete();
            }
        });
    }

    /**
     * Retrieves DB storage live data to observe the changes and react on them
     *
     * @param args - optional arguments
     * @return storage live data
     */
    public LiveData<T> getStorageLiveData(Object... args) {
        return storage.getData(args);
    }

    /**
     * Provides an access to the storage instance
     *
     * @return instance of storage class
     */
    protected final Storage<T> getStorage() {
        return storage;
    }

    /**
     * Reloads all the data into the cache.
     *
     * @param args - optional arguments for data provider
     */
    public final void loadData(final Object... args) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Progress goes through postValue so it can be set from a worker thread; a
                    // quick loading then success may reach observers only as success.
                    LoadingData loadingData = LoadingData.loading(null);
                    loadingDataProgress.postValue(loadingData);
                    T data = dataProvider.get(args);
                    if (clearing != null) {
                        clearing.get();
                    }
                    postDataLoaded(data, args);
                    // The timestamp is set only after postDataLoaded returns without throwing, so
                    // a failed load leaves the data counted as expired.
                    updateStorageDataChangedTimestamp();
                    loadingData = LoadingData.success(null);
                    loadingDataProgress.postValue(loadingData);
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingData loadingData = LoadingData.error(e.getMessage(), null);
                    loadingDataProgress.postValue(loadingData);
                }
            }
        });
    }

    protected abstract void postDataLoaded(T data, Object... args);

    protected abstract long getStorageDataLifeTime();

    /**
     * Specifies cache key to store the last update time
     *
     * @param cacheName - name of the cache must be unique for different repositories
     */

    public final void setStorageKey(String cacheName) {
        // A null name falls back to the class-name key.
        key = cacheName == null ? getClass().toString() : cacheName;
    }

    /**
     * Provides an information if the data stored in DB is expired and needs to be
     * removed or it is still valid. The life time specification is performed using
     * {@link #getStorageDataLifeTime()} method
     *
     * @return true if the data in DB is expired and must be removed
     */
    public final boolean isStorageDataExpired() {
        long lastChangesTimestamp = appSharedPreference.getLongParam(key);
        // Zero means no update was ever recorded, so the data counts as expired.
        if (lastChangesTimestamp == 0) {
            return true;
        }
        long storageDataLifeTime = getStorageDataLifeTime();
        // A zero or negative lifetime means the data never expires once written.
        if (storageDataLifeTime <= 0) {
            return false;
        }
        // Reads the preference a second time; with a lifetime of 60000 and a save 60000 ms ago,
        // the data counts as expired.
        return System.currentTimeMillis() - appSharedPreference.getLongParam(key) >= storageDataLifeTime;
    }

    private void updateStorageDataChangedTimestamp() {
        // Takes a lock shared across all repositories, even though each writes its own key.
        synchronized (lifetimeSyncObject) {
            appSharedPreference.saveLongParam(key, System.currentTimeMillis());
            lifetimeSyncObject.notifyAll();
        }
    }
}
