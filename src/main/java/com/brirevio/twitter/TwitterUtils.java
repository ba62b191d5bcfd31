/*
 * Posts tweets through twitter4j with the OAuth token and secret that TwitterSessionStore restores
 * from the Context into an OAuthDTO, and reports whether a usable pair is stored. Each call
 * restores the pair afresh and builds a new client; the posting methods do not check
 * authentication themselves.
 */
package com.brirevio.twitter;

import android.content.Context;

import java.io.File;

import twitter4j.StatusUpdate;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public class TwitterUtils {
    
    public static boolean isAuthenticated(Context context) {

        OAuthDTO oAuthDto = new OAuthDTO();
        TwitterSessionStore.restoreTwitterOAuth(oAuthDto, context);
            
        String token = oAuthDto.getToken();
        String secret = oAuthDto.getTokenSecret();
        
        // Both values must be non-null and non-empty, so a stored token with an empty secret still
        // counts as not authenticated.
        return token != null && secret != null && !token.equals("") && !secret.equals("");
    }
    
    public static void sendTweet(Context context, String msg) throws Exception {
        OAuthDTO oAuthDto = new OAuthDTO();
        TwitterSessionStore.restoreTwitterOAuth(oAuthDto, context);
            
        String token = oAuthDto.getToken();
        String secret = oAuthDto.getTokenSecret();
        
        AccessToken _accessToken = new AccessToken(token, secret);
        
        twitter4j.Twitter twitter = new TwitterFactory().getInstance();
        // The consumer pair identifies the app and the access token set next identifies the user;
        // updateStatus needs both.
        twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        twitter.setOAuthAccessToken(_accessToken);
        twitter.updateStatus(msg);
    }
    
    public static void sendTweetWithImage(Context context, String msg, File image) throws TwitterException {
        OAuthDTO oAuthDto = new OAuthDTO();
        TwitterSessionStore.restoreTwitterOAuth(oAuthDto, context);
            
        String token = oAuthDto.getToken();
        String secret = oAuthDto.getTokenSecret();
        
        AccessToken _accessToken = new AccessToken(token, secret);
        
        twitter4j.Twitter twitter = new TwitterFactory().getInstance();
        twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        twitter.setOAuthAccessToken(_accessToken);
        
        StatusUpdate status = new StatusUpdate(msg);
        // The image rides on the same status, so text and media go out in one update.
        status.setMedia(image);
        twitter.updateStatus(status);
    }

}
