/*
 * In-memory login state holding access token, refresh token, login method and the user as LiveData
 * of Resource. Package-private mutators change the tokens and the last successful user under a
 * static monitor and call notifyAll, so any thread waiting on that monitor wakes. LiveData updates
 * posted from other threads arrive later, while lastSuccessUpdatedUser changes at once. A user
 * counts as logged in only when the user, the token and the refresh token are all non-null.
 */
package com.lanvovia.data.auth;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.lanvovia.data.Resource;
import com.lanvovia.data.Status;
import com.lanvovia.domain.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class Session {
    @Expose
    private String loggedBy;
    @SerializedName("access_token")
    private String token;

    private String refreshToken;
    private final MutableLiveData<Resource<User>> userLiveData = new MutableLiveData<>();
    private User lastSuccessUpdatedUser;
    /**
     * Static, so every Session instance shares one monitor.
     */
    private static Object synchronizedObj = new Object();

    protected Session() {
        refreshToken = null;
        token = null;
        userLiveData.setValue(Resource.<User>success(null));
        lastSuccessUpdatedUser = null;
    }

    protected Session(User user, String accessToken, String refreshToken) {
        this.userLiveData.setValue(Resource.success(user));
        this.lastSuccessUpdatedUser = user;
        this.token = accessToken;
        this.refreshToken = refreshToken;
    }

    protected Session(User user, String accessToken, String refreshToken, String loggedBy) {
        Resource rUser = Resource.success(user);
        // setValue throws when called off the main thread, so the value is posted instead. Until
        // the post is delivered, getUser returns null.
        try{
            this.userLiveData.setValue(rUser);
        } catch (Exception ignored){
            this.userLiveData.postValue(rUser);
        }
        this.lastSuccessUpdatedUser = user;
        this.token = accessToken;
        this.refreshToken = refreshToken;
        this.loggedBy = loggedBy;
    }

    public User getLastSuccessUpdatedUser() {
        return lastSuccessUpdatedUser;
    }

    public User getUser() {
        // Returns the user currently held by LiveData, which can lag behind a pending postValue.
        if (userLiveData.getValue() == null) return null;
        return userLiveData.getValue().data;
    }

    public LiveData<Resource<User>> getUserLiveData() {
        return userLiveData;
    }

    public String getToken() {
        return token;
    }

    // Replaces the token with an invalid value.
    public void breakDownToken() {
        token = "broken token";
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getLoggedBy() {
        return loggedBy;
    }

    void setLoggedBy(String loggedBy) {
        this.loggedBy = loggedBy;
    }

    public boolean isUserLogged() {
        if (this.getUser() == null || this.getToken() == null || this.getRefreshToken() == null) return false;
        return true;
    }

    // MODIFY SESSION

    void setUser(Resource<User> resourceUser) {
        // Asynchronous, while lastSuccessUpdatedUser is updated immediately and only for SUCCESS.
        // A LOADING or ERROR resource leaves the previous user in place.
        userLiveData.postValue(resourceUser);
        synchronized (synchronizedObj) {
            if (resourceUser.status == Status.SUCCESS) {
                lastSuccessUpdatedUser = resourceUser.data;
            }
            synchronizedObj.notifyAll();
        }
    }

    void resetUser() {
        Resource<User> nullUser = Resource.success(null);
        userLiveData.postValue(nullUser);
        // setValue requires the main thread, so resetUser and clear must run there.
        userLiveData.setValue(nullUser);
        synchronized (synchronizedObj) {
            if (nullUser.status == Status.SUCCESS) {
                lastSuccessUpdatedUser = nullUser.data;
            }
            synchronizedObj.notifyAll();
        }
    }

    void setToken(String token) {
        synchronized (synchronizedObj) {
            this.token = token;
            synchronizedObj.notifyAll();
        }
    }

    void setRefreshToken(String refreshToken) {
        synchronized (synchronizedObj) {
            this.refreshToken = refreshToken;
            synchronizedObj.notifyAll();
        }
    }

    /**
     * Resets the user first, then the refresh token, then the access token, calling notifyAll
     * after each step.
     */
    void clear(){
        resetUser();
        setRefreshToken(null);
        setToken(null);
    }
}
