/*
 * Runs the app under Robolectric as a scripted session and prints what each screen shows. start
 * launches SplashScreenActivity, then for each step calls perform, settle and print in turn. stack
 * holds an ActivityController per live activity with the foreground one last, and settle keeps it
 * in step with the activities the app starts or finishes. perform and print both work on the top
 * activity's view tree, with a showing popup searched too, so each step sees the screen the
 * previous one left.
 */
package com.renvatia.bingluo.traveler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvatia.bingluo.traveler.activity.SplashScreenActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here, where Robolectric is its host: opens SplashScreenActivity as the launcher
 * would, waits out the splash and prints the screen it reaches, then carries out the steps given
 * in -Dsteps (split by ';'), printing the screen after each:
 *   type:ID=TEXT   types into a field; "@sms" stands for the newest code in the outbox (-Doutbox)
 *   click:ID       clicks the view with that id, or else the one showing that text
 *   scroll:ID      scrolls that view down
 *   page:N         taps page N of the screen's ViewPager
 *   back           presses Back
 *   wait:MS        lets that much time pass
 * The JVM's proxy settings decide which server answers the app (start.sh: the backend stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Mirrors the back stack: each started activity is pushed and each finishing one removed, and
     * settle pauses the old top before pushing a new one.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Text of the toast last printed, so a toast appears once and not after every later step; a
     * new toast with the same text is not printed again.
     */
    private CharSequence lastToast;

    @Test
    public void start() throws Exception {
        // setup runs create, start and resume, leaving the activity as the launcher would.
        stack.add(Robolectric.buildActivity(SplashScreenActivity.class).setup());
        print("start");
        // Real time, not looper time: settle advances the looper 50 ms per round and sleeps 20 ms,
        // so 3500 ms covers at most 175 rounds, up to 8750 ms of app time.
        settle(3500);
        print("after the splash");
        // With no steps property, only the two screens above are printed.
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            // Blank pieces, as from a trailing ';', are skipped; each step is followed by -Dsettle
            // ms (2500 by default) before its screen is printed.
            if (!step.trim().isEmpty()) {
                perform(step.trim());
                settle(Long.getLong("settle", 2500));
                print(step.trim());
            }
        }
    }

    private void perform(String step) throws Exception {
        Activity activity = top().get();
        // Split at the first ':', so an argument may itself hold colons; a step without one, like
        // back, gets an empty argument.
        String name = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (name.equals("type")) {
            // The field id comes before the first '=' and the text after it, so "type:name=a=b"
            // types "a=b" into name.
            String text = arg.substring(arg.indexOf('=') + 1);
            if (text.equals("@sms")) {
                List<String> sent = Files.readAllLines(Paths.get(System.getProperty("outbox", "target/backend/outbox.txt")), StandardCharsets.UTF_8);
                // Each outbox line is tab-separated with the code in its second column; the last
                // line is the newest.
                text = sent.get(sent.size() - 1).split("\t")[1];
            }
            EditText field = (EditText) find(activity, arg.substring(0, arg.indexOf('=')));
            field.requestFocus();
            // Robolectric reports the focused view only when told, as a phone would after a tap
            shadowOf(activity).setCurrentFocus(field);
            field.setText(text);
        } else if (name.equals("click")) {
            // find may return a clickable ancestor of the view showing the text.
            find(activity, arg).performClick();
        } else if (name.equals("scroll")) {
            find(activity, arg).scrollBy(0, 5000);
        } else if (name.equals("page")) {
            ViewPager pager = first(activity.getWindow().getDecorView(), ViewPager.class);
            // Jumps without smooth scrolling; the 100 ms idle lets the pager lay out the new page
            // before positions are read.
            pager.setCurrentItem(Integer.parseInt(arg), false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The child whose left edge equals the pager's scroll offset is the page in view, e.g.
            // with no page margin a 1080 px pager on page 2 has scrollX 2160.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(i).performClick();
                }
            }
        } else if (name.equals("back")) {
            // Both halves are sent because Activity starts tracking Back on key down and acts on
            // it at key up.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (!name.equals("wait")) {
            throw new IllegalArgumentException("unknown step " + step);
        } else {
            settle(Long.parseLong(arg));
        }
    }

    /** Lets the main looper run for the given real time, following the activities that start and finish. */
    private void settle(long millis) throws InterruptedException {
        // Stops early once every activity has finished, since nothing is left to show.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            // Advances the looper clock by 50 ms, running tasks posted or delayed until then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            // Each activity the app asked to start since the last round is pushed in order; the
            // old top is paused and stopped first, and the new controller is built from the intent
            // so its extras reach getIntent.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                top().pause().stop();
                stack.add(Robolectric.buildActivity(activityClass(next), next).setup());
            }
            boolean topFinished = false;
            // Walks from the top down, so removing an entry keeps the indices still to visit
            // valid.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    topFinished |= i == stack.size() - 1;
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    // After removal, i equal to the size means the removed one was the top, the
                    // one left resumed, so only it is paused before stop and destroy.
                    if (i == stack.size()) {
                        gone.pause();
                    }
                    gone.stop().destroy();
                }
            }
            // If the top left, the one below returns to the foreground with restart then resume,
            // e.g. [A, B] with B finishing ends as [A] with A resumed.
            if (topFinished && !stack.isEmpty()) {
                top().restart().resume();
            }
            // The real pause gives replies from other threads time to arrive before the next
            // round.
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit intent, since the component's class name is loaded directly.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void print(String after) {
        // Lists the top screen's visible texts, a showing popup's texts, whether a dialog shows,
        // and a new toast; with no activity left it says so instead.
        StringBuilder out = new StringBuilder("\n--- ").append(after).append(" ---\n");
        if (stack.isEmpty()) {
            out.append("(every activity has finished)\n");
        } else {
            Activity activity = top().get();
            out.append("screen: ").append(activity.getClass().getSimpleName()).append('\n');
            texts(activity.getWindow().getDecorView(), out);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                out.append("popup:\n");
                texts(popup.getContentView(), out);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                out.append("dialog is showing\n");
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            out.append("toast: ").append(toast).append('\n');
            lastToast = toast;
        }
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden or fully clipped view is skipped along with all its children, so only what
        // could be seen is listed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // TextView covers buttons and fields too; views without an id (getId() not positive)
            // print their text without a name, and an empty field prints its hint in brackets.
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            if (text.length() > 0) {
                out.append("  ").append(id.isEmpty() ? "" : id + ": ").append(text.getText()).append('\n');
            } else if (text.getHint() != null) {
                out.append("  ").append(id).append(": [").append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view with that id, or else the one showing that text (a tap on it reaches its clickable parent), on a showing popup first. */
    private static View find(Activity activity, String idOrText) {
        // getIdentifier gives 0 when the string is not an id name, and then only the text search
        // runs.
        int id = activity.getResources().getIdentifier(idOrText, "id", activity.getPackageName());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<View> roots = new ArrayList<>();
        // A showing popup is searched first, so its views win over matching ones underneath.
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View view = id == 0 ? null : root.findViewById(id);
            if (view == null) {
                ArrayList<View> found = new ArrayList<>();
                // FIND_VIEWS_WITH_TEXT matches text containing the string, ignoring case; of
                // several shown matches the last one found is kept.
                root.findViewsWithText(found, idOrText, View.FIND_VIEWS_WITH_TEXT);
                for (View candidate : found) {
                    if (candidate.isShown()) {
                        view = candidate;
                    }
                }
                // Climbs to the nearest clickable ancestor, since a label inside a clickable row
                // does not react itself; an id match is returned as is.
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
            }
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view " + idOrText + " on " + activity.getClass().getSimpleName());
    }

    /**
     * Depth-first, parents before children; null if no view of that type exists.
     */
    private static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
