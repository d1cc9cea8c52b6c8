/*
 * Sets the MediaTypeIdentifier and Errors fields of an existing DocumentView, reading each from
 * its own provider. injectMembers writes the identifier first and then the errors object. The
 * public static setters let either field be set on its own.
 */
package com.dalrenex.marvin.documents;

import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.io.MediaTypeIdentifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentView_MembersInjector implements MembersInjector<DocumentView> {
  private final Provider<MediaTypeIdentifier> mediaTypeIdentifierProvider;

  private final Provider<Errors> errorsProvider;

  public DocumentView_MembersInjector(Provider<MediaTypeIdentifier> mediaTypeIdentifierProvider,
      Provider<Errors> errorsProvider) {
    this.mediaTypeIdentifierProvider = mediaTypeIdentifierProvider;
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<DocumentView> create(
      Provider<MediaTypeIdentifier> mediaTypeIdentifierProvider, Provider<Errors> errorsProvider) {
    return new DocumentView_MembersInjector(mediaTypeIdentifierProvider, errorsProvider);
  }

  @Override
  public void injectMembers(DocumentView instance) {
    // Each provider is read once per injectMembers call, so injecting the same view a second time
    // replaces both fields with whatever the providers yield then.
    injectMediaTypeIdentifier(instance, mediaTypeIdentifierProvider.get());
    injectErrors(instance, errorsProvider.get());
  }

  public static void injectMediaTypeIdentifier(DocumentView instance,
      MediaTypeIdentifier mediaTypeIdentifier) {
    instance.mediaTypeIdentifier = mediaTypeIdentifier;
  }

  public static void injectErrors(DocumentView instance, Errors errors) {
    // Assigns without a null check, so a null argument leaves the field null.
    instance.errors = errors;
  }
}
