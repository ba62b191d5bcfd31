/*
 * Keeps account, credential and favorite state behind a single AppPreferences object, so callers
 * have one place to read tokens and flags and to write sign-in results. The token getters wrap the
 * raw stored strings in typed holders. Sign-in is recorded by saveUserCredentials and
 * saveAccountData. Logout turns off the signed-in flag and clears profile, credential and
 * notification data. Favorites and market ids have their own save calls.
 */
package com.brirevio.account.storage;

import android.util.Log;

import com.brirevio.api.lodge.models.LodgeAccountData;
import com.brirevio.manager.AppPreferences;
import com.brirevio.model.AppLogging;
import com.brirevio.util.AccessToken;
import com.brirevio.util.RefreshToken;
import com.brirevio.util.TokenId;

import java.util.ArrayList;
import java.util.List;

public final class AccountStorage {
    private final AppPreferences sharedPrefs;

    public AccountStorage(AppPreferences sharedPrefsManager) {
        sharedPrefs = sharedPrefsManager;
    }

    public final String getDeviceId() {
        return sharedPrefs.getCampaignName();
    }

    /**
     * True adds the station id to the stored favorites and false removes it; nothing here checks
     * whether it was already present.
     */
    public final void setFavorite(int stationId, boolean value) {
        if (value) {
            sharedPrefs.addFavorite(stationId);
        } else {
            sharedPrefs.removeFavorite(stationId);
        }
    }

    /**
     * Each call builds a new TokenId from whatever token id is stored at that moment.
     */
    public final TokenId getLocationData() {
        return new TokenId(sharedPrefs.getTokenId());
    }

    public final RefreshToken getMarketData() {
        return new RefreshToken(sharedPrefs.getRefreshToken());
    }

    public final void resetPreferences() {
        // Removes every stored preference; logout then clears the account fields.
        sharedPrefs.clearAll();
    }

    public final void saveEmail(String email) {
        sharedPrefs.removeKey(email);
    }

    public final AccessToken getSessionInfo() {
        return new AccessToken(sharedPrefs.getAccessToken());
    }

    public final AppPreferences.CachedPreferences getAccountState() {
        return sharedPrefs.getCachedValues();
    }

    public final String getUserId() {
        return sharedPrefs.getUserId();
    }

    public final String getUserEmail() {
        return sharedPrefs.getEmail();
    }

    public final boolean isLoggedIn() {
        return sharedPrefs.isUserSignedIn();
    }

    /**
     * Looks the id up in the collection returned by getFavorites on every call; nothing is cached
     * here.
     */
    public final boolean isFavorite(int stationId) {
        return sharedPrefs.getFavorites().contains(stationId);
    }

    public final boolean isSubscribed() {
        return sharedPrefs.isSignedIn();
    }

    public final boolean isEmailRegistered(String email) {
        return sharedPrefs.hasStringSetEntries(email);
    }

    public final void logout() {
        clearAccount();
    }

    public final String getEmailToken(String email) {
        return sharedPrefs.popStringSetItem(email);
    }

    public final void saveFavorites(ArrayList<Integer> favoritesData) {
        sharedPrefs.setFavorites(favoritesData);
    }

    public final void clearFavorites() {
        sharedPrefs.clearSelectedMarkets();
    }

    /**
     * The signed-in flag is set before the account data is written, and the preference watcher is
     * attached last, after both writes.
     */
    public final void saveAccountData(LodgeAccountData lodgeAccountData) {
        AppLogging.Logger.log(Log.DEBUG, "AUTHENTICATION_FLOW saveAccountData");
        sharedPrefs.setUserHasSignedIn(true);
        sharedPrefs.setUserProfile(lodgeAccountData);
        sharedPrefs.attachPreferenceWatcher();
    }

    /**
     * Writes the refresh token, then the access token, then the token id; none of them is checked
     * for null or empty here.
     */
    public final void saveUserCredentials(String tokenId, String accessToken, String refreshToken) {
        AppLogging.Logger.log(Log.DEBUG, "AUTHENTICATION_FLOW saveUserCredentials");
        sharedPrefs.setRefreshToken(refreshToken);
        sharedPrefs.setAccessToken(accessToken);
        sharedPrefs.setTokenId(tokenId);
    }

    public final void saveMarketIds(List<Integer> marketIds) {
        sharedPrefs.setMarketsNearMe(marketIds);
    }

    public final void saveSelectedMarketIds(List<Integer> selectedMarketIds) {
        sharedPrefs.setSelectedMarkets(selectedMarketIds);
    }

    /**
     * Used only by logout. It turns the signed-in flag off first, then clears profile, credential
     * and notification data, and leaves stored favorites and market ids alone.
     */
    private final void clearAccount() {
        AppPreferences prefs = sharedPrefs;
        prefs.setUserHasSignedIn(false);
        prefs.clearUserProfile();
        prefs.clearSecureCredentials();
        prefs.clearNotificationSettings();
    }
}
