/*
 * Turns an Android resource id into an android.resource URI and hands that URI to another loader,
 * which loads the requested data type. Each nested factory builds one such loader, taking from the
 * registry a delegate whose input is Uri and whose output is the wanted type. The URI factory is
 * the exception: its delegate both takes and yields Uri. A bad id yields null load data instead of
 * an exception.
 */
package com.calsavik.calendartime;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public class ResourceLoader<Data> implements ModelLoader<Integer, Data> {
   public static final String TAG = "ResourceLoader";
   public final Resources resources;
   /**
    * Delegate that receives the resolved URI; its output type fixes this loader's Data type.
    */
   public final ModelLoader<Uri, Data> uriLoader;

   public ResourceLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
      this.resources = resources;
      this.uriLoader = uriLoader;
   }

   @Override
   public ModelLoader.LoadData<Data> buildLoadData(@NonNull Integer model, int width, int height, @NonNull LoadOptions options) {
      Uri uri = this.resolveUri(model);
      // A null URI means the id could not be resolved, so no load is attempted and null is
      // returned.
      return uri == null ? null : this.uriLoader.buildLoadData(uri, width, height, options);
   }

   @Nullable
   public final Uri resolveUri(Integer model) {
      try {
         return Uri.parse(
            "android.resource://"
               + this.resources.getResourcePackageName(model)
               + '/'
               + this.resources.getResourceTypeName(model)
               + '/'
               + this.resources.getResourceEntryName(model)
         );
      } catch (Resources.NotFoundException e) {
         // Level 5 is Log.WARN, so the warning and its stack trace are written only when that tag
         // allows warnings.
         if (Log.isLoggable("ResourceLoader", 5)) {
            Log.w("ResourceLoader", "Received invalid resource id: " + model, e);
         }

         return null;
      }
   }

   @Override
   public boolean handles(@NonNull Integer model) {
      // Claims every id; invalid ones surface later as a null result from buildLoadData.
      return true;
   }

   public static final class ResourceAssetFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
      public final Resources resources;

      public ResourceAssetFactory(Resources resources) {
         this.resources = resources;
      }

      @Override
      public ModelLoader<Integer, AssetFileDescriptor> build(ModelRegistry registry) {
         // Looks up a Uri-to-AssetFileDescriptor loader in the registry each time build runs.
         return new ResourceLoader<>(this.resources, registry.buildModelLoader(Uri.class, AssetFileDescriptor.class));
      }

      /**
       * Only a Resources reference is held, so teardown has nothing to release.
       */
      @Override
      public void teardown() {
      }
   }

   @Deprecated
   public static class ResourceParcelFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
      public final Resources resources;

      public ResourceParcelFactory(Resources resources) {
         this.resources = resources;
      }

      @Override
      @NonNull
      public ModelLoader<Integer, ParcelFileDescriptor> build(ModelRegistry registry) {
         return new ResourceLoader<>(this.resources, registry.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
      }

      @Override
      public void teardown() {
      }
   }

   public static class ResourceStreamFactory implements ModelLoaderFactory<Integer, InputStream> {
      public final Resources resources;

      public ResourceStreamFactory(Resources resources) {
         this.resources = resources;
      }

      @Override
      @NonNull
      public ModelLoader<Integer, InputStream> build(ModelRegistry registry) {
         return new ResourceLoader<>(this.resources, registry.buildModelLoader(Uri.class, InputStream.class));
      }

      @Override
      public void teardown() {
      }
   }

   public static class ResourceUriFactory implements ModelLoaderFactory<Integer, Uri> {
      public final Resources resources;

      public ResourceUriFactory(Resources resources) {
         this.resources = resources;
      }

      @Override
      @NonNull
      public ModelLoader<Integer, Uri> build(ModelRegistry registry) {
         // The delegate has Uri as both input and output type, so the loader built here yields Uri
         // data.
         return new ResourceLoader<>(this.resources, IdentityModelLoader.<Uri>getInstance());
      }

      @Override
      public void teardown() {
      }
   }
}
