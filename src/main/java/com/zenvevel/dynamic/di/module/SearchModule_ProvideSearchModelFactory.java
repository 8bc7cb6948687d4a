/*
 * Builds the SearchContract.Model binding in two steps. get() pulls a SearchModel from
 * modelProvider, then passes it to SearchModule.provideSearchModel, whose result must not be null.
 */
package com.zenvevel.dynamic.di.module;

import com.zenvevel.dynamic.mvp.contract.SearchContract;
import com.zenvevel.dynamic.mvp.model.SearchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchModelFactory implements Factory<SearchContract.Model> {
  private final SearchModule module;

  private final Provider<SearchModel> modelProvider;

  public SearchModule_ProvideSearchModelFactory(SearchModule module,
      Provider<SearchModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchContract.Model get() {
    // The provider is queried again on every call and before the module method runs. If it throws,
    // the module is never reached.
    return provideSearchModel(module, modelProvider.get());
  }

  public static SearchModule_ProvideSearchModelFactory create(SearchModule module,
      Provider<SearchModel> modelProvider) {
    return new SearchModule_ProvideSearchModelFactory(module, modelProvider);
  }

  public static SearchContract.Model provideSearchModel(SearchModule module, SearchModel model) {
    // If the module returns null for the given model, checkNotNull throws a NullPointerException
    // rather than handing null on.
    return Preconditions.checkNotNull(module.provideSearchModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
