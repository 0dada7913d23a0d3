/*
 * Holds the state of one preview screen. setUrl stores the URL and sets the favorite LiveData that
 * the activities observe. Favorites persist as a string set under key_favorites. getWallpaperFile
 * names the target used by the download and share blocks, and shareFile hands a file to other apps
 * through a FileProvider. setUrl must run first, because the other methods read url.
 */
package app.wallpaper.shared.core.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.wallpaper.shared.core.prefs.AppPreferences;

import com.kirito.app.wallpaper.iphone.R;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * State of one preview screen, image or video, for the wallpaper at url.
 */
public final class PreviewViewModel extends AndroidViewModel {
    public final AppPreferences appPreferences;
    public final MutableLiveData<Boolean> favorite = new MutableLiveData<>();
    /**
     * Volatile because ShareImageCoroutine writes it on a background thread while other threads
     * read it.
     */
    public volatile boolean isSharing;
    public String url;

    public PreviewViewModel(Application application) {
        super(application);
        this.appPreferences = new AppPreferences(application);
    }

    public void setUrl(String url) {
        this.url = url;
        // LiveData.setValue must run on the main thread, so setUrl must too.
        favorite.setValue(favorites().contains(url));
    }

    private Set<String> favorites() {
        // Copies the stored set, because the instance that getStringSet returns must not be
        // modified; a missing key yields an empty set.
        return new HashSet<>(appPreferences.sharedPreferences.getStringSet("key_favorites", Collections.emptySet()));
    }

    public void setFavorite(boolean isFavorite) {
        Set<String> favorites = favorites();
        if (isFavorite) {
            favorites.add(url);
        } else {
            favorites.remove(url);
        }
        // Writing a new set object is what makes the change persist, and apply saves it in the
        // background.
        appPreferences.sharedPreferences.edit().putStringSet("key_favorites", favorites).apply();
        favorite.setValue(isFavorite);
    }

    public File getWallpaperFile(Application application) {
        // Under the FileProvider's external-path root, which is the external storage directory
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        File folder = new File(pictures, application.getString(R.string.app_name));
        // The URL's last path segment becomes the file name: a URL ending in /c.png gives
        // Pictures/<app name>/c.png under external storage. Two URLs with the same last segment
        // share one file.
        return new File(folder, Uri.parse(url).getLastPathSegment());
    }

    public void shareFile(Application application, File file, String type) {
        // The authority is the package name plus ".provider". A file outside the provider's roots
        // makes getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(application, application.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK is needed because this starts an activity from the Application context. The
        // read grant lets the chosen app open the content URI.
        application.startActivity(Intent.createChooser(intent, application.getString(R.string.choose_one))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
