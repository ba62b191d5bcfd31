/*
 * Wraps UserPrefs with the sign-in, token, favourite and market calls the rest of the app uses,
 * and keeps all session state in that one preferences object. Every call goes straight through to
 * UserPrefs: saveUserCredentials and saveAccountData fill a session, reset clears it, and the
 * getters read stored values back. Token values come back wrapped in AccessToken, TokenId and
 * RefreshToken. The class holds no state besides the UserPrefs reference.
 */
package com.brirevio.settings.facade;

import com.brirevio.api.lodge.models.LodgeAccountData;
import com.brirevio.logging.LogPrinter;
import com.brirevio.manager.UserPrefs;
import com.brirevio.util.AccessToken;
import com.brirevio.util.RefreshToken;
import com.brirevio.util.TokenId;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SettingsFacade {
    private final UserPrefs sharedPrefs;

    public SettingsFacade(UserPrefs sharedPrefsManager) {
        Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
        this.sharedPrefs = sharedPrefsManager;
    }

    /**
     * Clears the signed-in flag first, then user data, tokens, auth state and notification
     * settings; clearAuthState is called through its $default helper with no explicit argument.
     */
    private final void resetPreferences() {
        sharedPrefs.setUserHasSignedIn(false);

        sharedPrefs.clearUserData();
        sharedPrefs.clearAuthTokens();
        UserPrefs.clearAuthState$default(sharedPrefs, null, 1, null);

        sharedPrefs.clearNotificationSettings();
    }

    /**
     * When enabled, the station id is added to favourites, otherwise it is removed; isMarketSaved
     * checks that same favourites list.
     */
    public final void setAlarmState(int stationId, boolean enabled) {
        if (enabled) {
            sharedPrefs.addFavourite(stationId);
        } else {
            sharedPrefs.removeFavourite(stationId);
        }
    }

    public final void clearAll() {
        UserPrefs.clearAllPrefs$default(sharedPrefs, null, 1, null);
    }

    /**
     * Removes the preference entry whose key is the email string; nothing is stored.
     */
    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        sharedPrefs.removeKey(email);
    }

    public final AccessToken getAccount() {
        return new AccessToken(sharedPrefs.getAccessTokenValue());
    }

    /**
     * Returns the campaign-name preference, not a token; the access token is read through
     * getAccount.
     */
    public final String getAccessToken() {
        return sharedPrefs.getCampaignNameValue();
    }

    public final TokenId getDeviceInfo() {
        return new TokenId(sharedPrefs.getTokenIdValue());
    }

    public final RefreshToken getSubscription() {
        return new RefreshToken(sharedPrefs.getRefreshTokenValue());
    }

    public final UserPrefs.PreferenceCache getSessionStateModel() {
        return sharedPrefs.getChangeListener();
    }

    public final String getUserName() {
        return sharedPrefs.getEmailValue();
    }

    public final String getLastSync() {
        return sharedPrefs.getUserIdValue();
    }

    /**
     * Reads isUserSignedIn, which is a different flag from the isUserLoggedIn that isOnboarded
     * reads.
     */
    public final boolean isLoggedIn() {
        return sharedPrefs.isUserSignedIn();
    }

    public final boolean isMarketSaved(int stationId) {
        return sharedPrefs.getFavourites().contains(Integer.valueOf(stationId));
    }

    public final boolean isOnboarded() {
        return sharedPrefs.isUserLoggedIn();
    }

    /**
     * True when a string set is stored under the email key; getTokenForEmail takes entries from
     * that same set.
     */
    public final boolean isEmailRegistered(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        return sharedPrefs.hasStringSetForKey(email);
    }

    public final void reset() {
        resetPreferences();
    }

    /**
     * Pops the first string from the set stored under the email key, so repeated calls return
     * successive entries.
     */
    public final String getTokenForEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        return sharedPrefs.popFirstFromStringSet(email);
    }

    public final void clearPending() {
        sharedPrefs.clearSelectedMarkets();
    }

    /**
     * Sets the signed-in flag, saves the account data, then registers the settings observer; reset
     * clears the flag again.
     */
    public final void saveAccountData(LodgeAccountData lodgeAccountData) {
        Intrinsics.checkNotNullParameter(lodgeAccountData, "lodgeAccountData");
        LogPrinter.INSTANCE.log(3, "AUTHENTICATION_FLOW saveAccountData");
        sharedPrefs.setUserHasSignedIn(true);
        sharedPrefs.saveAccountData(lodgeAccountData);
        sharedPrefs.registerSettingsObserver();
    }

    /**
     * Only accessToken and refreshToken are null-checked; tokenId may be null and is handed to
     * setTokenId unchanged.
     */
    public final void saveUserCredentials(String tokenId, String accessToken, String refreshToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");

        LogPrinter.INSTANCE.log(3, "AUTHENTICATION_FLOW saveUserCredentials");
        sharedPrefs.setRefreshToken(refreshToken);
        sharedPrefs.setAccessToken(accessToken);
        sharedPrefs.setTokenId(tokenId);
    }

    /**
     * Near-me markets and selected markets are kept as separate lists; clearPending clears only
     * the selected list.
     */
    public final void saveMarketIds(List<Integer> marketIds) {
        Intrinsics.checkNotNullParameter(marketIds, "marketIds");
        sharedPrefs.setMarketsNearMe(marketIds);
    }

    public final void saveSelectedMarketIds(List<Integer> selectedMarketIds) {
        Intrinsics.checkNotNullParameter(selectedMarketIds, "selectedMarketIds");
        sharedPrefs.setSelectedMarkets(selectedMarketIds);
    }
}
