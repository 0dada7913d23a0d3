package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.kirito.app.wallpaper.iphone.R;

import o.q.b.e_2;

/**
 * Shared handlers for the app-link buttons, holding no state beyond the action. RATE opens the
 * market page, SHARE sends a text recommendation, and FEEDBACK composes an email.
 */
public final class AppLinkClickHandler implements View.OnClickListener {
    public static final AppLinkClickHandler RATE = new AppLinkClickHandler(0);
    public static final AppLinkClickHandler SHARE = new AppLinkClickHandler(1);
    public static final AppLinkClickHandler FEEDBACK = new AppLinkClickHandler(2);
    public final int action;

    public AppLinkClickHandler(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                e_2.d(v, "it");
                Context context = v.getContext();
                e_2.d(context, "it.context");
                e_2.e(context, "context");
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
                    // The text is the localized recommendation, then a space, then the store link.
                    intent.putExtra("android.intent.extra.TEXT", context.getString(R.string.recommend_you) + " https://play.google.com/store/apps/details?id=com.example.app.wallpaper.iphone");
                    // Wrapped in a chooser so the user picks the target app. Failures are logged
                    // but not shown.
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.choose_one)));
                } catch (Exception ex) {
                    String msg = "shareApp";
                    e_2.e(msg, "msg");
                    // Log tag is "WALL_iphone#" plus the simple name of the calling class
                    StringBuilder tag = new StringBuilder().append("WALL_iphone#");
                    StackTraceElement element = new Throwable().getStackTrace()[2];
                    e_2.d(element, "Throwable().stackTrace[2]");
                    String className = element.getClassName();
                    String simpleName = "null";
                    if (className != null) {
                        simpleName = className.substring(o.v.e_2.n(className, ".", 0, false, 6) + 1);
                        e_2.d(simpleName, "(this as java.lang.String).substring(startIndex)");
                    }
                    Log.e(tag.append(simpleName).toString(), msg, ex);
                    ex.printStackTrace();
                }
            } else if (i != 2) {
                // Only actions 0, 1 and 2 are valid. Throwing null raises a NullPointerException.
                throw null;
            } else {
                e_2.d(v, "it");
                Context baseContext = v.getContext();
                e_2.d(baseContext, "it.context");
                e_2.e(baseContext, "context");
                Intent intent = new Intent("android.intent.action.SEND", Uri.parse("mailto:"));
                intent.setType("message/rfc822");
                // Limited to a single mail package. If that package is missing, startActivity
                // throws and the no_email toast below is shown.
                intent.setPackage("com.google.android.gm");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@appdev.example"});
                intent.putExtra("android.intent.extra.SUBJECT", baseContext.getString(R.string.report_title) + " " + baseContext.getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", "");
                try {
                    baseContext.startActivity(intent);
                } catch (Exception ex2) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(baseContext, baseContext.getString(R.string.no_email), 0).show();
                    String msg2 = "feedbackApp";
                    e_2.e(msg2, "msg");
                    StringBuilder tag2 = new StringBuilder().append("WALL_iphone#");
                    StackTraceElement element2 = new Throwable().getStackTrace()[2];
                    e_2.d(element2, "Throwable().stackTrace[2]");
                    String className2 = element2.getClassName();
                    String simpleName2 = "null";
                    if (className2 != null) {
                        simpleName2 = className2.substring(o.v.e_2.n(className2, ".", 0, false, 6) + 1);
                        e_2.d(simpleName2, "(this as java.lang.String).substring(startIndex)");
                    }
                    Log.e(tag2.append(simpleName2).toString(), msg2, ex2);
                    ex2.printStackTrace();
                }
            }
        } else {
            e_2.d(v, "it");
            Context context = v.getContext();
            e_2.d(context, "it.context");
            e_2.e(context, "context");
            Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.setData(Uri.parse("market://details?id=com.example.app.wallpaper.iphone"));
            // A device without a market app throws ActivityNotFoundException, which gets a toast.
            // Other failures are only logged.
            try {
                context.startActivity(intent2);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, context.getString(R.string.unable_to_find_market_app), 0).show();
            } catch (Exception ex3) {
                String msg3 = "rateApp";
                e_2.e(msg3, "msg");
                StringBuilder tag3 = new StringBuilder().append("WALL_iphone#");
                StackTraceElement element3 = new Throwable().getStackTrace()[2];
                e_2.d(element3, "Throwable().stackTrace[2]");
                String className3 = element3.getClassName();
                String simpleName3 = "null";
                if (className3 != null) {
                    simpleName3 = className3.substring(o.v.e_2.n(className3, ".", 0, false, 6) + 1);
                    e_2.d(simpleName3, "(this as java.lang.String).substring(startIndex)");
                }
                Log.e(tag3.append(simpleName3).toString(), msg3, ex3);
                ex3.printStackTrace();
            }
        }
    }
}
