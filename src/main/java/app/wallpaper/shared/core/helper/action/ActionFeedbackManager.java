package app.wallpaper.shared.core.helper.action;

import android.app.Activity;
import android.widget.Toast;

import com.kirito.app.wallpaper.iphone.R;

public final class ActionFeedbackManager {
    private static final ActionFeedbackManager INSTANCE = new ActionFeedbackManager();

    public static ActionFeedbackManager getInstance() {
        return INSTANCE;
    }

    /** Tells the user that an action is done; nothing when it is not to be told. */
    public void onActionCompleted(Activity activity, boolean success) {
        if (success) {
            Toast.makeText(activity, R.string.done, Toast.LENGTH_SHORT).show();
        }
    }
}
