/*
 * Dagger factory that builds a GraphQLManager from an OkHttpClient and AppPreferences. Both values are read
 * from their providers each time get() runs, then passed to
 * ServiceModule.Companion.provideGraphQLManager.
 */
package com.brirevio.di;

import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.GraphQLManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GraphQLManagerFactory implements Factory<GraphQLManager> {
  /**
   * Supplies the first argument to the module call; it is read once per get().
   */
  private final Provider<okhttp3.OkHttpClient> clientProvider;

  /**
   * Supplies the second argument; it is read after clientProvider.
   */
  private final Provider<AppPreferences> sharedPrefsProvider;

  public GraphQLManagerFactory(Provider<okhttp3.OkHttpClient> clientProvider,
      Provider<AppPreferences> sharedPrefsProvider) {
    this.clientProvider = clientProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public GraphQLManager get() {
    return provideGraphQLManager(clientProvider.get(), sharedPrefsProvider.get());
  }

  /**
   * Wraps both providers without calling either.
   */
  public static GraphQLManagerFactory create(Provider<okhttp3.OkHttpClient> clientProvider,
      Provider<AppPreferences> sharedPrefsProvider) {
    return new GraphQLManagerFactory(clientProvider, sharedPrefsProvider);
  }

  /**
   * Static path for callers holding both values. A null manager throws.
   */
  public static GraphQLManager provideGraphQLManager(okhttp3.OkHttpClient client, AppPreferences sharedPrefs) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideGraphQLManager(client, sharedPrefs));
  }
}
