/*
 * Fills the three injected fields of an ImageUploader from Dagger providers, calling each
 * provider's get once per injection. The static inject methods let a component set a single field
 * directly.
 */
package com.lanvovia.data;

import com.lanvovia.data.impl.network.LanvoviaApi;
import com.google.gson.Gson;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ImageUploader_MembersInjector implements MembersInjector<ImageUploader> {
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LanvoviaApi> apiProvider;

  public ImageUploader_MembersInjector(
      Provider<ExecutorService> executorServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<LanvoviaApi> apiProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ImageUploader> create(
      Provider<ExecutorService> executorServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<LanvoviaApi> apiProvider) {
      return new ImageUploader_MembersInjector(executorServiceProvider, gsonProvider, apiProvider);
  }

  @Override
  public void injectMembers(ImageUploader instance) {
    injectExecutorService(instance, executorServiceProvider.get());
    injectGson(instance, gsonProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * These setters write package-visible fields directly, which only works because this class
   * shares ImageUploader's package.
   */
  public static void injectExecutorService(ImageUploader instance, ExecutorService executorService) {
    instance.executorService = executorService;
  }

  public static void injectGson(ImageUploader instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApi(ImageUploader instance, LanvoviaApi api) {
    instance.api = api;
  }
}
