/*
 * Sets the presenter field on an ObjectionableDialog. injectMembers takes it from the stored
 * provider, while the static injectPresenter sets one the caller has already built, as the
 * component does.
 */
package br.com.brivavio.gratidao.app.objectionable;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ObjectionableDialog_MembersInjector
    implements MembersInjector<ObjectionableDialog> {
  private final Provider<ObjectionablePresenter> presenterProvider;

  public ObjectionableDialog_MembersInjector(Provider<ObjectionablePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ObjectionableDialog> create(
      Provider<ObjectionablePresenter> presenterProvider) {
    return new ObjectionableDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ObjectionableDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ObjectionableDialog instance, ObjectionablePresenter presenter) {
    // A direct field write, so the field must stay non-private and in this package.
    instance.presenter = presenter;
  }
}
