/*
 * Shows a finished image whose path arrives in the launching intent's EXTRA_TEXT and offers three
 * actions on it: save, share and return home. Save and home first show a progress bar and request
 * an interstitial ad. The actual work, copying the image into the app folder on external storage
 * or opening MainActivity, runs in that ad's onAdClosed callback. Share builds a send intent
 * directly. If the source file is gone, share first rebuilds the image from the displayed drawable
 * in a hidden temp folder, and the field imagePath points at that copy afterwards.
 */
package com.garlevan.textonphotos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.view.AutoResizeImageView;
import com.google.android.ads.consent.util.LogDebug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdListener;
import unnamed.AdSize;
import unnamed.ClickEffect;
import unnamed.ClickEffectListener;
import unnamed.ContextUtil;
import unnamed.ToolbarActivity;
import unnamed.UiUtils;
import unnamed.ViewIds2;

public final class PreviewActivity extends ToolbarActivity implements View.OnClickListener
    {
  public AutoResizeImageView previewImage;
  public LinearLayout saveLayout;
  public ImageButton saveButton;
  public LinearLayout shareLayout;
  public ImageButton shareButton;
  public LinearLayout homeLayout;
  public ImageButton homeButton;
  /**
   * Path of the image being previewed. It is set from the intent in onCreate and replaced by
   * shareImage with the rebuilt temp copy once that copy is saved.
   */
  public String imagePath;

  public AdHelper adHelper;

  @Override public void onCreate(Bundle savedInstanceState)
      {
    super.onCreate(savedInstanceState);
    // requestWindowFeature must be called before setContentView, otherwise the platform throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_preview);
    // Ad
        {
      // Unit ids come from AdConfig and the banner is a smart banner; the same builder setup
      // appears in SplashActivity.
      AdHelper.AdHelperBuilder builder = new AdHelper.AdHelperBuilder();
      builder.context = this;
      builder.setAppUnitId(AdConfig.Companion.getAppUnitId());
      builder.setBannerUnitId(AdConfig.Companion.getBannerUnitId());
      builder.setInterstitialUnitId(AdConfig.Companion.getInterstitialUnitId());
      builder.adSize = AdSize.SMART_BANNER;
      this.adHelper = builder.build();
    }
    // Initialize views.
    previewImage = (AutoResizeImageView) findViewById(R.id.preview);
    saveLayout = (LinearLayout) findViewById(R.id.layout_save);
    saveButton = (ImageButton) findViewById(R.id.ib_save);
    shareLayout = (LinearLayout) findViewById(R.id.layout_share);
    shareButton = (ImageButton) findViewById(R.id.ib_share);
    homeLayout = (LinearLayout) findViewById(R.id.layout_home);
    homeButton = (ImageButton) findViewById(R.id.ib_home);
    // An empty or absent path means there is nothing to show, so the screen closes with a message
    // before any click listener is attached.
    imagePath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
    if (TextUtils.isEmpty(imagePath))
        {
      Toast.makeText(getApplicationContext(), getString(R.string.invalid_data), Toast.LENGTH_LONG)
          .show();
      finish();
      return;
    }
    // decodeFile returns null for a file it cannot read or decode, which leaves the view without
    // an image.
    previewImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    // Assign Button OnClickListener
    saveLayout.setOnClickListener(this);
    saveButton.setOnClickListener(this);
    shareLayout.setOnClickListener(this);
    shareButton.setOnClickListener(this);
    homeLayout.setOnClickListener(this);
    homeButton.setOnClickListener(this);

    // The banner goes into the container with id unit_ad, found through the view cache below.
    if (adHelper != null)
      adHelper.loadBanner((LinearLayout) _$_findCachedViewById(ViewIds2.unit_ad), null);
  }

  @Override public void onResume()
      {
    super.onResume();
  }

  @Override public void onPause()
      {
    super.onPause();
  }

  @Override public void onDestroy()
      {
    super.onDestroy();
  }

  @Override public void onClick(View v)
      {
    // The action runs only after the press effect finishes, inside onEffectEnd, so the id dispatch
    // happens there on the captured view.
    ClickEffect.Companion.with(v).setListener(new ClickEffectListener()
        {
          @Override public void onEffectEnd()
              {
            int id = v.getId();
            if (id == R.id.layout_home || id == R.id.ib_home)
                {
              ((ProgressBar) _$_findCachedViewById(ViewIds2.pb_ad_loading)).setVisibility(View.VISIBLE);
              if (adHelper == null) return;
              // The clicked view's id, as a string, is the key passed with a count of 1. Only
              // onAdClosed is overridden. It hides the bar, opens MainActivity and finishes this
              // screen so that back does not return here.
              adHelper.loadInterstitialWithCountdown(String.valueOf(v.getId()), 1, new AdListener()
                  {
                @Override public void onAdClosed()
                    {
                  ((ProgressBar) _$_findCachedViewById(ViewIds2.pb_ad_loading)).setVisibility(View.GONE);
                  startActivity(new Intent(PreviewActivity.this, MainActivity.class));
                  PreviewActivity.this.finish();
                }
              });
            }
            else if (id == R.id.layout_share || id == R.id.ib_share)
                {
              shareImage();
            }
            else if (id == R.id.layout_save || id == R.id.ib_save)
                {
              ((ProgressBar) _$_findCachedViewById(ViewIds2.pb_ad_loading)).setVisibility(View.VISIBLE);
              if (adHelper == null) return;
              adHelper.loadInterstitialWithCountdown(String.valueOf(v.getId()), 1, new AdListener()
                  {
                @Override public void onAdClosed()
                    {
                  ((ProgressBar) _$_findCachedViewById(ViewIds2.pb_ad_loading)).setVisibility(View.GONE);
                  // A new timestamped name in appDirectory. It is null only when the directory
                  // could not be created, and createImageFile has already shown the failure toast
                  // in that case.
                  final File file = createImageFile(appDirectory);
                  if (file != null)
                      {
                    boolean saved;
                    // With the source present it is copied as a file. If the helper reports
                    // failure or the target is missing afterwards, the target is deleted and the
                    // bytes are copied again with plain streams. Without a source, the displayed
                    // drawable is converted and saved instead.
                    if (new File(imagePath).exists())
                        {
                      saved = ContextUtil.copyFile(new File(imagePath), file);
                      if (!saved || !file.exists())
                          {
                        ContextUtil.deleteFile(file.getPath());
                        try (FileInputStream input = new FileInputStream(imagePath);
                             FileOutputStream output = new FileOutputStream(file))
                        {
                          PreviewActivity.Companion.copyStream(input, output);
                          // Reached only when copyStream finishes without throwing;
                          // try-with-resources closes both streams either way.
                          saved = true;
                        }
                        catch (Exception e)
                        {
                          e.printStackTrace();
                        }
                      }
                    }
                    else
                        {
                      saved = ContextUtil.saveBitmap(ContextUtil.toBitmap(previewImage.getDrawable()),
                          file);
                    }
                    if (saved)
                        {
                      Context context = PreviewActivity.this.getApplicationContext();
                      // This local shadows the field and holds the saved copy's path, not the
                      // source path.
                      final String imagePath = file.getAbsolutePath();
                      // The media scanner broadcast makes the new file appear in gallery apps.
                      Intent intent =
                          new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(
                              imagePath)));
                      context.sendBroadcast(intent);
                      Toast.makeText(PreviewActivity.this.getApplicationContext(),
                          R.string.saved, Toast.LENGTH_LONG).show();
                      // Offer to open the saved image in another app
                      Context appContext = getApplicationContext();
                      try
                      {
                        Intent viewIntent = new Intent();
                        viewIntent.setAction(Intent.ACTION_VIEW);
                        Uri uri = UiUtils.INSTANCE.getFileUri(appContext, file);
                        viewIntent.setDataAndType(uri, "image/*");
                        // setFlags replaces all flags, so the read grant is added afterwards with
                        // addFlags.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                          viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        else
                          viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The chooser opens only when some app handles the view intent. Any
                        // exception while building it is dropped, because the save has already
                        // succeeded.
                        if (viewIntent.resolveActivity(appContext.getPackageManager()) != null)
                        startActivity(Intent.createChooser(viewIntent, "open with"));
                      }
                      catch (Throwable ignore)
                      {
                      }
                    }
                    else
                        {
                      Toast.makeText(getApplicationContext(), R.string.failed, Toast.LENGTH_LONG)
                          .show();
                    }
                  }
                }
              });
            }
          }
        });
  }

  @Override public void onBackPressed()
      {
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_left_to_right, R.anim.slide_right_to_left);
  }

  @Override public void finish()
      {
    super.finish();
    // Set custom animations.
    overridePendingTransition(R.anim.slide_left_to_right, R.anim.slide_right_to_left);
  }

  /**
   * Only builds the File object; no file is written. The name is IMG_ plus the current time
   * formatted as yyyyMMdd_HHmmss plus .jpg. Locale.ENGLISH keeps the digits ASCII whatever the
   * device locale.
   */
  public final File createImageFile(File storageDir)
      {
    if (ContextUtil.createDirectory(this, storageDir.getAbsolutePath()) == null)
        {
      Toast.makeText(this.getApplicationContext(), R.string.failed, Toast.LENGTH_LONG).show();
      return null;
    }
    final String timeStamp =
        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
    return new File(storageDir, "IMG_" + timeStamp + ".jpg");
  }

  public final void shareImage()
      {
    // When the source file is missing, it is rebuilt in the temp directory first, and the share
    // sheet opens on the rebuilt file.
    if (!new File(imagePath).exists())
        {
      // The rebuilt copy goes into the hidden .tmp folder under appDirectory.
      File tmpDir = ContextUtil.createDirectory(this, tempDirectory.getAbsolutePath());
      // Make a noMedia
      if (tmpDir != null)
          {
        final String tmpPath = tmpDir.getAbsolutePath();
        try
        {
          // A .nomedia file in the folder tells the media scanner to skip it, so temp copies stay
          // out of galleries; failing to create it is only logged.
          final String fileNoMedia = tmpPath + "/" + ".nomedia";
          // Create noMedia file when not exists
          final File file = new File(fileNoMedia);
          if (!file.exists()) file.createNewFile();
        }
        catch (IOException ioe)
        {
          ioe.printStackTrace();
        }
        File destination = createImageFile(tmpDir);
        if (destination != null)
            {
          boolean saved =
              ContextUtil.saveBitmap(ContextUtil.toBitmap(previewImage.getDrawable()), destination);
          // On a failed save, the old path is kept.
          imagePath = saved ? destination.getPath() : imagePath;
          LogDebug.d("RecreateCache:", "" + String.valueOf(saved));
        }
      }
      // If neither the source nor a rebuilt copy exists, nothing is shared.
      if (!new File(imagePath).exists()) return;
    }
    // Build the share intent
    Intent intent;
    if (TextUtils.isEmpty(imagePath))
        {
      intent = null;
    }
    else
        {
      intent = new Intent(Intent.ACTION_SEND);
      Uri uri = UiUtils.INSTANCE.getFileUri(this, new File(imagePath));
      String mimeType = MimeTypeMap.getSingleton()
          .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
      intent.setType(mimeType == null ? "*/*" : mimeType);
      if (intent.resolveActivity(getPackageManager()) == null)
        intent.setType("*/*");
      intent.putExtra(Intent.EXTRA_STREAM, uri);
      // Grants receivers read access to the shared URI.
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    if (intent != null && intent.resolveActivity(getPackageManager()) != null)
        {
      startActivity(Intent.createChooser(intent, getString(R.string.share_with)));
    }
  }

  public static final Companion Companion = new Companion();

  public static final class Companion
  {
    public final void copyStream(InputStream input, OutputStream output)
        throws IOException
    {
      // read returns -1 at end of stream, and only the bytesRead filled bytes are written. Closing
      // both streams is left to the caller.
      byte[] buffer = new byte[1024];
      int bytesRead;
      while ((bytesRead = input.read(buffer)) != -1)
      {
        output.write(buffer, 0, bytesRead);
      }
    }
  }

  public static final File appDirectory;
  public static final File tempDirectory;

  static
  {
    // Both folders sit at the external storage root; the temp folder is the dot-prefixed .tmp
    // inside the app folder.
    appDirectory = new File(Environment.getExternalStorageDirectory(), "TextOnPhotos");
    tempDirectory = new File(Environment.getExternalStorageDirectory(), "TextOnPhotos" + "/.tmp");
  }

  public HashMap _$_findViewCache;

  /**
   * The map is created on first use and caches each lookup by id. A null result is stored too, but
   * get then returns null, so that id is looked up again next time.
   */
  public View _$_findCachedViewById(int id)
      {
    if (this._$_findViewCache == null)
        {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
    if (view == null)
        {
      view = this.findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }
}
