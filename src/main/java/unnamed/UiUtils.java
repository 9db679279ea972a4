/*
 * Stateless Android helpers used through the shared INSTANCE. They cover status-bar styling,
 * recursive font application, URL and package checks, clickable link spans, media store updates
 * and FileProvider URIs. Only the font pair works together: applyFontToViews hands nested groups
 * to the recursive applyFontToChildren. Each method first rejects at least one null argument.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.regex.Pattern;

import com.google.android.ads.consent.util.FontUtil;

import kotlin.text.Regex;

public final class UiUtils {
  public static final UiUtils INSTANCE = new UiUtils();

  public void makeStatusBarTransparent(Activity context) {
    if (context == null) {
      Preconditions.checkNotNullParameter("context");
      throw null;
    }
    // The status bar colour can only be set from API 21; on older versions the call changes
    // nothing.
    if (Build.VERSION.SDK_INT >= 21) {
      Window window = context.getWindow();
      // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      Preconditions.checkNotNull(window, "window");
      
        window.setStatusBarColor(Color.TRANSPARENT);
      View decorView = window.getDecorView();
      Preconditions.checkNotNull(decorView, "window.decorView");
      // Lets content lay out beneath the now transparent status bar, with stable insets.
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
  }

  public void applyFontToViews(Context context, ViewGroup parentLayout, String font) {
    if (parentLayout == null) {
      Preconditions.checkNotNullParameter("parentLayout");
      throw null;
    }
    if (font == null) {
      Preconditions.checkNotNullParameter("font");
      throw null;
    }
    int childCount = parentLayout.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = parentLayout.getChildAt(i);
      // Text views and buttons get the font directly. Nested groups are walked recursively, and
      // other views are skipped.
      if (child instanceof TextView || child instanceof Button) {
        FontUtil.INSTANCE.overrideFonts(context, child, font);
      }  else if (child instanceof ViewGroup) {
        applyFontToChildren(context, (ViewGroup) child, font);
      }
    }
  }

  public void applyFontToChildren(Context context, ViewGroup group, String font) {
    if (font == null) {
      Preconditions.checkNotNullParameter("font");
      throw null;
    }
    // A null group fails through throwNullPointer rather than a named-parameter check.
    if (group == null) {
      Preconditions.throwNullPointer();
      throw null;
    }
    int childCount = group.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View childView = group.getChildAt(i);
      
      if (childView instanceof TextView || childView instanceof Button) {
        FontUtil.INSTANCE.overrideFonts(context, childView, font);
      }  else if (childView instanceof ViewGroup) {
        applyFontToChildren(context, (ViewGroup) childView, font);
      }
    }
  }

  public boolean isValidUrl(String url) {
    if (url == null) {
      Preconditions.checkNotNullParameter("url");
      throw null;
    }
    
    final String regex = "^(http|https|ftp)://.*$";
    final Pattern pattern = new Regex(regex).toPattern();
    return pattern.matcher(url)
          .matches();
  }

  public boolean isPackageInstalled(String pkg, PackageManager packageManager) {
    if (pkg == null) {
      Preconditions.checkNotNullParameter("pkg");
      throw null;
    }
    if (packageManager == null) {
      Preconditions.checkNotNullParameter("packageManager");
      throw null;
    }
    try {
      // Only existence matters, so the returned info is discarded. An unknown name throws
      // NameNotFoundException, which is mapped to false.
      packageManager.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public void setClickableLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
    if (textView == null) {
      Preconditions.checkNotNullParameter("textView");
      throw null;
    }
    if (links == null) {
      Preconditions.checkNotNullParameter("links");
      throw null;
    }
    if (clickableSpans == null) {
      Preconditions.checkNotNullParameter("clickableSpans");
      throw null;
    }
    SpannableString spannableString = new SpannableString(textView.getText());
    
    // links[i] pairs with clickableSpans[i]. clickableSpans needs at least as many entries as
    // links, or the loop throws ArrayIndexOutOfBoundsException.
    final int bound = links.length;
    for (int index = 0; index < bound; index++) {
      ClickableSpan clickableSpanItem = clickableSpans[index];
      String link = links[index];
      int linkIndex = StringUtils.indexOf(textView.getText().toString(), link, 0, false, 6);
      // A link missing from the text gets no span.
      if (linkIndex >= 0) {
        // Example: a link of length 5 found at 8 gets a span over 8 to 13, end exclusive.
        spannableString.setSpan(clickableSpanItem, linkIndex, link.length() + linkIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    textView.setHintTextColor(Color.TRANSPARENT);
    // LinkMovementMethod is what routes taps to the ClickableSpans.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setText(spannableString, TextView.BufferType.SPANNABLE);
  }

  public void refreshMediaStore(Context context, File f, String type) {
    if (context == null) {
      Preconditions.checkNotNullParameter("context");
      throw null;
    }
    if (f == null) {
      Preconditions.checkNotNullParameter("f");
      throw null;
    }
    if (type == null) {
      Preconditions.checkNotNullParameter("type");
      throw null;
    }
    if (Build.VERSION.SDK_INT >= 20) {
      boolean isVideo = Preconditions.areEqual((Object) type, (Object) "video/*");
      ContentResolver contentResolver = context.getContentResolver();
      if (isVideo) {
        // Deletes the MediaStore rows whose stored path equals the file's absolute path.
        contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
             "_data= ?",  new String[]{f.getAbsolutePath()});
      } else {
        contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
             "_data= ?",  new String[]{f.getAbsolutePath()});
      }
    } else if (Build.VERSION.SDK_INT >= 19) {
      // On API 19 the file is handed to the media scanner instead; older versions broadcast a
      // media-mounted intent for it.
      Intent action = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      action.setData(Uri.fromFile(f));
      context.sendBroadcast(action);
    } else {
      Intent addFile = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(f));
      context.sendBroadcast(addFile);
    }
  }

  public Uri getFileUri(Context context, File file) {
    if (context == null) {
      Preconditions.throwNullPointer();
      throw null;
    }
    // The authority is the app's package name plus .provider and must match a FileProvider
    // declared for the app. getUriForFile throws IllegalArgumentException for files outside that
    // provider's configured paths.
    final String autority = context.getPackageName() + ".provider";
    if (file == null) {
      Preconditions.throwNullPointer();
      throw null;
    }
    Uri uri = FileProvider.getUriForFile(context, autority, file);
    Preconditions.checkNotNull(uri, "FileProvider.getUriForFi\u2026eName}.provider\", file!!)");
    return uri;
  }
}
