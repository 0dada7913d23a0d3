/*
 * Handles three outgoing links chosen by an action code. Code 0 opens the app's store page, code 1
 * sends a plain-text recommendation through the system share chooser, and code 2 drafts a feedback
 * email in one specific mail app. Each branch uses the clicked view's context. Failures are logged
 * under a tag built from the call stack, and a toast is shown when no store app or mail app can
 * take the intent.
 */
package app.wallpaper.shared.core.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.kirito.app.wallpaper.iphone.R;

public final class AppLinkClickHandler implements View.OnClickListener {
    /**
     * The shared instances hold no state beyond the action code, so one object can be set on any
     * number of views.
     */
    public static final AppLinkClickHandler RATE = new AppLinkClickHandler(0);
    public static final AppLinkClickHandler SHARE = new AppLinkClickHandler(1);
    public static final AppLinkClickHandler FEEDBACK = new AppLinkClickHandler(2);
    public final int action;

    public AppLinkClickHandler(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        if (action != 0) {
            if (action == 1) {
                Context context = v.getContext();
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
                    // The subject is the app name; the body puts the store link after the
                    // localized recommendation text.
                    intent.putExtra("android.intent.extra.TEXT", context.getString(R.string.recommend_you) + " https://play.google.com/store/apps/details?id=com.example.app.wallpaper.iphone");
                    // A chooser is always shown, so the user picks the target app even when a
                    // default is set.
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.choose_one)));
                } catch (Exception ex) {
                    String msg = "shareApp";
                    // Log tag is "WALL_iphone#" plus the simple name of the calling class
                    StringBuilder tag = new StringBuilder().append("WALL_iphone#");
                    StackTraceElement element = new Throwable().getStackTrace()[2];
                    String className = element.getClassName();
                    String simpleName = "null";
                    if (className != null) {
                        simpleName = className.substring(className.lastIndexOf(".") + 1);
                    }
                    Log.e(tag.append(simpleName).toString(), msg, ex);
                    ex.printStackTrace();
                }
            } else if (action != 2) {
                // Action values other than 0, 1 and 2 throw a NullPointerException on click.
                throw null;
            } else {
                Context context = v.getContext();
                Intent intent = new Intent("android.intent.action.SEND", Uri.parse("mailto:"));
                intent.setType("message/rfc822");
                // Limiting the intent to one package means a device without that app hits the
                // catch below and gets the no-email toast.
                intent.setPackage("com.google.android.gm");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@appdev.example"});
                // The subject joins the report title and the app name with a single space; the
                // body is left empty.
                intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.report_title) + " " + context.getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", "");
                try {
                    context.startActivity(intent);
                } catch (Exception ex2) {
                    Toast.makeText(context, context.getString(R.string.no_email), Toast.LENGTH_SHORT).show();
                    String msg2 = "feedbackApp";
                    StringBuilder tag2 = new StringBuilder().append("WALL_iphone#");
                    StackTraceElement element2 = new Throwable().getStackTrace()[2];
                    String className2 = element2.getClassName();
                    String simpleName2 = "null";
                    if (className2 != null) {
                        simpleName2 = className2.substring(className2.lastIndexOf(".") + 1);
                    }
                    Log.e(tag2.append(simpleName2).toString(), msg2, ex2);
                    ex2.printStackTrace();
                }
            }
        } else {
            Context context = v.getContext();
            Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.setData(Uri.parse("market://details?id=com.example.app.wallpaper.iphone"));
            try {
                context.startActivity(intent2);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, context.getString(R.string.unable_to_find_market_app), Toast.LENGTH_SHORT).show();
            } catch (Exception ex3) {
                String msg3 = "rateApp";
                StringBuilder tag3 = new StringBuilder().append("WALL_iphone#");
                // Index 2 skips this frame and the one above it, naming the class two frames up.
                StackTraceElement element3 = new Throwable().getStackTrace()[2];
                String className3 = element3.getClassName();
                String simpleName3 = "null";
                if (className3 != null) {
                    simpleName3 = className3.substring(className3.lastIndexOf(".") + 1);
                }
                Log.e(tag3.append(simpleName3).toString(), msg3, ex3);
                ex3.printStackTrace();
            }
        }
    }
}
